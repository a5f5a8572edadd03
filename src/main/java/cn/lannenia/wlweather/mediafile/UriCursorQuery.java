/*
 * Declares a single-method lookup that turns a URI into a Cursor.
 */
package cn.lannenia.wlweather.mediafile;

import android.database.Cursor;
import android.net.Uri;

interface UriCursorQuery {
    Cursor query(Uri uri);
}
