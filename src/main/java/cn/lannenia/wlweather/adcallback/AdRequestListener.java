/*
 * Declares one callback that receives a context, request, callback, listener, a string and an
 * integer error code, with each object argument marked nullable.
 */
package cn.lannenia.wlweather.adcallback;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.lannenia.wlweather.admodel.AdCallback;
import cn.lannenia.wlweather.admodel.AdListener;
import cn.lannenia.wlweather.admodel.AdRequest;

public interface AdRequestListener {
    //监听广告请求
    void onAdLoaded(@Nullable Context context, @Nullable AdRequest adRequest, @Nullable AdCallback adCallback,
                    @Nullable AdListener adListener, @Nullable String str, int errCode);
}
