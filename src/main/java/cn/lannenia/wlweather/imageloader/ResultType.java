/*
 * Choice of result format: a decoded Bitmap or RAW data.
 */
package cn.lannenia.wlweather.imageloader;

public enum ResultType {
    BITMAP,
    RAW
}
