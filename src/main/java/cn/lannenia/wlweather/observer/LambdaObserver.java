/*
 * Wraps four lambdas into a Flowable subscriber that also serves as the upstream Subscription and
 * as a Disposable, so one object can be requested from, cancelled or disposed. onSubscribe stores
 * the upstream once, request and cancel delegate to it, and onError and onComplete swap in
 * CANCELLED before running their lambdas so that only one terminal event is delivered. Each lambda
 * runs inside try/catch, so a throwing callback becomes an onError or a global RxJavaPlugins error
 * instead of escaping into the upstream. hasCustomOnError lets RxJava tell whether an error
 * consumer was actually supplied.
 */
package cn.lannenia.wlweather.observer;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.observers.LambdaConsumerIntrospection;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The held Subscription is the upstream, and CANCELLED in it marks this observer disposed or
 * terminated.
 */
public final class LambdaObserver<T> extends AtomicReference<Subscription>
        implements FlowableSubscriber<T>, Subscription, Disposable, LambdaConsumerIntrospection {

    private static final long serialVersionUID = -7251123623727029452L;

    final Consumer<? super T> onNextAction;
    final Consumer<? super Throwable> onErrorAction;
    final Action onCompleteAction;
    final Consumer<? super Subscription> onSubscribeAction;

    public LambdaObserver(Consumer<? super T> onNextAction,
                          Consumer<? super Throwable> onErrorAction,
                          Action onCompleteAction,
                          Consumer<? super Subscription> onSubscribeAction) {
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onSubscribeAction = onSubscribeAction;
    }

    /**
     * Delegates to the stored upstream, so it may only be called after onSubscribe has stored one;
     * before that, get() is null.
     */
    @Override
    public void request(long n) {
        get().request(n);
    }

    @Override
    public void cancel() {
        // SubscriptionHelper.cancel sets CANCELLED and cancels the previous upstream only once, so
        // repeated cancel or dispose calls have no further effect.
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean hasCustomOnError() {
        // Functions.ON_ERROR_MISSING is the sentinel consumer RxJava uses when no error handler
        // was given.
        return onErrorAction != Functions.ON_ERROR_MISSING;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Only the first Subscription is kept, and later calls skip onSubscribeAction.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                // onSubscribeAction receives this wrapper rather than s, so any request it makes
                // goes through request() above.
                onSubscribeAction.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The reference still holds s and not CANCELLED, so the onError below runs
                // onErrorAction instead of the global handler.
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
                Exceptions.throwIfFatal(e);
                get().cancel();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            // Marking CANCELLED before the lambda runs means a second onError goes to
            // RxJavaPlugins and a later onComplete is ignored.
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onErrorAction.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // The original error and the handler's own failure are reported together in one
                // CompositeException.
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        } else {
            // Errors after termination or dispose go to the global RxJavaPlugins handler.
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (get() != SubscriptionHelper.CANCELLED) {
            // Same guard as onError, so completion runs once and never after an error or dispose.
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }
}
