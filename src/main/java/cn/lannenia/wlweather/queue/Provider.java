package cn.lannenia.wlweather.queue;

import cn.lannenia.wlweather.scheduler.Observable;

/**
 * Exposes its elements through the Observable returned by source().
 */
public interface Provider<T> {
    Observable<T> source();
}
