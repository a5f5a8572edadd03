package cn.lannenia.wlweather.admodel;

/**
 * The ad download being loaded or shown, as the download callbacks pass it on.
 */
public interface AdRequest {
}
