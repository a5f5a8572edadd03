/*
 * Checks the push tags and widget refreshes that WeatherRepository.switchCity produces. Each test
 * clears the tags, sets some switch prefs off, switches city and drains AppPool, since switchCity
 * hands its work to that pool. It then reads the tags from PushManager and counts the widget
 * refresh broadcasts the application has sent.
 */
package cn.lannenia.wlweather.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.wlweather.AppPool;
import cn.lannenia.wlweather.util.Prefs;

/**
 * WeatherRepository's push tags for the shown city: retagged from the notification switches when
 * the city changes (not when it stays), one app-wide tag when every switch is off, and the
 * widgets told to refresh on each switch.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherRepositoryTest {

    /**
     * The broadcast action that refreshBroadcasts counts.
     */
    private static final String REFRESH = "cn.lannenia.weather.WEATHER.WIDGET.REFRESH";

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.consentGiven();
        // An empty tag set clears any tags from an earlier run, so each test starts from none.
        PushManager.getInstance().setTag(RuntimeEnvironment.getApplication(), null, "");
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    private static List<String> tags() {
        List<String> names = new ArrayList<>();
        Tag[] tags = PushManager.getInstance().getTags();
        // getTags may give null before any tag is set; that case reads as an empty list.
        if (tags != null) {
            for (Tag tag : tags) names.add(tag.getName());
        }
        return names;
    }

    /** Switches the city and waits until the app's pool has run what the switch handed it. */
    private static void switchCity(String cityKey) {
        WeatherRepository.switchCity(cityKey);
        // Without the drain the assertions could run before the tags are set or the broadcast is
        // sent.
        AppPool.drain();
    }

    private static long refreshBroadcasts() {
        // Counts every refresh broadcast since the process started, so callers compare against a
        // count taken earlier.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(Intent::getAction).filter(REFRESH::equals).count();
    }

    @Test
    public void anotherCityIsRetaggedFromTheSwitchesTheSameCityIsNotAndWidgetsRefreshEachTime() {
        long before = refreshBroadcasts();
        Prefs.putBoolean("0x0023", false);
        // City tags end in the city key; w_festival carries none.
        switchCity("101010100");
        assertEquals(List.of("w_morning_101010100", "w_night_101010100", "w_temp_101010100",
                "w_alarm_101010100", "w_festival"), tags());
        assertEquals(before + 1, refreshBroadcasts());

        Prefs.putBoolean("0x0021", false);
        // Same city again: 0x0021 is off now, yet the tags are left as they were and only the
        // refresh is sent.
        switchCity("101010100");
        assertTrue(tags().contains("w_morning_101010100"));
        assertEquals(before + 2, refreshBroadcasts());

        // A new city is retagged from the switches, so the 0x0021 change takes effect here and the
        // morning tag goes.
        switchCity("101020100");
        assertEquals(List.of("w_night_101020100", "w_temp_101020100", "w_alarm_101020100", "w_festival"), tags());
    }

    @Test
    public void withEverySwitchOffOnlyTheAppWideTagIsSet() {
        for (String key : new String[]{"0x0021", "0x0022", "0x0023", "0x0024", "0x0025", "0x0039"}) {
            Prefs.putBoolean(key, false);
        }
        switchCity("101010100");
        // With all six switches off, the single app-wide tag replaces every city tag.
        assertEquals(List.of("wlweather"), tags());
        // The "x" default is not returned, so switchCity wrote an empty string under 0x0029.
        assertEquals("", Prefs.getString2("0x0029", "x"));
    }
}
