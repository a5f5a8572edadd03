/*
 * Tests FeedbackSender against the stub server. send wraps each call in an Outcome that records
 * the callback's events, and waits for "finish". Accepted feedback is read back from
 * WlappRoutes.FEEDBACK by its index. A refusal or an error must leave that list unchanged. The
 * second test points UrlConfig at another base URL, so tearDown puts the stub server's URL back
 * and initialises UrlConfig again.
 */
package cn.lannenia.wlweather.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.wlweather.callback.ProgressCallback;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.ralvitor.retrofit.response.EmptyResponseBean;
import stubserver.StubServer;
import stubserver.WlappRoutes;

/**
 * FeedbackSender against the stub server: what an accepted feedback carries, and how a refusal or
 * a server error reaches the caller (ProgressCallback's mapping of failures).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSenderTest {

    /**
     * The base URL returned by startServer, kept so tearDown can restore it.
     */
    private String server;

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        server = AppTestSupport.startServer();
        AppTestSupport.consentGiven();
    }

    @After
    public void tearDown() {
        // The base URL is a JVM-wide system property, so it must be reset before the next test
        // reads it through UrlConfig.init.
        System.setProperty(StubServer.BASE_URL_PROPERTY, server);
        UrlConfig.init(RuntimeEnvironment.getApplication());
        AppTestSupport.closeAll();
    }

    /** Records the callback's outcome: "ok", or "fail: msg | detail", then "finish". */
    private static final class Outcome extends ProgressCallback<EmptyResponseBean> {
        /**
         * The callbacks may run off the test thread while waitUntil reads the list, so a
         * CopyOnWriteArrayList is used.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess(EmptyResponseBean data) {
            events.add("ok");
        }

        @Override
        public void onFail(String msg, String detail) {
            events.add("fail: " + msg + " | " + detail);
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    private static List<String> send(String content) {
        Outcome outcome = new Outcome();
        new FeedbackSender().sendFeedback(content, outcome);
        // The wait ends on "finish", so both success and failure paths must call onFinish, or the
        // wait never ends.
        AppTestSupport.waitUntil("answer", () -> outcome.events.contains("finish"));
        return outcome.events;
    }

    @Test
    public void acceptedFeedbackCarriesTheLocatedCitysPlaceAndTheAppsParameters() {
        // Only the 深圳 entry carries a poi and aoi, so the values checked below can only come from
        // it.
        WeatherRepository.saveCityList(List.of(AppTestSupport.city("北京", "101010100"),
                new CityBean("深圳", "101280601", "", 1, "科技园", "深圳湾科技生态园")));
        // saveCityList does not finish synchronously, so the test waits until both cities are read
        // back.
        AppTestSupport.waitUntil("cities saved", () -> WeatherRepository.getCachedCities().size() == 2);
        // The size before sending is the index the new entry will take, so get(before) below reads
        // this feedback only.
        int before = WlappRoutes.FEEDBACK.size();

        assertEquals(List.of("ok", "finish"), send("定位到了隔壁区"));
        Map<String, String> received = WlappRoutes.FEEDBACK.get(before);
        assertEquals("定位到了隔壁区", received.get("content"));
        assertEquals("深圳湾科技生态园", received.get("aoi_name"));
        assertEquals("科技园", received.get("poi_name"));
        assertEquals(AppManager.getInstance().getChannel(), received.get("channel"));
        assertFalse(received.get("device_id").isEmpty());
    }

    @Test
    public void aRefusalAndAServerErrorReachTheCallerAsFailures() {
        int before = WlappRoutes.FEEDBACK.size();
        // 501 characters is one past the limit in the message. The server's code 2 reaches onFail:
        // its text as the message, and "code 2: " plus that text as the detail.
        assertEquals(List.of("fail: 反馈内容不能超过500字 | code 2: 反馈内容不能超过500字", "finish"),
                send("长".repeat(501)));
        // A refused feedback adds no entry.
        assertEquals(before, WlappRoutes.FEEDBACK.size());

        // A server that has no such page answers HTTP 404.
        System.setProperty(StubServer.BASE_URL_PROPERTY, server + "gone/");
        // UrlConfig reads the property only when initialised, so init is called again after the
        // change.
        UrlConfig.init(RuntimeEnvironment.getApplication());
        List<String> events = send("定位不准");
        // Exactly one failure and then finish: no success event is mixed in.
        assertEquals(2, events.size());
        // Only the detail is fixed for an HTTP error. The message part is left unchecked.
        assertTrue(events.get(0), events.get(0).endsWith("| server error"));
        assertEquals(before, WlappRoutes.FEEDBACK.size());
    }
}
