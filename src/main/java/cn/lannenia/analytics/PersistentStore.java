/*
 * Caches the JSON object on the first get and hands out that same instance; commit replaces it,
 * writes its text in the background and then tells the listener. Both run under the object's lock,
 * so get and commit never interleave.
 */
package cn.lannenia.analytics;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object kept in SharedPreferences under one key, read once and written on commit. The
 * listener hears each commit.
 */
class PersistentStore {

    interface PrefsListener {
        void onSharedPreferences(SharedPreferences sharedPreferences);
    }

    private final SharedPreferences prefs;
    private final String key;
    private final PrefsListener listener;
    private JSONObject item;

    PersistentStore(SharedPreferences prefs, String key, PrefsListener listener) {
        this.prefs = prefs;
        this.key = key;
        this.listener = listener;
    }

    synchronized JSONObject get() {
        if (item == null) {
            try {
                // A missing key reads as "{}"; text that isn't valid JSON falls back to an empty
                // object, which is not written back until a commit.
                item = new JSONObject(prefs.getString(key, "{}"));
            } catch (JSONException e) {
                item = new JSONObject();
            }
        }
        // Returns the cached object itself: changes made to it are lost on restart unless it is
        // passed to commit.
        return item;
    }

    synchronized void commit(JSONObject newItem) {
        // A null commit stores an empty object.
        item = newItem == null ? new JSONObject() : newItem;
        // apply writes in the background; get already sees the new object.
        prefs.edit().putString(key, item.toString()).apply();
        if (listener != null) {
            // Called on the committing thread while this store's lock is held.
            listener.onSharedPreferences(prefs);
        }
    }
}
