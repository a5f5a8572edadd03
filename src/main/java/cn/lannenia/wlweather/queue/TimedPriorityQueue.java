package cn.lannenia.wlweather.queue;

import org.reactivestreams.Subscription;

/**
 * A PriorityQueue that is also a Subscription; it adds no members.
 */
public interface TimedPriorityQueue<T> extends PriorityQueue<T>, Subscription {
}
