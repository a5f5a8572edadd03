/*
 * Holds global image settings: the lazily created shared ImageLoader, the default placeholder and
 * error drawables that ImageOptions reads, and the debug flag that GlideModuleConfig reads.
 */
package cn.ralvitor.image;

public class ImageConfig {

    private static ImageLoader instance;

    public static int placeholderRes = R.drawable.shape_common_error_bg;

    public static int errorRes = R.drawable.shape_common_error_bg;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageConfig.class) {
                if (instance == null) {
                    instance = new ImageLoaderImpl();
                }
            }
        }
        return instance;
    }

    public static boolean debugEnabled = false;
}
