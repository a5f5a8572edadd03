/*
 * Tests the SDK's start, its stored settings, and its network helpers against the stub server. The
 * start test checks that the token equals the app's WEATHER_SDK_APPID meta-data and that the
 * cached ad sites and source infos match the server's ad cloud. The body test serialises a request
 * and reads it back. The callback test uses Recorder to tell apart a success, an error code from
 * the server, and an unreachable server, and checks that only the last one shows a toast.
 */
package com.belvelor.xingkong.net;

import static com.belvelor.xingkong.SdkTestSupport.answer;
import static com.belvelor.xingkong.SdkTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import com.belvelor.xingkong.SdkTestSupport;
import com.belvelor.xingkong.moduel.mvp.bean.request.CityCurrentRequest;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.utils.SharedPrefUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.ralvitor.retrofit.response.HttpResponse;
import okhttp3.RequestBody;
import okio.Buffer;

/** The SDK's start, its stored settings, and its request helpers. */
@RunWith(RobolectricTestRunner.class)
public class SdkNetTest {

    @Before
    public void setUp() {
        SdkTestSupport.start();
    }

    @After
    public void tearDown() {
        SdkTestSupport.finish();
    }

    @Test
    public void startingTheSdkStoresTheAppsIdAsTokenAndCachesTheAdCloud() throws Exception {
        // The expected token is read from the manifest meta-data of the running app.
        String appId = app().getPackageManager().getApplicationInfo(app().getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("WEATHER_SDK_APPID");
        assertEquals(appId, SharedPrefUtils.getToken(app()));

        JsonObject cloud = answer("hfsdk/ad/cloud").getAsJsonObject();
        List<Integer> sites = new ArrayList<>();
        for (AdCloudResponse.DspInfosBean site : SharedPrefUtils.getDspInfos(app())) {
            sites.add(site.getSiteId());
        }
        List<Integer> served = new ArrayList<>();
        for (com.google.gson.JsonElement site : cloud.getAsJsonArray("dspInfos")) {
            served.add(site.getAsJsonObject().get("siteId").getAsInt());
        }
        // The cached sites must keep the server's order as well as its ids.
        assertEquals(served, sites);
        JsonArray sources = cloud.getAsJsonArray("sourceInfos");
        assertEquals(sources.get(0).getAsJsonObject().get("appId").getAsString(),
                SharedPrefUtils.getSourceInfos(app()).get(0).getAppId());
    }

    @Test
    public void requestBodiesCarryTheTokenAfterTheirOwnFields() throws IOException {
        CityCurrentRequest request = new CityCurrentRequest();
        request.setCityId(5);
        // The token field comes after the request's own cityId field.
        assertEquals("{\"cityId\":5,\"token\":\"" + SharedPrefUtils.getToken(app()) + "\"}", text(RequestBodyUtil.creatRequest(request)));

        SharedPrefUtils.setToken(app(), "");
        // With an empty token the field is left out entirely rather than sent as "".
        assertEquals("{\"cityId\":5}", text(RequestBodyUtil.creatRequest(request)));
    }

    @Test
    public void anErrorCodeOrNoAnswerGoesToOnFailedAndOnlyNetworkErrorsAreToldToTheUser() {
        Recorder ok = new Recorder();
        ApiRetrofit.getInstance().getApiService().getNowWeather(1, "t").subscribe(ok);
        assertNotNull(ok.success);
        assertEquals(0, ok.failures);

        Recorder refused = new Recorder();
        // For city 999999 the stub server answers with code 1 and a message naming the id; the
        // call must reach onFailed with that response and show no toast.
        ApiRetrofit.getInstance().getApiService().getNowWeather(999_999, "t").subscribe(refused);
        assertNull(refused.success);
        assertEquals(1, refused.failures);
        assertEquals(1, refused.failed.getCode());
        assertTrue(refused.failed.getMsg(), refused.failed.getMsg().contains("999999"));
        assertNull(ShadowToast.getLatestToast());

        // From here on the base URL points at a closed port, so the connection is refused.
        SdkTestSupport.serverDown();
        Recorder down = new Recorder();
        ApiRetrofit.getInstance().getApiService().getNowWeather(1, "t").subscribe(down);
        assertEquals(1, down.failures);
        // An unreachable server gives onFailed a null response, unlike an error code, and the user
        // sees the network-error toast.
        assertNull(down.failed);
        assertEquals("网络错误，请检查您的网络状态", ShadowToast.getTextOfLatestToast());
    }

    private static String text(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        // writeTo serialises the body into the buffer, so its exact JSON can be compared as text.
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    /** Keeps what the SDK's callback was told. */
    private static class Recorder extends RxRequestCallBack<Object> {
        HttpResponse<Object> success;
        HttpResponse<Object> failed;
        int failures;

        @Override
        public void onSuccess(HttpResponse<Object> response) {
            success = response;
        }

        @Override
        protected void onFailed(HttpResponse<Object> response) {
            failures++;
            failed = response;
        }
    }
}
