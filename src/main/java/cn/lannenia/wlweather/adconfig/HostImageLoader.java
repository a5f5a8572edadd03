/*
 * The image loading the host app implements: load a URL into an ImageView, or load it at a given
 * square edge in dp.
 */
package cn.lannenia.wlweather.adconfig;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image loading the weather SDK module gets from its host app (AdInitializer.init).
 */
public interface HostImageLoader {

    void loadImage(Context context, String url, ImageView imageView);

    /**
     * @param size the edge of the (square) image in dp
     */
    void loadImageWithSize(Context context, String url, ImageView imageView, int size);
}
