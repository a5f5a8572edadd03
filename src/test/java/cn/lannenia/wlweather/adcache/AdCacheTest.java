/*
 * Checks AdCache against the stub server's ad layouts. The app's own start-up update task fills
 * the cache, then the tests read it through AdCache's getters. Each test starts a fresh process
 * with consent given. Later layouts are fed straight to cacheAds, parsed with Gson as the server's
 * JSON would be. The last test reads the A/B configs without any fetch.
 */
package cn.lannenia.wlweather.adcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.advert.model.bean.AbTestBean;
import cn.lannenia.weather.advert.model.bean.AdDexLayoutBean;

/**
 * AdCache's rules over the ad server's layouts (fetched as the app fetches them at start): the
 * splash banner drawn from every list of its slot, a later answer replacing only the slots it
 * holds, and the A/B switches before any answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
        // Consent is given before any fetch, because startUpdateTask runs from the consent-given
        // state in every test that fetches.
        AppTestSupport.consentGiven();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    private static void fetchAds() {
        AppManager.getInstance().startUpdateTask();
        // The wait covers both the interstitial and the weather_top layout, so the tests below
        // find both present before they read.
        AppTestSupport.waitUntil("ads cached", () -> AdCache.getInterstitialNewAd() != null
                && AdCache.getLayoutAd("weather_top") != null);
    }

    @Test
    public void theSplashBannerIsDrawnFromEveryListOfItsSlot() {
        fetchAds();
        // The server's splash slot: two own ads in one list, one SDK ad in another.
        Set<Long> drawn = new HashSet<>();
        // The banner is random, so 300 draws are taken to collect every id the slot can give.
        for (int i = 0; i < 300; i++) {
            drawn.add(AdCache.getRandomBannerAd().id);
        }
        // An exact set match: every ad from both lists of the splash slot must appear, and no id
        // from another slot may.
        assertEquals(Set.of(9001L, 9002L, 9101L), drawn);
    }

    @Test
    public void aLaterAnswerReplacesOnlyTheSlotsItHoldsAndKeepsTheFirstInterstitialOfAList() {
        fetchAds();
        // The answer holds three entries. Dex 9 brings a splash slot with the single ad 9201. Dex
        // 75 brings daily_interstitial with 7601 then 7602. Dex 70 has an empty layout list.
        String json = "[{\"dex_id\":9,\"layout\":[{\"key\":\"dsp\",\"ads\":[{\"id\":9201,\"key\":\"dsp\","
                + "\"sdk_type\":\"gdt\",\"extJson\":\"{\\\"adId\\\":\\\"4000000009\\\"}\"}]}]},"
                + "{\"dex_id\":75,\"layout\":[{\"key\":\"daily_interstitial\",\"ads\":[{\"id\":7601,\"key\":\"dsp\"},"
                + "{\"id\":7602,\"key\":\"dsp\"}]}]},"
                + "{\"dex_id\":70,\"layout\":[]}]";
        ArrayList<AdDexLayoutBean> answer = new Gson().fromJson(json, new TypeToken<ArrayList<AdDexLayoutBean>>() {
        }.getType());
        AdCache.cacheAds(answer);
        // cacheAds does not finish synchronously, so the test polls until the interstitial becomes
        // 7601, the first ad of its list and not 7602.
        AppTestSupport.waitUntil("interstitial replaced", () -> AdCache.getInterstitialAd().id == 7601);

        // The splash slot now holds only 9201, so every random draw must return it.
        assertEquals(9201, AdCache.getRandomBannerAd().id);
        // 7502 stays from the first fetch, because the answer holds no slot for the new
        // interstitial.
        assertEquals(7502, AdCache.getInterstitialNewAd().id);
        AdCache.clearAdMap();
        // Dex 70 arrived with an empty layout list, yet weather_top still gives 7001, and it still
        // does after clearAdMap.
        assertEquals(7001, AdCache.getLayoutAd("weather_top").getSingleAdDexBean().id);
    }

    @Test
    public void beforeTheServerAnswersBothSplashKindsAreOpenWithoutFullScreenClick() {
        // No fetch has run in this test, so both configs are the values AdCache holds before any
        // server answer.
        for (AbTestBean.WeatherAd config : new AbTestBean.WeatherAd[]{AdCache.getWeatherAdConfig(),
                AdCache.getWeatherAdConfig2()}) {
            assertTrue(config.isAdOpen());
            assertFalse(config.isFullscreenClick());
            assertEquals(1, config.show_type);
        }
    }
}
