/*
 * Keeps one eagerly built, process-wide list of AndroidInfoSource objects. register adds a source
 * once and skips null and any source already held; it compares by equals, which AndroidInfoSource
 * leaves as identity.
 */
package cn.lannenia.wlweather.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide list of the info sources that CrashSdk.init registers for analytics.
 */
public final class AnalyticsCollector {
    private static final AnalyticsCollector INSTANCE = new AnalyticsCollector();
    /**
     * Copy-on-write, so registrations from several threads need no lock.
     */
    private final List<AndroidInfoSource> sources = new CopyOnWriteArrayList<>();

    private AnalyticsCollector() {
    }

    public static AnalyticsCollector getInstance() {
        return INSTANCE;
    }

    public void register(AndroidInfoSource source) {
        if (source != null && !sources.contains(source)) {
            sources.add(source);
        }
    }
}
