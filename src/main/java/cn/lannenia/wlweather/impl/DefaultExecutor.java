/*
 * Lazily creates one shared fixed-size pool using double-checked locking. The volatile field lets
 * other threads see the pool only once it is fully built.
 */
package cn.lannenia.wlweather.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The image loader's default pool for requests and disk work: one thread per core, at least two.
 */
public final class DefaultExecutor {
    private static volatile ExecutorService instance;

    private DefaultExecutor() {
    }

    public static ExecutorService getInstance() {
        if (instance == null) {
            synchronized (DefaultExecutor.class) {
                if (instance == null) {
                    // E.g. a 1-core device gets 2 threads and an 8-core device gets 8.
                    instance = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
                }
            }
        }
        return instance;
    }
}
