/*
 * Checks which splash ad source SplashActivity shows when the ad SDKs answer "no ad". Each test
 * sets the StandIn failLoads switches and caches a one-ad layout for dex 9, naming a primary
 * sdk_type and a backupSdk in its extJson. It then launches the splash and reads the first text in
 * the ad container. shownAd also waits until the server's layouts replace the cached one, so that
 * the next cacheSplashAd in the same test is not overwritten later.
 */
package cn.lannenia.wlweather.presenter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.model.bean.AdDexLayoutBean;
import cn.lannenia.weather.module.main.ui.SplashActivity;
import cn.lannenia.wlweather.adcache.AdCache;

/**
 * SplashPresenter's chain of splash ad sources when a load fails, through SplashActivity and the
 * ad SDK stand-ins (their failLoads switches make a source answer "no ad").
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPresenterTest {

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        // The server answers the layout fetch that the splash makes on start, which shownAd waits
        // for.
        AppTestSupport.startServer();
        AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100"));
    }

    @After
    public void tearDown() {
        // failLoads are static fields, so they outlive the test and its process reset; without
        // this, a failing source set in one test would carry into the next.
        com.bytedance.sdk.openadsdk.StandIn.failLoads = false;
        com.qq.e.comm.StandIn.failLoads = false;
        AppTestSupport.closeAll();
    }

    /** The splash slot (dex 9) holds this one SDK ad, with a backup when backupSdk is not empty. */
    private static void cacheSplashAd(long id, String sdk, String backupSdk) {
        // The extJson is JSON held inside a JSON string, hence the doubly escaped quotes; its
        // backupAdId 4000000001 is the id that appears in the backup splash's title.
        String json = "[{\"dex_id\":9,\"layout\":[{\"key\":\"dsp\",\"ads\":[{\"id\":" + id + ",\"key\":\"dsp\","
                + "\"sdk_type\":\"" + sdk + "\",\"delayTime\":5,\"extJson\":\"{\\\"adId\\\":\\\"887300001\\\","
                + "\\\"backupSdk\\\":\\\"" + backupSdk + "\\\",\\\"backupAdId\\\":\\\"4000000001\\\"}\"}]}]}]";
        ArrayList<AdDexLayoutBean> layouts = new Gson().fromJson(json, new TypeToken<ArrayList<AdDexLayoutBean>>() {
        }.getType());
        AdCache.cacheAds(layouts);
        // Waiting on the id, not just on a non-null ad, tells this layout apart from one cached
        // earlier in the same test or by the server.
        AppTestSupport.waitUntil("splash ad cached", () -> AdCache.getRandomBannerAd() != null
                && AdCache.getRandomBannerAd().id == id);
    }

    /**
     * The title of the ad that the splash's container shows after start (the stand-ins'
     * placeholders). The splash also fetches the server's ad layouts for the next start: this waits
     * until they are stored, so that they replace no ad that the test caches afterwards.
     */
    private static String shownAd() {
        SplashActivity splash = AppTestSupport.launch(SplashActivity.class).get();
        // Read before the wait, so that the wait can tell when the server's layouts have replaced
        // this test's ad.
        long cached = AdCache.getRandomBannerAd().id;
        View container = splash.findViewById(R.id.adContainer);
        List<String> texts = AppTestSupport.texts(container);
        AppTestSupport.waitUntil("the server's ads stored", () -> AdCache.getRandomBannerAd().id != cached
                && AdCache.getLayoutAd("weather_top") != null);
        // The texts were taken before the wait; null means the container showed nothing.
        return texts.isEmpty() ? null : texts.get(0);
    }

    @Test
    public void aTargetThatFailsOrCannotBeShownGivesWayToItsBackup() {
        com.bytedance.sdk.openadsdk.StandIn.failLoads = true;
        // The toutiao target gets no ad, so the gdt backup loads and its backupAdId appears in the
        // title.
        cacheSplashAd(9111, "toutiao", "gdt");
        assertEquals("GDT splash 4000000001", shownAd());

        // A target of another SDK is left out: its backup is the first to load.
        com.bytedance.sdk.openadsdk.StandIn.failLoads = false;
        // Same expected title as above, but here no source failed: the "ks" target is skipped and
        // the backup loads first.
        cacheSplashAd(9112, "ks", "gdt");
        assertEquals("GDT splash 4000000001", shownAd());
    }

    @Test
    public void whenTheLastSourceFailsTheOtherSdksOwnSplashIsTried() {
        com.qq.e.comm.StandIn.failLoads = true;
        // With the comm StandIn failing and an empty backupSdk, the chain ends after gdt, so the
        // other SDK's own splash code id is tried.
        cacheSplashAd(9113, "gdt", "");
        assertEquals("CSJ splash YOUR_TOUTIAO_SPLASH_CODE_ID", shownAd());

        // The other way round.
        AppTestSupport.closeAll();
        com.qq.e.comm.StandIn.failLoads = false;
        com.bytedance.sdk.openadsdk.StandIn.failLoads = true;
        // Both switches are flipped, so only the openadsdk side fails; the gdt position id then
        // shows.
        cacheSplashAd(9114, "toutiao", "");
        assertEquals("GDT splash YOUR_GDT_SPLASH_POSITION_ID", shownAd());
    }
}
