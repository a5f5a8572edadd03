/*
 * A tracker that does nothing: every setter, tracking call and lifecycle hook has an empty body,
 * and every getter returns a fixed value. Because nothing is stored, later calls never see earlier
 * ones.
 */
package cn.lannenia.analytics;

import android.app.Activity;

import java.util.List;

import org.json.JSONObject;

/**
 * 空实现
 */

public class NoopAnalyticsTracker extends BaseAnalyticsTracker {
    @Override
    public void initialize() {

    }

    @Override
    public int getMaxCacheSize() {
        // Stays 0 even after setMaxCacheSize, since that setter keeps nothing.
        return 0;
    }

    @Override
    public void setMaxCacheSize(int maxCacheSize) {

    }

    @Override
    public int getMaxRetries() {
        return 0;
    }

    @Override
    public String getDeviceId() {
        // Returns null, not an empty string, so callers must check for null.
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    public void setFlushInterval(int flushInterval) {

    }

    @Override
    public void setDistinctId(String distinctId) {

    }

    @Override
    public void setAutoTrack(boolean autoTrack) {

    }

    @Override
    public void onAppBackground() {

    }

    @Override
    public void setProcessors(List<Processor> mProcessors) {

    }

    @Override
    public boolean accept(Processor processor) {
        // Accepts any processor, although setProcessors discards the list.
        return true;
    }

    @Override
    public void setAccountId(String accountId) {

    }

    @Override
    public String getChannel() {
        // Returns an empty string, unlike getDeviceId, which returns null.
        return "";
    }

    @Override
    public long getSessionId() {
        return 0;
    }

    @Override
    public void trackLogin(String accountId, String uiLocation, String driver) {

    }

    @Override
    public void track(String event, JSONObject properties) {

    }

    @Override
    public void trackCustom(String event, JSONObject properties) {

    }

    @Override
    public void trackEvent(String action, JSONObject properties) {

    }

    @Override
    public void trackPageView(Activity activity, JSONObject properties) {

    }

    @Override
    public boolean shouldTrack(Class<?> aClass) {
        // Reports every class as trackable, yet the track methods drop all events.
        return true;
    }

    @Override
    public void enableLog(boolean logEnabled) {

    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isOptedOut() {
        // Never opted out, so callers that check this go on to track calls that record nothing.
        return false;
    }

    @Override
    public void flush() {

    }
}
