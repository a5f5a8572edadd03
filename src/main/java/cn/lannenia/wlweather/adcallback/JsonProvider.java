/*
 * Declares one method that turns the implementer into a JSONObject.
 */
package cn.lannenia.wlweather.adcallback;

import org.json.JSONObject;

public interface JsonProvider {
    JSONObject toJson();
}
