/*
 * Adds to BaseQueue one method, priorityOf, which takes and returns an int.
 */
package cn.lannenia.wlweather.queue;

public interface PriorityQueue<T> extends BaseQueue<T> {
    int priorityOf(int i);
}
