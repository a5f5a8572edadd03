/*
 * Callbacks for one download's lifecycle. onReset and onRequest start it, and info and progress
 * then arrive in their plain, updated and completed forms, with a count passed alongside progress.
 */
package cn.lannenia.wlweather.admodel;

import cn.lannenia.wlweather.addata.AdInfo;

/**
 * Hears the states of one ad download: reset, requested, and its info and progress as they change.
 */
public interface AdEventListener {
    void onReset();

    void onRequest(AdRequest adRequest, AdCallback adCallback);

    void onInfo(AdInfo adInfo);

    void onProgress(AdInfo adInfo, int count);

    void onInfoUpdated(AdInfo adInfo);

    void onProgressUpdated(AdInfo adInfo, int count);

    void onInfoCompleted(AdInfo adInfo);
}
