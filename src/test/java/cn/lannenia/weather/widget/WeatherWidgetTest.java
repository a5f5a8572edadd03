/*
 * Drives the five home-screen widget providers under Robolectric against the test server. Each
 * test places widgets through ShadowAppWidgetManager and chooses 北京 through AppTestSupport. Saving
 * the current city key with WeatherRepository triggers the redraws, and the test then polls each
 * widget view's texts until the expected name or rows appear. Some tests put weather for the city
 * tag into AppManager before the key is saved, so the name a widget shows tells a redraw from the
 * cache apart from a server fetch. The last test also reads each provider's declared update period
 * from the package's receivers and sends the update broadcast to one placed widget.
 */
package cn.lannenia.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherIndexBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherMetaBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.wlweather.repository.WeatherRepository;

/** The five home-screen widgets: a hint without a city, the shown city's weather once there is one. */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {

    /**
     * Every test here reaches the server, whose weather names the city 北京, so it is started before
     * each test and closed with the rest in tearDown.
     */
    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    @Test
    public void widgetsShowAHintWithoutACityAndTheShownCitysWeatherOnceChosen() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // LinkedHashMap keeps the widgets in the order they were placed; each value is the
        // appWidgetId that createWidget returns, which getViewFor takes later.
        Map<Class<?>, Integer> placed = new LinkedHashMap<>();
        placed.put(Weather5x2DarkWidget.class, widgets.createWidget(Weather5x2DarkWidget.class, R.layout.widget_5x2_dark_layout));
        placed.put(Weather5x2LightWidget.class, widgets.createWidget(Weather5x2LightWidget.class, R.layout.widget_5x2_light_layout));
        placed.put(Weather5x2TrendDarkWidget.class, widgets.createWidget(Weather5x2TrendDarkWidget.class, R.layout.widget_5x2_trend_dark_layout));
        placed.put(Weather5x2TrendLightWidget.class, widgets.createWidget(Weather5x2TrendLightWidget.class, R.layout.app_widget_5_2_trend_light));
        placed.put(Weather5x2IndexDarkWidget.class, widgets.createWidget(Weather5x2IndexDarkWidget.class, R.layout.widget_5x2_index_dark_layout));
        // The hint is read from the string resources, so the check follows whatever text the app
        // ships for it.
        String hint = app.getString(R.string.wlweather_hint_default_city);
        for (Map.Entry<Class<?>, Integer> e : placed.entrySet()) {
            // The widget's simple name and its texts go into the assertion message, so a failure
            // tells which widget lacked the hint and what it showed instead.
            List<String> shown = AppTestSupport.texts(widgets.getViewFor(e.getValue()));
            assertTrue(e.getKey().getSimpleName() + " " + shown, shown.contains(hint));
        }

        // The home page shows a city: it keeps it as the current city and asks the widgets to redraw.
        List<CityBean> cities = AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100"));
        // Only one city was chosen, so index 0 is 北京; saving its tag as the current key is the
        // step that makes the widgets redraw.
        WeatherRepository.saveCurrentCityKey(cities.get(0).getCityTag());
        for (Map.Entry<Class<?>, Integer> e : placed.entrySet()) {
            View view = widgets.getViewFor(e.getValue());
            // The redraw does not happen at once, so each widget is polled with waitUntil rather
            // than asserted on straight away.
            AppTestSupport.waitUntil(e.getKey().getSimpleName() + " shows 北京",
                    () -> AppTestSupport.texts(view).contains("北京"));
            // Once 北京 shows, the hint must be gone, so the widget replaced the hint rather than
            // drawing the city beside it.
            assertFalse(AppTestSupport.texts(view).contains(hint));
        }
    }

    /** The city name in the cached weather; the server's weather names it 北京. */
    private static final String CACHED = "北京(缓存)";

    /** A placed dark widget; the home page then shows 北京, whose weather is cached. */
    private static int placedAfterAPageSwitch(ShadowAppWidgetManager widgets) {
        // The widget is placed before any city is chosen, so it starts from the hint and its next
        // redraw is the one that the key save triggers.
        int id = widgets.createWidget(Weather5x2DarkWidget.class, R.layout.widget_5x2_dark_layout);
        CityBean city = AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100")).get(0);
        // Only meta.city is filled; the name is all the check looks at.
        WeathersBean cached = new WeathersBean();
        cached.meta = new WeatherMetaBean();
        cached.meta.city = CACHED;
        // The cache is filled before the key is saved, so the redraw finds weather for this city
        // tag already there.
        AppManager.getInstance().setWeathersByCityTag(city.getCityTag(), cached);
        WeatherRepository.saveCurrentCityKey(city.getCityTag());
        // texts is matched by whole strings, so waiting on CACHED rather than 北京 tells this cached
        // weather apart from the server's.
        AppTestSupport.waitUntil("cached weather shown", () -> AppTestSupport.texts(widgets.getViewFor(id)).contains(CACHED));
        return id;
    }

    @Test
    public void aPageSwitchRedrawsTheWidgetFromTheCacheWithoutAWeatherRequest() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = placedAfterAPageSwitch(widgets);
        // settle lets pending work run out; a weather request would bring the server's 北京 and
        // replace CACHED, so CACHED still shown afterwards means no request was made.
        AppTestSupport.settle();
        assertTrue(AppTestSupport.texts(widgets.getViewFor(id)).contains(CACHED));
    }

    @Test
    public void everyPlacedIndexWidgetKeepsItsIndexRowsOnEachRedrawFromTheCache() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Two widgets of the same provider, so the check covers each placed id and not only the
        // first.
        int[] ids = {widgets.createWidget(Weather5x2IndexDarkWidget.class, R.layout.widget_5x2_index_dark_layout),
                widgets.createWidget(Weather5x2IndexDarkWidget.class, R.layout.widget_5x2_index_dark_layout)};
        CityBean city = AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100")).get(0);
        WeathersBean cached = new WeathersBean();
        cached.indexes = new ArrayList<>();
        // Four rows named 指数0 to 指数3; the assertion checks the first and the last, so a redraw
        // that drops rows at either end fails.
        for (int i = 0; i < 4; i++) {
            WeatherIndexBean index = new WeatherIndexBean();
            index.name = "指数" + i;
            cached.indexes.add(index);
        }
        AppManager.getInstance().setWeathersByCityTag(city.getCityTag(), cached);
        // Two redraws from the cache follow: the refresh broadcast and the widget updater's.
        WeatherRepository.saveCurrentCityKey(city.getCityTag());
        // settle runs both redraws out before the check, so the rows must survive the second one
        // too.
        AppTestSupport.settle();
        for (int id : ids) {
            assertTrue(AppTestSupport.texts(widgets.getViewFor(id)).containsAll(List.of("指数0", "指数3")));
        }
    }

    @Test
    public void everyWidgetTakesTheSystemsPeriodicUpdateAndFetchesOnIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int providers = 0;
        // GET_RECEIVERS with GET_META_DATA lists the manifest's receivers together with their
        // meta-data, which is where a widget provider names its info XML.
        for (ActivityInfo receiver : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA).receivers) {
            // A receiver without meta-data, or without the provider key, yields 0 and is skipped
            // as not a widget provider.
            int info = receiver.metaData == null ? 0 : receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            if (info == 0) continue;
            // The attributes sit on the root element, so the loop below only skips ahead to the
            // first START_TAG.
            XmlResourceParser xml = app.getResources().getXml(info);
            while (xml.next() != XmlPullParser.START_TAG) ;
            // 30 minutes: the smallest period that the system keeps.
            assertEquals(receiver.name, 1800000, xml.getAttributeIntValue("http://schemas.android.com/apk/res/android", "updatePeriodMillis", 0));
            // Only receivers that carry provider info are counted.
            providers++;
        }
        // Exactly five providers, the five widget classes placed in the first test, so an added or
        // dropped provider fails here.
        assertEquals(5, providers);

        // The system's update: the placed widget fetches, the server's weather replaces the cached one.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = placedAfterAPageSwitch(widgets);
        // The broadcast names the component and the placed id the way the system's periodic update
        // does; the widget starts out showing CACHED, so 北京 appearing means it fetched.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, Weather5x2DarkWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        AppTestSupport.waitUntil("fetched weather shown", () -> AppTestSupport.texts(widgets.getViewFor(id)).contains("北京"));
    }
}
