/*
 * Declares a POST request with a token and a parameter map, and a raw-byte file upload; both
 * report through ResultCallback.
 */
package cn.lannenia.wlweather.adcallback;

import java.util.Map;

/**
 * 定义请求的类
 */
public interface HttpRequester {
    void requestPost(String token, String url, Map<String, Object> map, ResultCallback callback);

    void uploadFile(String url, byte[] body, String type, int event, ResultCallback callback);

}
