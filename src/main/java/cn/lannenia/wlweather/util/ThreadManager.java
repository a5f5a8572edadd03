/*
 * Keeps one executor for the whole process, created when the class loads and reached through
 * getInstance. Callers hand it Runnables with execute. The pool has at least two threads, with the
 * core size equal to the max size. Threads are daemon threads and are numbered in the order they
 * are created.
 */
package cn.lannenia.wlweather.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The app's background thread pool for short tasks (disk, prefs, preloading). */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    private final ExecutorService mExecutor;

    private ThreadManager() {
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, "weather-pool-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        // The queue has no bound, so extra tasks wait in it and the pool never grows past cores
        // threads. For example, a one-core device still gets 2 threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(cores, cores, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        // Core threads also end after 30 idle seconds, so an idle app holds no pool threads.
        executor.allowCoreThreadTimeOut(true);
        mExecutor = executor;
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        // A null task is dropped here, because ThreadPoolExecutor.execute would throw on it.
        if (task != null) {
            mExecutor.execute(task);
        }
    }
}
