package cn.lannenia.wlweather.admodel;

/**
 * The event settings of one ad download, passed along with its AdRequest.
 */
public interface AdCallback {
}
