/*
 * Forwards info-level lines to Logger, passing tag and message unchanged.
 */
package cn.lannenia.wlweather.utils;

import cn.ralvitor.logger.Logger;

/**
 * Log lines of the analytics SDK.
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Logger.i(tag, msg);
    }
}
