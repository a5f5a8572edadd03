/*
 * Declares how an ad is loaded for a request, with an optional context, callback and listener.
 */
package cn.lannenia.wlweather.adcallback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.lannenia.wlweather.admodel.AdCallback;
import cn.lannenia.wlweather.admodel.AdListener;
import cn.lannenia.wlweather.admodel.AdRequest;

/**
 * 加载广告的接口
 */
public interface AdLoader {

    //加载广告
    void loadAd(@Nullable Context context, @NonNull AdRequest adRequest, @Nullable AdCallback adCallback,
                @Nullable AdListener adListener);

    /**
     * Takes the same inputs as loadAd plus a key and a value string; only value is marked
     * non-null.
     */
    void loadAdWithParams(@Nullable Context context, @NonNull AdRequest adRequest,
                          @Nullable AdCallback adCallback, @Nullable AdListener adListener, String key, @NonNull String value);


}
