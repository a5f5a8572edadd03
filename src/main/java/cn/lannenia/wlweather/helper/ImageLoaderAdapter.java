/*
 * Lets code written against HostImageLoader load images through the app's shared ImageConfig
 * singleton.
 */
package cn.lannenia.wlweather.helper;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvitor.image.ImageConfig;
import cn.lannenia.wlweather.adconfig.HostImageLoader;

import com.belvelor.xingkong.utils.DisplayUtils;

/**
 * Passes HostImageLoader image requests to the shared ImageConfig loader.
 */
public class ImageLoaderAdapter implements HostImageLoader {
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageConfig.getInstance().loadImage(context, imageView, url);
    }

    @Override
    public void loadImageWithSize(Context context, String url, ImageView imageView, int size) {
        // The requested size is in dp; it is converted to pixels for the current screen before
        // ImageConfig receives it.
        int sizeInPx = DisplayUtils.dip2px(context, size);
        ImageConfig.getInstance().loadImageWithSize(context, imageView, url, sizeInPx);
    }
}
