/*
 * Gives the weather tests shared steps over the app's singleton AppManager and the server.
 * openMain stores consent and the chosen cities, then launchMain starts MainActivity. page finds a
 * city's WeatherFragment by its "cityIndex" argument, while kept and keep read and write the
 * weather cached under a city's tag. openLoaded chains these steps: it opens the home screen,
 * polls until the cache holds the city's weather, then returns page 0. serverWeather fetches the
 * weather route directly and unwraps its "data" member, so tests can compare it with what the app
 * kept.
 */
package cn.lannenia.weather.module.weather;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.ui.MainActivity;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.weather.module.weather.ui.WeatherFragment;
import stubserver.StubServer;

/**
 * What the weather tests share: the home screen opened on chosen cities, the city's page on it,
 * the weather the app keeps for a city, and the stub server's own answer for a city.
 */
final class WeatherTestPages {

    /**
     * The private constructor leaves the class as static helpers only.
     */
    private WeatherTestPages() {
    }

    /** The home screen on these cities (consent given, past the launch dialogs), resumed. */
    static MainActivity openMain(CityBean... cities) {
        // Consent and cities are stored before the launch, so the activity starts on these cities.
        AppTestSupport.consentGivenCitiesChosen(cities);
        return launchMain().get();
    }

    /** The home screen on the cities already chosen, past the launch dialogs, resumed. */
    static ActivityController<MainActivity> launchMain() {
        // The start count is set before the activity is launched, so the launch already sees it.
        AppManager.getInstance().setStartCount(5);
        return AppTestSupport.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The page of the city at this index, as MainActivity pages it. */
    static WeatherFragment page(MainActivity main, int index) {
        // Scans every fragment the activity's manager holds, not just the visible page, and
        // matches on the "cityIndex" argument. The instanceof check runs first, so other fragment
        // types never have getArguments called. With two cities, page(main, 1) returns the
        // fragment whose arguments carry cityIndex 1.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeatherFragment && f.getArguments().getInt("cityIndex") == index) {
                return (WeatherFragment) f;
            }
        }
        // When no fragment matches, the test fails with the index in the message instead of
        // getting null.
        throw new AssertionError("no page " + index);
    }

    /** The weather the app keeps for the city (what its page last received from the server). */
    static WeathersBean kept(CityBean city) {
        // Null until the app has stored weather for this tag; openLoaded polls on exactly this.
        return AppManager.getInstance().getWeatherByCityTag(city.getCityTag());
    }

    /** Opens the home screen on the city and waits until its page holds the server's weather. */
    static WeatherFragment openLoaded(CityBean city) {
        MainActivity main = openMain(city);
        // The label names the city, so a timeout says which city's weather never arrived.
        AppTestSupport.waitUntil("weather of " + city.city, () -> kept(city) != null);
        // Only one city was opened, so its page is index 0.
        return page(main, 0);
    }

    /** The stub server's answer for the city key, read as the app's bean. */
    static WeathersBean serverWeather(String cityKey) throws IOException {
        // Sends the same weather query by city key, with app_key set to test.
        URL url = new URL(StubServer.start() + "api/weather?city_key=" + cityKey + "&app_key=test");
        try (InputStream in = url.openStream()) {
            // The answer is a JSON object whose "data" member holds the weather, and only that
            // member is mapped to WeathersBean. The try block closes the stream even when parsing
            // throws.
            JsonObject body = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new Gson().fromJson(body.get("data"), WeathersBean.class);
        }
    }

    /** Puts the weather in the app's cache for the city (chosen already), as old as ageMs. */
    static void keep(CityBean city, WeathersBean weather, long ageMs) {
        // The update time is counted back from now: an ageMs of 0 marks the weather fresh, and
        // 3_600_000 marks it an hour old.
        weather.lastUpdateTime = System.currentTimeMillis() - ageMs;
        AppManager.getInstance().setWeathersByCityTag(city.getCityTag(), weather);
    }

    /**
     * Returns the text of the view with this id under root. A missing id throws a
     * NullPointerException, and a view that is not a TextView throws a ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
