/*
 * Drives the whole app under Robolectric as a scripted user session and prints each screen with
 * say and show from AppTestSupport. launch() runs the steps in a fixed order: a declined first
 * launch, an accepted one that picks a city, then a later launch in a fresh process whose kept
 * weather is made an hour old, after which walkShare, walkWeatherPage, walkCities, walkSdk and
 * launchElsewhere each continue from the screen state the previous one left. Helpers read views by
 * id and wait with waitUntil for asynchronous loads before printing. openCityChoice and
 * returnChoice share the pending city request through the static sCityRequest, so they must be
 * called in pairs.
 */
package cn.lannenia.weather;

import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.followTo;
import static cn.lannenia.weather.AppTestSupport.say;
import static cn.lannenia.weather.AppTestSupport.show;
import static cn.lannenia.weather.AppTestSupport.text;
import static cn.lannenia.weather.AppTestSupport.texts;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.city.ui.SelectCityActivity;
import cn.lannenia.weather.module.main.ui.MainActivity;
import cn.lannenia.weather.module.main.ui.SplashActivity;
import cn.lannenia.weather.module.picture.ui.OriginalPictureActivity;
import cn.lannenia.weather.module.setting.component.SettingDialog;
import cn.lannenia.weather.module.weather.component.adapter.ViewPagerAdapter;
import cn.lannenia.weather.module.weather.component.adapter.WeatherFragmentAdapter;
import cn.lannenia.weather.module.weather.ui.WeatherCityActivity;
import cn.lannenia.weather.module.weather.ui.WeatherFragment;
import cn.lannenia.weather.module.weather.ui.WeatherShareActivity;
import cn.lannenia.wlweather.AppPool;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.ralvitor.baselib.component.widget.smartrefresh.WeRefreshLayout;
import com.belvelor.xingkong.SdkTestSupport;
import com.belvelor.xingkong.ui.launch.LaunchActivity;

