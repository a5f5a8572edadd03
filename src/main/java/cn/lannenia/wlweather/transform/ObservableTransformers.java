/*
 * Gives reusable compose() arguments. ioToMain subscribes upstream on the io scheduler and moves
 * emissions to the Android main thread.
 */
package cn.lannenia.wlweather.transform;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Scheduler pairs for the requests.
 */
public final class ObservableTransformers {

    private ObservableTransformers() {
    }

    /**
     * Works on the io pool, delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        // subscribeOn applies to the upstream subscription wherever it sits in the chain;
        // observeOn moves only what comes after it.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
