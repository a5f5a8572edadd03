package cn.lannenia.wlweather.drain;

import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.disposables.Disposable;
import cn.lannenia.wlweather.queue.PollableQueue;
import cn.lannenia.wlweather.queue.BaseQueue;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.SimpleQueue;

/**
 * Utility methods to perform QueueDrain-based emissions.
 */
public final class QueueDrainHelper {

    /**
     * Drains the queue into the observer until it runs empty with no missed
     * requests left or the sequence terminates.
     *
     * @param q
     *            the queue holding the pending values to deliver
     * @param observer
     *            the Observer receiving the values
     * @param delayError
     *            Determines whether an error should be kept until all regular values have been
     *            consumed.
     * @param dispose
     *            the Disposable to call when terminating or cancelling
     * @param qd
     *            the emitter/drain implementation
     */
    public static <T, U> void drain(
            PollableQueue<T> q,
            Observer<? super U> observer,
            boolean delayError,
            Disposable dispose,
            QueueDrain<T, U> qd
    ) {
        // Counts the call that started the drain. Each empty pass subtracts what it has handled
        // through requestMore.
        int missed = 1;

        // The outer check covers cancellation or termination before any poll, and the inner loop
        // checks again after every poll.
        while (!checkTerminated(qd.done(), q.isEmpty(), observer, delayError, q, dispose, qd)) {

            for (; ; ) {
                // done is read before polling, so a done flag seen with an empty poll refers to
                // the queue after termination.
                boolean d = qd.done();
                T v = q.poll();
                boolean empty = v == null;
                if (checkTerminated(d, empty, observer, delayError, q, dispose, qd)) {
                    return;
                }

                if (empty) {
                    // A nonzero result means more signals arrived during this pass, so the loop
                    // starts over through the outer check.
                    missed = qd.requestMore(-missed);

                    if (missed == 0) {
                        return;
                    }

                    break;
                }

                qd.accept(observer, v);
            }
        }
    }

    /**
     * Check whether the delayError flag is true, and the source is done,
     * and then report the error or onComplete to the given observer.
     *
     * @param d the done flag
     * @param empty is the queue empty?
     * @param observer the observer to report to
     * @param delayError whether an error is reported only after the queue is empty
     * @param q the queue to clear
     * @param dispose the Disposable to call when terminating or cancelling
     * @param qd the QueueDrain instance to ask for cancellation
     * @return true if the sequence should terminate
     */
    public static <T, U> boolean checkTerminated(boolean d, boolean empty, Observer<?> observer, boolean delayError,
            BaseQueue<?> q, Disposable dispose, QueueDrain<T, U> qd) {
        // Cancellation takes precedence: pending values are dropped and no terminal signal reaches
        // the observer.
        if (qd.isCancelled()) {
            q.clear();
            dispose.dispose();
            return true;
        }

        if (d) {
            // With delayError, both the error and completion wait until the queue has been
            // drained.
            if (delayError) {
                if (empty) {
                    if (dispose != null) {
                        // The disposable is released before the terminal signal is sent.
                        dispose.dispose();
                    }
                    Throwable err = qd.error();
                    if (err != null) {
                        observer.onError(err);
                    } else {
                        observer.onComplete();
                    }
                    return true;
                }
            } else {
                // Without delayError, an error is signalled at once and queued values are
                // discarded; completion still waits for an empty queue.
                Throwable err = qd.error();
                if (err != null) {
                    q.clear();
                    if (dispose != null) {
                        dispose.dispose();
                    }
                    observer.onError(err);
                    return true;
                } else
                if (empty) {
                    if (dispose != null) {
                        dispose.dispose();
                    }
                    observer.onComplete();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Create a queue based on the capacity hint.
     * @param capacityHint negative for unbounded queue, zero or positive for bounded queue
     * @return the queue created
     */
    public static <T> SimpleQueue<T> createQueue(int capacityHint) {
        // Example: -16 creates an unbounded queue with the hint 16, and 16 creates a bounded queue
        // of 16.
        if (capacityHint < 0) {
            return new SpscLinkedArrayQueue<T>(-capacityHint);
        }
        return new SpscArrayQueue<T>(capacityHint);
    }
}
