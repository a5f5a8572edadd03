/*
 * Drives SelectCityActivity against the stub server through AppTestSupport. Each test starts as a
 * fresh process with the hot-city cache emptied. A test opens the page either by the first-launch
 * walk from the splash page or as city management opens it, then types keywords and clicks rows.
 * The helpers read only rows that are laid out, so the checks compare what a user would see rather
 * than adapter contents. Tests that build activities with Robolectric directly also destroy them,
 * since closeAll ends only what launch opened.
 */
package cn.lannenia.weather.module.city.ui;

import static cn.lannenia.weather.AppTestSupport.city;
import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.texts;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.component.SearchCityAdapter;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.model.bean.CityResultBean;
import cn.lannenia.weather.module.main.ui.MainActivity;
import cn.lannenia.weather.module.main.ui.SplashActivity;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.ralvitor.cache.CacheManager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Choosing a city: hot-city grid, search as you type, the already-added check, first launch. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    /** The hot cities of the stub data, under one header. */
    private static final int HOT_ROWS = 1 + 13;

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
        // The hot-city cache lives in memory for the process: a new process starts without it.
        CacheManager.getInstance().put("hot_cities", null);
    }

    @After
    public void tearDown() {
        // Removes the io scheduler hook that one test installs. The hook is static, so if left in
        // place, later tests in the JVM would queue their requests where nothing runs them.
        RxJavaPlugins.setIoSchedulerHandler(null);
        AppTestSupport.closeAll();
    }

    /** The city page as city management opens it (request 273): it returns the choice. */
    static ActivityController<SelectCityActivity> openForResult() {
        // A plain explicit intent without extras; the first-launch path instead reaches this page
        // through followTo from the splash page.
        return AppTestSupport.launch(SelectCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class));
    }

    /**
     * Setting the text fires the field's watchers at once, but the search answer arrives later, so
     * callers wait with waitForResults.
     */
    static void type(Activity page, String text) {
        ((EditText) page.findViewById(R.id.clear_edit_txt)).setText(text);
    }

    /** Waits until the search list shows these names, in this order. */
    static void waitForResults(Activity page, String... names) {
        RecyclerView results = page.findViewById(R.id.rv_search_result);
        List<String> expected = List.of(names);
        try {
            waitUntil("results " + expected, () -> results.isShown() && resultNames(results).equals(expected));
        } catch (AssertionError e) {
            // Adds the list's visibility, the laid-out names and the adapter's item count to the
            // timeout message. This tells a hidden list apart from one showing other rows or one
            // whose items are not laid out yet.
            throw new AssertionError(e.getMessage() + ", shown " + results.isShown() + " " + resultNames(results) + " " + results.getAdapter().getItemCount());
        }
    }

    static List<String> resultNames(RecyclerView results) {
        List<String> names = new ArrayList<>();
        // Counts laid-out children, not adapter items; a child without the name view, such as the
        // single row in the no-city test, adds nothing.
        for (int i = 0; i < results.getChildCount(); i++) {
            TextView name = results.getChildAt(i).findViewById(R.id.tv_search_city_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The shown row of the list that holds this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // texts keeps only visible, trimmed, non-empty texts, so this matches the exact shown
            // text of some view in the row.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + texts(list));
    }

    static void waitForHotCities(Activity page) {
        RecyclerView hot = page.findViewById(R.id.rv_top_city);
        // Compares laid-out children, so the wait holds until the grid has been laid out, not just
        // filled.
        waitUntil("hot cities", () -> hot.getChildCount() == HOT_ROWS);
    }

    @Test
    public void firstLaunchSearchesTwoKeywordsAndThePickedCityIsSavedAndOpensMain() {
        // Consent is stored but no city, so the splash page walks on to the city page.
        AppTestSupport.consentGiven();
        ActivityController<SplashActivity> splash = AppTestSupport.launch(SplashActivity.class);
        ActivityController<SelectCityActivity> select = AppTestSupport.followTo(splash, SelectCityActivity.class);
        SelectCityActivity page = select.get();
        waitForHotCities(page);

        // The answer includes 济南, where 南 is not the first character; the second keyword is typed
        // in pinyin.
        type(page, "南");
        waitForResults(page, "南京", "南昌", "南宁", "济南");
        type(page, "hang");
        waitForResults(page, "杭州");

        // Back is blocked on first launch: there is no page to go back to.
        page.onBackPressed();
        assertFalse(page.isFinishing());

        // The click saves the city and starts MainActivity; followTo waits for that start.
        click(row(page.findViewById(R.id.rv_search_result), "杭州"));
        ActivityController<MainActivity> main = AppTestSupport.followTo(select, MainActivity.class);
        assertTrue(page.isFinishing());
        assertEquals("杭州", ((TextView) main.get().findViewById(R.id.txt_weather_city_name)).getText().toString());

        // A new process reads the choice back from storage.
        AppTestSupport.closeAll();
        // closeAll lets the save finish before newProcess clears AppManager's cities, so
        // getCityBeans must read them back from storage.
        AppTestSupport.newProcess();
        List<CityBean> kept = AppManager.getInstance().getCityBeans();
        assertEquals(1, kept.size());
        assertEquals("101210101", kept.get(0).cityKey);
    }

    @Test
    public void aHotCityAlreadyAddedIsRefusedAndANewOneIsReturnedToCityManagement() {
        // 北京 is stored as already added, which is the case the first click meets.
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        SelectCityActivity page = openForResult().get();
        waitForHotCities(page);
        RecyclerView hot = page.findViewById(R.id.rv_top_city);

        click(row(hot, "北京"));
        // Only that a toast appeared is checked, not its wording.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // No result intent: the page neither finished nor answered its caller.
        assertNull(shadowOf(page).getResultIntent());

        click(row(hot, "上海"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("上海", result.getStringExtra("extra_city"));
        assertEquals("101020100", result.getStringExtra("extra_city_key"));
        assertEquals("", result.getStringExtra("extra_city_poi"));
        // The default of -1 makes a missing extra fail this check.
        assertEquals(0, result.getIntExtra("extra_is_locate", -1));
        // City management keeps the one city it had: a pick from this page is not stored here.
        assertEquals(1, WeatherRepository.getCachedCities().size());
    }

    @Test
    public void hotCitiesAreCachedAndShownAtOnceOnTheNextOpen() {
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class);

        // Built step by step instead of through launch, so the adapter can be read after create
        // and before the page starts.
        ActivityController<SelectCityActivity> first = Robolectric.buildActivity(SelectCityActivity.class, intent).create();
        RecyclerView hot = first.get().findViewById(R.id.rv_top_city);
        assertEquals("nothing to show before the server answers", 0, hot.getAdapter().getItemCount());
        first.start().resume().visible();
        waitForHotCities(first.get());
        // Ended here, because closeAll only ends activities that launch opened.
        first.pause().stop().destroy();

        // setUp emptied the cache, so rows present right after create can only come from the first
        // open.
        ActivityController<SelectCityActivity> second = Robolectric.buildActivity(SelectCityActivity.class, intent).create();
        try {
            RecyclerView cached = second.get().findViewById(R.id.rv_top_city);
            assertEquals("shown from the cache while the server is asked again", HOT_ROWS, cached.getAdapter().getItemCount());
        } finally {
            // The activity is only created, so destroy is the one step left; the finally ends it
            // even when the count check fails.
            second.destroy();
        }
    }

    @Test
    public void typingIsDebouncedSoOnlyTheLastKeywordIsSearched() {
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        SelectCityActivity page = openForResult().get();
        RecyclerView results = page.findViewById(R.id.rv_search_result);
        List<String> shown = new ArrayList<>();
        // Records the names of every list the adapter announces through a full change, so an
        // answer that was replaced before the check still shows up.
        results.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                for (CityResultBean city : ((SearchCityAdapter) results.getAdapter()).getData()) {
                    shown.add(city.name);
                }
            }
        });

        // Typed back to back with no looper idle between them, so both fall inside one debounce
        // window.
        type(page, "广");
        type(page, "sh");
        waitForResults(page, "上海", "沈阳", "石家庄", "深圳");
        // Long enough for an answer to a first, undebounced search to arrive too.
        long end = System.currentTimeMillis() + 400;
        // waitUntil idles the main looper on each try, so any late answer posted there is
        // delivered during the wait.
        waitUntil("a while", () -> System.currentTimeMillis() > end);
        assertFalse("the first keyword was searched as well: " + shown, shown.contains("广州"));
    }

    @Test
    public void clearingTheKeywordShowsHotCitiesAndDropsThePendingSearchUntilTheNextKeyword() {
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        SelectCityActivity page = openForResult().get();
        RecyclerView results = page.findViewById(R.id.rv_search_result);
        View hotView = page.findViewById(R.id.nested_scrollview);
        waitForHotCities(page);

        type(page, "南");
        waitForResults(page, "南京", "南昌", "南宁", "济南");
        assertFalse(hotView.isShown());

        type(page, "杭");
        // Cleared straight after typing, so the search for 杭 is still pending.
        type(page, "");
        // No wait here: clearing swaps the lists at once.
        assertFalse(results.isShown());
        assertTrue(hotView.isShown());
        long end = System.currentTimeMillis() + 400;
        waitUntil("a while", () -> System.currentTimeMillis() > end);
        assertFalse("the search typed before clearing came back", results.isShown());
        // The adapter is emptied as well, not only hidden.
        assertEquals(0, results.getAdapter().getItemCount());

        // The next keyword is searched again.
        type(page, "厦");
        waitForResults(page, "厦门");
    }

    @Test
    public void aSearchAnsweredAfterTheKeywordWasClearedIsNotShownForTheNextKeyword() {
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        SelectCityActivity page = openForResult().get();
        RecyclerView results = page.findViewById(R.id.rv_search_result);
        waitForHotCities(page);
        // Requests wait until the test runs them, so the first answers after the next keyword.
        List<Runnable> held = new CopyOnWriteArrayList<>();
        // Schedulers.from with held::add turns each io task into an entry of held, which runs only
        // when the test calls it; tearDown removes the hook.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(held::add));

        type(page, "北");
        // Counting the entries shows when each keyword's request has been queued.
        waitUntil("北 requested", () -> held.size() == 1);
        type(page, "");
        type(page, "上");
        waitUntil("上 requested", () -> held.size() == 2);
        // The answer for 北 now arrives after the keyword was cleared and 上 was typed.
        held.get(0).run();
        // Delivers whatever that answer posted to the main looper before the check.
        AppTestSupport.idleMain();
        assertFalse("the answer for 北 was shown for 上: " + resultNames(results), results.isShown());

        held.get(1).run();
        waitForResults(page, "上海");
    }

    @Test
    public void aKeywordWithNoCityShowsTheEmptyView() {
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        SelectCityActivity page = openForResult().get();
        RecyclerView results = page.findViewById(R.id.rv_search_result);

        type(page, "xyz");
        // A single child with no city name, which is the empty view that resultNames skips.
        waitUntil("empty result", () -> results.isShown() && results.getChildCount() == 1);
        assertTrue(resultNames(results).isEmpty());
        // The hot cities stay hidden while the empty view shows.
        assertFalse(page.findViewById(R.id.nested_scrollview).isShown());
    }
}
