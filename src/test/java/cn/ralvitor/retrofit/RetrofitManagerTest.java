/*
 * Starts a loopback HTTP server that records each request URI and answers every path with one
 * fixed empty success body. It points the RetrofitManager base URL property at that server, using
 * a path with no closing slash, and calls WeatherApi through the shared Retrofit. The test then
 * checks the parsed answer and the exact path the server received. tearDown clears the property
 * and stops the server, so later tests do not use a dead address.
 */
package cn.ralvitor.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.lannenia.weather.module.term.model.bean.SolarTermBean;
import cn.lannenia.wlweather.api.WeatherApi;
import cn.ralvitor.retrofit.response.HttpResponse;

@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(RetrofitManager.BASE_URL_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void baseUrlSettingWithoutSlashPointsTheAppsCallsAtThatServer() throws Exception {
        List<String> requests = new ArrayList<>();
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = "{\"code\":0,\"msg\":\"ok\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // A fixed length equal to the byte count of the UTF-8 body is announced, so the client
            // reads exactly that JSON.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // A base URL with a path and no closing slash: Retrofit itself refuses such a base URL.
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/v2");

        WeatherApi api = RetrofitManager.getInstance().getRetrofit().create(WeatherApi.class);
        HttpResponse<ArrayList<SolarTermBean>> response = api.getSolarTerms(Map.of("year", "2024")).blockingFirst();

        assertTrue(response.isSuccess());
        assertEquals(0, response.getData().size());
        // The recorded path keeps "/v2" and puts the call's own path under it, so "/v2" works as a
        // directory even though the setting had no closing slash.
        assertEquals(List.of("/v2/api/solar/terms?year=2024"), requests);
    }
}
