/*
 * Walks the weather SDK's LaunchActivity as a user would and prints each screen. It starts on the
 * home weather, then opens the city picker, searches, and feeds the picked result back to the home
 * screen. It then opens the forty-day page from the ad grid and an article from a news tab,
 * closing each web page. Each step polls with waitUntil because the screens fill in
 * asynchronously. The shared helpers lay lists out at phone size so their rows exist before they
 * are read or clicked.
 */
package com.belvelor.xingkong;

import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.followTo;
import static cn.lannenia.weather.AppTestSupport.say;
import static cn.lannenia.weather.AppTestSupport.show;
import static cn.lannenia.weather.AppTestSupport.text;
import static cn.lannenia.weather.AppTestSupport.texts;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.ui.home.CategoryContentFragment;
import com.belvelor.xingkong.ui.home.HomeCityFragment;
import com.belvelor.xingkong.ui.home.InnerWebActivity;
import com.belvelor.xingkong.ui.home.SearchCityActivity;
import com.belvelor.xingkong.ui.launch.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.lannenia.weather.AppTestSupport;

/**
 * The embedded weather SDK in its host: the stub server, the app's module start (which starts the
 * SDK with AdInitializer), then LaunchActivity walked as a user would, printing each screen. Not a
 * test (its name does not end in Test); run it with
 * mvn -B -q test -Dtest=SdkLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class SdkLauncher {

    @Before
    public void setUp() {
        // The user agreed earlier: WeatherApplication.initAllModules starts the SDK.
        SdkTestSupport.start();
    }

    @After
    public void tearDown() {
        // Closes the launched screens and restores the server and io threads for the next run.
        SdkTestSupport.finish();
    }

    @Test
    public void launch() {
        say("=== Weather SDK: LaunchActivity ===");
        ActivityController<LaunchActivity> launch = AppTestSupport.launch(LaunchActivity.class);
        // The home weather is the fragment LaunchActivity places in its main container.
        HomeCityFragment home = (HomeCityFragment) launch.get().getSupportFragmentManager().findFragmentById(R.id.contanierMain);
        View root = home.getView();
        // Waits for the live temperature, at least one daily row and the forty-day rain text,
        // since these arrive from separate requests.
        waitUntil("home weather", () -> !text(root, R.id.tv_temp).isEmpty() && ((RecyclerView) root.findViewById(R.id.daily_recyclerview)).getAdapter().getItemCount() > 0
                && !text(root, R.id.tv_40_day_rain).isEmpty());
        showHome(root);

        say("\n> tap the city name");
        click(root.findViewById(R.id.ll_title_info));
        ActivityController<SearchCityActivity> search = followTo(launch, SearchCityActivity.class);
        RecyclerView hot = search.get().findViewById(R.id.hot_city_recyclerview);
        waitUntil("hot cities", () -> hot.getAdapter().getItemCount() > 0);
        show("City picker", texts(search.get().getWindow().getDecorView()));
        say("> type \"广\"");
        ((EditText) search.get().findViewById(R.id.et_search)).setText("广");
        RecyclerView results = search.get().findViewById(R.id.search_recyclerview);
        waitUntil("search results", () -> results.isShown() && results.getAdapter().getItemCount() > 0);
        // A RecyclerView makes child rows only after it is measured and laid out, so without this
        // getChildAt(0) would be null.
        layOut(results);
        show("Search results", texts(results));
        say("> tap the first result");
        click(results.getChildAt(0));
        // Tapping a result finishes the picker with this intent, which carries the picked city's
        // id, text and "namecn".
        Intent picked = shadowOf(search.get()).getResultIntent();
        say("picker closed: " + search.get().isFinishing() + ", result id " + picked.getIntExtra("id", 0) + " \"" + picked.getStringExtra("result") + "\"");
        // Robolectric does not hand the result back by itself, so the picker is stopped and its
        // result is given to LaunchActivity by hand before LaunchActivity resumes.
        search.pause().stop();
        shadowOf(launch.get()).receiveResult(search.get().getIntent(), shadowOf(search.get()).getResultCode(), picked);
        launch.resume();
        // The home screen has switched once its city name equals the picked city's "namecn" extra.
        waitUntil("weather of the picked city", () -> picked.getStringExtra("namecn").equals(text(root, R.id.home_city)));
        waitUntil("its 15 days", () -> ((RecyclerView) root.findViewById(R.id.daily_recyclerview)).getAdapter().getItemCount() > 0);
        showHome(root);

        say("\n> tap \"40日天气\" in the ad grid");
        RecyclerView grid = root.findViewById(R.id.gv_ad_list);
        layOut(grid);
        // The first cell of the ad grid is the forty-day entry named in the step above.
        click(grid.getChildAt(0));
        ActivityController<InnerWebActivity> forty = followTo(launch, InnerWebActivity.class);
        showWeb(forty.get());
        say("> tap back");
        click(forty.get().findViewById(R.id.Nav_left));
        say("web page closed: " + forty.get().isFinishing());
        forty.pause().stop();
        launch.resume();

        say("\n> pick a news tab");
        TabLayout tabs = root.findViewById(R.id.tab_layout);
        ViewPager pager = root.findViewById(R.id.rv_tab_view_pager);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        say("tabs: " + names);
        // Picks the second tab, or the first when there is only one.
        int tab = Math.min(1, tabs.getTabCount() - 1);
        tabs.getTabAt(tab).select();
        // Runs the queued main-thread work so the ViewPager switches to the selected page.
        AppTestSupport.idleMain();
        // The page is found among the home fragment's children, because the ViewPager exposes no
        // direct fragment getter.
        CategoryContentFragment page = currentPage(home, pager);
        RecyclerView feed = page.getView().findViewById(R.id.rv_tab_list);
        waitUntil("feed of the tab", () -> feed.getAdapter().getItemCount() > 0);
        layOut(feed);
        show("Tab \"" + tabs.getTabAt(tab).getText() + "\" (" + feed.getAdapter().getItemCount() + " articles)", texts(feed));
        say("> tap the first article");
        click(feed.getChildAt(0));
        ActivityController<InnerWebActivity> web = followTo(launch, InnerWebActivity.class);
        showWeb(web.get());
        say("> tap back");
        click(web.get().findViewById(R.id.Nav_left));
        say("web page closed: " + web.get().isFinishing());
    }

    /** What the SDK's home shows: live weather, hours, 15 days, 40 days, warnings, ads, topics. */
    private static void showHome(View root) {
        // Prints the home's headline values, with the warning strip and roll ad checked for
        // visibility first so hidden ones read as "(none)" or "(hidden)".
        show("Home", List.of(
                text(root, R.id.home_city) + "  " + text(root, R.id.tv_home_day),
                "now " + text(root, R.id.tv_temp) + "° " + text(root, R.id.tv_conditiontext)
                        + ", AQI " + text(root, R.id.tv_aqi_number) + " " + text(root, R.id.tv_aqi)
                        + ", humidity " + text(root, R.id.tv_main_wind) + ", wind " + text(root, R.id.tv_WIND) + " " + text(root, R.id.tv_WIND_number)
                        + ", feels like " + text(root, R.id.tv_thw_number),
                "warning strip: " + (root.findViewById(R.id.layout_topWarn).isShown() ? text(root, R.id.tv_warn_tip) : "(none)"),
                "rain panel: " + text(root, R.id.tv_24hour) + " / " + text(root, R.id.tv_rain_descrip),
                "40 days: " + text(root, R.id.tv_40_day_weather) + " " + text(root, R.id.tv_40_day_rain) + " " + text(root, R.id.tv_forty_tem)));
        View hours = root.findViewById(R.id.ll_15day_txt);
        show("24 hours", List.of(String.join(" ", texts(hours))));
        RecyclerView daily = root.findViewById(R.id.daily_recyclerview);
        layOut(daily);
        // Only rows that fit in the laid-out height are children, so days holds the visible rows
        // while the title shows the adapter's full count.
        List<String> days = new java.util.ArrayList<>();
        for (int i = 0; i < daily.getChildCount(); i++) {
            days.add(String.join(" ", texts(daily.getChildAt(i))));
        }
        show("15 days (" + daily.getAdapter().getItemCount() + " rows, first shown)", days);
        show("Ads and topics", List.of(
                "roll ad: " + (root.findViewById(R.id.ll_ad_6).isShown() ? text(root, R.id.tv_ad_6) : "(hidden)"),
                "ad grid: " + String.join(" | ", texts(root.findViewById(R.id.gv_ad_list))),
                "topics: " + ((RecyclerView) root.findViewById(R.id.rv_air_topic_list)).getAdapter().getItemCount()));
    }

    private static void showWeb(Activity web) {
        WebView view = web.findViewById(R.id.webview);
        show("In-app web page", List.of(
                "title bar: " + (web.findViewById(R.id.title_layout).isShown() ? "shown" : "hidden"),
                "url: " + shadowOf(view).getLastLoadedUrl()));
    }

    private static CategoryContentFragment currentPage(HomeCityFragment home, ViewPager pager) {
        // A one-element array lets the polling lambda hand back the fragment it finds.
        CategoryContentFragment[] found = new CategoryContentFragment[1];
        waitUntil("tab page", () -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // The ViewPager keeps neighbouring pages alive, so only the page with the
                // user-visible hint and a created view is the selected one; when several match,
                // the last one wins.
                if (f instanceof CategoryContentFragment && f.getUserVisibleHint() && f.getView() != null) {
                    found[0] = (CategoryContentFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Gives a list a phone's size so that its rows are made. */
    private static void layOut(View list) {
        // EXACTLY specs force a 1080 by 1920 size whatever the list's layout parameters say.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
