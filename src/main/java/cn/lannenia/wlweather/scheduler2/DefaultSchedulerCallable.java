/*
 * Supplies LooperSchedulers.MainHolder.DEFAULT, the main-looper Scheduler, when RxAndroidPlugins
 * asks for its main-thread scheduler.
 */
package cn.lannenia.wlweather.scheduler2;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

final class DefaultSchedulerCallable implements Callable<Scheduler> {
    @Override
    public Scheduler call() throws Exception {
        return LooperSchedulers.MainHolder.DEFAULT;
    }
}
