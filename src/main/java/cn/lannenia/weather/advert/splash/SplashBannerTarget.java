/*
 * Bridges an image load to the splash screen: when the loaded drawable arrives through
 * setDrawable, it is passed to SplashAdController.onBannerLoaded together with the ImageView this
 * target was made for.
 */
package cn.lannenia.weather.advert.splash;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.lannenia.wlweather.target.DrawableTarget;

/**
 * Hands the loaded splash banner back to SplashAdController.
 */
class SplashBannerTarget extends DrawableTarget {
    final SplashAdController controller;
    final ImageView bannerImg;

    SplashBannerTarget(SplashAdController controller, ImageView bannerImg) {
        this.controller = controller;
        this.bannerImg = bannerImg;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        controller.onBannerLoaded(bannerImg, drawable);
    }
}
