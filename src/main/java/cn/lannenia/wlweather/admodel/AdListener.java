package cn.lannenia.wlweather.admodel;

/**
 * The controller of one ad download, passed along with its AdRequest.
 */
public interface AdListener {
}
