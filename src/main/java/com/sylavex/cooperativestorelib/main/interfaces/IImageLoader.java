/*
 * FLSManager's default implementation forwards to ImageConfig and ignores a null view.
 */
package com.sylavex.cooperativestorelib.main.interfaces;

import android.content.Context;
import android.widget.ImageView;

/** Loads an image url into a view for the news module's views. */
public interface IImageLoader {
    void loadImage(Context context, ImageView imageView, String url);
}
