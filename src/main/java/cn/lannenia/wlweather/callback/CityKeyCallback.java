/*
 * Callback interface that hands one city key string to its implementer.
 */
package cn.lannenia.wlweather.callback;

public interface CityKeyCallback {
	void onResult(String cityKey);
}
