/*
 * Declares one event callback that carries a request code, a type, a time string and a JSON
 * detail.
 */
package cn.lannenia.wlweather.adcallback;

import org.json.JSONObject;

public interface JsonEventListener {
    void onEvent(int requestCode, String eventType, String eventTime, JSONObject eventDetail);
}
