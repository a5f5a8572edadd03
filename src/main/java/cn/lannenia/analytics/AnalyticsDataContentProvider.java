/*
 * Exposes one SQLite events table through a content provider. onCreate gets the resolver,
 * registers the authority made of the package name plus ".AnalyticsDataContentProvider" with the
 * path "events" as match code 1, and builds the database helper. insert and query act only on URIs
 * with that code, while delete acts on the events table for any URI. Every data method catches its
 * own exceptions and returns a default (0 or null). Observers are notified through the content
 * resolver.
 */
package cn.lannenia.analytics;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class AnalyticsDataContentProvider extends ContentProvider {
    private ContentResolver contentResolver;

    private AnalyticsDbHelper databaseHelper;
    /**
     * The matcher is static, so every instance shares the URI registered in onCreate.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);


    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Stays 0 if the database cannot be opened or the delete throws.
        int count = 0;
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // The URI is not matched here, so the selection alone decides the rows, and a null
            // selection deletes every row in the table.
            count = db.delete(DbParams.Table.EVENTS.getName(), selection, selectionArgs);
            contentResolver.notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return count;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {

        Uri resultUri = null;
        try {
            int match = uriMatcher.match(uri);
            if (match == 1) {
                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                // The "_id" column hack lets an empty ContentValues still insert a row. The
                // returned id is -1 when SQLite cannot write the row, and that value is appended
                // to the URI as is.
                long id = db.insert(DbParams.Table.EVENTS.getName(), "_id", values);
                resultUri = ContentUris.withAppendedId(uri, id);
                contentResolver.notifyChange(resultUri, null);

            } else {
                // Any URI other than the registered events path yields null without touching the
                // database.
                resultUri = null;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return resultUri;
    }

    @Override
    public boolean onCreate() {
        // If there is no context, the resolver and helper stay null, so later calls throw, catch,
        // and return their defaults.
        Context context = getContext();
        if (context != null) {
            contentResolver = context.getContentResolver();
            uriMatcher.addURI(context.getApplicationContext().getPackageName() + ".AnalyticsDataContentProvider", "events", 1);
            databaseHelper = new AnalyticsDbHelper(context, context.getApplicationContext().getPackageName());
        }

        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Cursor cursor = null;
        try {
            int match = uriMatcher.match(uri);
            if (match == 1) {
                SQLiteDatabase db = databaseHelper.getReadableDatabase();
                cursor = db.query(DbParams.Table.EVENTS.getName(), projection, selection, selectionArgs, null, null, sortOrder);
                // Ties the cursor to the URI, so notifyChange from insert or delete tells its
                // observers to reload.
                cursor.setNotificationUri(contentResolver, uri);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return cursor;
    }


    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Updates are not supported and always report zero rows changed.
        return 0;
    }
}
