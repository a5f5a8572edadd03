/*
 * Reads and writes event rows through the content resolver at the package's event URI, not through
 * the database directly. enqueueEventMessage inserts one row per event, count and trimTo keep the
 * store bounded, and readEvents with deleteEvents let flush send rows and then remove the accepted
 * ones by _id.
 */
package cn.lannenia.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Queues built events in the event store, through AnalyticsDataContentProvider.
 */
class AnalyticsMessages {
    private final Context context;
    private final Uri eventUri;

    AnalyticsMessages(Context context) {
        // Keeps the application context, so no activity is held.
        this.context = context.getApplicationContext();
        this.eventUri = DbParams.getEventUri(this.context.getPackageName());
    }

    void enqueueEventMessage(String type, JSONObject event) {
        ContentValues values = new ContentValues();
        values.put(DbParams.KEY_TYPE, type);
        values.put(DbParams.KEY_DATA, event.toString());
        // Insert time in wall-clock milliseconds.
        values.put(DbParams.KEY_CREATED_AT, System.currentTimeMillis());
        context.getContentResolver().insert(eventUri, values);
    }

    /** Number of queued events. */
    int count() {
        try (Cursor cursor = context.getContentResolver().query(eventUri, new String[]{"_id"}, null, null, null)) {
            // A null cursor, as when the provider can't be resolved, counts as zero events.
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    /** Drops the oldest events beyond maxCount. */
    void trimTo(int maxCount) {
        // Keeps the maxCount highest _id values: with ids 1 to 12 and maxCount 10, rows 1 and 2
        // are deleted. The limit is bound as text, hence the CAST.
        context.getContentResolver().delete(eventUri,
                "_id NOT IN (SELECT _id FROM " + DbParams.Table.EVENTS.getName() + " ORDER BY _id DESC LIMIT CAST(? AS INTEGER))",
                new String[]{String.valueOf(maxCount)});
    }

    /** The queued events, oldest first: each one's JSON by its row id. */
    Map<Long, String> readEvents() {
        Map<Long, String> events = new LinkedHashMap<>();
        // Sorted by _id ascending, and the LinkedHashMap keeps that order for flush.
        try (Cursor cursor = context.getContentResolver().query(eventUri, new String[]{"_id", DbParams.KEY_DATA}, null, null, "_id")) {
            while (cursor != null && cursor.moveToNext()) {
                events.put(cursor.getLong(0), cursor.getString(1));
            }
        }
        return events;
    }

    /** Drops the events of these row ids. */
    void deleteEvents(List<Long> ids) {
        for (Long id : ids) {
            // Issues one delete per id; an empty list deletes nothing.
            context.getContentResolver().delete(eventUri, "_id = ?", new String[]{String.valueOf(id)});
        }
    }
}
