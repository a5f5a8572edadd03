/*
 * Pins down the weather page's rules from the outside. Each test stores weather for chosen cities
 * at a given age through keep(), launches MainActivity, and reads the fragment's views, the kept
 * weather and the latest toast. Identity matters: kept(city) returning a different object than the
 * one stored is how a reload is detected. assertFailure restarts the whole process for each case,
 * so several failure kinds fit in one test.
 */
package cn.lannenia.weather.module.weather;

import static cn.lannenia.weather.AppTestSupport.city;
import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.module.weather.WeatherTestPages.keep;
import static cn.lannenia.weather.module.weather.WeatherTestPages.kept;
import static cn.lannenia.weather.module.weather.WeatherTestPages.launchMain;
import static cn.lannenia.weather.module.weather.WeatherTestPages.page;
import static cn.lannenia.weather.module.weather.WeatherTestPages.serverWeather;
import static cn.lannenia.weather.module.weather.WeatherTestPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.ui.MainActivity;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherHourFc;
import cn.lannenia.weather.module.weather.model.bean.WeatherMinuteBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.config.UrlConfig;
import stubserver.StubServer;

/**
 * The rules the weather page rests on: when kept weather is shown and reloaded, what a failed
 * load leaves, the ad slot's backup, and how the page and its dialogs put the values.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageRulesTest {

    /**
     * Milliseconds in a minute; the ages given to keep() are in milliseconds.
     */
    private static final long MINUTE = 60_000L;
    private static final CityBean BEIJING = city("北京", "101010100");
    private static final CityBean SHANGHAI = city("上海", "101020100");
    /**
     * Written into kept weather so that the page's weather type tells the kept copy apart from any
     * reloaded one.
     */
    private static final String KEPT = "缓存的天气";

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
        AppTestSupport.startServer();
        com.bytedance.sdk.openadsdk.StandIn.failLoads = false;
        // These flags are static, so a test that sets them would make ad loads fail in every later
        // test unless they are cleared here.
        com.qq.e.comm.StandIn.failLoads = false;
    }

    @Test
    public void keptWeatherShowsAtOnceAndReloadsOnlyWhenOlderThanFiveMinutes() throws Exception {
        WeathersBean fresh = serverWeather(BEIJING.cityKey);
        fresh.observe.wthr = KEPT;
        WeathersBean stale = serverWeather(SHANGHAI.cityKey);
        AppTestSupport.consentGivenCitiesChosen(BEIJING, SHANGHAI);
        // Four minutes old is under the five-minute limit and six minutes is over it, so only
        // Shanghai should reload.
        keep(BEIJING, fresh, 4 * MINUTE);
        keep(SHANGHAI, stale, 6 * MINUTE);
        ActivityController<MainActivity> main = launchMain();
        View beijing = page(main.get(), 0).getView();
        assertEquals(KEPT, text(beijing, R.id.txt_weather_type));

        // Shanghai's six-minute-old weather is reloaded; Beijing's four-minute-old one is not.
        AppTestSupport.waitUntil("Shanghai reloaded", () -> kept(SHANGHAI) != stale);
        // The very same object still kept for Beijing shows that no reload replaced it.
        assertSame(fresh, kept(BEIJING));
        assertEquals(KEPT, text(beijing, R.id.txt_weather_type));

        // Back on the screen when it has grown older than five minutes: reloaded.
        fresh.lastUpdateTime = System.currentTimeMillis() - 6 * MINUTE;
        // lastUpdateTime was changed on the object still kept, so on pause and resume the page
        // sees it as six minutes old and reloads it.
        main.pause().resume();
        AppTestSupport.waitUntil("Beijing reloaded on resume", () -> kept(BEIJING) != fresh);
        // Lets the reloaded weather reach the views before the type is read.
        AppTestSupport.idleMain();
        assertNotEquals(KEPT, text(beijing, R.id.txt_weather_type));
    }

    @Test
    public void failedLoadsToastAndSayLoadingFailedOnlyWhenNoWeatherIsKept() throws Exception {
        // Expected in the weather type when a load fails with nothing kept. The HTTP-error case
        // below expects the type left empty instead.
        String loadFailed = "获取天气失败，下拉刷新重试";
        // The server refuses an unknown city: its message is shown.
        assertFailure(null, city("无名", "999999999"), null, "unknown city_key 999999999", loadFailed);
        // No server answers at all.
        assertFailure("http://127.0.0.1:1/", BEIJING, null, "网络不给力，请检查网络后重试", loadFailed);
        // The server answers with an HTTP error: a toast, the page as it was.
        assertFailure(StubServer.start() + "missing/", BEIJING, null, "服务器开小差了，请稍后再试", "");
        // Kept weather stays on the page when its reload is refused.
        WeathersBean old = serverWeather(BEIJING.cityKey);
        old.observe.wthr = KEPT;
        // Kept for six minutes, so a reload is tried. The refused reload shows its toast but
        // leaves KEPT in place.
        assertFailure(null, city("无名", "999999999"), old, "unknown city_key 999999999", KEPT);
    }

    /**
     * Runs one failure case in a fresh process. A null serverUrl keeps the started server, and a
     * null keptWeather means nothing is stored. toast is the expected latest toast and shown the
     * expected weather type text.
     */
    private void assertFailure(String serverUrl, CityBean city, WeathersBean keptWeather, String toast, String shown) {
        AppTestSupport.closeAll();
        AppTestSupport.newProcess();
        ShadowToast.reset();
        AppTestSupport.startServer();
        if (serverUrl != null) {
            // The base URL property is changed first, and UrlConfig.init is then run again with
            // the application.
            System.setProperty(StubServer.BASE_URL_PROPERTY, serverUrl);
            UrlConfig.init(RuntimeEnvironment.getApplication());
        }
        AppTestSupport.consentGivenCitiesChosen(city);
        if (keptWeather != null) {
            keep(city, keptWeather, 6 * MINUTE);
        }
        View v = page(launchMain().get(), 0).getView();
        // Waits for the toast before reading the page, since the failed load comes back later than
        // the launch.
        AppTestSupport.waitUntil("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, text(v, R.id.txt_weather_type));
    }

    @Test
    public void topAdFallsBackToTheBackupAndHidesWhenBothFail() {
        AppManager.getInstance().startUpdateTask();
        // startUpdateTask fetches the ad layouts. The wait makes sure the "weather_top" layout is
        // cached before the page asks for its slot.
        AppTestSupport.waitUntil("ad layouts cached", () -> AdCache.getLayoutAd("weather_top") != null);
        // The target (toutiao) fails: the backup (gdt) fills the slot.
        com.bytedance.sdk.openadsdk.StandIn.failLoads = true;
        // With the first ad source failing, the slot must show the backup's placeholder text.
        View top = WeatherTestPages.openLoaded(BEIJING).getView().findViewById(R.id.pro_ad_top);
        AppTestSupport.idleMain();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals("Placeholder GDT native ad", text(top, R.id.ad_txt));

        AppTestSupport.closeAll();
        AppTestSupport.newProcess();
        // The bytedance flag is still true from above, so now both sources fail and the slot is
        // hidden.
        com.qq.e.comm.StandIn.failLoads = true;
        View none = WeatherTestPages.openLoaded(BEIJING).getView().findViewById(R.id.pro_ad_top);
        AppTestSupport.idleMain();
        assertEquals(View.GONE, none.getVisibility());
    }

    @Test
    public void pagePutsTheValuesByItsRules() throws Exception {
        // Fields are set so each rule gets one case here. Humidity and the AQI level are blank,
        // the day and night types differ, rain falls in one minute, and four hours sit around
        // sunrise and sunset.
        WeathersBean a = serverWeather(BEIJING.cityKey);
        WeatherBean aToday = a.getTodayWeather();
        aToday.day.wthr = "晴";
        aToday.night.wthr = "多云";
        aToday.sunrise = "06:10";
        aToday.sunset = "18:40";
        a.observe.temp = 21;
        a.observe.shidu = "";
        a.observe.wd = "东北风";
        a.observe.wp = "3级";
        a.observe.uv_level = "弱";
        a.evn.aqi_level_name = "";
        // rain() zeroes every minute and puts 0.4 at minute index 3, so there is rain in the
        // window but no short sentence.
        rain(a.minute_precipitation, 0.4f);
        a.minute_precipitation.short_desc = "";
        a.forecast40_v2.up_days = 3;
        a.forecast40_v2.down_days = 5;
        a.forecast40_v2.rain_days = 2;
        a.forecast40_v2.snow_days = 1;
        // Times are HHmm after today's date. 1200 and 0600 fall from the sunrise hour (06, though
        // sunrise is 06:10) up to the sunset hour. 0500 comes before it and 1800 is the sunset
        // hour itself. That gives day, day, night, night icons below.
        String[] hours = {"1200", "0600", "0500", "1800"};
        for (int i = 0; i < hours.length; i++) {
            WeatherHourFc h = a.hourfc.get(i);
            h.time = aToday.date + hours[i];
            h.type = 1;
        }
        WeathersBean b = serverWeather(SHANGHAI.cityKey);
        b.getTodayWeather().day.wthr = "小雨";
        b.getTodayWeather().night.wthr = "小雨";
        rain(b.minute_precipitation, 0f);
        AppTestSupport.consentGivenCitiesChosen(BEIJING, SHANGHAI);
        // Age 0 keeps both cities from reloading, so the page shows exactly these edited values.
        keep(BEIJING, a, 0);
        keep(SHANGHAI, b, 0);
        MainActivity main = launchMain().get();
        View va = page(main, 0).getView();
        View vb = page(main, 1).getView();

        assertEquals("21°", text(va, R.id.txt_weather_temp));
        // The empty humidity drops its tag, leaving wind direction and strength, two spaces, then
        // the UV level.
        assertEquals("东北风3级  紫外线弱", text(va, R.id.txt_weather_tags));
        // An empty AQI level name hides the AQI label; Shanghai's unchanged server weather keeps
        // its label visible.
        assertEquals(View.GONE, va.findViewById(R.id.txt_air_aqi).getVisibility());
        assertEquals(View.VISIBLE, vb.findViewById(R.id.txt_air_aqi).getVisibility());
        // Different day and night types are joined with 转; equal ones show once, as for Shanghai.
        assertEquals("晴转多云", text(va, R.id.txt_weather_today_type));
        assertEquals("小雨", text(vb, R.id.txt_weather_today_type));
        // Rain in the next two hours shows the curve, with the plain prompt when no sentence came.
        assertEquals(View.VISIBLE, va.findViewById(R.id.layout_weather_rain).getVisibility());
        assertEquals("未来两小时有降水，出门记得带伞", text(va, R.id.txt_weather_rain));
        // With every minute at zero, no rain curve is shown.
        assertEquals(View.GONE, vb.findViewById(R.id.layout_weather_rain).getVisibility());
        // Up days, down days, then rain and snow days together.
        assertEquals("3天升温，5天降温，3天有雨雪", text(va, R.id.txt_forecast_change));

        // 24 hours: day icons from the sunrise hour up to, not including, the sunset hour.
        int[] icons = {R.drawable.icon_forecast_y_clear, R.drawable.icon_forecast_y_clear,
                R.drawable.icon_forecast_n_clear, R.drawable.icon_forecast_n_clear};
        RecyclerView hourList = va.findViewById(R.id.rv_hour_view);
        for (int i = 0; i < icons.length; i++) {
            View item = hourList.getLayoutManager().findViewByPosition(i);
            // The label is the first two characters of the HHmm time plus ":00", so "0600" shows
            // "06:00".
            assertEquals(hours[i].substring(0, 2) + ":00", text(item, R.id.item_hour_time_txt));
            ImageView icon = item.findViewById(R.id.item_hour_type_img);
            // getCreatedFromResId gives the drawable resource the icon was loaded from, so the
            // check compares resource ids and not bitmaps.
            assertEquals("hour " + hours[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // 15 days: yesterday dimmed, then today, then weekdays.
        RecyclerView days = va.findViewById(R.id.recyclerview_forecast);
        View yesterday = days.getLayoutManager().findViewByPosition(0);
        assertEquals("昨天", text(yesterday, R.id.item_forecast_week_txt));
        // Yesterday's row is dimmed to 0.6 alpha, while today's stays fully opaque.
        assertEquals(0.6f, yesterday.getAlpha(), 0.001f);
        assertEquals("今天", text(days.getLayoutManager().findViewByPosition(1), R.id.item_forecast_week_txt));
        assertEquals(1f, days.getLayoutManager().findViewByPosition(1).getAlpha(), 0.001f);
        assertTrue(text(days.getLayoutManager().findViewByPosition(2), R.id.item_forecast_week_txt).startsWith("周"));
    }

    @Test
    public void dialogsNameTheDayAndMarkMissingValues() throws Exception {
        // Tomorrow gets a blank AQI level and humidity, now gets a blank pressure and AQI, and the
        // first hour gets no period, so each dialog meets a missing value.
        WeathersBean w = serverWeather(BEIJING.cityKey);
        WeatherBean yesterday = w.forecast15.get(0);
        WeatherBean tomorrow = w.getTomorrowWeather(w.getTodayWeather());
        tomorrow.aqi_level_name = "";
        tomorrow.humidity = "";
        w.observe.pressure = "";
        w.evn.aqi = "";
        w.hourfc.get(0).period = null;
        AppTestSupport.consentGivenCitiesChosen(BEIJING);
        keep(BEIJING, w, 0);
        MainActivity main = launchMain().get();
        View v = page(main, 0).getView();

        click(((RecyclerView) v.findViewById(R.id.recyclerview_forecast)).getLayoutManager().findViewByPosition(0));
        View day = onlyDialog(main).getWindow().getDecorView();
        // After "昨天" the date is shown as characters 4 to 5 of the date string, a slash, then the
        // characters from 6 on.
        assertEquals("昨天 " + yesterday.date.substring(4, 6) + "/" + yesterday.date.substring(6), text(day, R.id.weather_date_txt));
        // Yesterday keeps the server's AQI level, so its label shows. The next dialog is
        // tomorrow's, where the level was blanked.
        assertEquals(View.VISIBLE, day.findViewById(R.id.air_level_txt).getVisibility());
        onlyDialog(main).dismiss();

        // No AQI level: no label and an empty comfort bar; no humidity: "--".
        click(v.findViewById(R.id.layout_update));
        day = onlyDialog(main).getWindow().getDecorView();
        assertEquals(View.GONE, day.findViewById(R.id.air_level_txt).getVisibility());
        assertEquals(View.INVISIBLE, day.findViewById(R.id.comfort_progress_view).getVisibility());
        assertEquals("--", text(day, R.id.humidity_txt));
        onlyDialog(main).dismiss();

        click(v.findViewById(R.id.txt_weather_temp));
        View live = onlyDialog(main).getWindow().getDecorView();
        // The realtime dialog shows "--" for both the blank pressure and the blank AQI.
        assertEquals("--", text(live, R.id.air_pressure_txt));
        assertEquals("--", text(live, R.id.air_quality_text));
        onlyDialog(main).dismiss();

        // An hour without its period opens nothing.
        click(((RecyclerView) v.findViewById(R.id.rv_hour_view)).getLayoutManager().findViewByPosition(0));
        // Hour 0 has no period, so tapping it leaves no dialog shown at all.
        assertTrue(AppTestSupport.shownDialogs(main).isEmpty());
    }

    /**
     * Needs at least four minutes in datas, since index 3 is set directly.
     */
    private static void rain(WeatherMinuteBean minutes, float mm) {
        for (WeatherMinuteBean.Minute m : minutes.datas) {
            m.precipitation = 0f;
        }
        minutes.datas.get(3).precipitation = mm;
    }

    private static Dialog onlyDialog(Activity activity) {
        List<Dialog> shown = AppTestSupport.shownDialogs(activity);
        // The failure message lists the dialogs found. Exactly one must be showing, so a test
        // never reads a leftover dialog.
        assertEquals(shown.toString(), 1, shown.size());
        return shown.get(0);
    }
}
