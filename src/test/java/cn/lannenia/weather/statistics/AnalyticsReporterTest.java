package cn.lannenia.weather.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.analytics.AnalyticsApi;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.wlweather.data2.PrivacyHelper;

/** The app's events reach the analytics provider's store, which keeps the newest up to its size. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {

    private static final Uri EVENTS = Uri.parse("content://cn.lannenia.weather.AnalyticsDataContentProvider/events");

    private int maxCacheSize;

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        maxCacheSize = AnalyticsApi.sharedInstance(RuntimeEnvironment.getApplication()).getMaxCacheSize();
    }

    @After
    public void tearDown() {
        AnalyticsApi.sharedInstance(RuntimeEnvironment.getApplication()).setMaxCacheSize(maxCacheSize);
    }

    /** The content ids of the stored events, oldest first. */
    private static List<Long> stored() {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(EVENTS, null, null, null, "_id")) {
            while (c.moveToNext()) {
                JSONObject event = new JSONObject(c.getString(c.getColumnIndexOrThrow("data"))).getJSONObject("event");
                ids.add("click".equals(event.getString("event_name")) ? event.getLong("content_id") : 0L);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return ids;
    }

    @Test
    public void eventsAreKeptForNewUsersOnlyAndTheStoreKeepsTheNewest() {
        Application app = RuntimeEnvironment.getApplication();
        // A built-in channel before the first install time is kept: not reported.
        AnalyticsReporter.reportClickEvent(app, -1L, 1);
        PrivacyHelper.saveFirstInstallTime(System.currentTimeMillis());
        AppManager.getInstance().setChannel(AppManager.getInstance().getChannel());

        // The tracker works its events in order: once this one is stored, all before it are too.
        AnalyticsReporter.reportClickEvent(app, -9L, 1);
        AppTestSupport.waitUntil("marker stored", () -> stored().contains(-9L));
        assertFalse(stored().contains(-1L));
        app.getContentResolver().delete(EVENTS, null, null);

        AnalyticsReporter.reportClickEvent(app, -2L, 1);
        AppTestSupport.waitUntil("event stored", () -> stored().contains(-2L));
        assertEquals(List.of(-2L), stored());

        AnalyticsApi.sharedInstance(app).setMaxCacheSize(2);
        AnalyticsReporter.reportClickEvent(app, -3L, 1);
        AnalyticsReporter.reportClickEvent(app, -4L, 1);
        AppTestSupport.waitUntil("store cut to 2", () -> stored().size() == 2 && stored().contains(-4L));
        assertEquals(List.of(-3L, -4L), stored());
    }
}
