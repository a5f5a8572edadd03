/*
 * Defines a scheduler that hands runnables to Workers it creates and wraps each task so that
 * disposing the returned handle disposes the worker that owns it. One-shot work goes through
 * ScheduledRunnable; repeated work goes through DisposableRunnable and, inside the worker, through
 * PeriodicRunnable, which schedules itself again after every run. Each task passes through
 * RxJavaPlugins.onSchedule before it is wrapped. Subclasses supply createWorker and
 * Worker.schedule, and periodic timing is built from those single-shot schedules and the now()
 * clock.
 */
package cn.lannenia.wlweather.scheduler;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.SchedulerRunnableIntrospection;

public abstract class Scheduler {
    /**
     * Read once from the rx2.scheduler.drift-tolerance system property in minutes, 15 if it is
     * unset, then converted to nanoseconds; PeriodicRunnable uses it to tell normal lateness apart
     * from a clock jump.
     */
    static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));

    /**
     * Wraps a periodic task: once disposed, later runs do nothing, and disposing also disposes the
     * worker that repeats it.
     */
    static final class DisposableRunnable implements Disposable, Runnable, SchedulerRunnableIntrospection {
        volatile boolean disposed;
        final Runnable task;
        final Worker worker;

        DisposableRunnable(Runnable task, Worker worker) {
            this.task = task;
            this.worker = worker;
        }

        public void run() {
            if (!this.disposed) {
                try {
                    this.task.run();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    this.worker.dispose();
                    throw ExceptionHelper.wrapOrThrow(e);
                }
            }
        }

        public void dispose() {
            this.disposed = true;
            this.worker.dispose();
        }

        public boolean isDisposed() {
            return this.disposed;
        }

        public Runnable getWrappedRunnable() {
            return this.task;
        }
    }

    /**
     * Wraps a one-shot task whose worker exists only for this task, so the worker is disposed as
     * soon as the task ends.
     */
    static final class ScheduledRunnable implements Disposable, Runnable, SchedulerRunnableIntrospection {
        final Runnable task;
        Thread runnerThread;
        final Worker worker;

        ScheduledRunnable(Runnable task, Worker worker) {
            this.task = task;
            this.worker = worker;
        }

        public void run() {
            // Recording the thread lets dispose() tell a call from inside the task apart from a
            // call made elsewhere.
            this.runnerThread = Thread.currentThread();
            try {
                this.task.run();
            } finally {
                // Runs while runnerThread is still set, so this self-disposal takes the
                // NewThreadWorker shutdown path.
                dispose();
                this.runnerThread = null;
            }
        }

        public void dispose() {
            // When called on the running thread and the worker is a NewThreadWorker, shutdown is
            // used instead of dispose.
            if (this.runnerThread == Thread.currentThread()) {
                Disposable worker = this.worker;
                if ((worker instanceof NewThreadWorker)) {
                    ((NewThreadWorker) worker).shutdown();
                    return;
                }
            }
            // Any other caller, or any worker type other than NewThreadWorker, disposes the worker
            // directly.
            this.worker.dispose();
        }

        /**
         * Reports the worker's state, since this wrapper keeps no flag of its own.
         */
        public boolean isDisposed() {
            return this.worker.isDisposed();
        }

        public Runnable getWrappedRunnable() {
            return this.task;
        }
    }

    public abstract Worker createWorker();

    public long now(TimeUnit unit) {
        // Wall-clock milliseconds converted to the requested unit, so nanosecond readings advance
        // in steps of 1,000,000.
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        // Each call creates a fresh worker, owned by the returned ScheduledRunnable.
        Worker worker = createWorker();
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(decoratedRun, worker);
        worker.schedule(scheduledRunnable, delay, unit);
        return scheduledRunnable;
    }

    public Disposable scheduleNow(Runnable main) {
        return scheduleDelayed(main, 0, TimeUnit.NANOSECONDS);
    }

    public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Worker worker = createWorker();
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        DisposableRunnable periodicTask = new DisposableRunnable(decoratedRun, worker);
        Disposable disposable = worker.schedulePeriodically(periodicTask, initialDelay, period, unit);
        // The EmptyDisposable.INSTANCE result is handed back as is instead of the wrapper.
        if (disposable == EmptyDisposable.INSTANCE) {
            return disposable;
        }
        // Returning the wrapper rather than the worker's handle means disposing it stops further
        // runs and disposes the worker.
        return periodicTask;
    }

    public static abstract class Worker implements Disposable {

        /**
         * Schedules itself again after each run, aiming at the absolute ticks startTimeNanos +
         * count × periodNanos, so the lateness of one run does not add up over later runs.
         */
        final class PeriodicRunnable implements Runnable, SchedulerRunnableIntrospection {
            long count;
            final Runnable task;
            final SequentialDisposable handle;
            final long periodNanos;
            long startTimeNanos;
            long lastRunNanos;

            PeriodicRunnable(long startTimeNanos, Runnable task, long nowNanos, SequentialDisposable handle, long periodNanos) {
                this.task = task;
                this.handle = handle;
                this.periodNanos = periodNanos;
                this.lastRunNanos = nowNanos;
                this.startTimeNanos = startTimeNanos;
            }

            public void run() {
                this.task.run();
                if (!this.handle.isDisposed()) {
                    long nextTick;
                    long nowNanos = Worker.this.now(TimeUnit.NANOSECONDS);
                    long nanos;
                    // The fixed grid is kept only when now is at most the tolerance before the
                    // last run and less than one period plus the tolerance after it; anything
                    // outside that window is treated as a clock jump.
                    if (Scheduler.driftToleranceNanos + nowNanos >= this.lastRunNanos) {
                        nanos = this.lastRunNanos;
                        if (nowNanos < (nanos + this.periodNanos) + Scheduler.driftToleranceNanos) {
                            long start = this.startTimeNanos;
                            long newCount = this.count + 1;
                            this.count = newCount;
                            // Example: start 7,000,000,000, period 1,000,000,000, count becoming
                            // 1, run ending at 7,300,000,000: nextTick is 8,000,000,000, so the
                            // delay is 700,000,000 and the grid holds.
                            nextTick = start + (newCount * this.periodNanos);
                            this.lastRunNanos = nowNanos;
                            // Replacing keeps only the latest pending run in the handle, so
                            // disposing the handle cancels whichever run is due next.
                            this.handle.replace(Worker.this.schedule(this, nextTick - nowNanos, TimeUnit.NANOSECONDS));
                            return;
                        }
                    }
                    // After a jump the grid is rebased: the next run is one period from now, and
                    // startTimeNanos is moved back by count periods so later ticks follow the new
                    // grid.
                    nanos = this.periodNanos;
                    nextTick = nowNanos + nanos;
                    long nextCount = this.count + 1;
                    this.count = nextCount;
                    this.startTimeNanos = nextTick - (nanos * nextCount);
                    this.lastRunNanos = nowNanos;
                    this.handle.replace(Worker.this.schedule(this, nextTick - nowNanos, TimeUnit.NANOSECONDS));
                }
            }

            public Runnable getWrappedRunnable() {
                return this.task;
            }
        }

        public abstract Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit);

        public Disposable scheduleNow(Runnable main) {
            return schedule(main, 0, TimeUnit.NANOSECONDS);
        }

        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
            // first wraps sd and is the handle that every reschedule of PeriodicRunnable replaces;
            // sd holds the initial scheduled run.
            SequentialDisposable sd = new SequentialDisposable();
            SequentialDisposable first = new SequentialDisposable(sd);
            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
            long periodInNanoseconds = unit.toNanos(period);
            long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
            // startTimeNanos is now plus the initial delay: with now at 5,000,000,000 and a 2 s
            // delay, the first tick is 7,000,000,000 and lastRunNanos starts at 5,000,000,000.
            Disposable firstTask = schedule(new PeriodicRunnable(firstNowNanoseconds + unit.toNanos(initialDelay), decoratedRun, firstNowNanoseconds, first, periodInNanoseconds), initialDelay, unit);
            // When schedule returns EmptyDisposable.INSTANCE, it is returned directly and sd is not given it.
            if (firstTask == EmptyDisposable.INSTANCE) {
                return firstTask;
            }
            sd.replace(firstTask);
            // The caller gets first, so disposing it disposes whichever run it currently holds, at
            // the start the first run reached through sd.
            return first;
        }
    }

}
