/*
 * Holds the names that AnalyticsDbHelper, AnalyticsMessages and the content provider must share,
 * so the table, its columns and the event URI stay in step.
 */
package cn.lannenia.analytics;

import android.net.Uri;

/**
 * Names of the event store: database, table, columns, and the provider URI of the events.
 */
class DbParams {
    static final String DATABASE_NAME = "analyticsdata";
    /**
     * Raising this makes onUpgrade drop the events table together with its queued rows.
     */
    static final int DATABASE_VERSION = 1;
    static final String KEY_TYPE = "type";
    static final String KEY_DATA = "data";
    static final String KEY_CREATED_AT = "created_at";

    enum Table {
        EVENTS("events");

        private final String name;

        Table(String name) {
            this.name = name;
        }

        String getName() {
            return name;
        }
    }

    /** content://&lt;package&gt;.AnalyticsDataContentProvider/events */
    static Uri getEventUri(String packageName) {
        return Uri.parse("content://" + packageName + ".AnalyticsDataContentProvider/" + Table.EVENTS.getName());
    }
}
