/*
 * Checks the weather page (`WeatherFragment`) as `MainActivity` hosts it, against the stub server.
 * Expected values come from `serverWeather`, the same data the server sends. A page is reached
 * either with `openLoaded`, or by seeding kept weather with `keep` and launching the main screen.
 * Taps are made with `click`, and results are read from views, the dialogs shown, the intents of
 * started activities, broadcasts, toasts and stored analytics events. `setUp` gives each test a
 * new process state and a started server. `tearDown` clears `WeatherRoutes.alarmTitle`, so one
 * test's alarm does not reach the next.
 */
package cn.lannenia.weather.module.weather;

import static cn.lannenia.weather.AppTestSupport.city;
import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.module.weather.WeatherTestPages.kept;
import static cn.lannenia.weather.module.weather.WeatherTestPages.openLoaded;
import static cn.lannenia.weather.module.weather.WeatherTestPages.serverWeather;
import static cn.lannenia.weather.module.weather.WeatherTestPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.ui.MainActivity;
import cn.lannenia.weather.module.main.ui.VideoPlayerActivity;
import cn.lannenia.weather.module.main.ui.WebViewActivity;
import cn.lannenia.weather.module.picture.ui.BeautyPictureActivity;
import cn.lannenia.weather.module.picture.ui.OriginalPictureActivity;
import cn.lannenia.weather.module.term.ui.SolarTermActivity;
import cn.lannenia.weather.module.weather.component.adapter.ViewPagerAdapter;
import cn.lannenia.weather.module.weather.component.dialog.RealtimeWeatherDialog;
import cn.lannenia.weather.module.weather.component.dialog.TodayWeatherDialog;
import cn.lannenia.weather.module.weather.component.widget.HourWeatherDialog;
import cn.lannenia.weather.module.weather.component.widget.dialog.LifeIndexDialog;
import cn.lannenia.weather.module.weather.model.bean.WeatherAlarmBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherAnomalyBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherHourFc;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.weather.module.weather.ui.WeatherAlarmDetailActivity;
import cn.lannenia.weather.module.weather.ui.WeatherAnomalyActivity;
import cn.lannenia.weather.module.weather.ui.WeatherAqiActivity;
import cn.lannenia.weather.module.weather.ui.WeatherFragment;
import cn.lannenia.weather.module.weather.ui.WeatherShareActivity;
import cn.lannenia.weather.advert.feed.WeatherTopAdView;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.ralvitor.baselib.component.widget.smartrefresh.WeRefreshLayout;
import com.belvelor.xingkong.ui.launch.LaunchActivity;
import stubserver.WeatherRoutes;

