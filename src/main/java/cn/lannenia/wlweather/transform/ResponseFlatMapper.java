/*
 * Used as a flatMap function on envelope responses: isSuccess picks between an error and the data.
 * Null data becomes an empty Observable, because RxJava 2 does not allow null emissions.
 */
package cn.lannenia.wlweather.transform;

import cn.ralvitor.retrofit.response.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Unwraps the servers' answer envelope: the data of an accepted answer (code 0) goes on, an
 * accepted answer without data just completes, and a refused one fails with an ApiException.
 */
public class ResponseFlatMapper<T> implements Function<HttpResponse<T>, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(HttpResponse<T> response) {
        // Refusal is checked first, so a refused answer fails even when it carries data.
        // ApiException keeps the server's code for callers.
        if (!response.isSuccess()) {
            return Observable.error(new ApiException(response.getCode(), response.getMsg()));
        }
        if (response.getData() == null) {
            return Observable.empty();
        }
        return Observable.just(response.getData());
    }

    /**
     * A refused answer: the server's code and message.
     */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
