/*
 * Minimal queue contract in which offer reports acceptance as a boolean.
 */
package cn.lannenia.wlweather.queue;

/**
 * Base queue contract. Here poll may throw any checked exception.
 */
public interface BaseQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll() throws Exception;
}
