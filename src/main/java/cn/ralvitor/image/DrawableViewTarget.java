/*
 * Glide target for the GIF loads that ImageLoaderImpl.loadInto builds: the view given to the
 * superclass sizes the request, and setResource puts the frame drawable into target.
 */
package cn.ralvitor.image;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

class DrawableViewTarget extends ImageViewTarget<GifDrawable> {
    final ImageLoaderImpl imageLoader;
    final ImageView target;

    DrawableViewTarget(ImageLoaderImpl imageLoader, ImageView view, ImageView target) {
        super(view);
        this.imageLoader = imageLoader;
        this.target = target;
    }

    @Override
    protected void setResource(@Nullable GifDrawable resource) {
        // In ImageLoaderImpl both views are the same ImageView; a null resource clears the image.
        target.setImageDrawable(resource);
    }
}
