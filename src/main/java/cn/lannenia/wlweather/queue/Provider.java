/*
 * Single-method interface whose source supplies an RxJava Observable of T.
 */
package cn.lannenia.wlweather.queue;

import io.reactivex.Observable;

public interface Provider<T> {
    Observable<T> source();
}
