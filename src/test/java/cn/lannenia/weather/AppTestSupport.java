package cn.lannenia.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.data2.PrivacyHelper;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.ThreadManager;
import cn.ralvitor.retrofit.RetrofitManager;
import cn.ralvitor.rxbus.RxBus;
import stubserver.StubServer;

/**
 * Shared support for the app's Robolectric tests and the launcher: the stub server, the AMap
 * stand-in's position, the app's state through its own prefs and repositories, and waiting for the
 * main looper (PAUSED) and the real background threads (Rx io, the app's pool, OkHttp).
 */
public final class AppTestSupport {

    /** How long waitUntil polls before it fails. */
    public static final long TIMEOUT_MS = 10_000;

    private static final List<ActivityController<?>> sLaunched = new ArrayList<>();

    private AppTestSupport() {
    }

    // ---- process, server, device ----

    /**
     * Starts the stub server (once per JVM), sets the weather.server.url setting and makes
     * UrlConfig read it again (it may have been initialised earlier in the JVM). Returns the base URL.
     */
    public static String startServer() {
        String url = StubServer.start();
        UrlConfig.init(RuntimeEnvironment.getApplication());
        return url;
    }

    /**
     * Sets the AMap stand-in's device position, "lat,lon,adcode,city,district,address"; null takes
     * it away (every location request then fails).
     */
    public static void setLocation(String setting) {
        if (setting == null) {
            System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        } else {
            System.setProperty(AMapLocationClient.LOCATION_PROPERTY, setting);
        }
    }

    /**
     * Puts back the state that a new process starts with and that Robolectric keeps in static
     * fields from test to test: AppManager's activity count, background time, city list, launch
     * count and module flag, AdCache's layout map and RxBus's sticky events. Activities that
     * launch() opened and that are still alive are ended first. Call it first (in @Before).
     */
    public static void newProcess() {
        closeAll();
        AppManager manager = AppManager.getInstance();
        setField(manager, "activityCount", 0);
        setField(manager, "foreground", false);
        setField(manager, "lastBackgroundTime", 0L);
        setField(manager, "startCount", 0);
        manager.setCityBeans(null);
        manager.setReady(false);
        manager.setBackgroundDrawable(null);
        manager.refreshNewFeature();
        AppManager.isAppInitialized = false;
        AdCache.clearAdMap();
        ((Map<?, ?>) getField(RxBus.get(), "mStickyEvents")).clear();
        // FileProvider keeps the roots it resolved, and each test has its own external storage.
        ((Map<?, ?>) getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * The state after an earlier launch where the user agreed: consent stored, launch time saved
     * (as checkAppInit does), and the modules started as WeatherApplication.onCreate does then.
     */
    public static void consentGiven() {
        PrivacyHelper.setUserPrivacyAgree();
        PrivacyHelper.saveLaunchTime();
        if (!AppManager.isAppInitialized) {
            AppManager.isAppInitialized = true;
            WeatherApplication.getInstance().initAllModules();
        }
    }

    /**
     * Consent given and these cities chosen, through the repositories: the list saved (the first
     * as SelectCityActivity saves it, the rest as the city list does), the first city's tag as the
     * location key (as the home page saves it) and the list preloaded into AppManager.
     */
    public static List<CityBean> consentGivenCitiesChosen(CityBean... cities) {
        consentGiven();
        List<CityBean> list = new ArrayList<>(List.of(cities));
        WeatherRepository.saveCity(cities[0]);
        if (cities.length > 1) {
            WeatherRepository.saveCityList(list);
            waitUntil("city list saved", () -> WeatherRepository.getCachedCities().size() == cities.length);
        }
        WeatherRepository.saveLocationKey(cities[0].getCityTag());
        AppManager.getInstance().setCityBeans(null);
        WeatherRepository.preloadWeather();
        return list;
    }

    /** A plain chosen city (no POI, not located), as the city pages build it. */
    public static CityBean city(String name, String cityKey) {
        return new CityBean(name, cityKey, "", 0, "");
    }

    /** Installs WeChat on the device, taking the images that the app shares to it. */
    public static void installWeChat() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        packages.installPackage(weChat);
        ResolveInfo shareUi = new ResolveInfo();
        shareUi.activityInfo = new ActivityInfo();
        shareUi.activityInfo.packageName = weChat.packageName;
        shareUi.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*")
                .setPackage(weChat.packageName), shareUi);
    }

    // ---- waiting ----

