/*
 * Callable whose call is redeclared without throws, so callers handle no checked exceptions.
 */
package cn.lannenia.wlweather.queue;

import java.util.concurrent.Callable;

public interface TaskCallable<T> extends Callable<T> {
    @Override
    T call();
}
