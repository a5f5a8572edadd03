/*
 * Runs Task objects on a shared scheduled pool, optionally after a delay, and chains tasks that
 * share a serial so they run one at a time in enqueue order. enqueue schedules a task unless
 * another task with its serial is running, and tracks any task with an id or serial in TASKS. When
 * a task's run ends, finish removes it and enqueues the earliest waiting task of the same serial
 * with its remaining delay. TASKS is guarded by the class lock.
 */
package cn.lannenia.wlweather.taskexec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 任务的方法执行类
 */
public final class TaskExecutor {
    /**
     * The pool size is twice the processor count, for example 8 threads on 4 cores.
     */
    public static final Executor THREAD_POOL = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    /**
     * schedule throws for any positive delay unless this executor is a ScheduledExecutorService.
     */
    private static Executor executor = THREAD_POOL;
    private static final List<Task> TASKS = new ArrayList();
    /**
     * Holds the serial of the task executing on the current thread; it is set before execute and
     * cleared in finish.
     */
    private static final ThreadLocal<String> CURRENT_SERIAL = new ThreadLocal();

    private TaskExecutor() {
    }

    public static abstract class Task implements Runnable {
        private boolean running;
        private Future<?> future;
        private AtomicBoolean started = new AtomicBoolean();
        private String id;
        private long delay;
        private long deadline;
        private String serial;

        /**
         * An empty string for id or serial means none. A non-positive delay stays 0 with no
         * deadline, while a delay of 5000 records a deadline of now+5000.
         */
        public Task(String id, long delay, String serial) {
            if (!"".equals(id)) {
                this.id = id;
            }

            if (delay > 0L) {
                this.delay = delay;
                this.deadline = System.currentTimeMillis() + delay;
            }

            if (!"".equals(serial)) {
                this.serial = serial;
            }

        }

        public abstract void execute();

        private void finish() {
            if (this.id != null || this.serial != null) {
                TaskExecutor.CURRENT_SERIAL.set(null);
                synchronized (TaskExecutor.class) {
                    TaskExecutor.TASKS.remove(this);
                    if (this.serial != null) {
                        TaskExecutor.Task next = TaskExecutor.pollSerial(this.serial);
                        if (next != null) {
                            if (next.delay != 0L) {
                                // For example, with a deadline at now+5000, a predecessor that
                                // finishes after 3000 ms leaves a delay of 2000; one that finishes
                                // after 7000 ms leaves 0.
                                next.delay = Math.max(0L, next.deadline - System.currentTimeMillis());
                            }

                            TaskExecutor.enqueue(next);
                        }
                    }

                }
            }
        }

        public void run() {
            // started makes execute run at most once, even if run is called again.
            if (!this.started.getAndSet(true)) {
                try {
                    TaskExecutor.CURRENT_SERIAL.set(this.serial);
                    this.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    this.finish();
                }

            }
        }
    }

    private static Future<?> schedule(Runnable r, long millis) {
        Future f = null;
        if (millis > 0L) {
            // A positive delay needs a scheduled executor. Other delays are submitted for a
            // Future, or executed with a null Future.
            if (!(executor instanceof ScheduledExecutorService)) {
                throw new IllegalArgumentException("The executor set does not support scheduling");
            }

            f = ((ScheduledExecutorService) executor).schedule(r, millis, TimeUnit.MILLISECONDS);
        } else if (executor instanceof ExecutorService) {
            f = ((ExecutorService) executor).submit(r);
        } else {
            executor.execute(r);
        }

        return f;
    }

    /**
     * Removes and returns the first queued task with this serial, which gives first-in-first-out
     * order.
     */
    private static Task pollSerial(String serial) {
        int i = 0;

        for (int N = TASKS.size(); i < N; ++i) {
            Task t = TASKS.get(i);
            if (serial.equals(t.serial)) {
                return TASKS.remove(i);
            }
        }

        return null;
    }

    private static boolean isSerialRunning(String serial) {
        Iterator<Task> iterator = TASKS.iterator();

        TaskExecutor.Task t;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            t = iterator.next();
        } while (!t.running || !serial.equals(t.serial));

        return true;
    }

    public static synchronized void enqueue(Task task) {
        Future future = null;
        if (task.serial == null || !isSerialRunning(task.serial)) {
            task.running = true;
            future = schedule(task, task.delay);
        }

        // Tasks with neither an id nor a serial are never tracked, and a task that has already
        // started on a pool thread is not added either.
        if ((task.id != null || task.serial != null) && !task.started.get()) {
            task.future = future;
            TASKS.add(task);
        }

    }
}
