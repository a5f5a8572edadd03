/*
 * Declares the two outcomes of a request: a result string or a Throwable.
 */
package cn.lannenia.wlweather.adcallback;

public interface ResultCallback {
    /**
     * 请求结果的返回
     */
    void onSuccess(String result);

    /**
     * 请求结果失败
     */
    void onError(Throwable ex);
}
