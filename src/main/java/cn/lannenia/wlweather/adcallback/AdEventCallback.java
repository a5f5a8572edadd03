/*
 * Callback contract that hands an implementer an ad request together with its listener and
 * callback.
 */
package cn.lannenia.wlweather.adcallback;

import cn.lannenia.wlweather.admodel.AdCallback;
import cn.lannenia.wlweather.admodel.AdListener;
import cn.lannenia.wlweather.admodel.AdRequest;

public interface AdEventCallback {
    void onAdEvent(AdRequest adRequest, AdListener adListener, AdCallback AdCallback);
}
