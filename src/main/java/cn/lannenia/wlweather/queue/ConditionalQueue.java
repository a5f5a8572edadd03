package cn.lannenia.wlweather.queue;

import io.reactivex.FlowableSubscriber;

/**
 * Adds a per-element boolean check, accepts, to FlowableSubscriber.
 */
public interface ConditionalQueue<T> extends FlowableSubscriber<T> {
    boolean accepts(T t);
}