/** The weather page's jobs, on the home screen as the app hosts it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {

    /**
     * Shared city. Its `cityKey` both fetches the server's weather and keys the kept weather.
     */
    private static final CityBean BEIJING = city("北京", "101010100");

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
        // `alarmTitle` is static on the route, so it is reset here for the tests that follow.
        WeatherRoutes.alarmTitle = null;
    }

    @Test
    public void showsTheCitysWeatherFromTheServer() throws Exception {
        WeatherFragment page = openLoaded(BEIJING);
        View v = page.getView();
        WeathersBean server = serverWeather(BEIJING.cityKey);
        WeatherBean today = server.getTodayWeather();
        WeatherBean tomorrow = server.getTomorrowWeather(today);

        assertEquals(server.evn.aqi_level_name, text(v, R.id.txt_air_aqi));
        assertTrue(text(v, R.id.txt_weather_tags).contains("湿度" + server.observe.shidu));
        assertEquals(today.high + "/" + today.low + "˚C", text(v, R.id.txt_weather_today_temp_rang));
        assertTrue(text(v, R.id.txt_weather_today_type).startsWith(today.day.wthr));
        assertEquals(tomorrow.high + "/" + tomorrow.low + "˚C", text(v, R.id.txt_weather_tom_temp_rang));
        assertEquals(today.sunrise, text(v, R.id.txt_sunrise));
        assertEquals(today.sunset, text(v, R.id.txt_sunset));
        // The alarm area is hidden only when the alarm and anomaly list is empty.
        assertEquals(server.getAlarmAndAnomalyList().isEmpty() ? View.GONE : View.VISIBLE,
                v.findViewById(R.id.layout_alarm_content).getVisibility());
        assertEquals(server.hourfc.size(), items(v, R.id.rv_hour_view));
        assertEquals(server.forecast15.size(), items(v, R.id.recyclerview_forecast));
        // The sentence is built from `up_days`, `down_days` and rain plus snow days. For example,
        // 5, 3, 2 and 1 give "5天升温，3天降温，3天有雨雪".
        assertEquals(server.forecast40_v2.up_days + "天升温，" + server.forecast40_v2.down_days + "天降温，"
                        + (server.forecast40_v2.rain_days + server.forecast40_v2.snow_days) + "天有雨雪",
                text(v, R.id.txt_forecast_change));
        assertEquals(server.jieqi.size(), items(v, R.id.jq_recyclerview));
        // At least as many items as indexes: the list can hold more, such as the index ad that
        // `adSlotsAreFilledFromTheAdLayouts` finds at its end.
        assertTrue(items(v, R.id.recycler_life_index) >= server.indexes.size());
        assertEquals("数据来源：" + server.source.title, text(v, R.id.txt_weather_source));
        assertEquals(server.video_fc.title, text(v, R.id.txt_video_title));
    }

    /**
     * Counts the widget-refresh broadcasts recorded since the last clear.
     */
    private static long widgetRefreshes() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "cn.lannenia.weather.WEATHER.WIDGET.REFRESH".equals(i.getAction())).count();
    }

    @Test
    public void pullAndTheRefreshButtonReloadFromTheServerAndTellTheWidgets() throws Exception {
        // Weather kept from ten minutes ago: the page reloads it at its start.
        AppTestSupport.consentGivenCitiesChosen(BEIJING);
        WeathersBean old = serverWeather(BEIJING.cityKey);
        // The weather is kept as 600 000 ms (ten minutes) old. The wait below compares by
        // reference, so it passes once a new object replaces `old`.
        WeatherTestPages.keep(BEIJING, old, 600_000);
        WeatherFragment page = WeatherTestPages.page(WeatherTestPages.launchMain().get(), 0);
        AppTestSupport.waitUntil("reloaded at the start", () -> kept(BEIJING) != old);
        WeathersBean first = kept(BEIJING);
        // Lets the startup reload's widget broadcast go out, then clears it, so only the pull's
        // broadcast is counted.
        AppTestSupport.idleFor(600);
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

        WeRefreshLayout refresh = page.getView().findViewById(R.id.we_refresh_layout);
        assertTrue(refresh.autoRefresh());
        AppTestSupport.waitUntil("pull reloaded", () -> kept(BEIJING) != first && !refresh.isRefreshing());
        // The page on screen has the widgets redrawn half a second after its new weather came.
        AppTestSupport.idleFor(600);
        assertEquals(1, widgetRefreshes());

        // Each tap on 刷新 reloads as a pull does.
        for (int tap = 1; tap <= 2; tap++) {
            // Each tap must store a new object and end the refresh before the next tap, so one
            // reload never covers two taps.
            WeathersBean before = kept(BEIJING);
            click(page.getActivity().findViewById(R.id.btn_weather_refresh));
            AppTestSupport.waitUntil("tap " + tap + " reloaded", () -> kept(BEIJING) != before && !refresh.isRefreshing(), 100);
        }
    }

    @Test
    public void theSecondLaunchOpensTheShareScreenAndItsCloseShowsThePicturesHint() throws Exception {
        AppTestSupport.consentGivenCitiesChosen(BEIJING);
        WeathersBean weather = serverWeather(BEIJING.cityKey);
        WeatherTestPages.keep(BEIJING, weather, 0);
        // A start count of 1 makes this launch the second, which opens the share screen.
        // Robolectric records the started intent, so the test launches that intent itself.
        AppManager.getInstance().setStartCount(1);
        MainActivity main = AppTestSupport.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        WeatherShareActivity share = AppTestSupport.launch(WeatherShareActivity.class,
                AppTestSupport.nextStarted(WeatherShareActivity.class)).get();

        // Two cards of the shown city: now, and today and tomorrow.
        ViewPagerAdapter cards = (ViewPagerAdapter) ((ViewPager) share.findViewById(R.id.share_viewpager)).getAdapter();
        assertEquals(2, cards.getCount());
        assertEquals(weather.meta.city, text(cards.getViewAt(0), R.id.tv_current_address));
        assertEquals(weather.observe.temp + "°", text(cards.getViewAt(0), R.id.tv_current_temperature));
        assertEquals(weather.observe.tg_tip, text(cards.getViewAt(1), R.id.detail_tv_life));

        // Save and share draw the card on screen to a PNG; WeChat gets it for friends or moments.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(share.findViewById(R.id.save_to_camera));
        assertEquals(share.getString(R.string.save_image), ShadowToast.getTextOfLatestToast());
        // Exactly one file in DCIM/Camera, and it decodes as a bitmap.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        AppTestSupport.installWeChat();
        int[] scenes = {R.id.share_friends, R.id.share_moments};
        // The friends button must send scene 0 and the moments button scene 1. The image arrives
        // as a content URI that the resolver can open and decode.
        for (int scene = 0; scene < 2; scene++) {
            click(share.findViewById(scenes[scene]));
            Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getPackage());
            assertEquals(scene, sent.getIntExtra("share_scene", -1));
            Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", image.getScheme());
            try (InputStream in = share.getContentResolver().openInputStream(image)) {
                assertNotNull(BitmapFactory.decodeStream(in));
            }
        }
        click(share.findViewById(R.id.share_original_pic));
        assertNotNull(AppTestSupport.nextStarted(OriginalPictureActivity.class));

        // Closed before the push hint was ever shown: the page shows its pictures hint.
        View page = WeatherTestPages.page(main, 0).getView();
        // The hint is absent before the close and present after it.
        String hint = main.getString(R.string.weather_pic_hint);
        assertFalse(AppTestSupport.texts(page).contains(hint));
        click(share.findViewById(R.id.share_close));
        assertTrue(share.isFinishing());
        assertTrue(AppTestSupport.texts(page).contains(hint));
    }

    @Test
    public void tapsOpenDialogsWithThatDaysOrHoursValues() throws Exception {
        WeatherFragment page = openLoaded(BEIJING);
        Activity main = page.getActivity();
        View v = page.getView();
        WeathersBean server = serverWeather(BEIJING.cityKey);
        WeatherBean today = server.getTodayWeather();

        // Each dialog is dismissed before the next tap, so `onlyDialog` always finds exactly one.
        click(v.findViewById(R.id.txt_weather_temp));
        Dialog realtime = onlyDialog(main, RealtimeWeatherDialog.class);
        assertEquals(server.observe.shidu, text(realtime.getWindow().getDecorView(), R.id.humidity_txt));
        assertEquals(server.evn.aqi_level_full_name + server.evn.aqi,
                text(realtime.getWindow().getDecorView(), R.id.air_quality_text));
        realtime.dismiss();

        click(v.findViewById(R.id.layout_low_battery));
        assertDay(onlyDialog(main, TodayWeatherDialog.class), today, "今天");
        click(v.findViewById(R.id.layout_update));
        assertDay(onlyDialog(main, TodayWeatherDialog.class), server.getTomorrowWeather(today), null);
        // Forecast item 4 matches `forecast15.get(4)`, so list positions map one to one onto the
        // forecast.
        click(itemView(v, R.id.recyclerview_forecast, 4));
        assertDay(onlyDialog(main, TodayWeatherDialog.class), server.forecast15.get(4), null);

        View hourItem = itemView(v, R.id.rv_hour_view, 2);
        String hourLabel = text(hourItem, R.id.item_hour_time_txt);
        click(hourItem);
        Dialog hourDialog = onlyDialog(main, HourWeatherDialog.class);
        View hour = hourDialog.getWindow().getDecorView();
        // The server hour whose label matches the tapped one: the two characters before the last
        // two, plus ":00". A time ending in 1400 gives "14:00".
        WeatherHourFc tapped = server.hourfc.stream()
                .filter(h -> (h.time.substring(h.time.length() - 4, h.time.length() - 2) + ":00").equals(hourLabel))
                .findFirst().get();
        assertEquals(tapped.period.period_desc, text(hour, R.id.tv_hour_type));
        assertEquals(tapped.period.min_temp + "~" + tapped.period.max_temp + "°", text(hour, R.id.tv_hour_temp));
        hourDialog.dismiss();

        // A life index without a link explains itself in a dialog; one with a link opens its page.
        RecyclerView indexes = v.findViewById(R.id.recycler_life_index);
        for (int i = 0; i < server.indexes.size(); i++) {
            WeatherIndexBean index = server.indexes.get(i);
            click(indexes.getLayoutManager().findViewByPosition(i).findViewById(R.id.life_ad_container));
            // A null or empty link means a dialog. Any other link opens the web page, with the
            // link as its `url` extra.
            if (index.link == null || index.link.isEmpty()) {
                Dialog dialog = onlyDialog(main, LifeIndexDialog.class);
                assertEquals(index.name, text(dialog.getWindow().getDecorView(), R.id.index_title_txt));
                assertEquals(index.desc, text(dialog.getWindow().getDecorView(), R.id.index_desc_txt));
                dialog.dismiss();
            } else {
                Intent web = AppTestSupport.nextStarted(WebViewActivity.class);
                assertEquals(index.link, web.getStringExtra("url"));
            }
        }
    }

    @Test
    public void tapsOpenTheDetailScreens() throws Exception {
        // The server's weather, kept fresh, with an alarm and an anomaly in the ticker.
        WeathersBean weather = withAlarm("北京发布高温橙色预警");
        // An anomaly is added only when the server sent none, so the ticker holds an alarm and an
        // anomaly.
        if (weather.anomaly == null) {
            weather.anomaly = new WeatherAnomalyBean();
            weather.anomaly.short_desc = "未来一周降水偏多";
        }
        AppTestSupport.consentGivenCitiesChosen(BEIJING);
        WeatherTestPages.keep(BEIJING, weather, 0);
        MainActivity main = WeatherTestPages.launchMain().get();
        View v = WeatherTestPages.page(main, 0).getView();

        click(v.findViewById(R.id.txt_air_aqi));
        assertNotNull(AppTestSupport.nextStarted(WeatherAqiActivity.class));
        click(v.findViewById(R.id.layout_weather_video));
        assertEquals(weather.video_fc.video_url,
                AppTestSupport.nextStarted(VideoPlayerActivity.class).getStringExtra("extra_video_url"));
        click(itemView(v, R.id.jq_recyclerview, 0));
        assertNotNull(AppTestSupport.nextStarted(SolarTermActivity.class));
        click(v.findViewById(R.id.btn_weather_pic_more));
        assertNotNull(AppTestSupport.nextStarted(BeautyPictureActivity.class));
        click(v.findViewById(R.id.layout_weather_source));
        assertNotNull(AppTestSupport.nextStarted(LaunchActivity.class));

        ViewGroup ticker = v.findViewById(R.id.layout_alarm_roll);
        // The ticker's first child first opens the alarm detail. After 3 s of idle time the same
        // child opens the anomaly screen, so the ticker has moved on.
        click(ticker.getChildAt(0));
        assertNotNull(AppTestSupport.nextStarted(WeatherAlarmDetailActivity.class));
        AppTestSupport.idleFor(3000);
        click(ticker.getChildAt(0));
        assertNotNull(AppTestSupport.nextStarted(WeatherAnomalyActivity.class));
    }

    /** The server's weather for Beijing with one alarm of this title. */
    private static WeathersBean withAlarm(String title) throws Exception {
        WeathersBean weather = serverWeather(BEIJING.cityKey);
        WeatherAlarmBean alarm = new WeatherAlarmBean();
        alarm.short_title = title;
        weather.alarms = List.of(alarm);
        return weather;
    }

    @Test
    public void aRefreshWithOtherAlarmsShowsTheNewAlarmInTheTicker() throws Exception {
        WeathersBean weather = withAlarm("北京发布高温橙色预警");
        // Without an anomaly, the ticker shows only the alarm.
        weather.anomaly = null;
        AppTestSupport.consentGivenCitiesChosen(BEIJING);
        WeatherTestPages.keep(BEIJING, weather, 0);
        View v = WeatherTestPages.page(WeatherTestPages.launchMain().get(), 0).getView();
        assertEquals("北京发布高温橙色预警", text(v, R.id.txt_alarm_item));

        // The server now sends another alarm: the pull shows it in place of the first.
        WeatherRoutes.alarmTitle = "北京发布大风蓝色预警";
        WeRefreshLayout refresh = v.findViewById(R.id.we_refresh_layout);
        assertTrue(refresh.autoRefresh());
        AppTestSupport.waitUntil("pull reloaded", () -> kept(BEIJING) != weather && !refresh.isRefreshing());
        assertEquals("北京发布大风蓝色预警", text(v, R.id.txt_alarm_item));
    }

    @Test
    public void adSlotsAreFilledFromTheAdLayouts() {
        // Starts the update task and waits until the top layout is cached before the page opens,
        // so the slots find their data when they bind.
        AppManager.getInstance().startUpdateTask();
        AppTestSupport.waitUntil("ad layouts cached", () -> AdCache.getLayoutAd("weather_top") != null);
        View v = openLoaded(BEIJING).getView();
        AppTestSupport.idleMain();

        WeatherTopAdView top = v.findViewById(R.id.pro_ad_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals("Placeholder CSJ native ad", text(top, R.id.ad_txt));
        // The index slot shows the layout's own icon ad; the life indexes end with its index ad.
        assertEquals(AdCache.getLayoutAd("weather_24_hour_icon").getSingleAdDexBean().title,
                text(v.findViewById(R.id.pro_ad_index), R.id.ad_title_txt));
        RecyclerView indexes = v.findViewById(R.id.recycler_life_index);
        // The adapter's last position is the index ad's item.
        View last = indexes.getLayoutManager().findViewByPosition(indexes.getAdapter().getItemCount() - 1);
        assertEquals(AdCache.getLayoutAd("life_index").getSingleAdDexBean().title, text(last, R.id.txt_life_index));
        assertEquals(View.VISIBLE, v.findViewById(R.id.pro_ad_float).getVisibility());

        // A tap on the top slot's Pangle feed ad is recorded as a click on that ad.
        click(top.findViewById(R.id.ad_layout));
        // The id comes from the cached layout. The wait ends when a stored click event carries
        // that content id.
        long id = AdCache.getLayoutAd("weather_top").getSingleAdDexBean().id;
        AppTestSupport.waitUntil("click recorded", () -> clicks().contains(id));

        // Closed while a reload is on its way, the top slot stays closed.
        top.refreshAd();
        click(top.findViewById(R.id.ad_close_img));
        assertEquals(View.GONE, top.getVisibility());
    }

    /** The content ids of the click events in the analytics store. */
    private static List<Long> clicks() {
        List<Long> ids = new ArrayList<>();
        for (JSONObject event : AppTestSupport.storedEvents()) {
            // `optString` gives "" and `optLong` gives 0 when a field is missing, so events
            // without these fields are skipped or counted as id 0.
            if ("click".equals(event.optString("event_name"))) ids.add(event.optLong("content_id"));
        }
        return ids;
    }

    private static void assertDay(Dialog dialog, WeatherBean day, String label) {
        View d = dialog.getWindow().getDecorView();
        // Characters 4–5 and 6–7 of the date, joined by "/". The shown date must end with a space
        // and that text, and must also start with the label when one is given.
        String date = day.date.substring(4, 6) + "/" + day.date.substring(6, 8);
        String shown = text(d, R.id.weather_date_txt);
        assertTrue(shown, shown.endsWith(" " + date) && (label == null || shown.startsWith(label)));
        assertEquals(day.low + "~" + day.high + "°", text(d, R.id.temperature_range_txt));
        assertEquals(day.day.wthr, text(d, R.id.weather_desc_txt));
        assertEquals(day.humidity, text(d, R.id.humidity_txt));
        dialog.dismiss();
    }

    /**
     * The failure message lists the dialogs shown. The class must match exactly, not by subclass.
     */
    private static Dialog onlyDialog(Activity activity, Class<? extends Dialog> type) {
        List<Dialog> shown = AppTestSupport.shownDialogs(activity);
        assertEquals(shown.toString(), 1, shown.size());
        assertEquals(type, shown.get(0).getClass());
        return shown.get(0);
    }

    private static int items(View root, int id) {
        // Counts the adapter's items, not only those laid out on screen.
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    private static View itemView(View root, int id, int position) {
        // `findViewByPosition` returns null for a position not laid out. The assertion names that
        // position.
        View item = ((RecyclerView) root.findViewById(id)).getLayoutManager().findViewByPosition(position);
        assertNotNull("item " + position, item);
        return item;
    }
}
