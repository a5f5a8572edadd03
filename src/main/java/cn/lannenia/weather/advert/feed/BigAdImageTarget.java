/*
 * Shows a loaded ad image in WeatherBigAdView's mAdPicImg over a blurred copy of itself. The
 * drawable is turned into a bitmap, then shrunk and blurred through BitmapUtils. The result
 * becomes the view's background, and the original drawable is set as its image.
 */
package cn.lannenia.weather.advert.feed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.image.BitmapSaver;
import cn.lannenia.wlweather.target.DrawableTarget;
import cn.lannenia.wlweather.util.BitmapUtils;

class BigAdImageTarget extends DrawableTarget {

    final WeatherBigAdView view;

    BigAdImageTarget(WeatherBigAdView view) {
        this.view = view;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        try {
            // An exception at any step skips the remaining steps and is only logged.
            Bitmap bitmap = BitmapUtils.shrink(BitmapSaver.drawableToBitmap(drawable), 10);
            bitmap = BitmapUtils.blur(bitmap, 8, true);
            view.mAdPicImg.setBackground(new BitmapDrawable(bitmap));
            view.mAdPicImg.setImageDrawable(drawable);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

}
