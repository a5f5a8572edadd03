/*
 * Declares one result callback that carries a string, an error code and a JSON object.
 */
package cn.lannenia.wlweather.adcallback;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(String result, int errCode, JSONObject jsonObject);
}
