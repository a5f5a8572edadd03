/*
 * Wraps the store library's image loader as the shadow IImageLoader type, keeping it in a public
 * field and adding no behavior of its own.
 */
package com.sylavex.ads2;

import com.fulishe.shadow.base.IImageLoader;

public class ImageLoaderAdapter  implements IImageLoader {
    public com.sylavex.cooperativestorelib.main.interfaces.IImageLoader loader;
    public ImageLoaderAdapter(com.sylavex.cooperativestorelib.main.interfaces.IImageLoader loader) {
        this.loader = loader;
    }
}
