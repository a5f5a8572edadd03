/*
 * Redeclares BaseQueue's poll so that it returns the element type T.
 */
package cn.lannenia.wlweather.queue;

public interface PollableQueue<T> extends BaseQueue<T> {
    @Override
    T poll();
}