/**
 * The start command: the app in its host (Robolectric, the application from the manifest, the
 * stub server), walked as a user would, printing what each screen shows. Not a test (its name does
 * not end in Test); run it with
 * mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Before
    public void setUp() {
        // Each run starts from a fresh simulated process with the server up before any activity
        // launches.
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs even when a step throws, so the next run does not inherit open activities or the
        // server.
        AppTestSupport.closeAll();
    }

    @Test
    public void launch() {
        say("=== First launch: the user declines ===");
        ActivityController<SplashActivity> splash = AppTestSupport.launch(SplashActivity.class);
        // The second dialog appears only after the first one is declined, so the two taps must
        // come in this order.
        tap(showDialog("Consent"), R.id.denied_tv, "不同意");
        tap(showDialog("Protocol tips"), R.id.denied_tv, "不同意");
        // Declining both dialogs is expected to finish the splash; the printed flag shows whether
        // it did.
        say("app closed: " + splash.get().isFinishing());

        say("\n=== First launch: the user agrees ===");
        splash = AppTestSupport.launch(SplashActivity.class);
        tap(showDialog("Consent"), R.id.agree_enter_btn, "同意");
        say("> permission request: allow");
        // Granting the permissions is what lets the splash go on to the city choice that followTo
        // waits for.
        AppTestSupport.answerPermissions(splash.get(), true);

        ActivityController<SelectCityActivity> select = followTo(splash, SelectCityActivity.class);
        RecyclerView hot = select.get().findViewById(R.id.rv_top_city);
        // The list is filled asynchronously, so its rows are read only once more than one item is
        // present.
        waitUntil("hot cities", () -> hot.getAdapter().getItemCount() > 1);
        show("City selection", texts(select.get().getWindow().getDecorView()));
        say("> type \"广\"");
        ((EditText) select.get().findViewById(R.id.clear_edit_txt)).setText("广");
        RecyclerView results = select.get().findViewById(R.id.rv_search_result);
        waitUntil("search results", () -> results.isShown() && results.getAdapter().getItemCount() > 0);
        show("Search results", texts(results));
        say("> tap the first result");
        click(results.getLayoutManager().findViewByPosition(0));
        // Picking a result finishes the city choice and starts the main screen, which followTo
        // picks up.
        ActivityController<MainActivity> main = followTo(select, MainActivity.class);
        showMain(main.get());

        say("\n=== Later launch (a new process, an hour later) ===");
        // The main screen is destroyed before the new process so nothing from the first session
        // carries over in memory.
        main.pause().stop().destroy();
        AppTestSupport.newProcess();
        // Consent is recorded up front, so this launch shows no consent dialogs.
        AppTestSupport.consentGiven();
        anHourPasses();
        splash = AppTestSupport.launch(SplashActivity.class);
        ViewGroup ad = splash.get().findViewById(R.id.adContainer);
        List<String> splashLines = texts(splash.get().getWindow().getDecorView());
        // The ad container's children tell the two splash paths apart; the line is put first in
        // the printout.
        splashLines.add(0, ad.getChildCount() > 0 ? "splash ad shown" : "no splash ad: the 5 s fallback runs");
        show("Splash", splashLines);
        say("> wait");
        main = followTo(splash, MainActivity.class);
        showMain(main.get());
        // The share screen has to be handled first because this launch opens it over the main
        // screen; the later walks assume it is closed.
        walkShare(main);
        walkWeatherPage(main.get());
        walkCities(main);
        // walkSdk reads the first two pager pages, so it relies on the city walk leaving at least
        // two cities.
        walkSdk(main.get());
        launchElsewhere();
    }

    /** Time passes between launches: the weather that the app keeps of each city gets an hour older. */
    private static void anHourPasses() {
        // The kept weather is loaded first so every city is present; it is then rewritten before
        // the next splash launch reads it.
        WeatherRepository.preloadWeather();
        for (CityBean city : AppManager.getInstance().getCityBeans()) {
            // 3,600,000 ms is one hour (60 * 60 * 1000), so each city's weather looks one hour
            // older.
            city.weathersBean.lastUpdateTime -= 3_600_000L;
            AppManager.getInstance().setWeathersByCityTag(city.getCityTag(), city.weathersBean);
        }
        AppPool.drain();
        say("(an hour later: the kept weather is an hour old)");
    }

    /**
     * The share screen that the second launch opens over the main screen: its two cards,
     * save, share to WeChat friends and moments, the original picture, and the close that sends
     * the user back to the page with its pictures hint.
     */
    private static void walkShare(ActivityController<MainActivity> main) {
        ActivityController<WeatherShareActivity> share = followTo(main, WeatherShareActivity.class);
        View screen = share.get().getWindow().getDecorView();
        // Cards are read from the adapter, not the pager's children, so cards not on screen are
        // printed as well.
        ViewPagerAdapter cards = (ViewPagerAdapter) ((ViewPager) screen.findViewById(R.id.share_viewpager)).getAdapter();
        for (int i = 0; i < cards.getCount(); i++) {
            show("Share screen: card " + (i + 1) + " of " + cards.getCount(), texts(cards.getViewAt(i)));
        }
        say("buttons: " + text(screen, R.id.share_original_pic) + " | " + text(screen, R.id.share_moments) + " | "
                + text(screen, R.id.share_friends) + " | " + text(screen, R.id.save_to_camera));
        // Storage is granted before tapping save, so the save goes through without a permission
        // prompt.
        shadowOf(share.get().getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        say("(storage allowed)");
        say("> tap \"" + text(screen, R.id.save_to_camera) + "\"");
        click(screen.findViewById(R.id.save_to_camera));
        say("toast: " + ShadowToast.getTextOfLatestToast());
        // Whatever the save wrote into the camera folder is listed with its size.
        for (File saved : new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles()) {
            say("saved: DCIM/Camera/" + saved.getName() + " (" + saved.length() + " bytes)");
        }
        // The chat app must be installed before the two share taps, or the app has nothing to hand
        // the picture to.
        AppTestSupport.installWeChat();
        say("(WeChat installed on the device)");
        for (int id : new int[]{R.id.share_friends, R.id.share_moments}) {
            say("> tap \"" + text(screen, id) + "\"");
            click(screen.findViewById(id));
            // Each tap is expected to start exactly one activity; its package, the share_scene
            // extra (-1 when absent) and the streamed file's name are printed.
            Intent sent = shadowOf(share.get().getApplication()).getNextStartedActivity();
            say("handed to " + sent.getPackage() + " (scene " + sent.getIntExtra("share_scene", -1) + "): "
                    + ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        }
        say("> tap \"" + text(screen, R.id.share_original_pic) + "\"");
        click(screen.findViewById(R.id.share_original_pic));
        say("opened: " + AppTestSupport.nextStarted(OriginalPictureActivity.class).getComponent().getShortClassName());
        say("> tap close");
        click(screen.findViewById(R.id.share_close));
        // Closing is played out through the controllers: the share screen is destroyed and the
        // main screen is brought back, then idleMain runs the queued work so the page can show its
        // hint.
        share.pause().stop().destroy();
        main.restart().resume();
        AppTestSupport.idleMain();
        String hint = main.get().getString(R.string.weather_pic_hint);
        say("back on the main screen, the page's hint: "
                + (texts(currentPage(main.get()).getView()).contains(hint) ? hint : "none"));
    }

    /** The weather page on screen. */
    private static WeatherFragment currentPage(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager_weather_page);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their cityIndex argument against the pager's current item;
            // null when none matches.
            if (f instanceof WeatherFragment && f.getArguments().getInt("cityIndex") == pager.getCurrentItem()) {
                return (WeatherFragment) f;
            }
        }
        return null;
    }

    /**
     * City choice and management: from the home screen's menu, city management; add a
     * city by searching two keywords, keep it over a restart of the screen, add the located city,
     * reorder and delete, printing the main pager's cities after each change.
     */
    private static void walkCities(ActivityController<MainActivity> main) {
        say("\n=== Cities: choose, locate, manage ===");
        String position = "22.54,113.93,440305,深圳市,南山区,广东省深圳市南山区科技园";
        // The position and location permission are set before the city screens open, so the later
        // locate step finds them.
        AppTestSupport.setLocation(position);
        shadowOf(main.get().getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        say("(device position set to " + position + ", location allowed)");
        say("> tap the city name, then \"城市管理\"");
        click(main.get().findViewById(R.id.txt_weather_city_name));
        // Tapping the city name shows the setting dialog; its city-management entry opens
        // WeatherCityActivity.
        for (Dialog dialog : AppTestSupport.shownDialogs(main.get())) {
            if (dialog instanceof SettingDialog) click(dialog.findViewById(R.id.tv_setting_city));
        }
        ActivityController<WeatherCityActivity> cities = followTo(main, WeatherCityActivity.class);
        show("City management", cityRows(cities.get()));

        say("> tap \"+\"");
        SelectCityActivity select = openCityChoice(cities.get());
        RecyclerView results = select.findViewById(R.id.rv_search_result);
        for (String[] search : new String[][]{{"南", "南京"}, {"hang", "杭州"}}) {
            say("> type \"" + search[0] + "\"");
            ((EditText) select.findViewById(R.id.clear_edit_txt)).setText(search[0]);
            // The wait checks the first row's name as well as the row count, so rows left over
            // from the previous keyword do not count as matches.
            waitUntil("matches of " + search[0], () -> results.isShown() && results.getChildCount() > 0
                    && text(results.getChildAt(0), R.id.tv_search_city_name).equals(search[1]));
            List<String> matches = new ArrayList<>();
            for (int i = 0; i < results.getChildCount(); i++) {
                matches.add(String.join(" ", texts(results.getChildAt(i))));
            }
            show("Matches of \"" + search[0] + "\"", matches);
        }
        say("> tap 杭州");
        click(results.getChildAt(0));
        // Taking 杭州 finishes the city page with a result, which returnChoice delivers to city
        // management.
        returnChoice(main.get(), cities.get(), select);
        show("City management: 杭州 added", cityRows(cities.get()));
        say("main pager: " + pagerCities(main.get()));
        say("> restart the city management screen");
        // Recreating the screen checks that the added city survives; idleMain lets the new
        // instance load its rows.
        cities.recreate();
        AppTestSupport.idleMain();
        show("City management after the restart", cityRows(cities.get()));
        // The stored list is written asynchronously, so the wait lasts until it holds as many
        // cities as the screen shows.
        waitUntil("list stored", () -> WeatherRepository.getCachedCities().size() == cityRows(cities.get()).size());
        List<String> stored = new ArrayList<>();
        for (CityBean city : WeatherRepository.getCachedCities()) stored.add(city.city);
        say("stored city list: " + stored);

        say("> tap \"+\" again: the page locates the device");
        SelectCityActivity locating = openCityChoice(cities.get());
        TextView status = locating.findViewById(R.id.tv_select_city_location_status);
        // The status starts as the locating text; any other text means locating ended.
        waitUntil("located", () -> !status.getText().toString().equals(locating.getString(R.string.locating)));
        say("located: " + status.getText().toString().trim());
        say("> tap the located city");
        click(status);
        returnChoice(main.get(), cities.get(), locating);
        show("City management: the located city added first", cityRows(cities.get()));
        say("main pager: " + pagerCities(main.get()));

        say("> tap \"edit\", drag the second city's handle down to the last row");
        click(cities.get().findViewById(R.id.city_edit_img));
        ListView list = cities.get().findViewById(R.id.city_lv);
        // Row 1 is dragged to the last laid-out row, which needs edit mode to have shown the drag
        // handles.
        dragRow(list, 1, list.getChildCount() - 1);
        show("City management after the drag", cityRows(cities.get()));
        say("main pager: " + pagerCities(main.get()));
        say("> tick the last city and tap \"删除\"");
        View last = list.getChildAt(list.getChildCount() - 1);
        // A row is ticked first and its delete is tapped next; the row is looked up again before
        // the second tap.
        click(last.findViewById(R.id.select_icon));
        click(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.delete_txt));
        show("City management after the delete", cityRows(cities.get()));
        say("main pager: " + pagerCities(main.get()));
        // The position is cleared so later steps start without it.
        AppTestSupport.setLocation(null);
    }

    /** The data-source row of two city pages: each opens the embedded SDK's home on its city. */
    private static void walkSdk(MainActivity main) {
        say("\n=== Data source: the embedded weather SDK ===");
        ViewPager pager = main.findViewById(R.id.viewpager_weather_page);
        for (int i = 0; i < 2; i++) {
            // Pages are switched without animation, and idleMain lets the new page settle before
            // it is read.
            pager.setCurrentItem(i, false);
            AppTestSupport.idleMain();
            View v = currentPage(main).getView();
            say("> on " + currentPage(main).getArguments().getString("cityName") + ", tap \"" + text(v, R.id.txt_weather_source) + "\"");
            click(v.findViewById(R.id.layout_weather_source));
            // The tap starts the SDK's LaunchActivity; its intent is launched for real so the SDK
            // home shows that city.
            Intent sdk = AppTestSupport.nextStarted(LaunchActivity.class);
            View home = SdkTestSupport.home(AppTestSupport.launch(LaunchActivity.class, sdk)).getView();
            SdkTestSupport.waitForWeather(home);
            say("SDK home: " + text(home, R.id.home_city) + " " + text(home, R.id.tv_temp) + ", " + text(home, R.id.tv_conditiontext));
        }
    }

    /**
     * A later launch in another place: the splash locates the device, and the main
     * screen's located city follows it.
     */
    private static void launchElsewhere() {
        say("\n=== Later launch in another place ===");
        // A fresh process with consent given and a new position, so the splash has to locate
        // again, this time without the weather being aged.
        AppTestSupport.newProcess();
        AppTestSupport.consentGiven();
        String position = "39.92,116.44,110105,北京市,朝阳区,北京市朝阳区建国路";
        AppTestSupport.setLocation(position);
        say("(device position set to " + position + ", location allowed)");
        ActivityController<SplashActivity> splash = AppTestSupport.launch(SplashActivity.class);
        ActivityController<MainActivity> main = followTo(splash, MainActivity.class);
        showMain(main.get());
        say("main pager: " + pagerCities(main.get()));
        AppTestSupport.setLocation(null);
    }

    /** Taps "+" on city management and opens the city page it starts (request 273). */
    private static SelectCityActivity openCityChoice(WeatherCityActivity cities) {
        click(cities.findViewById(R.id.city_add));
        ShadowActivity.IntentForResult asked = shadowOf(cities).getNextStartedActivityForResult();
        // The city page is launched with the exact intent city management asked for, so it sees
        // the same extras.
        SelectCityActivity select = AppTestSupport.launch(SelectCityActivity.class, asked.intent).get();
        // Kept for returnChoice, which must hand the result back against this same request.
        sCityRequest = asked.intent;
        return select;
    }

    /**
     * Set by openCityChoice and read by returnChoice, so each openCityChoice must be followed by
     * its returnChoice before another opens.
     */
    private static Intent sCityRequest;

    /** Hands the city page's result back to city management, as the system does on finish. */
    private static void returnChoice(MainActivity main, WeatherCityActivity cities, SelectCityActivity select) {
        // The city page's result code and data are delivered to city management against the stored
        // request.
        shadowOf(cities).receiveResult(sCityRequest, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The pager follows once the added city's weather has arrived.
        waitUntil("weather of the added city", () -> pagerCities(main).size() == cityRows(cities).size());
    }

    /** Each row of city management: name and today's temperatures. */
    private static List<String> cityRows(WeatherCityActivity cities) {
        ListView list = cities.findViewById(R.id.city_lv);
        List<String> rows = new ArrayList<>();
        // Only rows the ListView has laid out are children, so rows off screen are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.city_name_txt) + ": " + text(row, R.id.temperature_txt));
        }
        return rows;
    }

    /** The city of each page of the home screen's pager, in order. */
    private static List<String> pagerCities(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager_weather_page);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Names come from the fragments' arguments, so the order is the adapter's order and
            // not what is on screen.
            names.add(((WeatherFragmentAdapter) pager.getAdapter()).getItem(i).getArguments().getString("cityName"));
        }
        return names;
    }

    /** Presses row from's drag handle, moves it over row to and lets go. */
    private static void dragRow(ListView list, int from, int to) {
        View handle = list.getChildAt(from).findViewById(R.id.pic);
        int[] at = new int[2];
        handle.getLocationOnScreen(at);
        int[] listAt = new int[2];
        list.getLocationOnScreen(listAt);
        // The gesture starts at the centre of the handle, in screen coordinates.
        float x = at[0] + handle.getWidth() / 2f;
        float y = at[1] + handle.getHeight() / 2f;
        // The drag distance is the gap between the two rows' tops; moving by it puts the dragged
        // row over the target.
        float dy = list.getChildAt(to).getTop() - list.getChildAt(from).getTop();
        long down = SystemClock.uptimeMillis();
        // Twelve events make one gesture: a down at i=0, moves at i=1..10 each a tenth further,
        // and an up at i=11 held at the full distance. With dy=300 the moves go 30, 60 … 300 and
        // the up lands at 300.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy * Math.min(i, 10) / 10, 0);
            // dispatchTouchEvent expects coordinates relative to the list, so the list's screen
            // position is subtracted.
            ev.offsetLocation(-listAt[0], -listAt[1]);
            list.dispatchTouchEvent(ev);
            ev.recycle();
            // The main looper is run after each event so the list handles it before the next one.
            AppTestSupport.idleMain();
        }
    }

    /** The city name, the buttons, each city page's weather and the dialog over the screen. */
    private static void showMain(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager_weather_page);
        List<WeatherFragment> pages = new ArrayList<>();
        // All WeatherFragments the manager holds are printed, not only the page on screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeatherFragment) pages.add((WeatherFragment) f);
        }
        // Only the first page's temperature is waited for; the other pages are printed as they
        // stand.
        waitUntil("weather shown", () -> !text(pages.get(0).getView(), R.id.txt_weather_temp).isEmpty());
        List<String> lines = new ArrayList<>();
        lines.add("city: " + text(main.getWindow().getDecorView(), R.id.txt_weather_city_name)
                + "   buttons: " + text(main.getWindow().getDecorView(), R.id.btn_set_weather_bg)
                + " | " + text(main.getWindow().getDecorView(), R.id.btn_weather_refresh));
        lines.add(pager.getAdapter().getCount() + " city page(s), showing page " + (pager.getCurrentItem() + 1));
        for (WeatherFragment page : pages) {
            View v = page.getView();
            lines.add(page.getArguments().getString("cityName") + ": "
                    + text(v, R.id.txt_weather_temp) + " " + text(v, R.id.txt_weather_type)
                    + ", air " + text(v, R.id.txt_air_aqi) + ", " + text(v, R.id.txt_air_tip));
            lines.add("  today " + text(v, R.id.txt_weather_today_temp_rang) + " " + text(v, R.id.txt_weather_today_type)
                    + ", tomorrow " + text(v, R.id.txt_weather_tom_temp_rang) + " " + text(v, R.id.txt_weather_tom_type)
                    + ", sunrise " + text(v, R.id.txt_sunrise) + ", sunset " + text(v, R.id.txt_sunset));
        }
        show("Main screen", lines);
        for (Dialog dialog : AppTestSupport.shownDialogs(main)) {
            show("Dialog over the main screen", texts(dialog.getWindow().getDecorView()));
        }
    }

    /**
     * The weather page: the shown city's filled values, a pull to refresh, two taps on
     * the refresh button, and the dialogs of today and of an hour.
     */
    private static void walkWeatherPage(MainActivity main) {
        say("\n=== Weather page ===");
        // Dialogs are dismissed first so the taps below reach the page.
        for (Dialog dialog : AppTestSupport.shownDialogs(main)) {
            dialog.dismiss();
        }
        WeatherFragment page = currentPage(main);
        View v = page.getView();
        String tag = page.getArguments().getString("cityTag");
        List<String> lines = new ArrayList<>();
        lines.add("now: " + text(v, R.id.txt_weather_temp) + " " + text(v, R.id.txt_weather_type) + ", "
                + text(v, R.id.txt_weather_tags) + ", air " + text(v, R.id.txt_air_aqi));
        List<String> alarms = texts(v.findViewById(R.id.layout_alarm_content));
        lines.add("alarms: " + (alarms.isEmpty() ? "none" : alarms));
        // The rain text counts only when its layout is shown; otherwise none is printed.
        lines.add("2-hour rain: " + (v.findViewById(R.id.layout_weather_rain).isShown() ? text(v, R.id.txt_weather_rain) : "none"));
        lines.add("today " + text(v, R.id.txt_weather_today_temp_rang) + " " + text(v, R.id.txt_weather_today_type)
                + ", tomorrow " + text(v, R.id.txt_weather_tom_temp_rang) + " " + text(v, R.id.txt_weather_tom_type));
        lines.add("24 hours (" + ((RecyclerView) v.findViewById(R.id.rv_hour_view)).getAdapter().getItemCount()
                + "): " + texts(v.findViewById(R.id.rv_hour_view)));
        lines.add("15 days (" + ((RecyclerView) v.findViewById(R.id.recyclerview_forecast)).getAdapter().getItemCount()
                + "): " + texts(v.findViewById(R.id.recyclerview_forecast)));
        lines.add("40 days: " + text(v, R.id.txt_forecast_change));
        lines.add("solar terms: " + texts(v.findViewById(R.id.jq_recyclerview)));
        lines.add("life indexes: " + texts(v.findViewById(R.id.recycler_life_index)));
        lines.add("video: " + text(v, R.id.txt_video_title) + "; " + text(v, R.id.txt_weather_source));
        // The time the kept weather was last updated, in the device's default time zone.
        lines.add("weather from the server at " + new java.text.SimpleDateFormat("HH:mm:ss").format(
                AppManager.getInstance().getWeatherByCityTag(tag).lastUpdateTime));
        show("Weather page of " + page.getArguments().getString("cityName"), lines);

        say("> pull down to refresh");
        // The object itself is kept; sayReloaded waits until a different object is stored, which
        // shows a reload came in.
        Object before = AppManager.getInstance().getWeatherByCityTag(tag);
        WeRefreshLayout refresh = v.findViewById(R.id.we_refresh_layout);
        refresh.autoRefresh();
        say("refreshing: " + refresh.isRefreshing());
        sayReloaded(tag, before, refresh, v);
        for (int tap = 1; tap <= 2; tap++) {
            say("> tap \"" + text(main.getWindow().getDecorView(), R.id.btn_weather_refresh) + "\"");
            // Each tap compares against the weather shown just before it, so each tap must bring a
            // new reload.
            Object shown = AppManager.getInstance().getWeatherByCityTag(tag);
            click(main.findViewById(R.id.btn_weather_refresh));
            sayReloaded(tag, shown, refresh, v);
        }

        say("> tap today");
        // The layout_low_battery view is the tap target for the day dialog.
        click(v.findViewById(R.id.layout_low_battery));
        showShownDialog(main, "Day dialog");
        say("> tap the third hour");
        // Position 2 in the hourly list is the third hour; its row must be laid out for
        // findViewByPosition to return it.
        click(((RecyclerView) v.findViewById(R.id.rv_hour_view)).getLayoutManager().findViewByPosition(2));
        showShownDialog(main, "Hour dialog");
    }

    /** Waits until the page's weather is new and its refresh is over, then prints when it came. */
    private static void sayReloaded(String tag, Object before, WeRefreshLayout refresh, View v) {
        // The comparison is by identity, so only a newly stored object counts, and the refresh
        // spinner must also have stopped.
        waitUntil("reloaded", () -> AppManager.getInstance().getWeatherByCityTag(tag) != before && !refresh.isRefreshing());
        say("reloaded from the server at " + new java.text.SimpleDateFormat("HH:mm:ss").format(
                AppManager.getInstance().getWeatherByCityTag(tag).lastUpdateTime) + ", refreshing: " + refresh.isRefreshing()
                + ", now: " + text(v, R.id.txt_weather_temp) + " " + text(v, R.id.txt_weather_type));
    }

    private static void showShownDialog(MainActivity main, String title) {
        for (Dialog dialog : AppTestSupport.shownDialogs(main)) {
            show(title, texts(dialog.getWindow().getDecorView()));
            // Each dialog is dismissed after printing so the next step starts with none shown.
            dialog.dismiss();
        }
    }

    private static Dialog showDialog(String title) {
        // Reads the dialog shown last, so it must be called right after the step that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        show(title + " dialog", texts(dialog.getWindow().getDecorView()));
        return dialog;
    }

    private static void tap(Dialog dialog, int id, String label) {
        say("> tap \"" + label + "\"");
        click(dialog.findViewById(id));
    }
}
