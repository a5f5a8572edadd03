/*
 * Adapts the HttpResponse stream from ApiService to the two-method success and failure contract
 * that the models override.
 */
package com.belvelor.xingkong.net;

import android.content.Context;

import cn.ralvitor.retrofit.response.HttpResponse;

/**
 * 接口请求回调：code 为成功时 onSuccess，否则 onFailed；请求出错时 onFailed(null)
 */
public abstract class RxRequestCallBack<T> extends ObjectRequestCallBack<HttpResponse<T>> {

    protected RxRequestCallBack() {
    }

    /**
     * 请求期间显示加载框
     */
    protected RxRequestCallBack(Context context) {
        super(context);
    }

    @Override
    public void onNext(HttpResponse<T> response) {
        // A null response also goes to onFailed, which then receives null, just as in the error
        // path.
        if (response != null && response.isSuccess()) {
            onSuccess(response);
        } else {
            onFailed(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The parent's error handling runs first, and onFailed then gets null because no response
        // exists.
        super.onError(e);
        onFailed(null);
    }
}
