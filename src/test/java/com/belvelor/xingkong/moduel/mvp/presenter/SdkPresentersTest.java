/*
 * Runs the forty-day and scenic-switch presenters against a proxy view that records each call and
 * its arguments by method name. Assertions then compare the recorded arguments with the stub
 * server's answers or the SDK's bundled area file. The forty-day presenter is hosted by a launched
 * SearchCityActivity, and the scenic presenter by the home fragment of a launched LaunchActivity.
 * Requests run inline, so idling the main looper settles them.
 */
package com.belvelor.xingkong.moduel.mvp.presenter;

import static com.belvelor.xingkong.SdkTestSupport.answer;
import static com.belvelor.xingkong.SdkTestSupport.app;
import static com.belvelor.xingkong.SdkTestSupport.beans;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvelor.xingkong.SdkTestSupport;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.view.FortyPredictView;
import com.belvelor.xingkong.moduel.mvp.view.SwitchScenicDialogView;
import com.belvelor.xingkong.ui.home.SearchCityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.lannenia.weather.AppTestSupport;

/**
 * The SDK's presenters that no screen of the first commit builds (forty days, scenic switch): run
 * over a screen of the SDK as their host, with a view that keeps what it is told.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkPresentersTest {

    /**
     * The LinkedHashMap keeps method names in the order of their first call, which the ad-site
     * test relies on; each list holds one argument array per call.
     */
    private final Map<String, List<Object[]>> told = new LinkedHashMap<>();

    @Before
    public void setUp() {
        SdkTestSupport.start();
        // With io work inline, a single idleMain after the calls delivers all their results.
        SdkTestSupport.inline();
    }

    @After
    public void tearDown() {
        SdkTestSupport.finish();
    }

    @Test
    public void fortyDayPresenterRelaysTheFortyDaysTheNextTermAndAtMostThreeNews() {
        FortyPredictPresenter presenter = new FortyPredictPresenter(host());
        presenter.attachView(view(FortyPredictView.class));

        presenter.getFortyDailyData(1);
        presenter.getNextTerm();
        // Two news requests with limits 5 and 2 are made; the results, of 3 and 2 items, show the
        // count capped at three.
        presenter.getNewsData(1, 5);
        presenter.getNewsData(1, 2);
        AppTestSupport.idleMain();

        // The number of forty-day entries passed to the view must equal the length of the stub
        // server's data array for city 1.
        assertEquals(answer("hfsdk/weather/forty/daily?cityId=1").getAsJsonArray().size(), list("getFortyDailyDataCompleted", 0).size());
        assertEquals(1, told.get("getNextTermCompleted").size());
        assertEquals(3, list("getNewDataCompleted", 0).size());
        assertEquals(2, list("getNewDataCompleted", 1).size());
    }

    @Test
    public void fortyDayAdSitesShowOnlyWhenOpenAndCarryingWhatTheyShow() {
        FortyPredictPresenter presenter = new FortyPredictPresenter(host());
        presenter.attachView(view(FortyPredictView.class));

        // A null list must cause no view calls, as the later key assertion shows.
        presenter.setAdListEntity(null);
        // Gson's fromJson parses leniently, so the unquoted keys and single-quoted strings here
        // are accepted.
        presenter.setAdListEntity(beans("[{siteId:29,open:true,result:[]},"
                + "{siteId:33,open:true,result:[{sourceId:1,codeId:'9'}]},"
                + "{siteId:30,open:true,result:{rollText:'r',skipType:4,skipUrl:'u'}},"
                + "{siteId:31,open:false},{siteId:34,open:true},{siteId:77,open:true}]", AdCloudResponse.DspInfosBean.class));

        // Of the six sites, only 33, 30 and 34 lead to view calls, in that order; 29 (open with an
        // empty result), 31 (closed) and 77 lead to none.
        assertEquals(List.of("showAd33", "showAd30", "showAd34"), new ArrayList<>(told.keySet()));
    }

    @Test
    public void scenicSwitchPresenterReadsTheAreaListShippedWithTheSdk() {
        SwitchScenicDialogPresenter presenter = new SwitchScenicDialogPresenter(
                SdkTestSupport.home(SdkTestSupport.launch()));
        presenter.attachView(view(SwitchScenicDialogView.class));

        presenter.getAreaData();
        // Reading the areas is asynchronous, so the test polls for the completion call.
        waitUntil("areas", () -> told.containsKey("getAreaDataCompleted"));
        // Counts the top-level entries of the bundled raw area file, which is the number of
        // provinces expected in the first argument.
        int provinces = new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(app().getResources()
                .openRawResource(com.belvelor.xingkong.myweather.R.raw.area), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray().size();
        assertTrue(provinces > 0);
        assertEquals(provinces, list("getAreaDataCompleted", 0).size());
    }

    private SearchCityActivity host() {
        return AppTestSupport.launch(SearchCityActivity.class, new Intent(app(), SearchCityActivity.class)).get();
    }

    /** A view that keeps each call's arguments under the method's name. */
    private <V> V view(Class<V> type) {
        // Object methods are answered directly: equals is identity, hashCode is 0 and toString is
        // "view". Every other method is recorded and returns null, which suits the view
        // interfaces' void callbacks.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "view";
            }
            told.computeIfAbsent(method.getName(), k -> new ArrayList<>()).add(args);
            return null;
        }));
    }

    private List<?> list(String method, int call) {
        // Returns the first argument of the given call, numbered from 0, as a list; a method that
        // was never called makes told.get return null.
        return (List<?>) told.get(method).get(call)[0];
    }
}
