/*
 * Checks that AnalyticsReporter's events reach the analytics content provider's store and, on a
 * flush, the server's collector route. stored reads the provider's rows as content ids, and
 * collected reads what AnalyticsRoutes.EVENTS received. newUser keeps an install time, after which
 * events are stored. setUp saves the store's maximum size; tearDown restores it and starts the
 * server again, because the first test shrinks the store and points the app at a closed port.
 */
package cn.lannenia.weather.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import cn.lannenia.analytics.AnalyticsApi;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.module.weather.ui.WeatherCityActivity;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.data2.PrivacyHelper;
import stubserver.AnalyticsRoutes;
import stubserver.StubServer;

/**
 * The app's events reach the analytics provider's store, which keeps the newest up to its size,
 * and leave it for the collector on a flush.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {

    /**
     * The event table of the app's analytics content provider; deleting on it empties the store.
     */
    private static final Uri EVENTS = Uri.parse("content://cn.lannenia.weather.AnalyticsDataContentProvider/events");

    private int maxCacheSize;

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
        // Saved so tearDown can undo the first test's shrink to 2.
        maxCacheSize = AnalyticsApi.sharedInstance(RuntimeEnvironment.getApplication()).getMaxCacheSize();
    }

    @After
    public void tearDown() {
        // Started again before closing, since the first test pointed the base URL property at a
        // closed port.
        AppTestSupport.startServer();
        AnalyticsApi.sharedInstance(RuntimeEnvironment.getApplication()).setMaxCacheSize(maxCacheSize);
        AppTestSupport.closeAll();
    }

    /** The content ids of the stored events, oldest first. */
    private static List<Long> stored() {
        List<Long> ids = new ArrayList<>();
        for (JSONObject event : AppTestSupport.storedEvents()) {
            // Non-click events map to 0, so a page view still counts toward the size but never
            // matches a click's id.
            ids.add("click".equals(event.optString("event_name")) ? event.optLong("content_id") : 0L);
        }
        return ids;
    }

    /** The content ids of the events that the collector received, of this event name. */
    private static List<Long> collected(String eventName) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject e : new ArrayList<>(AnalyticsRoutes.EVENTS.values())) {
            JsonObject event = e.getAsJsonObject("event");
            // Keeps only events with this name and reads each one's content_id as a long.
            if (eventName.equals(event.get("event_name").getAsString())) {
                ids.add(event.get("content_id").getAsLong());
            }
        }
        return ids;
    }

    /** An install time is kept: the app reports events from now on. */
    private static void newUser() {
        PrivacyHelper.saveFirstInstallTime(System.currentTimeMillis());
        AppManager.getInstance().setChannel(AppManager.getInstance().getChannel());
    }

    @Test
    public void eventsAreKeptForNewUsersOnlyAndTheStoreKeepsTheNewestWhileTheCollectorIsAway() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A collector that cannot be reached: a port that was just free. The flushes keep the events.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(StubServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        // Reads the changed property again, so the app's URLs use the closed port.
        UrlConfig.init(app);
        // A built-in channel before the first install time is kept: not reported.
        AnalyticsReporter.reportClickEvent(app, -1L, 1);
        newUser();

        // The tracker works its events in order: once this one is stored, all before it are too.
        AnalyticsReporter.reportClickEvent(app, -9L, 1);
        // Events are worked in order, so once -9 is stored, -1 would already be stored if it were
        // going to be. Its absence proves -1 was dropped.
        AppTestSupport.waitUntil("marker stored", () -> stored().contains(-9L));
        assertFalse(stored().contains(-1L));
        // Empties the store so the next checks see only the events reported after this.
        app.getContentResolver().delete(EVENTS, null, null);

        AnalyticsReporter.reportClickEvent(app, -2L, 1);
        AppTestSupport.waitUntil("event stored", () -> stored().contains(-2L));
        assertEquals(List.of(-2L), stored());

        // With a size of 2 and -2, -3 and -4 reported in turn, the oldest is dropped and the store
        // keeps -3 and -4.
        AnalyticsApi.sharedInstance(app).setMaxCacheSize(2);
        AnalyticsReporter.reportClickEvent(app, -3L, 1);
        AnalyticsReporter.reportClickEvent(app, -4L, 1);
        // Waiting on size alone could pass early: after -3 the store already holds [-2, -3], so
        // the wait also requires -4.
        AppTestSupport.waitUntil("store cut to 2", () -> stored().size() == 2 && stored().contains(-4L));
        assertEquals(List.of(-3L, -4L), stored());
    }

    @Test
    public void aPageViewAndAnAdTapReachTheCollectorAndLeaveTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100"));
        newUser();
        // The city list's page view stays in the store until the app goes to the background.
        ActivityController<WeatherCityActivity> page = AppTestSupport.launch(WeatherCityActivity.class,
                new Intent(app, WeatherCityActivity.class));
        // At first the page view is the only stored event, and stored counts it as 0.
        AppTestSupport.waitUntil("page view stored", () -> stored().size() == 1);
        // Pausing and stopping the only activity sends the app to the background, which flushes
        // the store to the collector.
        page.pause().stop();
        // Waits until the page view's content id has been collected and nothing is left in the
        // store.
        AppTestSupport.waitUntil("page view collected", () -> collected("p_view_start").contains(-105L) && stored().isEmpty());

        // A tap on an ad (module 4), as the splash and home ads report it, is sent at once.
        AnalyticsReporter.reportClickEvent(app, 7001L, 4);
        AppTestSupport.waitUntil("ad tap collected", () -> collected("click").contains(7001L) && stored().isEmpty());
    }
}
