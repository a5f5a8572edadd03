/*
 * Lets tests wait for background work handed to ThreadManager's executor. drain reads the
 * executor's maximum thread count through reflection on its mExecutor field, then queues that many
 * blocking tasks. It returns once all of them run at the same moment. Every task is released in a
 * finally block, so the pool never stays blocked after drain returns or throws.
 */
package cn.lannenia.wlweather;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import cn.lannenia.wlweather.util.ThreadManager;

/** Test support: waits until the app's pool (ThreadManager) has run every task handed to it so far. */
public final class AppPool {

    private AppPool() {
    }

    /**
     * Fills every thread of the pool with a task of its own: once all of them run at the same time,
     * the pool (first in, first out) has finished everything that came before.
     */
    public static void drain() {
        // The number of blocking tasks equals the maximum pool size. Each thread has to hold one
        // before all of them can count down.
        int threads = pool().getMaximumPoolSize();
        CountDownLatch running = new CountDownLatch(threads);
        CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < threads; i++) {
            ThreadManager.getInstance().execute(() -> {
                running.countDown();
                try {
                    // Each task waits here, so its thread cannot take further work until every
                    // thread has reached this point.
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        try {
            // The wait is capped at 10 seconds. A pool that never frees all of its threads fails
            // the test and does not hang it.
            if (!running.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("the app's pool did not drain");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        } finally {
            // The release runs on success, timeout and interrupt alike, so the blocking tasks
            // always end and the app's later work can run.
            release.countDown();
        }
    }

    private static ThreadPoolExecutor pool() {
        try {
            // The executor is a private field of the singleton, so it is read through reflection.
            // A renamed field ends in an IllegalStateException.
            Field field = ThreadManager.class.getDeclaredField("mExecutor");
            field.setAccessible(true);
            return (ThreadPoolExecutor) field.get(ThreadManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
