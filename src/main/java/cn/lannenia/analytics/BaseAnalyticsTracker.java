/*
 * Declares the tracker contract that AnalyticsApi returns: setup, cache and retry limits, identity
 * and session, processors, the track calls and flush. AnalyticsDataAPI implements it against the
 * event store and the collector, and AnalyticsApi returns a NoopAnalyticsTracker when it is given
 * no context.
 */
package cn.lannenia.analytics;

import android.app.Activity;

import org.json.JSONObject;

import java.util.List;

/**
 * What an analytics tracker offers; AnalyticsApi hands out one.
 */
public abstract class BaseAnalyticsTracker {

    /**
     * AnalyticsApi calls this once, before the tracker is shared.
     */
    public abstract void initialize();

    public abstract int getMaxCacheSize();

    public abstract void setMaxCacheSize(int maxCacheSize);

    public abstract int getMaxRetries();

    public abstract String getDeviceId();

    public abstract void reset();

    public abstract void setFlushInterval(int flushInterval);

    public abstract void setDistinctId(String distinctId);

    public abstract void setAutoTrack(boolean autoTrack);

    public abstract void onAppBackground();

    public abstract void setProcessors(List<Processor> processors);

    /**
     * setProcessors keeps only the processors that this accepts.
     */
    public abstract boolean accept(Processor processor);

    public abstract void setAccountId(String accountId);

    public abstract String getChannel();

    public abstract long getSessionId();

    /**
     * Sets the account id and tracks a "login" event in one call.
     */
    public abstract void trackLogin(String accountId, String uiLocation, String driver);

    public abstract void track(String event, JSONObject properties);

    public abstract void trackCustom(String event, JSONObject properties);

    public abstract void trackEvent(String action, JSONObject properties);

    public abstract void trackPageView(Activity activity, JSONObject properties);

    public abstract boolean shouldTrack(Class<?> aClass);

    public abstract void enableLog(boolean logEnabled);

    public abstract boolean isDebug();

    public abstract boolean isOptedOut();

    /**
     * In AnalyticsDataAPI the send runs asynchronously, and onAppBackground calls it.
     */
    public abstract void flush();
}
