/*
 * Static entry point that returns Glide's request manager for a context, cast to
 * GlideRequestManager. The cast only holds when the registered module factory creates that type.
 */
package cn.ralvitor.image.config;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry to the typed request API, written by hand since no annotation processor runs: Glide hands
 * out GlideRequestManager through the factory of com.bumptech.glide.GeneratedAppGlideModuleImpl.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequestManager with(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}
