package cn.lannenia.wlweather.drain;

import io.reactivex.Observer;

/**
 * Common interface for a source whose queued values are drained by QueueDrainHelper.
 */
public interface QueueDrain<T, U> {
    boolean isCancelled();
    boolean done();
    Throwable error();
    /**
     * Takes the negated missed count already handled and returns the count still outstanding; zero
     * means the drain may stop.
     */
    int requestMore(int missed);
    void accept(Observer<? super U> actual, T value);
}
