/*
 * Checks that RxBus routes events by their class. In the first test, an event posted from a worker
 * thread reaches a subscriber that observes on the main thread once the main looper runs. In the
 * second, subscribers filtered by type get only their own class, and an object nobody subscribed
 * to is dropped. Each test disposes its subscriptions so the shared bus keeps no live subscribers
 * for the next test.
 */
package cn.ralvitor.rxbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.wlweather.event.CityChangedEvent;
import cn.lannenia.wlweather.event.LocateEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void eventPostedOnAnotherThreadReachesTheMainThreadSubscriber() throws Exception {
        List<String> cityTags = new ArrayList<>();
        List<Boolean> onMain = new ArrayList<>();
        CompositeDisposable disposables = new CompositeDisposable();
        disposables.add(RxBus.get().toObservable(CityChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    cityTags.add(event.cityTag);
                    // Records whether the callback ran on the main looper, which is what
                    // observeOn(mainThread) must ensure.
                    onMain.add(Looper.myLooper() == Looper.getMainLooper());
                }));

        Thread poster = new Thread(() -> RxBus.get().post(new CityChangedEvent("101010100")));
        poster.start();
        // Joining first makes sure the post has happened before the looper is drained.
        poster.join();
        // The main-thread delivery is only queued on the paused Robolectric looper; without idle()
        // both lists stay empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("101010100"), cityTags);
        assertEquals(List.of(true), onMain);
        disposables.dispose();
    }

    @Test
    public void subscribersReceiveOnlyTheirOwnEventType() {
        List<Object> cityEvents = new ArrayList<>();
        List<Object> locateEvents = new ArrayList<>();
        CompositeDisposable disposables = new CompositeDisposable();
        disposables.add(RxBus.get().toObservable(CityChangedEvent.class).subscribe(cityEvents::add));
        disposables.add(RxBus.get().toObservable(LocateEvent.class).subscribe(locateEvents::add));

        LocateEvent failed = new LocateEvent(1, null);
        RxBus.get().post(failed);
        // A String matches neither filtered stream, so neither list may receive it.
        RxBus.get().post("not an event anyone listens to");
        CityChangedEvent changed = new CityChangedEvent("101020100");
        RxBus.get().post(changed);

        // Each list holds just its one event, so a post of one type never reaches the other type's
        // subscriber.
        assertEquals(List.of(changed), cityEvents);
        assertEquals(List.of(failed), locateEvents);
        disposables.dispose();
    }
}
