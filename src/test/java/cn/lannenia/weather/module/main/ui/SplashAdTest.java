/*
 * Checks how the splash ad behaves by SDK type, with consent and one city already set in setUp.
 * cacheSplashAd puts a single DSP ad with a primary and a backup SDK into AdCache and waits until
 * the cache can hand out an ad, and then SplashActivity is launched. Timing is measured with
 * idleFor on the looper clock: a shown ad holds the splash until the ad ends, all failing sources
 * open home at once, and a source the splash cannot show leaves the 5 s fallback to open home.
 */
package cn.lannenia.weather.module.main.ui;

import static cn.lannenia.weather.AppTestSupport.idleFor;
import static cn.lannenia.weather.AppTestSupport.launch;
import static cn.lannenia.weather.AppTestSupport.nextStarted;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.model.bean.AdDexLayoutBean;
import cn.lannenia.wlweather.adcache.AdCache;

/** The splash ad by source, its chain of sources and the 5 s fallback. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
        AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100"));
    }

    @After
    public void tearDown() {
        // The failLoads flags of both ad SDK classes are static, so they are cleared here to keep
        // later tests loading normally.
        com.bytedance.sdk.openadsdk.StandIn.failLoads = false;
        com.qq.e.comm.StandIn.failLoads = false;
        AppTestSupport.closeAll();
    }

    /** The ad server's splash slot (dex 9) holds this one DSP ad. */
    private static void cacheSplashAd(String sdk, String backupSdk) {
        // Builds one layout for dex 9 holding ad 9101 with the given sdk_type and a delayTime of
        // 5. Its extJson is itself a JSON string carrying adId, backupSdk and backupAdId, so its
        // quotes are escaped twice.
        String json = "[{\"dex_id\":9,\"layout\":[{\"key\":\"dsp\",\"ads\":[{\"id\":9101,\"key\":\"dsp\","
                + "\"sdk_type\":\"" + sdk + "\",\"delayTime\":5,\"extJson\":\"{\\\"adId\\\":\\\"887300001\\\","
                + "\\\"backupSdk\\\":\\\"" + backupSdk + "\\\",\\\"backupAdId\\\":\\\"4000000001\\\"}\"}]}]}]";
        ArrayList<AdDexLayoutBean> layouts = new Gson().fromJson(json, new TypeToken<ArrayList<AdDexLayoutBean>>() {
        }.getType());
        AdCache.cacheAds(layouts);
        // Waits until the cache hands out an ad through getRandomBannerAd before the splash is
        // launched.
        AppTestSupport.waitUntil("splash ad cached", () -> AdCache.getRandomBannerAd() != null);
    }

    @Test
    public void dspSplashAdIsShownAndHomeOpensWhenItEnds() {
        cacheSplashAd("toutiao", "gdt");
        ActivityController<SplashActivity> splash = launch(SplashActivity.class);

        View container = splash.get().findViewById(R.id.adContainer);
        // The rendered ad shows the adId taken from extJson, which shows that the primary toutiao
        // source was used.
        assertTrue(AppTestSupport.texts(container).contains("CSJ splash 887300001"));
        // The shown ad holds the splash past the 5 s fallback until it ends (3 s here).
        idleFor(2900);
        assertNull(nextStarted(MainActivity.class));
        idleFor(200);
        assertNotNull(nextStarted(MainActivity.class));
    }

    @Test
    public void whenEverySourceFailsHomeOpensAtOnce() {
        // Both SDKs' loads are made to fail, so the primary, the backup and the bottom ad all
        // fail.
        com.bytedance.sdk.openadsdk.StandIn.failLoads = true;
        com.qq.e.comm.StandIn.failLoads = true;
        cacheSplashAd("toutiao", "gdt");
        launch(SplashActivity.class);

        // toutiao, its gdt backup, then the toutiao bottom ad: all fail, no waiting for the 5 s.
        assertNotNull(nextStarted(MainActivity.class));
    }

    @Test
    public void aSourceTheSplashCannotShowLeavesTheFiveSecondFallback() {
        cacheSplashAd("ks", "sigmob");
        launch(SplashActivity.class);

        // At 4900 ms home has not opened, and 100 ms later it has: the 5000 ms fallback alone
        // decides.
        idleFor(4900);
        assertNull(nextStarted(MainActivity.class));
        idleFor(100);
        assertNotNull(nextStarted(MainActivity.class));
    }
}