    /** Runs what is due on the main looper now. */
    public static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on by ms, running what falls due. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls until the condition holds, idling the main looper between tries (the io threads post
     * their answers there); fails after TIMEOUT_MS of real time. The main clock stays where it is.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        poll(what, condition, 0);
    }

    /**
     * As waitUntil, but the main clock runs on by stepMs a try, as time passes for a user who
     * waits (delayed posts, the splash countdown and its fallback fall due).
     */
    public static void waitUntil(String what, BooleanSupplier condition, long stepMs) {
        poll(what, condition, stepMs);
    }

    private static void poll(String what, BooleanSupplier condition, long stepMs) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            if (stepMs > 0) {
                idleFor(stepMs);
            } else {
                idleMain();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    // ---- activities ----

    /** Creates, starts, resumes and shows the activity; closeAll() ends it. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        sLaunched.add(controller);
        controller.setup();
        idleMain();
        return controller;
    }

    /** The launcher's way in: the MAIN intent for the class. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> cls) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), cls);
        return launch(cls, intent);
    }

    /**
     * The next activity intent that the app started (from any context), skipping those of other
     * classes; null when none was started.
     */
    public static Intent nextStarted(Class<? extends Activity> cls) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Walks on to the activity that `from` starts: waits for its intent (the main clock runs on
     * 100 ms a try, as for a user who waits), pauses `from`, opens the new one and stops `from`,
     * as the system does.
     */
    public static <T extends Activity> ActivityController<T> followTo(ActivityController<?> from, Class<T> cls) {
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName() + " started", () -> (found[0] = nextStarted(cls)) != null, 100);
        if (!from.get().isFinishing()) {
            from.pause();
        }
        ActivityController<T> next = launch(cls, found[0]);
        from.stop();
        idleMain();
        return next;
    }

    /**
     * Answers the system's permission dialog that the activity's last request opened: all granted
     * or all denied. Returns the permissions that were asked, or null when none was asked.
     */
    public static String[] answerPermissions(Activity activity, boolean granted) {
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
        } while (request != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.intent.getAction()));
        if (request == null) {
            return null;
        }
        String[] asked = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, granted ? 0 : -1);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        idleMain();
        return asked;
    }

    /** Taps a view (its click listener runs) and lets the main looper run what follows. */
    public static void click(View view) {
        if (view == null) {
            throw new AssertionError("no view to click");
        }
        view.performClick();
        idleMain();
    }

    /**
     * Lets the app's background work end inside the current test: waits (at most 5 s) until no
     * request of the app's OkHttp client runs and the app's thread pool is idle, running the main
     * looper meanwhile, so that no late answer writes into the next test's prefs.
     */
    public static void settle() {
        okhttp3.Dispatcher http = ((okhttp3.OkHttpClient) RetrofitManager.getInstance()
                .getRetrofit(UrlConfig.BASE_URL).callFactory()).dispatcher();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) getField(ThreadManager.getInstance(), "mExecutor");
        long end = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            idleMain();
            boolean idle = http.runningCallsCount() == 0 && pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        idleMain();
    }

    /**
     * Lets background work end (settle) and ends every activity that launch() opened and is not
     * destroyed yet (call in @After).
     */
    public static void closeAll() {
        settle();
        for (int i = sLaunched.size() - 1; i >= 0; i--) {
            ActivityController<?> c = sLaunched.get(i);
            try {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // an activity already paused or stopped by the walk
                try {
                    c.destroy();
                } catch (RuntimeException ignoredToo) {
                    // already gone
                }
            }
        }
        sLaunched.clear();
        idleMain();
    }

    // ---- what a screen shows ----

    /** The dialogs showing now over this activity, oldest first. */
    public static List<Dialog> shownDialogs(Activity activity) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity && dialog.isShowing()) {
                out.add(dialog);
            }
        }
        return out;
    }

    /** The event blocks in the analytics store, oldest first. */
    public static List<JSONObject> storedEvents() {
        List<JSONObject> events = new ArrayList<>();
        Uri uri = Uri.parse("content://cn.lannenia.weather.AnalyticsDataContentProvider/events");
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, "_id")) {
            while (c.moveToNext()) {
                events.add(new JSONObject(c.getString(c.getColumnIndexOrThrow("data"))).getJSONObject("event"));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return events;
    }

    /** The texts of the shown TextViews under the view, in layout order, empty ones left out. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static Object getField(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object getStaticField(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the TextView with the id under root, trimmed, or "" when there is none. */
    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString().trim();
    }

    /** Prints a screen for the launchers: its title, then one line each. */
    public static void show(String title, List<String> lines) {
        say("--- " + title + " ---");
        for (String line : lines) {
            say("  " + line.replace('\n', ' '));
        }
    }

    public static void say(String line) {
        System.out.println(line);
    }
}
