package cn.lannenia.wlweather.queue;

import io.reactivex.disposables.Disposable;

/**
 * Joins PriorityQueue with Disposable and declares no members of its own.
 */
public interface CountedQueue<T> extends PriorityQueue<T>, Disposable {
}
