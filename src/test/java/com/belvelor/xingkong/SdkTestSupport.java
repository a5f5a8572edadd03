/*
 * Holds the shared steps for the weather SDK's tests. start() brings up a new process with the
 * stub server, drops the SDK's ApiRetrofit singleton, and runs the app's consent-time start; it
 * then waits for the ad cloud to be cached. finish() undoes start() and any inline() or
 * serverDown() call, so it must run after each test. serverDown() and setApi() work together: the
 * base URL property is changed, and then the singleton is dropped so the next getInstance reads
 * the new value. answer() fetches what the stub server serves, so tests can compare it with what
 * the SDK shows.
 */
package com.belvelor.xingkong;

import static cn.lannenia.weather.AppTestSupport.waitUntil;

import android.view.View;
import android.widget.TextView;

import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.net.ApiRetrofit;
import com.belvelor.xingkong.ui.home.GradientBackgroundManager;
import com.belvelor.xingkong.ui.home.HomeCityFragment;
import com.belvelor.xingkong.ui.launch.LaunchActivity;
import com.belvelor.xingkong.utils.SharedPrefUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Shared support for the weather SDK's tests: the SDK started as the app starts it, what the stub
 * server answers (to compare with what a screen shows), a server that does not answer, and the
 * SDK's home.
 */
public final class SdkTestSupport {

    private SdkTestSupport() {
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A new process with the stub server, after an earlier launch where the user agreed: the app's
     * module start runs, and with it AdInitializer.init (token, ad cloud fetch and cache). The SDK's
     * singletons start empty, as in a new process, so they follow the server's address.
     */
    public static void start() {
        // Order matters: the process is reset and the server started before the singleton is
        // cleared and consent is given, so the SDK's first requests go to this server.
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
        setApi(null);
        // Clears colours left by an earlier test, as a new process would have none.
        GradientBackgroundManager.getInstance().setGradientColors(null);
        AppTestSupport.consentGiven();
        // The ad cloud is fetched asynchronously during start, so tests would otherwise race it; a
        // stored non-null list marks it done.
        waitUntil("ad cloud cached", () -> SharedPrefUtils.getDspInfos(app()) != null);
    }

    /**
     * The SDK's requests run at once on the thread that makes them (their io work does not wait
     * for a pool thread), so a screen is settled when the main looper is idle.
     */
    public static void inline() {
        // trampoline runs scheduled work on the calling thread, so every SDK call that uses the io
        // scheduler completes before subscribe returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** Ends the launched screens and brings the server and the io threads back. */
    public static void finish() {
        AppTestSupport.closeAll();
        // A null handler returns the io scheduler to the RxJava default, undoing inline().
        RxJavaPlugins.setIoSchedulerHandler(null);
        // Starting the stub server again also undoes serverDown(); the singleton is dropped so it
        // is rebuilt against the restored address.
        StubServer.start();
        setApi(null);
    }

    /**
     * From now on the SDK's servers do not answer: its base URL setting points at a local port
     * where nothing listens (ApiRetrofit reads the setting when it is made, so it is made again).
     */
    public static void serverDown() {
        int port;
        // Port 0 takes a free loopback port; the socket is closed when the block ends, so
        // connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(StubServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        setApi(null);
    }

    private static void setApi(ApiRetrofit api) {
        try {
            // The private static "instance" field is written by reflection; null discards the
            // cached ApiRetrofit so it is made again.
            Field field = ApiRetrofit.class.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, api);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The "data" of the stub server's answer to a GET of path (under its base URL). */
    public static JsonElement answer(String path) {
        // StubServer.start() returns the base URL, and path is appended to it as given.
        Request request = new Request.Builder().url(StubServer.start() + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns only the "data" member of the response envelope, or null when the envelope
            // has none.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A list of the SDK's beans from JSON, as the server would send them. */
    public static <T> List<T> beans(String json, Class<T> cls) {
        // Generic types are erased at runtime, so List of cls is built explicitly for Gson.
        Type type = TypeToken.getParameterized(List.class, cls).getType();
        return new Gson().fromJson(json, type);
    }

    public static <T> T bean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    /** LaunchActivity opened as the host app opens it. */
    public static ActivityController<LaunchActivity> launch() {
        return AppTestSupport.launch(LaunchActivity.class,
                new android.content.Intent(app(), LaunchActivity.class));
    }

    public static HomeCityFragment home(ActivityController<LaunchActivity> launch) {
        return (HomeCityFragment) launch.get().getSupportFragmentManager().findFragmentById(R.id.contanierMain);
    }

    /** Waits for the home's live weather, 15 days, 40 days and rain panel. */
    public static void waitForWeather(View root) {
        waitUntil("home weather", () -> !text(root, R.id.tv_temp).isEmpty()
                && ((android.support.v7.widget.RecyclerView) root.findViewById(R.id.daily_recyclerview)).getAdapter().getItemCount() > 0
                && !text(root, R.id.tv_40_day_rain).isEmpty()
                && !text(root, R.id.tv_rain_descrip).isEmpty());
    }

    /** Gives a view a phone's size so that its rows are made. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A missing view gives "" instead of throwing, so waitUntil conditions treat it as not
        // ready yet; the text is trimmed.
        return view == null ? "" : view.getText().toString().trim();
    }
}
