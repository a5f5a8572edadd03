/*
 * Static logging facade whose Logger is set by ImageLoader.initialize from the config. Every
 * method does nothing while no logger is set or the config gave null, so callers can log without
 * checks.
 */
package cn.lannenia.wlweather.image;

import cn.lannenia.wlweather.imageloader.Logger;

public class ImageLog {
    private static Logger logger;

    public static void setLogger(Logger logger) {
        ImageLog.logger = logger;
    }

    public static void error(String msg) {
        if (logger != null) {
            logger.e(msg);
        }
    }

    public static void warn(String msg) {
        if (logger != null) {
            logger.w(msg);
        }
    }

    public static void error(String tag, String msg) {
        if (logger != null) {
            logger.e(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (logger != null) {
            logger.w(tag, msg);
        }
    }
}
