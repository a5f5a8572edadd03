package cn.ralvitor.image;

import android.support.annotation.Nullable;
import android.widget.ImageView;

class DrawableViewTarget extends cn.lannenia.wlweather.hb.d<cn.lannenia.wlweather.bb.c> {
    final ImageLoaderImpl imageLoader;
    final ImageView target;

    /**
     * view goes to the base class and target receives the drawable; ImageLoaderImpl passes the
     * same ImageView for both.
     */
    DrawableViewTarget(ImageLoaderImpl imageLoader, ImageView view, ImageView target) {
        super(view);
        this.imageLoader = imageLoader;
        this.target = target;
    }

    @Override
    protected void H(@Nullable cn.lannenia.wlweather.bb.c resource) {
        // A null resource clears the image.
        target.setImageDrawable(resource);
    }
}
