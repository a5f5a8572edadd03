/*
 * RxJava observer that maps stream events onto named hooks: subscription runs onPreExecute, each
 * item runs onSuccess, and an error is sorted by type into one failure hook. If they are not
 * overridden, timeouts, network errors and server errors all end in onFail, which only logs.
 */
package cn.lannenia.wlweather.callback;

import cn.lannenia.wlweather.transform.ResponseFlatMapper;
import cn.ralvitor.logger.Logger;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Base of the request callbacks: an Rx observer of the unwrapped answer data (see
 * ResponseFlatMapper). onPreExecute comes first, then onSuccess or one failure, then onPostExecute
 * and onFinish. Failures: a refused answer (code != 0) goes to onFail, a timeout to onTimeout, no
 * connection to onNetworkError, an HTTP error status to onServerError. Unhandled failures fall
 * through to onFail.
 */
public abstract class ProgressCallback<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T data);

    /**
     * @param msg    short message for the user
     * @param detail the code and message of the failure
     */
    public void onFail(String msg, String detail) {
        Logger.e("Request failed: " + detail);
    }

    public void onTimeout() {
        // By default a timeout counts as a network failure; override this to tell the two apart.
        onNetworkError();
    }

    public void onNetworkError() {
        onFail("网络连接失败，请检查网络", "network error");
    }

    public void onServerError() {
        onFail("服务器开小差了，请稍后再试", "server error");
    }

    /**
     * The request was cut off before it ended.
     */
    public void onCancelled() {
    }

    public void onPreExecute() {
    }

    public void onPostExecute() {
    }

    public void onFinish() {
    }

    @Override
    protected void onStart() {
        // DisposableObserver calls onStart once on subscription, before any item, so onPreExecute
        // runs before the request answers.
        onPreExecute();
    }

    @Override
    public void onNext(T data) {
        // Runs once per emitted item, so a request Observable that emits one answer calls
        // onSuccess once.
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        // The first matching test wins. SocketTimeoutException is an InterruptedIOException, so it
        // must be tested before the cancellation branch. An ApiException with code 1001 and
        // message "bad city" calls onFail("bad city", "code 1001: bad city").
        if (e instanceof ResponseFlatMapper.ApiException) {
            ResponseFlatMapper.ApiException apiException = (ResponseFlatMapper.ApiException) e;
            onFail(apiException.getMessage(), "code " + apiException.code + ": " + apiException.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            onTimeout();
        } else if (e instanceof CancellationException || e instanceof InterruptedIOException) {
            onCancelled();
        } else if (e instanceof HttpException) {
            onServerError();
        } else if (e instanceof IOException) {
            onNetworkError();
        } else {
            onFail("数据异常", String.valueOf(e));
        }
        // Rx never calls onComplete after onError, so the end hooks run here for every failure,
        // cancellation included.
        onPostExecute();
        onFinish();
    }

    @Override
    public void onComplete() {
        onPostExecute();
        onFinish();
    }
}
