/*
 * Bridges an RxJava request to the UI: a subclass implements onSuccess, optionally overrides
 * onFailed, and is passed to subscribe. When a context is given, an AdDialog is shown as the
 * subscription starts and dismissed on completion or error. Cancelling that dialog disposes the
 * subscription. Each item goes to onSuccess when it is non-null with a non-empty toString, and to
 * onFailed otherwise. Timeout, connect and unknown-host errors also show a short network-error
 * toast.
 */
package com.belvelor.xingkong.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import cn.lannenia.wlweather.ad.AdDialog;
import cn.lannenia.wlweather.adinit.AdInitializer;

import com.belvelor.xingkong.utils.LogUtils;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 请求回调
 */
public abstract class ObjectRequestCallBack<T> extends DisposableObserver<T> implements DialogInterface.OnCancelListener {
    private static final String TAG = "-----ObjectRequestCallBack";
    /**
     * Stays null when the no-argument constructor is used, which is why every dialog access below
     * is null-guarded.
     */
    private AdDialog dialog;

    /**
     * Builds a callback with no dialog, so onStart, onComplete and onError skip all dialog
     * handling.
     */
    protected ObjectRequestCallBack() {
    }

    /**
     * Does nothing unless overridden; onNext calls it for a null item or one whose toString is
     * empty.
     */
    protected void onFailed(T t) {

    }

    /**
     * Registers this object as the dialog's cancel listener, so dismissing the dialog by cancel
     * reaches onCancel and disposes the request.
     */
    public ObjectRequestCallBack(Context context, String msg) {
        dialog = new AdDialog(context);
        dialog.setOnCancelListener(this);
    }

    protected ObjectRequestCallBack(Context context) {
        dialog = new AdDialog(context);
        dialog.setOnCancelListener(this);
    }

    /**
     * 取消请求
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // 对话框取消时，取消请求
        if (!isDisposed()) {
            // Disposing stops further onNext, onError and onComplete calls for this observer; the
            // isDisposed check keeps a repeated cancel harmless.
            dispose();
        }
    }

    /**
     * Receives each accepted item on whatever thread the observable delivers on, usually the main
     * thread when observeOn is used.
     */
    public abstract void onSuccess(T t);

    private void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onComplete() {
        // The dialog is dismissed before logging, so it closes on every normal completion.
        dismissDialog();
        Log.e(TAG, "onCompleted: ");
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onError(Throwable e) {
        // An empty message means no toast; only the three network exception types below set it.
        String msg = "";
        dismissDialog();
        // SocketTimeoutException, ConnectException and UnknownHostException all map to the same
        // user message and differ only in the log line.
        if (e instanceof SocketTimeoutException) {
            Log.e(TAG, "SocketTimeoutException: 网络中断，请检查您的网络状态");
            msg = "网络错误，请检查您的网络状态";
        } else if (e instanceof ConnectException) {
            Log.e(TAG, "ConnectException: 网络中断，请检查您的网络状态");
            msg = "网络错误，请检查您的网络状态";
        } else if (e instanceof UnknownHostException) {
            Log.e(TAG, "UnknownHostException: 网络中断，请检查您的网络状态");
            msg = "网络错误，请检查您的网络状态";
        } else {
            // Any other error is only logged, with its message and cause, and the user sees
            // nothing.
            Log.e(TAG, "onError:其他错误：" + e.getMessage() + "  cause: " + e.getCause());
        }
        e.printStackTrace();
        if (msg.length() > 0) {
            // Uses the application context, so the toast does not depend on the dialog's context.
            Toast.makeText(AdInitializer.getApplication(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(T httpResult) {
        // An empty String payload, for example "", fails the length check and goes to onFailed
        // just as null does.
        if (httpResult != null && httpResult.toString().length() > 0) {

            LogUtils.i("-----ObjectRequestCallBack onNext:  onSuccess");
            onSuccess(httpResult);
        } else {
            LogUtils.e("-----ObjectRequestCallBack onNext:  code!=0");
            onFailed(httpResult);
        }
    }

    @Override
    public void onStart() {
        // DisposableObserver calls onStart once from onSubscribe, before any item arrives, so the
        // dialog appears as the request begins.
        super.onStart();
        if (dialog != null) {
            dialog.show();
            LogUtils.e("dialogShow");
        }
    }
}
