/*
 * Drives city management end to end under Robolectric. Each test starts from a new process and a
 * stub server, seeds the chosen cities through AppTestSupport, and usually opens MainActivity
 * before opening WeatherCityActivity over it. It then acts on the list and checks the same city
 * order in up to four places: AppManager's in-memory beans, the list rows, the main pager's pages,
 * and the order WeatherRepository stores. Helpers turn the list's laid-out children into city
 * names by reading each row's name view, and drag builds a complete touch gesture on a row's
 * handle.
 */
package cn.lannenia.weather.module.city;

import static cn.lannenia.weather.AppTestSupport.city;
import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.city.ui.SelectCityActivity;
import cn.lannenia.weather.module.main.ui.MainActivity;
import cn.lannenia.weather.module.setting.component.SettingDialog;
import cn.lannenia.weather.module.weather.component.adapter.WeatherFragmentAdapter;
import cn.lannenia.weather.module.weather.model.bean.WeatherMetaBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.weather.module.weather.ui.WeatherCityActivity;
import cn.lannenia.wlweather.repository.WeatherRepository;

/**
 * City management: the list with weather, adding through the city page, drag to reorder, delete,
 * the 9-city limit; the main pager follows every change.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherCityActivityTest {

    /**
     * Set by openManagement and by the first test; MainActivity stays alive under the list so
     * pages() and currentPage() can read its pager after each change. Tests that use openList
     * alone leave it null.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // A new process comes before the stub server, and every test seeds its own cities after
        // this.
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    /** A city as the city list adds it, before its weather has arrived (handleAddCityResult). */
    private static CityBean added(String name, String key, int isLocate) {
        // The poi is empty, and the weather holder exists but its meta carries only the name and
        // key. The delete test mixes such beans with ones from AppTestSupport.city to tell the two
        // apart.
        CityBean city = new CityBean(name, key, "", isLocate, "");
        city.weathersBean = new WeathersBean();
        city.weathersBean.meta = new WeatherMetaBean();
        city.weathersBean.meta.city = name;
        city.weathersBean.meta.citykey = key;
        return city;
    }

    private static CityBean added(String name, String key) {
        // Shorthand for a city that is not the located one (isLocate 0).
        return added(name, key, 0);
    }

    /**
     * Nine name and key pairs, the same count the limit test fills; firstCities takes a prefix, so
     * n above 9 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[][] CITIES = {
        {"北京", "101010100"}, {"上海", "101020100"}, {"广州", "101280101"}, {"深圳", "101280601"},
        {"杭州", "101210101"}, {"南京", "101190101"}, {"武汉", "101200101"}, {"成都", "101270101"},
        {"西安", "101110101"},
    };

    private static CityBean[] firstCities(int n) {
        CityBean[] out = new CityBean[n];
        for (int i = 0; i < n; i++) {
            out[i] = added(CITIES[i][0], CITIES[i][1]);
        }
        return out;
    }

    /** The home screen over the chosen cities, then city management opened over it. */
    private WeatherCityActivity openManagement(CityBean... cities) {
        // Storage is seeded before the launch so MainActivity builds its pager from exactly these
        // cities.
        AppTestSupport.consentGivenCitiesChosen(cities);
        return openManagement();
    }

    private WeatherCityActivity openManagement() {
        // Pausing main, resuming the list and only then stopping main follows Android's order when
        // one activity opens over another. Main is never destroyed, so its pager can still be
        // read.
        main = AppTestSupport.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.pause();
        WeatherCityActivity list = openList();
        main.stop();
        return list;
    }

    private static WeatherCityActivity openList() {
        // Launched with no MainActivity behind it, so tests that use this must not call pages or
        // currentPage.
        return AppTestSupport.launch(WeatherCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeatherCityActivity.class)).get();
    }

    /** The city names of the main pager's pages, in order. */
    private static List<String> pages(MainActivity main) {
        // Reads each page's cityName argument through the adapter, so pages the pager has not laid
        // out still count.
        WeatherFragmentAdapter adapter = (WeatherFragmentAdapter) ((ViewPager) main.findViewById(R.id.viewpager_weather_page)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(adapter.getItem(i).getArguments().getString("cityName"));
        }
        return out;
    }

    private static int currentPage(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.viewpager_weather_page)).getCurrentItem();
    }

    private static ListView list(Activity page) {
        return page.findViewById(R.id.city_lv);
    }

    /** The city names of the shown rows, in order. */
    private static List<String> rows(Activity page) {
        ListView list = list(page);
        List<String> out = new ArrayList<>();
        // Only attached children are read, so this gives the rows currently laid out, not the
        // adapter's whole data.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.city_name_txt)).getText().toString());
        }
        return out;
    }

    private static View row(Activity page, String city) {
        // The index in rows() is also a child index, because rows reads the children in order. An
        // unknown city fails with the shown names in the message.
        int i = rows(page).indexOf(city);
        if (i < 0) {
            throw new AssertionError("no row " + city + " in " + rows(page));
        }
        return list(page).getChildAt(i);
    }

    /** The row marked as the city the home screen shows. */
    private static String highlighted(Activity page) {
        // A row counts as highlighted only when its background is a ColorDrawable of exactly
        // city_border. Any other drawable or colour does not count, and with no match the result
        // is null.
        int border = ContextCompat.getColor(page, R.color.city_border);
        for (String city : rows(page)) {
            Drawable bg = row(page, city).findViewById(R.id.parent_layout).getBackground();
            if (bg instanceof ColorDrawable && ((ColorDrawable) bg).getColor() == border) {
                return city;
            }
        }
        return null;
    }

    private static List<String> names(List<CityBean> cities) {
        List<String> out = new ArrayList<>();
        for (CityBean c : cities) {
            out.add(c.city);
        }
        return out;
    }

    private static void waitForStored(List<String> expected) {
        // Polled rather than asserted once: the tests check the in-memory order right after a
        // change but wait for the stored one.
        waitUntil("stored " + expected, () -> names(WeatherRepository.getCachedCities()).equals(expected));
    }

    /** Presses the row's drag handle and moves it by rowsDown rows (negative: up), then lets go. */
    private static void drag(Activity page, String city, float rowsDown) {
        ListView list = list(page);
        View row = row(page, city);
        View handle = row.findViewById(R.id.pic);
        int[] at = new int[2];
        handle.getLocationOnScreen(at);
        int[] listAt = new int[2];
        list.getLocationOnScreen(listAt);
        // Aims at the centre of the handle in screen coordinates; touch later shifts each event by
        // the list's screen position.
        float x = at[0] + handle.getWidth() / 2f;
        float y = at[1] + handle.getHeight() / 2f;
        // The distance is in pixels, e.g. rowsDown 2.2 with 100-pixel rows gives 220, past two
        // whole rows so the drop is not on a boundary. A negative value moves up.
        float dy = row.getHeight() * rowsDown;
        // All events of the gesture share this down time, as one MotionEvent stream needs.
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, x, y, listAt, down);
        // Ten even steps of dy/10: with dy 220 the moves land at y+22, y+44 and so on up to y+220,
        // so the list sees a gradual drag instead of a jump.
        for (int i = 1; i <= 10; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, listAt, down);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + dy, listAt, down);
    }

    private static void touch(View list, int action, float screenX, float screenY, int[] listAt, long down) {
        // Built in screen coordinates with metaState 0, then offset into the list's own frame.
        MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, screenX, screenY, 0);
        ev.offsetLocation(-listAt[0], -listAt[1]);
        // Sent to the list, not the handle, so the list's own touch handling decides on the drag.
        // The event is recycled back to the pool, and idleMain runs whatever the event posted
        // before the next one is sent.
        list.dispatchTouchEvent(ev);
        ev.recycle();
        AppTestSupport.idleMain();
    }

    @Test
    public void fromTheMenuTheListShowsTheCitiesWithWeatherAndAddsOneThroughTheCityPage() {
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"), city("上海", "101020100"));
        main = AppTestSupport.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waits for both weather fetches first so the temperature checks below do not race them.
        waitUntil("weather of both cities", () -> AppManager.getInstance().getCityBeans().stream().allMatch(c -> c.weathersBean != null));
        click(main.get().findViewById(R.id.txt_weather_city_name));
        // Tapping the city name opens a menu dialog; get() throws if no SettingDialog was shown.
        Dialog menu = AppTestSupport.shownDialogs(main.get()).stream().filter(d -> d instanceof SettingDialog).findFirst().get();
        click(menu.findViewById(R.id.tv_setting_city));
        ActivityController<WeatherCityActivity> management = AppTestSupport.followTo(main, WeatherCityActivity.class);
        WeatherCityActivity page = management.get();
        assertEquals(List.of("北京", "上海"), rows(page));
        for (String city : rows(page)) {
            assertFalse(city + " shows no temperature",
                    ((TextView) row(page, city).findViewById(R.id.temperature_txt)).getText().toString().isEmpty());
        }

        click(page.findViewById(R.id.city_add));
        // The list only records a start for a result. The test launches SelectCityActivity from
        // the recorded intent and hands the result back itself.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(273, asked.requestCode);
        SelectCityActivity select = AppTestSupport.launch(SelectCityActivity.class, asked.intent).get();
        ((TextView) select.findViewById(R.id.clear_edit_txt)).setText("cheng");
        android.support.v7.widget.RecyclerView results = select.findViewById(R.id.rv_search_result);
        waitUntil("成都 found", () -> results.isShown() && results.getChildCount() == 1);
        click(results.getChildAt(0));
        assertTrue(select.isFinishing());
        // Delivers the pick as the system would, which runs the list's add handling; idleMain lets
        // the work it posts finish.
        shadowOf(page).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppTestSupport.idleMain();

        assertEquals(List.of("北京", "上海", "成都"), rows(page));
        waitUntil("weather of the added city", () ->
                !((TextView) row(page, "成都").findViewById(R.id.temperature_txt)).getText().toString().isEmpty());
        waitUntil("main pager follows", () -> pages(main.get()).equals(List.of("北京", "上海", "成都")));
        // The new city is the last of three, so the pager is expected on index 2.
        assertEquals("the added city is the one shown", 2, currentPage(main.get()));

        // A new process still has it.
        waitForStored(List.of("北京", "上海", "成都"));
        // closeAll and newProcess drop everything in memory, so the names read back must come from
        // storage.
        AppTestSupport.closeAll();
        AppTestSupport.newProcess();
        assertEquals(List.of("北京", "上海", "成都"), names(AppManager.getInstance().getCityBeans()));
    }

    @Test
    public void draggingARowReordersTheListTheStoreAndTheMainPager() {
        WeatherCityActivity page = openManagement(firstCities(3));
        // Edit mode comes first; every drag and delete in these tests happens after tapping
        // city_edit_img.
        click(page.findViewById(R.id.city_edit_img));

        // 北京 starts at index 0; 2.2 rows down puts it after 广州, giving 上海, 广州, 北京.
        drag(page, "北京", 2.2f);

        // AppManager, the rows and the pager are asserted at once with no wait; only the store is
        // waited for.
        assertEquals(List.of("上海", "广州", "北京"), names(AppManager.getInstance().getCityBeans()));
        assertEquals(List.of("上海", "广州", "北京"), rows(page));
        assertEquals(List.of("上海", "广州", "北京"), pages(main.get()));
        waitForStored(List.of("上海", "广州", "北京"));
    }

    @Test
    public void theLocatedCityStaysFirstWhileDragging() {
        // 深圳 is the located city (isLocate 1) and starts first.
        WeatherCityActivity page = openManagement(added("深圳", "101280601", 1), added("北京", "101010100"), added("上海", "101020100"));
        click(page.findViewById(R.id.city_edit_img));

        // Dropped above the located city, the row lands just below it.
        drag(page, "上海", -2.2f);
        assertEquals(List.of("深圳", "上海", "北京"), names(AppManager.getInstance().getCityBeans()));

        // The located city's own row does not move.
        drag(page, "深圳", 2.2f);
        assertEquals(List.of("深圳", "上海", "北京"), names(AppManager.getInstance().getCityBeans()));
        // The pager follows the same order as AppManager.
        assertEquals(List.of("深圳", "上海", "北京"), pages(main.get()));
    }

    @Test
    public void deletingTheShownCityShowsTheFirstAndTheLastCityIsKept() {
        CityBean[] cities = firstCities(3);
        AppTestSupport.consentGivenCitiesChosen(cities);
        // Storing 上海's tag as the location key makes it the shown page, index 1, so the test
        // deletes the city the home screen is on.
        WeatherRepository.saveLocationKey(cities[1].getCityTag());
        WeatherCityActivity page = openManagement();
        assertEquals(1, currentPage(main.get()));
        assertEquals("上海", highlighted(page));
        click(page.findViewById(R.id.city_edit_img));

        // select_icon is tapped before delete_txt in every deletion here.
        click(row(page, "上海").findViewById(R.id.select_icon));
        click(row(page, "上海").findViewById(R.id.delete_txt));

        assertEquals(List.of("北京", "广州"), rows(page));
        assertEquals("北京", highlighted(page));
        // Deleting the shown city moves the location key to the first city's tag and the pager to
        // index 0.
        assertEquals(cities[0].getCityTag(), WeatherRepository.getLocationKey());
        assertEquals(List.of("北京", "广州"), pages(main.get()));
        assertEquals(0, currentPage(main.get()));
        waitForStored(List.of("北京", "广州"));

        click(row(page, "广州").findViewById(R.id.select_icon));
        click(row(page, "广州").findViewById(R.id.delete_txt));
        click(row(page, "北京").findViewById(R.id.select_icon));
        click(row(page, "北京").findViewById(R.id.delete_txt));
        // Deleting 北京 when it is the only city left is refused with this toast, and both the list
        // and the pager keep it.
        assertEquals(page.getString(R.string.city_delete_error_one), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("北京"), rows(page));
        assertEquals(List.of("北京"), pages(main.get()));
    }

    @Test
    public void aCityWithoutWeatherTakingADeletedRowShowsNothingOfIt() {
        // 广州 and 北京 come from added(), 上海 from AppTestSupport.city.
        AppTestSupport.consentGivenCitiesChosen(added("广州", "101280101"), added("北京", "101010100"), city("上海", "101020100"));
        // Opened without MainActivity, so only the list is checked.
        WeatherCityActivity page = openList();
        click(page.findViewById(R.id.city_edit_img));
        click(row(page, "北京").findViewById(R.id.select_icon));
        click(row(page, "北京").findViewById(R.id.delete_txt));

        // 上海, whose weather has not arrived, now has 北京's row.
        assertFalse(rows(page).contains("北京"));
        // Child 1 is the slot 北京 occupied. The check is that the delete button from the removed
        // row is not left showing on the city that now fills it.
        assertFalse(list(page).getChildAt(1).findViewById(R.id.delete_txt).isShown());
    }

    @Test
    public void atMostNineCitiesCanBeAdded() {
        // Nine cities fill the limit.
        AppTestSupport.consentGivenCitiesChosen(firstCities(9));
        WeatherCityActivity page = openList();
        click(page.findViewById(R.id.city_add));
        // At nine, tapping add starts no activity and only shows the max toast.
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertEquals(page.getString(R.string.city_add_error_max), ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.city_edit_img));
        click(row(page, "北京").findViewById(R.id.select_icon));
        click(row(page, "北京").findViewById(R.id.delete_txt));
        // One delete leaves eight, and add starts the city page again with request code 273.
        click(page.findViewById(R.id.city_add));
        assertEquals(273, shadowOf(page).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void tappingACityShowsItOnTheMainPagerAndClosesTheList() {
        WeatherCityActivity page = openManagement(firstCities(3));
        assertEquals(0, currentPage(main.get()));

        ListView list = list(page);
        int at = rows(page).indexOf("广州");
        // The index is passed as both the position and the id.
        list.performItemClick(list.getChildAt(at), at, at);
        AppTestSupport.idleMain();

        assertTrue(page.isFinishing());
        assertEquals("101280101", WeatherRepository.getLocationKey());
        // Tapping 广州, the third city, stores its key as the location key and moves the pager to
        // index 2 while the list finishes.
        assertEquals(2, currentPage(main.get()));
    }
}
