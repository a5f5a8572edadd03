/*
 * Collects analytics events: track and its aliases put an EventTrackTask, which receives this
 * tracker and its package-visible state, on one single-thread worker, and events reach the store
 * through AnalyticsMessages. flush runs on the same worker, so it is ordered after every task
 * queued before it; it trims the store, posts all queued rows in one JSON request and deletes the
 * rows whose event ids the collector accepted. Identity comes from the account id, then the
 * distinct id, then the device id, and the session id is a start timestamp that reset renews.
 */
package cn.lannenia.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import cn.ralvitor.device.DeviceHelper;
import cn.lannenia.weather.AppManager;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.exceptions.InvalidDataException;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The analytics tracker: builds each event on its own worker thread (EventTrackTask) with the
 * device block, super properties, location and sensor data, and queues it in the event store.
 * The store keeps at most getMaxCacheSize() events; flush trims it to that size.
 */
public class AnalyticsDataAPI extends BaseAnalyticsTracker {

    /**
     * A name starts with a letter or underscore, followed by at most 99 letters, digits or
     * underscores, so it is 1 to 100 characters long: "p_view_start" passes, while "1click" and
     * "page-view" fail.
     */
    private static final Pattern EVENT_NAME = Pattern.compile("^[a-zA-Z_][a-zA-Z0-9_]{0,99}$");
    private static final String PREFS_NAME = "cn.lannenia.analytics.AnalyticsDataAPI";
    /** The collector, under the servers' base URL. */
    private static final String COLLECT_PATH = "api/analytics/collect";
    /**
     * Media type of the flush request body, which is JSON text.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** The last reported location; null until AnalyticsAgent.reportLocation. */
    static volatile LocationInfo sLocation;

    final Context mContext;
    final Map<String, Object> mDeviceInfo;
    final PersistentStore mSuperProperties;
    final SensorTracker mSensorTracker;
    /**
     * Holds the milliseconds at construction; reset stores the current time again, so the id is
     * the start time of the current session.
     */
    final AtomicLong mSessionId = new AtomicLong(System.currentTimeMillis());
    final AnalyticsMessages mMessages;

    /**
     * With one thread, event tasks and flushes run one at a time in the order submitted, so a
     * flush queued after some track calls runs after their tasks.
     */
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final OkHttpClient mClient = new OkHttpClient();
    private final List<Processor> mProcessors = new ArrayList<>();
    /**
     * Upper bound on stored events, enforced only when flush trims the store; between flushes the
     * store can grow past it.
     */
    private int mMaxCacheSize = 10000;
    private int mFlushInterval = 15000;
    /**
     * mDistinctId and mAccountId feed getUserId, and reset clears both.
     */
    private String mDistinctId;
    private String mAccountId;
    private boolean mAutoTrack;
    private boolean mLogEnabled;

    /** A located city: key and coordinates. */
    static class LocationInfo {
        private final String cityKey;
        private final String latitude;
        private final String longitude;

        LocationInfo(String cityKey, String latitude, String longitude) {
            this.cityKey = cityKey;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        String getCityKey() {
            return cityKey;
        }

        String getLatitude() {
            return latitude;
        }

        String getLongitude() {
            return longitude;
        }
    }

    AnalyticsDataAPI(Context context) {
        this.mContext = context;
        // Built once here, so app version, screen size and the other values describe the device as
        // it was at construction.
        this.mDeviceInfo = buildDeviceInfo(context);
        // Each commit to the super properties store calls a PreferenceChangeListener that holds
        // this tracker.
        this.mSuperProperties = new PersistentStore(
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE), "super_properties",
                new PreferenceChangeListener(this));
        this.mSensorTracker = new SensorTracker(context);
        this.mMessages = new AnalyticsMessages(context);
    }

