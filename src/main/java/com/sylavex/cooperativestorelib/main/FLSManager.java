/*
 * An eagerly created, process-wide singleton. init stores the Application, and getImageLoader
 * returns a fixed loader that forwards to ImageConfig. application stays null until init runs, and
 * a second call just replaces it.
 */
package com.sylavex.cooperativestorelib.main;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.sylavex.cooperativestorelib.main.interfaces.IImageLoader;

import cn.ralvitor.image.ImageConfig;

/**
 * The news module's process state: the application it runs in and the image loader its views
 * use (the app's ImageConfig).
 */
public class FLSManager {
    private static final FLSManager INSTANCE = new FLSManager();

    public Application application;
    private final IImageLoader imageLoader = new DefaultImageLoader();

    public static FLSManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public IImageLoader getImageLoader() {
        return imageLoader;
    }

    private static class DefaultImageLoader implements IImageLoader {
        @Override
        public void loadImage(Context context, ImageView imageView, String url) {
            // A null view is ignored rather than passed on to ImageConfig.
            if (imageView != null) {
                ImageConfig.getInstance().load(context, imageView, url);
            }
        }
    }
}
