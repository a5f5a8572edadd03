package cn.lannenia.wlweather.queue;

import cn.lannenia.wlweather.scheduler.BaseQueue;

/**
 * Adds a per-element boolean check, accepts, to BaseQueue.
 */
public interface ConditionalQueue<T> extends BaseQueue<T> {
    boolean accepts(T t);
}