    private static Map<String, Object> buildDeviceInfo(Context context) {
        Map<String, Object> info = new HashMap<>();
        try {
            JSONObject app = new JSONObject();
            // A failed package lookup only leaves the "app" block out; the os and screen keys
            // below are still put.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            app.put("app_version", pi.versionName);
            app.put("package", context.getPackageName());
            app.put("channel", AppManager.getInstance().getChannel());
            info.put("app", app);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.put("os", "Android");
        // Null Build fields become "", so none of these map values is null.
        info.put("os_version", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        info.put("manufacturer", Build.MANUFACTURER == null ? "" : Build.MANUFACTURER);
        info.put("model", Build.MODEL == null ? "" : Build.MODEL);
        info.put("screen_width", metrics.widthPixels);
        info.put("screen_height", metrics.heightPixels);
        return info;
    }

    void assertEventName(String eventName) {
        // isEmpty is checked first, so a null name is reported as invalid data instead of reaching
        // the matcher.
        if (TextUtils.isEmpty(eventName) || !EVENT_NAME.matcher(eventName).matches()) {
            throw new InvalidDataException("Event name [" + eventName + "] is invalid");
        }
    }

    void assertPropertyTypes(EventType eventType, JSONObject properties) {
        // No properties counts as valid; otherwise every value must be one of these types, so
        // JSONObject.NULL or any other object throws InvalidDataException naming the key and the
        // record type, e.g. "track".
        if (properties == null) return;
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = properties.opt(key);
            if (!(value instanceof String || value instanceof Number || value instanceof Boolean
                    || value instanceof JSONObject || value instanceof org.json.JSONArray)) {
                throw new InvalidDataException("Property [" + key + "] of " + eventType.getEventType()
                        + " must be a string, number, boolean or JSON value");
            }
        }
    }

    String getScreenOrientation() {
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) return "portrait";
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) return "landscape";
        // Any other orientation, such as undefined, gives an empty string.
        return "";
    }

    /** The account id when one is set, else the distinct id, else the device id. */
    String getUserId() {
        // With account "a1" and distinct "d1" the result is "a1"; after reset both are null and
        // the device id is used.
        if (!TextUtils.isEmpty(mAccountId)) return mAccountId;
        if (!TextUtils.isEmpty(mDistinctId)) return mDistinctId;
        return DeviceHelper.getDeviceId();
    }

    @Override
    public void initialize() {
        // Only starts sensor tracking; AnalyticsApi calls it once before sharing the tracker, and
        // onAppBackground turns the sensors off again.
        mSensorTracker.enable();
    }

    @Override
    public int getMaxCacheSize() {
        return mMaxCacheSize;
    }

    @Override
    public void setMaxCacheSize(int maxCacheSize) {
        // The value is not checked and is applied at the next flush, where 0 makes trimTo keep no
        // rows and so empties the store.
        mMaxCacheSize = maxCacheSize;
    }

    @Override
    public int getMaxRetries() {
        // Fixed number of request attempts for one flush.
        return 3;
    }

    @Override
    public String getDeviceId() {
        return DeviceHelper.getDeviceId();
    }

    @Override
    public void reset() {
        mDistinctId = null;
        mAccountId = null;
        // Together with the cleared ids this starts a new session, and later events fall back to
        // the device id.
        mSessionId.set(System.currentTimeMillis());
    }

    @Override
    public void setFlushInterval(int flushInterval) {
        mFlushInterval = flushInterval;
    }

    @Override
    public void setDistinctId(String distinctId) {
        mDistinctId = distinctId;
    }

    @Override
    public void setAutoTrack(boolean autoTrack) {
        mAutoTrack = autoTrack;
    }

    @Override
    public void onAppBackground() {
        // Sensors stop first; the flush itself is only queued here and runs later on the worker.
        mSensorTracker.disable();
        flush();
    }

    @Override
    public void setProcessors(List<Processor> processors) {
        // Replaces the whole list; null just clears it, and accept drops null entries.
        mProcessors.clear();
        if (processors != null) {
            for (Processor processor : processors) {
                if (accept(processor)) mProcessors.add(processor);
            }
        }
    }

    @Override
    public boolean accept(Processor processor) {
        return processor != null;
    }

    @Override
    public void setAccountId(String accountId) {
        mAccountId = accountId;
    }

    @Override
    public String getChannel() {
        String channel = AppManager.getInstance().getChannel();
        return channel == null ? "" : channel;
    }

    @Override
    public long getSessionId() {
        return mSessionId.get();
    }

    @Override
    public void trackLogin(String accountId, String uiLocation, String driver) {
        // The account id is set on the caller's thread before the login event is queued.
        setAccountId(accountId);
        try {
            JSONObject properties = new JSONObject();
            // A null uiLocation or driver makes put drop that key instead of storing a null.
            properties.put("ui_location", uiLocation);
            properties.put("driver", driver);
            track("login", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void track(String event, JSONObject properties) {
        // Returns at once; the event is built and stored later on the worker, in call order.
        mWorker.execute(new EventTrackTask(this, EventType.TRACK, event, properties, null));
    }

    @Override
    public void trackCustom(String event, JSONObject properties) {
        // trackCustom and trackEvent are plain aliases of track and take the same worker path.
        track(event, properties);
    }

    @Override
    public void trackEvent(String action, JSONObject properties) {
        track(action, properties);
    }

    @Override
    public void trackPageView(Activity activity, JSONObject properties) {
        // shouldTrack is true for any non-null class, so only a null activity is skipped.
        if (activity == null || !shouldTrack(activity.getClass())) return;
        // The caller's own object gets the "page" key with the activity's simple class name, and
        // that same object is handed to the task.
        JSONObject page = properties == null ? new JSONObject() : properties;
        try {
            page.put("page", activity.getClass().getSimpleName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a track event named "p_view_start".
        track(EventType.PAGE_VIEW_START.getEventName(), page);
    }

    @Override
    public boolean shouldTrack(Class<?> aClass) {
        // mAutoTrack only decides the null-class case.
        return mAutoTrack || aClass != null;
    }

    @Override
    public void enableLog(boolean logEnabled) {
        mLogEnabled = logEnabled;
    }

    @Override
    public boolean isDebug() {
        return mLogEnabled;
    }

    @Override
    public boolean isOptedOut() {
        // Tracking can never be opted out.
        return false;
    }

    /**
     * Cuts the store back to the cache size, then sends the queued events to the collector as one
     * request, up to getMaxRetries() tries. Only the events that the collector accepted leave the
     * store; when it can't be reached they all stay for the next flush.
     */
    @Override
    public void flush() {
        mWorker.execute(() -> {
            try {
                // Trims only when over the limit: with the default of 10000 and 10250 stored rows,
                // the 250 oldest are deleted before reading.
                if (mMessages.count() > mMaxCacheSize) {
                    mMessages.trimTo(mMaxCacheSize);
                }
                // Oldest first, keyed by row id.
                Map<Long, String> queued = mMessages.readEvents();
                // An empty store sends no request.
                if (queued.isEmpty()) return;
                JSONArray events = new JSONArray();
                Map<String, Long> rows = new HashMap<>();
                for (Map.Entry<Long, String> row : queued.entrySet()) {
                    JSONObject event = new JSONObject(row.getValue());
                    events.put(event);
                    // Maps each event_id to its row so the answer can be matched back. A missing
                    // event_id maps under "", a repeated id keeps only its last row, and an entry
                    // without an "event" object throws and ends the flush before any request.
                    rows.put(event.getJSONObject("event").optString("event_id"), row.getKey());
                }
                // One POST carries every queued event as {"events":[...]}, so its size grows with
                // the store, up to the cache size after the trim.
                Request request = new Request.Builder().url(UrlConfig.BASE_URL + COLLECT_PATH)
                        .post(RequestBody.create(JSON, new JSONObject().put("events", events).toString())).build();
                // A non-2xx answer or an IOException moves on to the next try; after the last try
                // every row stays for a later flush.
                for (int i = 0; i < getMaxRetries(); i++) {
                    try (Response response = mClient.newCall(request).execute()) {
                        if (!response.isSuccessful()) continue;
                        // The collector answers the event ids that it accepted.
                        JSONArray accepted = new JSONObject(response.body().string()).getJSONObject("data").getJSONArray("accepted");
                        List<Long> sent = new ArrayList<>();
                        for (int j = 0; j < accepted.length(); j++) {
                            // Unknown ids are skipped: accepted ["e1","zz"] with rows {e1: 5}
                            // deletes only row 5.
                            Long id = rows.get(accepted.optString(j));
                            if (id != null) sent.add(id);
                        }
                        mMessages.deleteEvents(sent);
                        // The first successful answer ends the flush, even when it accepted
                        // nothing.
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
