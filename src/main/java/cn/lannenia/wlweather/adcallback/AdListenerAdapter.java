/*
 * Implements each of the seven AdEventListener callbacks with an empty body. A subclass can
 * override only the events it handles and inherits no-ops for the rest.
 */
package cn.lannenia.wlweather.adcallback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.lannenia.wlweather.addata.AdInfo;
import cn.lannenia.wlweather.admodel.AdCallback;
import cn.lannenia.wlweather.admodel.AdEventListener;
import cn.lannenia.wlweather.admodel.AdRequest;

/**
 * 广告监听事件代理类
 */
public class AdListenerAdapter implements AdEventListener {
    @Override
    public void onReset() {
    }

    /**
     * adCallback is marked nullable, so an override must check it before use.
     */
    @Override
    public void onRequest(@NonNull AdRequest adRequest, @Nullable AdCallback adCallback) {
    }

    @Override
    public void onInfo(AdInfo AdInfo) {
    }

    @Override
    public void onProgress(AdInfo AdInfo, int count) {
    }

    @Override
    public void onInfoUpdated(AdInfo AdInfo) {
    }

    @Override
    public void onProgressUpdated(AdInfo AdInfo, int count) {
    }

    @Override
    public void onInfoCompleted(AdInfo AdInfo) {
    }
}
