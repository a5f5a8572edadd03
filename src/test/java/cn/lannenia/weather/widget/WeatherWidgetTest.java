package cn.lannenia.weather.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.wlweather.repository.WeatherRepository;

/** The five home-screen widgets: a hint without a city, the shown city's weather once there is one. */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {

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
        Map<Class<?>, Integer> placed = new LinkedHashMap<>();
        placed.put(Weather5x2DarkWidget.class, widgets.createWidget(Weather5x2DarkWidget.class, R.layout.widget_5x2_dark_layout));
        placed.put(Weather5x2LightWidget.class, widgets.createWidget(Weather5x2LightWidget.class, R.layout.widget_5x2_light_layout));
        placed.put(Weather5x2TrendDarkWidget.class, widgets.createWidget(Weather5x2TrendDarkWidget.class, R.layout.widget_5x2_trend_dark_layout));
        placed.put(Weather5x2TrendLightWidget.class, widgets.createWidget(Weather5x2TrendLightWidget.class, R.layout.app_widget_5_2_trend_light));
        placed.put(Weather5x2IndexDarkWidget.class, widgets.createWidget(Weather5x2IndexDarkWidget.class, R.layout.widget_5x2_index_dark_layout));
        String hint = app.getString(R.string.wlweather_hint_default_city);
        for (Map.Entry<Class<?>, Integer> e : placed.entrySet()) {
            List<String> shown = AppTestSupport.texts(widgets.getViewFor(e.getValue()));
            assertTrue(e.getKey().getSimpleName() + " " + shown, shown.contains(hint));
        }

        // The home page shows a city: it keeps it as the current city and asks the widgets to redraw.
        List<CityBean> cities = AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100"));
        WeatherRepository.saveCurrentCityKey(cities.get(0).getCityTag());
        for (Map.Entry<Class<?>, Integer> e : placed.entrySet()) {
            View view = widgets.getViewFor(e.getValue());
            AppTestSupport.waitUntil(e.getKey().getSimpleName() + " shows 北京",
                    () -> AppTestSupport.texts(view).contains("北京"));
            assertFalse(AppTestSupport.texts(view).contains(hint));
        }
    }
}
