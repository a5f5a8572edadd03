package cn.lannenia.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Queues built events in the event store, through AnalyticsDataContentProvider.
 */
class AnalyticsMessages {
    private final Context context;
    private final Uri eventUri;

    AnalyticsMessages(Context context) {
        this.context = context.getApplicationContext();
        this.eventUri = DbParams.getEventUri(this.context.getPackageName());
    }

    void enqueueEventMessage(String type, JSONObject event) {
        ContentValues values = new ContentValues();
        values.put(DbParams.KEY_TYPE, type);
        values.put(DbParams.KEY_DATA, event.toString());
        values.put(DbParams.KEY_CREATED_AT, System.currentTimeMillis());
        context.getContentResolver().insert(eventUri, values);
    }

    /** Number of queued events. */
    int count() {
        try (Cursor cursor = context.getContentResolver().query(eventUri, new String[]{"_id"}, null, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    /** Drops the oldest events beyond maxCount. */
    void trimTo(int maxCount) {
        context.getContentResolver().delete(eventUri,
                "_id NOT IN (SELECT _id FROM " + DbParams.Table.EVENTS.getName() + " ORDER BY _id DESC LIMIT CAST(? AS INTEGER))",
                new String[]{String.valueOf(maxCount)});
    }
}
