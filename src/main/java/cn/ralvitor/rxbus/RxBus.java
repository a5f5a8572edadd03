/*
 * Singleton event bus over a serialized PublishSubject, so posts from several threads reach
 * subscribers one at a time. Subscribers select events by class through ofType, which also matches
 * subclasses.
 */
package cn.ralvitor.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App-wide event bus: posted events reach every subscriber of their class. The last sticky event
 * of a class also reaches those who subscribe to it later with toObservableSticky.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> mStickyEvents = new ConcurrentHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public void postSticky(Object event) {
        // Keyed by the exact runtime class, replacing the earlier sticky event of that class. A
        // subclass event is not found under its superclass, and a null event throws here.
        mStickyEvents.put(event.getClass(), event);
        post(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    /** As toObservable, first with the last sticky event of the class if there is one. */
    public <T> Observable<T> toObservableSticky(Class<T> eventType) {
        Object event = mStickyEvents.get(eventType);
        Observable<T> events = toObservable(eventType);
        // The sticky event is read when this method is called, not at subscribe time, and is
        // emitted before live events.
        return event == null ? events : events.startWith(eventType.cast(event));
    }
}
