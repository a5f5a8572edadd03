package cn.lannenia.wlweather.addata;

/**
 * Short info on one ad download, handed to AdEventListener with each state.
 */
public interface AdInfo {
}
