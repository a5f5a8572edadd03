/*
 * Drives the SDK's launch screen and its home fragment under Robolectric against a stub server,
 * and compares what the screens show with the server's own answers, fetched through answer().
 * Every test runs between SdkTestSupport.start() and finish(). The job tests let real loads finish
 * by waiting on the weather or by polling with waitUntil. The rule tests call inline(), often with
 * serverDown(), and then feed hand-built beans straight into the fragment's callbacks or into a
 * presenter attached to it. The helpers at the end build daily rows, find an ad site by id and
 * locate a tab page's list.
 */
package com.belvelor.xingkong.ui.home;

import static com.belvelor.xingkong.SdkTestSupport.answer;
import static com.belvelor.xingkong.SdkTestSupport.app;
import static com.belvelor.xingkong.SdkTestSupport.bean;
import static com.belvelor.xingkong.SdkTestSupport.beans;
import static com.belvelor.xingkong.SdkTestSupport.home;
import static com.belvelor.xingkong.SdkTestSupport.layOut;
import static com.belvelor.xingkong.SdkTestSupport.text;
import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.idleMain;
import static cn.lannenia.weather.AppTestSupport.texts;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvelor.xingkong.SdkTestSupport;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyForecastResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityUnusualResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TwoHourRainResponse;
import com.belvelor.xingkong.moduel.mvp.presenter.HomeCityPresenter;
import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.ui.launch.LaunchActivity;
import com.belvelor.xingkong.utils.SharedPrefUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.wlweather.thirdparty.ThirdPartyIntents;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** The SDK's host screen and its home: weather, ad slots, news tabs, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeCityFragmentTest {

    @Before
    public void setUp() {
        // Starts the SDK again before every test, so state one test leaves behind, such as the
        // saved city or the cached ad config, must be reset here or in finish().
        SdkTestSupport.start();
    }

    @After
    public void tearDown() {
        SdkTestSupport.finish();
    }

    // ---- jobs ----

    @Test
    public void launchShowsTheSavedCitysWeatherAsTheServerGivesIt() {
        // Takes the second entry of the hot-city list rather than the first, so the home has to
        // load a city it was told to use and not one it might pick on its own.
        JsonObject city = answer("hfsdk/city/hot/in").getAsJsonArray().get(1).getAsJsonObject();
        int id = city.get("id").getAsInt();
        SharedPrefUtils.setCityId(app(), id);

        ActivityController<LaunchActivity> launch = SdkTestSupport.launch();
        View root = home(launch).getView();
        // Every later assertion reads views that are filled asynchronously, so this wait must come
        // before them.
        SdkTestSupport.waitForWeather(root);

        assertEquals(city.get("namecn").getAsString(), text(root, R.id.home_city));
        // The daily answer begins one day before today, so index 1 is today; the daily-row rule
        // test below relies on the same offset.
        JsonArray days = answer("hfsdk/weather/daily?cityId=" + id).getAsJsonArray();
        RecyclerView daily = root.findViewById(R.id.daily_recyclerview);
        assertEquals(days.size(), daily.getAdapter().getItemCount());
        // Rows exist only after a layout pass, so findViewHolderForAdapterPosition would return
        // null without it.
        layOut(daily);
        JsonObject today = days.get(1).getAsJsonObject();
        View row = daily.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("今天", text(row, R.id.tv_week));
        assertEquals(today.get("maxTemp").getAsInt() + "°", text(row, R.id.tv_maxTemp));
        assertEquals(today.get("minTemp").getAsInt() + "°", text(row, R.id.tv_minTemp));
        // Each hourly entry becomes one child view of ll_15day_txt, so the child count must equal
        // the hourly array's length.
        assertEquals(answer("hfsdk/weather/hourly?cityId=" + id).getAsJsonArray().size(),
                ((android.view.ViewGroup) root.findViewById(R.id.ll_15day_txt)).getChildCount());
        // The forty-day rain count is shown as the number followed by "次降水", for example 5 becomes
        // "5次降水".
        assertEquals(answer("hfsdk/weather/forty/forecast?cityId=" + id).getAsJsonObject().get("rainCount").getAsInt() + "次降水",
                text(root, R.id.tv_40_day_rain));
    }

    @Test
    public void theAppsWeatherSourceOpensTheHomeOnThatCity() {
        // Two city keys prove the city really comes from the intent: with only one, a home that
        // ignored it could still pass by chance.
        for (String key : new String[]{"101010100", "101020100"}) {
            JsonObject weather = answer("api/weather?city_key=" + key).getAsJsonObject();
            // The weather answer's source block carries a third-party city key as a string, and
            // the intent takes it as an int.
            int thirdCityKey = Integer.parseInt(weather.getAsJsonObject("source").get("third_city_key").getAsString());
            View root = home(AppTestSupport.launch(LaunchActivity.class, ThirdPartyIntents.createIntent(app(), thirdCityKey))).getView();
            SdkTestSupport.waitForWeather(root);
            assertEquals(weather.getAsJsonObject("meta").get("city").getAsString(), text(root, R.id.home_city));
            // Closes the activities before the next pass, so home() finds the new launch's
            // fragment and not the old one.
            AppTestSupport.closeAll();
        }
    }

    @Test
    public void moreAndTheAnomalyArrowOpenTheCitysMessagesFromTheServer() throws Exception {
        SdkTestSupport.inline();
        View root = home(SdkTestSupport.launch()).getView();
        // Both entry points must build the same URL from the stub server's base, the saved city id
        // and the platform flag.
        String url = StubServer.start() + "hfsdk/page/news#/newsMessageDetail?cityId=" + SharedPrefUtils.getCityId(app())
                + "&platform=android";

        click(root.findViewById(R.id.tv_topic_more));
        assertEquals(url, AppTestSupport.nextStarted(InnerWebActivity.class).getStringExtra("KEY_URL"));
        click(root.findViewById(R.id.iv_home_unusual_more));
        assertEquals(url, AppTestSupport.nextStarted(InnerWebActivity.class).getStringExtra("KEY_URL"));
        // Fetching the URL shows the link leads to a page that exists; try-with-resources closes
        // the response body.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("<h2>天气消息</h2>"));
        }
    }

    @Test
    public void adCloudFillsTheSlotsAndAGridLinkCarriesTheCity() {
        ActivityController<LaunchActivity> launch = SdkTestSupport.launch();
        View root = home(launch).getView();
        SdkTestSupport.waitForWeather(root);
        RecyclerView grid = root.findViewById(R.id.gv_ad_list);
        // The ad grid fills after the weather, so its count is polled separately; reading it at
        // once would see an empty adapter.
        waitUntil("ad grid", () -> grid.getAdapter().getItemCount() > 0);

        JsonArray sites = answer("hfsdk/ad/cloud").getAsJsonObject().getAsJsonArray("dspInfos");
        // site() looks up the server's ad config by site id; here site 6 holds the roll text and
        // site 4010 the grid cards.
        JsonObject roll = site(sites, 6).getAsJsonObject("result");
        JsonArray cards = site(sites, 4010).getAsJsonArray("result");
        assertEquals(roll.get("rollText").getAsString(), text(root, R.id.tv_ad_6));
        layOut(grid);
        List<String> names = new ArrayList<>();
        for (JsonElement card : cards) {
            names.add(card.getAsJsonObject().get("aliasName").getAsString());
        }
        assertEquals(names, texts(grid));

        click(grid.getChildAt(0));
        Intent web = AppTestSupport.nextStarted(InnerWebActivity.class);
        String template = cards.get(0).getAsJsonObject().get("skipUrl").getAsString();
        // The card's skipUrl is a template: "{cityId}" is replaced with the saved city id, so a
        // template ending "?c={cityId}" with city 7 opens "?c=7".
        assertEquals(template.replace("{cityId}", String.valueOf(SharedPrefUtils.getCityId(app()))), web.getStringExtra("KEY_URL"));
        assertTrue(web.getBooleanExtra("show_title", false));
    }

    @Test
    public void newsTabsShowTheirCategorysArticles() {
        ActivityController<LaunchActivity> launch = SdkTestSupport.launch();
        HomeCityFragment home = home(launch);
        TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        waitUntil("news tabs", () -> tabs.getTabCount() > 0);
        JsonArray categories = answer("hfsdk/feed/category?appType=4").getAsJsonArray();
        // Each category returned by the server becomes exactly one tab, in the server's order.
        assertEquals(categories.size(), tabs.getTabCount());
        JsonObject category = categories.get(1).getAsJsonObject();
        assertEquals(category.get("name").getAsString(), tabs.getTabAt(1).getText().toString());

        // Only the shown tab loads; the next page, made beside it, waits until it is picked.
        RecyclerView shown = feed(home, true);
        waitUntil("first tab's articles", () -> shown.getAdapter().getItemCount() > 0);
        // The neighbouring page already exists but holds no items yet, which is what proves it has
        // not fetched on its own.
        assertEquals(0, feed(home, false).getAdapter().getItemCount());

        tabs.getTabAt(1).select();
        // Looked up again after the selection because the shown page is now another fragment with
        // its own list.
        RecyclerView feed = feed(home, true);
        waitUntil("articles", () -> feed.getAdapter().getItemCount() > 0);
        // The first page asks for start=0 and length=10; the count check below assumes the adapter
        // holds exactly this page.
        JsonArray articles = answer("hfsdk/feed/content?appType=4&type=" + category.get("type").getAsString()
                + "&start=0&length=10").getAsJsonArray();
        assertEquals(articles.size(), feed.getAdapter().getItemCount());
        for (int i = 0; i < articles.size(); i++) {
            // The adapter's view type for each row is the article's own type field, so each row
            // kind follows the server.
            assertEquals(articles.get(i).getAsJsonObject().get("type").getAsInt(), feed.getAdapter().getItemViewType(i));
        }
        layOut(feed);
        JsonObject first = articles.get(0).getAsJsonObject().getAsJsonObject("feed");
        // A row's first text view holds the article title taken from the nested feed object.
        assertEquals(first.get("title").getAsString(), texts(feed.getChildAt(0)).get(0));

        click(feed.getChildAt(0));
        Intent web = AppTestSupport.nextStarted(InnerWebActivity.class);
        assertEquals(first.get("url").getAsString(), web.getStringExtra("KEY_URL"));

        // A full page: scrolling to its end loads the next one.
        JsonArray next = answer("hfsdk/feed/content?appType=4&type=" + category.get("type").getAsString()
                + "&start=10&length=10").getAsJsonArray();
        assertTrue(next.size() > 0);
        // A scroll far larger than the list reaches its end and triggers the load; the wait then
        // expects the two pages appended in full.
        feed.scrollBy(0, 100000);
        waitUntil("next page", () -> feed.getAdapter().getItemCount() == articles.size() + next.size());
    }

    // ---- rules of the home ----

    @Test
    public void withoutSdkStartTheHostScreenCloses() throws Exception {
        // Clearing AdInitializer's static instance by reflection stands for an SDK that was never
        // started.
        java.lang.reflect.Field instance = cn.lannenia.wlweather.adinit.AdInitializer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object started = instance.get(null);
        instance.set(null, null);
        try {
            ActivityController<LaunchActivity> launch = SdkTestSupport.launch();
            // Without a started SDK the launch screen finishes itself at once and tells the user
            // why in a toast.
            assertTrue(launch.get().isFinishing());
            assertEquals("请初始化天气Sdk", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            // The old instance is put back in finally, so later tests still see a started SDK even
            // when an assertion here fails.
            instance.set(null, started);
        }
    }

    @Test
    public void dailyRowsScaleToTheRunningExtremesAndNameTheirDays() {
        SdkTestSupport.inline();
        HomeCityFragment home = home(SdkTestSupport.launch());
        // The five rows start yesterday, so the labels cover yesterday, today, tomorrow and two
        // weekdays.
        LocalDate d = LocalDate.now().minusDays(1);
        List<CityDailyResponse.DataBean> days = beans("["
                + day(d, 20, 10, 35, 1) + "," + day(d.plusDays(1), 25, 8, 60, 2) + "," + day(d.plusDays(2), 22, 9, 130, 3) + ","
                + day(d.plusDays(3), 23, 7, 180, 4) + "," + day(d.plusDays(4), 30, 12, 320, 0) + "]", CityDailyResponse.DataBean.class);

        // The fragment's callback is called directly; it fills each bean's outside top and bottom
        // heights as it binds the list.
        home.getCityDailyDataCompleted(days);

        int[] tops = new int[5];
        int[] bottoms = new int[5];
        for (int i = 0; i < 5; i++) {
            // Tops are the running maximum of the highs: 20, then 25, then 22 and 23 stay under
            // 25, then 30. Bottoms are the running minimum of the lows: 10, 8, 9 stays 8, 7, 12
            // stays 7.
            tops[i] = days.get(i).getOutsideTopHight();
            bottoms[i] = days.get(i).getOutsideBottomHight();
        }
        assertEquals("[20, 25, 25, 25, 30]", java.util.Arrays.toString(tops));
        assertEquals("[10, 8, 8, 7, 7]", java.util.Arrays.toString(bottoms));
        RecyclerView daily = home.getView().findViewById(R.id.daily_recyclerview);
        String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        // Past tomorrow a row is named by its weekday: getDayOfWeek().getValue() runs from 1 for
        // Monday to 7 for Sunday, hence the minus one into week[].
        String[] labels = {"昨天", "今天", "明天", week[d.plusDays(3).getDayOfWeek().getValue() - 1], week[d.plusDays(4).getDayOfWeek().getValue() - 1]};
        // Each row shows the AQI number followed by its grade word, from 35 "优" up to 320 "严重".
        String[] grades = {"35 优", "60 良", "130 轻度", "180 中度", "320 严重"};
        for (int i = 0; i < 5; i++) {
            // Scrolling before each layout pass keeps row i in the laid-out window, since
            // off-screen rows have no view holder.
            daily.scrollToPosition(i);
            layOut(daily);
            View row = daily.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(labels[i], text(row, R.id.tv_week));
            assertEquals(grades[i], text(row, R.id.tv_winp));
        }
    }

    @Test
    public void fortyDaySummaryTellsCoolingBeforeWarmingAndCalmAsText() {
        SdkTestSupport.inline();
        HomeCityFragment home = home(SdkTestSupport.launch());
        View root = home.getView();

        // With 3 warmings and 2 coolings the coolings are shown, "2次降温"; the next call has no
        // coolings, so warmings show as "3次升温".
        home.getCityFortyForecastCompleted(bean("{upTemp:3,downTemp:2,rainCount:5,context:'c'}", CityFortyForecastResponse.DataBean.class));
        assertEquals("2次降温", text(root, R.id.tv_40_day_weather));
        assertEquals("5次降水", text(root, R.id.tv_40_day_rain));
        home.getCityFortyForecastCompleted(bean("{upTemp:3,downTemp:0,rainCount:0,context:'c'}", CityFortyForecastResponse.DataBean.class));
        assertEquals("3次升温", text(root, R.id.tv_40_day_weather));
        // With no warmings and no coolings the summary falls back to the context text, shown in
        // tv_forty_tem.
        home.getCityFortyForecastCompleted(bean("{upTemp:0,downTemp:0,rainCount:1,context:'平稳'}", CityFortyForecastResponse.DataBean.class));
        assertEquals("平稳", text(root, R.id.tv_forty_tem));
    }

    @Test
    public void unusualWeatherBriefJoinsIntoTheTopStripAndHidesItWhenEmptyOrFailed() {
        SdkTestSupport.inline();
        HomeCityFragment home = home(SdkTestSupport.launch());
        View strip = home.getView().findViewById(R.id.layout_topWarn);

        home.getCityUnusualDataCompleted(bean("{brief:['降温','明天最高气温降8°']}", CityUnusualResponse.DataBean.class));
        // The first brief entry is set in 【】 and the rest follow it, so ['降温','明天最高气温降8°'] gives
        // "【降温】明天最高气温降8°".
        assertEquals("【降温】明天最高气温降8°", text(home.getView(), R.id.tv_warn_tip));
        assertEquals(View.VISIBLE, strip.getVisibility());
        // An empty brief list hides the strip, even right after it was shown.
        home.getCityUnusualDataCompleted(bean("{brief:[]}", CityUnusualResponse.DataBean.class));
        assertEquals(View.GONE, strip.getVisibility());
        home.getCityUnusualDataCompleted(bean("{brief:['a','b']}", CityUnusualResponse.DataBean.class));
        // A failed load hides the strip even though the previous call had just filled it with
        // entries.
        home.getCityUnusualDataCompletedFailed();
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void aSingleBriefShowsTheTopStrip() {
        SdkTestSupport.inline();
        HomeCityFragment home = home(SdkTestSupport.launch());
        // The empty brief hides the strip first, so the next call must show it again and not only
        // set its text.
        home.getCityUnusualDataCompleted(bean("{brief:[]}", CityUnusualResponse.DataBean.class));

        home.getCityUnusualDataCompleted(bean("{brief:['降温']}", CityUnusualResponse.DataBean.class));
        // A single entry gives only the bracketed head, with nothing after it.
        assertEquals("【降温】", text(home.getView(), R.id.tv_warn_tip));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.layout_topWarn).getVisibility());
    }

    @Test
    public void rainPanelShowsMinuteRainOnlyWhenItRainsAndTheToggleSwitchesPanels() {
        SdkTestSupport.inline();
        HomeCityFragment home = home(SdkTestSupport.launch());
        View root = home.getView();

        // Rain that is not sunny shows the minute-rain panel, and the toggle offers the hourly
        // forecast.
        home.getTwoHourRainDataCompleted(bean("{precipitation:['0.10','0.60','0.00'],isSunny:false,description:'雨'}", TwoHourRainResponse.DataBean.class));
        assertPanel(root, true, "小时预报", "逐分钟降水");
        assertEquals(View.VISIBLE, root.findViewById(R.id.rv_two_rain1).getVisibility());
        // Each click on the toggle swaps the two panels and their labels; two clicks bring back
        // the first state.
        click(root.findViewById(R.id.tv_two_rain));
        assertPanel(root, false, "逐分钟降水", "小时预报");
        click(root.findViewById(R.id.tv_two_rain));
        assertPanel(root, true, "小时预报", "逐分钟降水");

        // A sunny answer hides the minute-rain panel and its list, and shows the hourly forecast
        // without the toggle.
        home.getTwoHourRainDataCompleted(bean("{precipitation:['0.00','0.00'],isSunny:true,description:'晴'}", TwoHourRainResponse.DataBean.class));
        assertEquals(View.GONE, root.findViewById(R.id.ll_two_rain).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_every_hour_forecast).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_hour_rain).getVisibility());
        assertEquals("小时预报", text(root, R.id.tv_24hour));
        assertEquals(View.GONE, root.findViewById(R.id.rv_two_rain1).getVisibility());
    }

    @Test
    public void aCityAbroadGetsNoMinuteRainNorTheMainlandAd() {
        SdkTestSupport.inline();
        ActivityController<LaunchActivity> launch = SdkTestSupport.launch();
        View root = home(launch).getView();
        JsonObject abroad = answer("hfsdk/city/hot/out").getAsJsonArray().get(0).getAsJsonObject();

        click(root.findViewById(R.id.ll_title_info));
        // Picking a city goes through startActivityForResult, so the picker's request intent is
        // taken from the shadow and answered by hand.
        ShadowActivity.IntentForResult picker = shadowOf(launch.get()).getNextStartedActivityForResult();
        assertEquals(SearchCityActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The result carries the same extras the picker itself returns: id, area, namecn and the
        // display name.
        Intent picked = new Intent().putExtra("id", abroad.get("id").getAsInt()).putExtra("area", abroad.get("area").getAsString())
                .putExtra("namecn", abroad.get("namecn").getAsString()).putExtra("result", abroad.get("namecn").getAsString());
        shadowOf(launch.get()).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // Runs the work the result posted to the main thread before the views are checked.
        idleMain();

        assertEquals(abroad.get("namecn").getAsString(), text(root, R.id.home_city));
        // The picked city is saved as the current city, not only shown.
        assertEquals(abroad.get("id").getAsInt(), SharedPrefUtils.getCityId(app()));
        assertEquals(View.GONE, root.findViewById(R.id.ll_two_rain).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_every_hour_forecast).getVisibility());
        assertEquals("小时预报", text(root, R.id.tv_24hour));
        // A city abroad loses the minute rain and also the ll_ad_8 slot.
        assertEquals(View.GONE, root.findViewById(R.id.ll_ad_8).getVisibility());
    }

    @Test
    public void onlyOpenKnownSitesAreShownAndTheRollAdCloses() {
        SdkTestSupport.inline();
        // With the server down, the launch's own loads cannot overwrite the ad config that this
        // test feeds in by hand.
        SdkTestSupport.serverDown();
        HomeCityFragment home = home(SdkTestSupport.launch());
        View root = home.getView();
        assertEquals(View.GONE, root.findViewById(R.id.ll_ad_6).getVisibility());
        // A second presenter attached to the fragment delivers hand-built ad configs straight into
        // the same views.
        HomeCityPresenter presenter = new HomeCityPresenter(home);
        presenter.attachView(home);

        // Site 6 is closed, so its roll stays hidden despite its result; 4010 fills the grid; 11
        // shows its slot; site 9999 is expected to change nothing.
        presenter.getAdCloudCompleted(beans("[{siteId:4012,open:true},"
                + "{siteId:6,open:false,result:{rollText:'r',skipType:4,skipUrl:'u'}},"
                + "{siteId:4010,open:true,result:[{aliasName:'甲',skipType:4,skipUrl:'u'},{aliasName:'乙',skipType:4,skipUrl:'u'}]},"
                + "{siteId:11,open:true},{siteId:9999,open:true,result:[]}]", AdCloudResponse.DspInfosBean.class));
        assertEquals(View.GONE, root.findViewById(R.id.ll_ad_6).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_ad_11).getVisibility());
        // An empty topic list hides slot 11 and shows slot 10 instead, so the two slots depend on
        // both the ad config and the topics.
        home.getTopicDataCompleted(new ArrayList<>());
        assertEquals(View.GONE, root.findViewById(R.id.ll_ad_11).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_ad_10).getVisibility());
        RecyclerView grid = root.findViewById(R.id.gv_ad_list);
        layOut(grid);
        assertEquals(List.of("甲", "乙"), texts(grid));

        // A later config can open a slot that an earlier one kept closed.
        presenter.getAdCloudCompleted(beans("[{siteId:6,open:true,result:{rollText:'滚动',skipType:4,skipUrl:'u'}}]",
                AdCloudResponse.DspInfosBean.class));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_ad_6).getVisibility());
        assertEquals("滚动", text(root, R.id.tv_ad_6));
        // The close button hides the roll slot again.
        click(root.findViewById(R.id.close_ad_6));
        assertEquals(View.GONE, root.findViewById(R.id.ll_ad_6).getVisibility());
    }

    @Test
    public void withTheServerDownTheCachedConfigStillChoosesTheLayout() {
        SdkTestSupport.inline();
        // The open home site keeps the tabs under the weather.
        SdkTestSupport.serverDown();
        View open = home(SdkTestSupport.launch()).getView();
        assertNotNull(open.findViewById(R.id.tab_layout));
        assertNull(open.findViewById(R.id.scroll_layout));
        // With the server down no weather arrives, so the temperature view stays empty.
        assertEquals("", text(open, R.id.tv_temp));
        AppTestSupport.closeAll();

        // A closed one gives the scrolling weather alone.
        SharedPrefUtils.setDspInfos(app(), beans("[{siteId:4012,open:false}]", AdCloudResponse.DspInfosBean.class));
        View closed = home(SdkTestSupport.launch()).getView();
        assertNull(closed.findViewById(R.id.app_bar));
        assertNull(closed.findViewById(R.id.tab_layout));
        assertNotNull(closed.findViewById(R.id.home_city));
        AppTestSupport.closeAll();

        // With nothing cached the home is not laid out.
        SharedPrefUtils.setDspInfos(app(), new ArrayList<>());
        View none = home(SdkTestSupport.launch()).getView();
        assertNotNull(none.findViewById(R.id.app_bar));
        assertNotNull(none.findViewById(R.id.scroll_layout));
    }

    @Test
    public void aHomeSiteThatChangesLaterKeepsTheLayoutAlreadyMade() {
        SdkTestSupport.inline();
        SdkTestSupport.serverDown();
        HomeCityFragment open = home(SdkTestSupport.launch());
        HomeCityPresenter presenter = new HomeCityPresenter(open);
        presenter.attachView(open);
        // Closing site 4012 after the home exists leaves the tab layout in place.
        presenter.getAdCloudCompleted(beans("[{siteId:4012,open:false}]", AdCloudResponse.DspInfosBean.class));
        assertNotNull(open.getView().findViewById(R.id.tab_layout));
        AppTestSupport.closeAll();

        // Here the home starts from a closed 4012, and opening it later does not bring the app bar
        // back.
        SharedPrefUtils.setDspInfos(app(), beans("[{siteId:4012,open:false}]", AdCloudResponse.DspInfosBean.class));
        HomeCityFragment closed = home(SdkTestSupport.launch());
        presenter = new HomeCityPresenter(closed);
        presenter.attachView(closed);
        presenter.getAdCloudCompleted(beans("[{siteId:4012,open:true}]", AdCloudResponse.DspInfosBean.class));
        assertNull(closed.getView().findViewById(R.id.app_bar));
        assertNotNull(closed.getView().findViewById(R.id.home_city));
    }

    // ---- helpers ----

    private static void assertPanel(View root, boolean minuteRain, String toggle, String title) {
        // The minute-rain panel and the hourly forecast are always shown one at a time, so each
        // check asserts both and their labels.
        assertEquals(minuteRain ? View.VISIBLE : View.GONE, root.findViewById(R.id.ll_two_rain).getVisibility());
        assertEquals(minuteRain ? View.GONE : View.VISIBLE, root.findViewById(R.id.ll_every_hour_forecast).getVisibility());
        assertEquals(toggle, text(root, R.id.tv_two_rain));
        assertEquals(title, text(root, R.id.tv_24hour));
    }

    private static String day(LocalDate date, int max, int min, int aqi, int level) {
        // Builds one daily row in the same unquoted, single-quoted form as the other bean strings;
        // the date prints as ISO yyyy-MM-dd.
        return "{date:'" + date + "',maxTemp:" + max + ",minTemp:" + min + ",aqi:" + aqi + ",levelIndex:" + level + "}";
    }

    private static JsonObject site(JsonArray sites, int id) {
        // Linear search by siteId that returns the first match.
        for (JsonElement site : sites) {
            if (site.getAsJsonObject().get("siteId").getAsInt() == id) {
                return site.getAsJsonObject();
            }
        }
        // A missing site fails the test with its id instead of a NullPointerException later.
        throw new AssertionError("no site " + id);
    }

    /** The list of the tab page that is shown (or of one that is made but not shown). */
    private static RecyclerView feed(HomeCityFragment home, boolean shown) {
        // A one-element array lets the lambda hand its result back out.
        RecyclerView[] found = new RecyclerView[1];
        // Polls because pages are made asynchronously; with several matching pages the last one
        // found wins.
        waitUntil("tab page", () -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // getUserVisibleHint tells the shown tab page from the neighbour made beside it,
                // and a page without a view yet is skipped.
                if (f instanceof CategoryContentFragment && f.getUserVisibleHint() == shown && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.rv_tab_list);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
