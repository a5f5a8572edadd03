/*
 * Declares one no-argument callback, onFinish, which passes no result or error.
 */
package cn.lannenia.wlweather.adcallback;

public interface FinishCallback {
    void onFinish();
}
