/*
 * Shows a loaded ad image in WeatherAdIndexView's mAdPicImg over a blurred copy of itself. The
 * drawable is converted to a bitmap, then shrunk and blurred through BitmapUtils. The result
 * becomes the background, and the original is set as the image.
 */
package cn.lannenia.weather.advert.feed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.image.BitmapSaver;
import cn.lannenia.wlweather.target.DrawableTarget;
import cn.lannenia.wlweather.util.BitmapUtils;

class IndexAdImageTarget extends DrawableTarget {

    final WeatherAdIndexView view;

    IndexAdImageTarget(WeatherAdIndexView view) {
        this.view = view;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        try {
            // An exception at any step skips the rest and is only logged.
            Bitmap bitmap = BitmapUtils.shrink(BitmapSaver.drawableToBitmap(drawable), 10);
            bitmap = BitmapUtils.blur(bitmap, 8, true);
            // CENTER_CROP while singleAdShowing is set, FIT_CENTER otherwise, read when the image
            // arrives.
            view.mAdPicImg.setScaleType(view.singleAdShowing ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            view.mAdPicImg.setBackground(new BitmapDrawable(bitmap));
            view.mAdPicImg.setImageDrawable(drawable);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

}
