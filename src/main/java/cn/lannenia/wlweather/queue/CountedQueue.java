package cn.lannenia.wlweather.queue;

import cn.lannenia.wlweather.base.Countable;

/**
 * Joins PriorityQueue with Countable and declares no members of its own.
 */
public interface CountedQueue<T> extends PriorityQueue<T>, Countable {
}
