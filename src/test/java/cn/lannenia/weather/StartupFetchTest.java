/*
 * Checks what the app fetches and keeps at start-up. Each test starts from a fresh process state
 * with the stub server running and consent stored. It calls one AppManager entry point and then
 * polls with waitUntil until the background answer has reached AdCache, the RxBus or
 * DeviceInfoHelper, and then checks the kept values. The RxBus subscription and the location
 * property stay set for the whole test and are undone in tearDown, before closeAll settles
 * background work.
 */
package cn.lannenia.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

import cn.lannenia.weather.advert.model.bean.AbTestBean;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.event.LocateEvent;
import cn.lannenia.wlweather.helper.AppParams;
import cn.lannenia.wlweather.helper.DeviceInfoHelper;
import cn.ralvitor.rxbus.RxBus;
import io.reactivex.disposables.Disposable;

/** The start-up fetches against the stub server: ad layouts, A/B switches, location, OAID. */
@RunWith(RobolectricTestRunner.class)
public class StartupFetchTest {

    /**
     * The subscription is kept so tearDown can dispose it, because RxBus is process-wide and a
     * live subscriber would go on receiving events in later tests.
     */
    private Disposable subscription;

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
        AppTestSupport.consentGiven();
    }

    @After
    public void tearDown() {
        if (subscription != null) subscription.dispose();
        AppTestSupport.setLocation(null);
        AppTestSupport.closeAll();
    }

    @Test
    public void adLayoutsFromTheServerAreCachedForTheScreens() {
        AppManager.getInstance().startUpdateTask();
        AppTestSupport.waitUntil("ads cached", () -> AdCache.getInterstitialNewAd() != null);

        long banner = AdCache.getRandomBannerAd().id;
        // The banner is chosen at random, so any of the three ids is accepted.
        assertTrue(banner == 9001 || banner == 9002 || banner == 9101);
        assertEquals(7501, AdCache.getInterstitialAd().id);
        assertEquals(7502, AdCache.getInterstitialNewAd().id);
        // Layouts are cached apart from the interstitials, so they get a wait of their own.
        AppTestSupport.waitUntil("layouts cached", () -> AdCache.getLayoutAd("weather_top") != null);
        assertEquals(7001, AdCache.getLayoutAd("weather_top").getSingleAdDexBean().id);
        // An unknown slot gives null rather than a default layout.
        assertNull(AdCache.getLayoutAd("no_such_slot"));
    }

    @Test
    public void abTestSwitchesOfThisDeviceAreKeptForBothSplashKinds() {
        String deviceId = AppParams.getDeviceId();
        assertFalse(deviceId.isEmpty());
        // The test works out the expected bucket itself: the CRC32 of the device id's UTF-8 bytes
        // modulo 100, a value from 0 to 99.
        CRC32 crc = new CRC32();
        crc.update(deviceId.getBytes(StandardCharsets.UTF_8));
        int bucket = (int) (crc.getValue() % 100);

        AppManager.getInstance().startInitTask();
        // Both configs are waited for, because each must carry the bucket in x.
        AppTestSupport.waitUntil("A/B kept", () -> AdCache.getWeatherAdConfig2().x == bucket
                && AdCache.getWeatherAdConfig().x == bucket);
        AbTestBean.WeatherAd own = AdCache.getWeatherAdConfig();
        assertTrue(own.isAdOpen());
        // Buckets 50 to 99 expect full-screen click and show_type 2, and buckets 0 to 49 expect
        // show_type 1; bucket 73, for example, gives true and 2.
        assertEquals(bucket >= 50, own.isFullscreenClick());
        assertEquals(bucket >= 50 ? 2 : 1, own.show_type);
    }

    @Test
    public void launchLocationIsPostedToTheHomePageAndAFailureToo() {
        // A copy-on-write list, because events may be added from the thread RxBus delivers on
        // while the test thread reads the list.
        List<LocateEvent> events = new CopyOnWriteArrayList<>();
        subscription = RxBus.get().toObservable(LocateEvent.class).subscribe(events::add);
        AppTestSupport.setLocation("22.54,113.93,440305,深圳市,南山区,深圳市南山区科技园");

        // Without a location permission the fix fails.
        AppManager.getInstance().initAdSdk();
        AppTestSupport.waitUntil("failure posted", () -> events.size() == 1);
        // A status of 1 with no city is how the failed fix arrives.
        assertEquals(1, events.get(0).status);
        assertNull(events.get(0).locateCity);

        Application app = RuntimeEnvironment.getApplication();
        // This grants the permission whose absence made the first attempt fail.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppManager.getInstance().initAdSdk();
        AppTestSupport.waitUntil("location posted", () -> events.size() == 2);
        assertEquals(0, events.get(1).status);
        assertEquals("101280601", events.get(1).locateCity.cityKey);
        // The second event carries a resolved city key and is flagged as a location city.
        assertTrue(events.get(1).locateCity.isLocationCity());
    }

    @Test
    public void theDevicesOaidIsKeptAtStartAndAnEmptyAnswerKeepsIt() {
        AppManager.getInstance().fetchOaid();
        String oaid = DeviceInfoHelper.getInfoValue("oaid");
        assertFalse(oaid.isEmpty());
        OaidCallback callback = new OaidCallback(AppManager.getInstance());
        // Neither an empty nor a null answer may replace the OAID that was kept first.
        callback.onGetOaid("");
        callback.onGetOaid(null);
        assertEquals(oaid, DeviceInfoHelper.getInfoValue("oaid"));
    }
}
