/*
 * Logging contract with warn and error calls, each with or without a tag.
 */
package cn.lannenia.wlweather.imageloader;

public interface Logger {
    void w(String tag, String message);

    void w(String logInfo);

    void e(String tag, String message);

    void e(String error);
}
