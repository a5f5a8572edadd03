/*
 * Creates and upgrades the SQLite database behind the event store, using the names from DbParams.
 */
package cn.lannenia.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the event store: one table of queued events (type, JSON data, creation time).
 */
class AnalyticsDbHelper extends SQLiteOpenHelper {

    AnalyticsDbHelper(Context context, String packageName) {
        super(context, DbParams.DATABASE_NAME, null, DbParams.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps row ids rising with each insert and never reuses them, which the
        // oldest-first order of readEvents and trimTo relies on.
        db.execSQL("CREATE TABLE " + DbParams.Table.EVENTS.getName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DbParams.KEY_TYPE + " TEXT, " + DbParams.KEY_DATA + " TEXT NOT NULL, "
                + DbParams.KEY_CREATED_AT + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops the table, and with it every queued event, then recreates it
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + DbParams.Table.EVENTS.getName());
        onCreate(db);
    }
}
