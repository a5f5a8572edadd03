/*
 * Exercises the home screen under Robolectric against a local server that is started fresh for
 * each test. Each test seeds consent and a city list through AppTestSupport, launches MainActivity
 * and then checks the pager, the top-bar title, the dialogs shown, the activities started and the
 * keys kept in WeatherRepository and Prefs. Within one test, state such as AppManager's city list
 * and start count, WeatherRepository keys and Prefs values carries across launches. The
 * launch-order test and the interstitial test depend on that. setUp prepares the process and the
 * server before every test, and closeAll ends both afterwards.
 */
package cn.lannenia.weather.module.main.ui;

import static cn.lannenia.weather.AppTestSupport.city;
import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.nextStarted;
import static cn.lannenia.weather.AppTestSupport.shownDialogs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.weather.ui.WeatherCityActivity;
import cn.lannenia.weather.module.main.component.dialog.NotificationPermissionDialog;
import cn.lannenia.weather.module.picture.ui.BeautyPictureActivity;
import cn.lannenia.weather.module.setting.component.SettingDialog;
import cn.lannenia.weather.module.setting.ui.AboutUsActivity;
import cn.lannenia.weather.module.setting.ui.FeedbackActivity;
import cn.lannenia.weather.module.setting.ui.NotificationSettingActivity;
import cn.lannenia.weather.module.setting.ui.WidgetCourseActivity;
import cn.lannenia.weather.module.weather.component.adapter.WeatherFragmentAdapter;
import cn.lannenia.weather.module.weather.ui.WeatherShareActivity;
import cn.lannenia.wlweather.AppPool;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.data2.PrivacyHelper;
import cn.lannenia.wlweather.event.CityChangedEvent;
import cn.lannenia.wlweather.event.LocateEvent;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.Prefs;
import cn.ralvitor.rxbus.RxBus;
import io.reactivex.disposables.Disposable;

