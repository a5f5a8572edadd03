/*
 * Launches MainActivity against the test server to check which daily ad it shows and when it
 * records a show, with 北京 chosen and the first install time set three days back. launchMain sets
 * AppManager's start count, opens the page, lets 4 seconds pass and collects the texts of shown
 * dialogs that begin with "GDT ad" or "CSJ ad". The long stored under Prefs key "0x0033" is read
 * as the time of the last show. Failures are switched on through the static failLoads and
 * failRenders flags of the two SDK packages. AdCache is filled either by the app's update task or
 * from a hand-written layout JSON.
 */
package cn.lannenia.wlweather.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.advert.model.bean.AdDexLayoutBean;
import cn.lannenia.weather.module.main.ui.MainActivity;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.data2.PrivacyHelper;
import cn.lannenia.wlweather.util.Prefs;

/**
 * The home page's daily ad as HomePresenter picks it and the ad managers load it, through
 * MainActivity and the ad SDK stand-ins: none on the first launch, the daily full-screen video
 * (toutiao) first, the daily interstitial (gdt) when the video fails, its toutiao backup when the
 * interstitial fails, a gdt backup when a toutiao interstitial fails to render. MainActivityTest
 * covers the days between two shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyInterstitialTest {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
        AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100"));
        // Three days back is 3 × 86,400,000 = 259,200,000 ms before now.
        PrivacyHelper.saveFirstInstallTime(System.currentTimeMillis() - 3 * DAY);
    }

    @After
    public void tearDown() {
        // The flags are static and outlive the test instance, so they are cleared here or one
        // test's failures would carry into the next.
        com.bytedance.sdk.openadsdk.StandIn.failLoads = false;
        com.bytedance.sdk.openadsdk.StandIn.failRenders = false;
        com.qq.e.comm.StandIn.failLoads = false;
        AppTestSupport.closeAll();
    }

    /** Opens the home page as the given launch and waits for its daily ad; returns the ad dialogs' texts. */
    private static List<String> launchMain(int launch) {
        // The stored count is one less than the launch number, e.g. launchMain(6) stores 5, so the
        // launch MainActivity makes counts as the given one.
        AppManager.getInstance().setStartCount(launch - 1);
        MainActivity main = AppTestSupport.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        // 4000 ms gives the SDK answers that are posted on the main looper time to arrive before
        // the dialogs are read.
        AppTestSupport.idleFor(4000);
        List<String> ads = new ArrayList<>();
        for (Dialog dialog : AppTestSupport.shownDialogs(main)) {
            for (String text : AppTestSupport.texts(dialog.getWindow().getDecorView())) {
                // Only texts with the two ad prefixes are kept, so an empty list means no ad
                // dialog was shown.
                if (text.startsWith("GDT ad") || text.startsWith("CSJ ad")) ads.add(text);
            }
        }
        return ads;
    }

    private static long lastShown() {
        // 0 when nothing has been shown yet.
        return Prefs.getLong2("0x0033", 0);
    }

    @Test
    public void noneOnTheFirstLaunchThenTheDailyVideoAndWhenItFailsTheInterstitial() {
        // Both daily ads must be in AdCache before any launch, or the launches would find nothing
        // to show.
        AppManager.getInstance().startUpdateTask();
        AppTestSupport.waitUntil("daily ads cached", () -> AdCache.getInterstitialNewAd() != null
                && AdCache.getInterstitialAd() != null);

        // The first launch shows nothing and records no show time.
        assertEquals(List.of(), launchMain(1));
        assertEquals(0, lastShown());

        // The fifth launch records a show within the last minute though no dialog text matches, so
        // what it shows is not one of the collected dialogs.
        assertEquals(List.of(), launchMain(5));
        assertTrue(System.currentTimeMillis() - lastShown() < 60_000);

        // The next day the video cannot be had.
        Prefs.putLong("0x0033", System.currentTimeMillis() - DAY);
        com.bytedance.sdk.openadsdk.StandIn.failLoads = true;
        // With the video failing, the sixth launch shows the gdt interstitial under its ad id and
        // records a new show time.
        assertEquals(List.of("GDT ad 4000000201"), launchMain(6));
        assertTrue(System.currentTimeMillis() - lastShown() < 60_000);
    }

    @Test
    public void whenTheInterstitialFailsItsBackupShowsAndWithNoSourceLeftNothingDoes() {
        // One daily_interstitial ad of sdk_type gdt whose extJson names a toutiao backup; extJson
        // is itself a JSON string, so its quotes are escaped twice.
        String json = "[{\"dex_id\":75,\"layout\":[{\"key\":\"daily_interstitial\",\"ads\":[{\"id\":7501,"
                + "\"key\":\"dsp\",\"sdk_type\":\"gdt\",\"extJson\":\"{\\\"adId\\\":\\\"4000000201\\\","
                + "\\\"backupSdk\\\":\\\"toutiao\\\",\\\"backupAdId\\\":\\\"945000201\\\"}\"}]}]}]";
        // The anonymous TypeToken subclass keeps the generic list type for Gson.
        ArrayList<AdDexLayoutBean> layouts = new Gson().fromJson(json, new TypeToken<ArrayList<AdDexLayoutBean>>() {
        }.getType());
        AdCache.cacheAds(layouts);
        AppTestSupport.waitUntil("interstitial cached", () -> AdCache.getInterstitialAd() != null);

        com.bytedance.sdk.openadsdk.StandIn.failLoads = true;
        com.qq.e.comm.StandIn.failLoads = true;
        // With both SDKs failing neither ad shows, and the show time stays 0, so a failed day does
        // not count as shown.
        assertEquals(List.of(), launchMain(5));
        assertEquals(0, lastShown());

        com.bytedance.sdk.openadsdk.StandIn.failLoads = false;
        // Only the backup's SDK loads again, and the sixth launch shows the toutiao backup under
        // its own ad id.
        assertEquals(List.of("CSJ ad 945000201"), launchMain(6));
    }

    @Test
    public void whenTheToutiaoInterstitialFailsToRenderItsBackupShows() {
        // The roles are swapped: toutiao is the primary and gdt the backup.
        String json = "[{\"dex_id\":75,\"layout\":[{\"key\":\"daily_interstitial\",\"ads\":[{\"id\":7501,"
                + "\"key\":\"dsp\",\"sdk_type\":\"toutiao\",\"extJson\":\"{\\\"adId\\\":\\\"945000201\\\","
                + "\\\"backupSdk\\\":\\\"gdt\\\",\\\"backupAdId\\\":\\\"4000000201\\\"}\"}]}]}]";
        AdCache.cacheAds(new Gson().fromJson(json, new TypeToken<ArrayList<AdDexLayoutBean>>() {
        }.getType()));
        AppTestSupport.waitUntil("interstitial cached", () -> AdCache.getInterstitialAd() != null);

        // Loads succeed but renders fail, so the fall back to gdt happens after a loaded toutiao
        // ad cannot render.
        com.bytedance.sdk.openadsdk.StandIn.failRenders = true;
        assertEquals(List.of("GDT ad 4000000201"), launchMain(5));
    }
}
