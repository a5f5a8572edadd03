package cn.lannenia.wlweather.observer;

import cn.lannenia.wlweather.reactive.Notifier;
import cn.lannenia.wlweather.plugins.RxPlugins;
import cn.lannenia.wlweather.disposables.Countable;
import cn.lannenia.wlweather.exceptions.CompositeException;
import cn.lannenia.wlweather.exceptions.Exceptions;
import cn.lannenia.wlweather.functions.Action;
import cn.lannenia.wlweather.functions.Consumer;
import cn.lannenia.wlweather.scheduler.BaseQueue;
import cn.lannenia.wlweather.helper.DisposableHelper;
import cn.lannenia.wlweather.observers.LambdaMarker;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The held Notifier is the upstream, and CANCELLED in it marks this observer disposed or
 * terminated.
 */
public final class LambdaObserver<T> extends AtomicReference<Notifier>
        implements BaseQueue<T>, Notifier, Countable, LambdaMarker {

    private static final long serialVersionUID = -7251123623727029452L;

    final Consumer<? super T> onNextAction;
    final Consumer<? super Throwable> onErrorAction;
    final Action onCompleteAction;
    final Consumer<? super Notifier> onSubscribeAction;

    public LambdaObserver(Consumer<? super T> onNextAction,
                          Consumer<? super Throwable> onErrorAction,
                          Action onCompleteAction,
                          Consumer<? super Notifier> onSubscribeAction) {
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onSubscribeAction = onSubscribeAction;
    }

    /**
     * Needs onSubscribe first, because until then get() returns null.
     */
    @Override
    public void request(long n) {
        get().request(n);
    }

    @Override
    public void cancel() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.CANCELLED;
    }

    @Override
    public void onSubscribe(Notifier s) {
        // Only the first Notifier is kept, and later calls skip onSubscribeAction.
        if (DisposableHelper.setOnce(this, s)) {
            try {
                onSubscribeAction.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNextAction.accept(t);
            } catch (Throwable e) {
                // A throwing onNextAction cancels upstream, then reports the error once through
                // onError.
                Exceptions.throwIfFatal(e);
                get().cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (get() != DisposableHelper.CANCELLED) {
            // Marked before onErrorAction runs, so later onError or onComplete calls never reach
            // the actions.
            lazySet(DisposableHelper.CANCELLED);
            try {
                onErrorAction.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // If the handler throws too, both errors travel together in one
                // CompositeException.
                RxPlugins.onError(new CompositeException(t, e));
            }
        } else {
            // Errors after termination or dispose go to the global RxPlugins handler.
            RxPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        // A late completion is dropped silently, unlike a late error.
        if (get() != DisposableHelper.CANCELLED) {
            lazySet(DisposableHelper.CANCELLED);
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxPlugins.onError(e);
            }
        }
    }
}
