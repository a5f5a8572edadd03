/*
 * Declares a string result callback that can also report cancellation.
 */
package cn.lannenia.wlweather.adcallback;

public interface StringCallback {
    void onCancel();

    void onMessage(String result);
}
