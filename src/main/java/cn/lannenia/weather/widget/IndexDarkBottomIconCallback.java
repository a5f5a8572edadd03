/*
 * Copies the bitmap of a loaded drawable into the bottom icon view of the RemoteViews given at
 * construction; it only edits those views and never calls AppWidgetManager itself.
 */
package cn.lannenia.weather.widget;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.R;
import cn.lannenia.wlweather.target.DrawableTarget;

class IndexDarkBottomIconCallback extends DrawableTarget {
    final Weather5x2IndexDarkWidget outer;
    final RemoteViews views;

    IndexDarkBottomIconCallback(Weather5x2IndexDarkWidget weather5x2IndexDarkWidget, RemoteViews remoteViews) {
        outer = weather5x2IndexDarkWidget;
        views = remoteViews;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        try {
            // A null drawable or one that is not a BitmapDrawable throws here; the catch logs it
            // and leaves the views unchanged.
            views.setImageViewBitmap(R.id.img_bottom_icon, ((BitmapDrawable) drawable).getBitmap());
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }
}
