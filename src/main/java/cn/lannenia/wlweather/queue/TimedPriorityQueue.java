package cn.lannenia.wlweather.queue;

import cn.lannenia.wlweather.notification.Notifier;

/**
 * A PriorityQueue that is also a Notifier; it adds no members.
 */
public interface TimedPriorityQueue<T> extends PriorityQueue<T>, Notifier {
}
