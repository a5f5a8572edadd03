/*
 * Tests HomePresenter with a located city first in the list and 北京 second. The view records every
 * call as text in shown. The steps are ordered: initCities, then a page switch, then a drain of
 * the app's pool so the tag write has finished. After that come a push round trip and a new
 * location fix. City keys and prefs are read through WeatherRepository and Prefs between the
 * steps.
 */
package cn.lannenia.wlweather.presenter;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.wlweather.AppPool;
import cn.lannenia.wlweather.event.LocateEvent;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.Prefs;
import cn.lannenia.wlweather.view.HomeView;

/**
 * HomePresenter with a located city: it is the city that the push tags and the widgets follow, a
 * push returns to it, a new fix of it updates it in place. Driven with a small view so that the tag
 * write on the app's pool can be waited for before the push's read of it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    /** The home screen's calls, in order. */
    private final List<String> shown = new ArrayList<>();

    private final HomeView view = new HomeView() {
        @Override
        public void showNotificationDialog() {
            shown.add("notification dialog");
        }

        @Override
        public void showShareDialog() {
            shown.add("share dialog");
        }

        @Override
        public void showInterstitialNewAd(AdDexBean adDexBean) {
            shown.add("new interstitial " + adDexBean.id);
        }

        @Override
        public void showInterstitialAd(AdDexBean adDexBean) {
            shown.add("interstitial " + adDexBean.id);
        }

        @Override
        public void showCity(CityBean cityBean) {
            shown.add("city " + cityBean.city);
        }

        @Override
        public void selectCity(int position) {
            shown.add("select " + position);
        }

        @Override
        public void refreshCity(CityBean cityBean) {
            shown.add("refresh " + cityBean.city + " " + cityBean.address);
        }

        @Override
        public void showCities(List<CityBean> cityBeans, int position) {
            shown.add("pages at " + position);
        }

        // No step here exits, so the exit calls record nothing.
        @Override
        public void showExitToast() {
        }

        @Override
        public void exitApp() {
        }
    };

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.consentGiven();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    @Test
    public void theLocatedCityIsTheOneTaggedAndOnTheWidgetsAPushReturnsToItAndANewFixUpdatesItInPlace() {
        // The located city, with the address 南山区. The fix later in the test brings the same city
        // with a new address.
        CityBean located = new CityBean("深圳", "101280601", "", 1, "南山区");
        CityBean beijing = AppTestSupport.city("北京", "101010100");
        List<CityBean> cities = new ArrayList<>(List.of(located, beijing));
        AppManager.getInstance().setCityBeans(cities);
        // The location key is saved as 北京, yet initCities below still opens page 0, the located
        // city.
        WeatherRepository.saveLocationKey(beijing.getCityTag());
        HomePresenter presenter = new HomePresenter(view);

        presenter.initCities();
        // initCities shows the pages at position 0, then shows that page's city.
        assertEquals(List.of("pages at 0", "city 深圳"), shown);

        // The user pages to 北京: it is the page kept for the next launch, but the push tags and
        // the widgets stay with the located city.
        presenter.handleCityChanged(1);
        // The page switch hands the tag write to ThreadManager's pool. drain waits for it before
        // the keys and prefs are read.
        AppPool.drain();
        assertEquals(beijing.getCityTag(), WeatherRepository.getLocationKey());
        assertEquals(located.getCityTag(), WeatherRepository.getCurrentCityKey());
        // The "0x0028" pref holds 101280601, the located city's id, not 北京's id.
        assertEquals("101280601", Prefs.getString2("0x0028", ""));

        shown.clear();
        // Passing back the city returned by getMsgTagCity selects page 0, the located city, even
        // though the user is on page 1.
        presenter.handleMsgTagCity(presenter.getMsgTagCity());
        assertEquals(List.of("select 0"), shown);

        // On the located city's page a new fix of the same city brings its new address.
        presenter.handleCityChanged(0);
        // The page calls made by handleCityChanged(0) are cleared, so the list shows only what the
        // fix does.
        shown.clear();
        // A fix of the same city on its own page gives a single refresh with the new address. The
        // pages are not shown again.
        presenter.handleLocateCity(new LocateEvent(0, new CityBean("深圳", "101280601", "", 1, "粤海街道")));
        assertEquals(List.of("refresh 深圳 粤海街道"), shown);
        // Saving runs in the background, so the test waits until the first cached city carries the
        // new address.
        AppTestSupport.waitUntil("list saved", () -> !WeatherRepository.getCachedCities().isEmpty()
                && "粤海街道".equals(WeatherRepository.getCachedCities().get(0).address));
        // The count stays 2, so the fix updated the entry in place and did not add one.
        assertEquals(2, WeatherRepository.getCachedCities().size());
    }
}