/** The home screen: city pages, top bar, launch dialogs, the daily interstitial, back, events. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000. It is used to backdate the first
     * install time by whole days.
     */
    private static final long DAY = 86_400_000L;

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    /**
     * Each call makes and starts a new MainActivity instance through AppTestSupport.launch, so
     * tests that call it several times count as several app launches.
     */
    private static MainActivity launchMain() {
        return AppTestSupport.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
    }

    /**
     * Reads the top-bar title as plain text; for a city bean built with a district, the title is
     * the city and the district joined by a space.
     */
    private static String cityName(Activity main) {
        return ((TextView) main.findViewById(R.id.txt_weather_city_name)).getText().toString();
    }

    /**
     * With three cities the adapter holds three pages whose "cityName" argument follows the list
     * order; switching the page updates the title and both stored keys.
     */
    @Test
    public void pagesOneWeatherFragmentPerCityAndTheTopBarFollowsThePage() {
        List<CityBean> cities = AppTestSupport.consentGivenCitiesChosen(
                city("北京", "101010100"), city("上海", "101020100"), city("广州", "101280101"));
        MainActivity main = launchMain();

        ViewPager pager = main.findViewById(R.id.viewpager_weather_page);
        WeatherFragmentAdapter pages = (WeatherFragmentAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(cities.get(i).city, pages.getItem(i).getArguments().getString("cityName"));
        }
        assertEquals("北京", cityName(main));
        // With more than one city the page indicator is VISIBLE; with a single city it is
        // INVISIBLE, as the next test checks.
        assertEquals(View.VISIBLE, main.findViewById(R.id.indicator_weather_city).getVisibility());

        pager.setCurrentItem(2);
        // The page-change callbacks run on the main looper, so it is idled before the title and
        // keys are read.
        AppTestSupport.idleMain();
        assertEquals("广州", cityName(main));
        // The shown city is kept for the next launch and the widgets.
        assertEquals(cities.get(2).getCityTag(), WeatherRepository.getLocationKey());
        assertEquals(cities.get(2).getCityTag(), WeatherRepository.getCurrentCityKey());
    }

    @Test
    public void cityEventsRebuildThePages() {
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        MainActivity main = launchMain();
        ViewPager pager = main.findViewById(R.id.viewpager_weather_page);
        // INVISIBLE rather than GONE, so a lone city keeps the indicator's space in the layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.indicator_weather_city).getVisibility());

        // The city list adds a city and tells the home page which one to show.
        CityBean shanghai = city("上海", "101020100");
        AppManager.getInstance().getCityBeans().add(shanghai);
        // The event carries the tag of the city to show: after idling there are 2 pages and the
        // pager sits on index 1, the added city.
        RxBus.get().post(new CityChangedEvent(shanghai.getCityTag()));
        AppTestSupport.idleMain();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("上海", cityName(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.indicator_weather_city).getVisibility());

        // A located first city follows the device to another city.
        AppManager.getInstance().getCityBeans().set(0, new CityBean("北京", "101010100", "", 1, "朝阳区"));
        RxBus.get().post(new CityChangedEvent(AppManager.getInstance().getCityBeans().get(0).getCityTag()));
        AppTestSupport.idleMain();
        assertEquals("北京 朝阳区", cityName(main));
        // A LocateEvent with index 0 rewrites the first entry: the title becomes "深圳 南山区" and the
        // entry's key becomes 101280601.
        RxBus.get().post(new LocateEvent(0, new CityBean("深圳", "101280601", "", 1, "南山区")));
        AppTestSupport.idleMain();
        assertEquals("深圳 南山区", cityName(main));
        assertEquals("101280601", AppManager.getInstance().getCityBeans().get(0).cityKey);
    }

    @Test
    public void backTwiceWithinASecondExits() {
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        MainActivity main = launchMain();

        main.onBackPressed();
        assertEquals(main.getString(R.string.main_exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void launchesAskForNotificationsFirstThenOpenTheShareScreenThenNothing() {
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        assertTrue(onlyDialog(launchMain()) instanceof NotificationPermissionDialog);
        assertNull(nextStarted(WeatherShareActivity.class));
        assertTrue(shownDialogs(launchMain()).isEmpty());
        assertNotNull(nextStarted(WeatherShareActivity.class));
        assertTrue(shownDialogs(launchMain()).isEmpty());
        assertNull(nextStarted(WeatherShareActivity.class));
        assertEquals(3, AppManager.getInstance().getStartCount());
    }

    @Test
    public void theLaunchLocationFoundDuringTheSplashReachesTheMainScreen() {
        AppTestSupport.consentGivenCitiesChosen(new CityBean("北京", "101010100", "", 1, "朝阳区"), city("上海", "101020100"));
        AppTestSupport.setLocation("22.54,113.93,440305,深圳市,南山区,深圳市南山区科技园");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The splash asks for the position; the answer is posted before the main screen opens.
        List<LocateEvent> posted = new CopyOnWriteArrayList<>();
        // Subscribed before initAdSdk, so the LocateEvent posted during start-up is caught. A
        // CopyOnWriteArrayList is used because waitUntil reads it while the event may be added
        // from another thread.
        Disposable watch = RxBus.get().toObservable(LocateEvent.class).subscribe(posted::add);
        AppManager.getInstance().initAdSdk();
        AppTestSupport.waitUntil("located", () -> !posted.isEmpty());
        watch.dispose();
        // The stored location is cleared before launch, so the title checked below comes from the
        // event already posted rather than from a new lookup.
        AppTestSupport.setLocation(null);

        MainActivity main = launchMain();
        assertEquals("深圳", cityName(main));
        assertEquals("101280601", AppManager.getInstance().getCityBeans().get(0).cityKey);
    }

    @Test
    public void aPushTapOpensTheCityItNamesOnAColdStartToo() {
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"), city("上海", "101020100"), city("广州", "101280101"));
        // The push tags follow 上海, while the app opens on 北京.
        WeatherRepository.switchCity("101020100");
        AppPool.drain();
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("push", true)).get();
        assertEquals("上海", cityName(main));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager_weather_page)).getCurrentItem());
    }

    @Test
    public void dailyInterstitialWaitsThreeDaysFromInstallAndShowsOnceADay() {
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        AppManager.getInstance().startUpdateTask();
        AppTestSupport.waitUntil("interstitials cached", () -> AdCache.getInterstitialNewAd() != null);
        // A start count of 5 keeps these launches past the first two, whose permission dialog and
        // share screen the launch-order test shows, so only the interstitial is at stake.
        AppManager.getInstance().setStartCount(5);

        // Installed 2 days ago: after 4 s of idle time nothing was shown, and the stored time
        // keeps its default of 0.
        PrivacyHelper.saveFirstInstallTime(System.currentTimeMillis() - 2 * DAY);
        launchMain();
        AppTestSupport.idleFor(4000);
        assertEquals(0, lastInterstitialTime());

        // Installed 3 days ago: the interstitial shows and its stored time falls within the last
        // 60 s.
        PrivacyHelper.saveFirstInstallTime(System.currentTimeMillis() - 3 * DAY);
        launchMain();
        AppTestSupport.idleFor(4000);
        long shown = lastInterstitialTime();
        assertTrue(System.currentTimeMillis() - shown < 60_000);

        // A third launch on the same day leaves the stored time unchanged, so the interstitial
        // shows no more than once a day.
        launchMain();
        AppTestSupport.idleFor(4000);
        assertEquals(shown, lastInterstitialTime());
    }

    @Test
    public void topBarButtonsAndTheSettingsDrawerOpenTheirScreens() {
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        AppManager.getInstance().setStartCount(5);
        MainActivity main = launchMain();

        click(main.findViewById(R.id.btn_set_weather_bg));
        assertNotNull(nextStarted(BeautyPictureActivity.class));

        // Parallel arrays: tapping entries[i] must open screens[i], so both must keep the same
        // length and order.
        int[] entries = {R.id.tv_setting_city, R.id.tv_setting_notification, R.id.tv_setting_beauty_picture,
                R.id.tv_setting_feedback, R.id.tv_setting_about_us, R.id.tv_setting_widget_course};
        Class<?>[] screens = {WeatherCityActivity.class, NotificationSettingActivity.class, BeautyPictureActivity.class,
                FeedbackActivity.class, AboutUsActivity.class, WidgetCourseActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // The drawer is reopened on every pass because tapping an entry dismisses it, as the
            // assertFalse below checks.
            click(main.findViewById(R.id.txt_weather_city_name));
            Dialog drawer = onlyDialog(main);
            assertTrue(drawer instanceof SettingDialog);
            click(drawer.findViewById(entries[i]));
            assertFalse(drawer.isShowing());
            // Pops the oldest recorded start, which is the activity started by this pass's tap;
            // the earlier background-button start was already taken by nextStarted.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    /**
     * Fails the test unless exactly one dialog is showing, whether there are none or several, and
     * returns that dialog.
     */
    private static Dialog onlyDialog(Activity activity) {
        List<Dialog> dialogs = shownDialogs(activity);
        assertEquals(1, dialogs.size());
        return dialogs.get(0);
    }

    /** When the daily interstitial was last shown, as the home page keeps it. */
    private static long lastInterstitialTime() {
        // Returns 0 when nothing was stored under the key, the value the two-day case asserts.
        return Prefs.getLong2("0x0033", 0);
    }
}
