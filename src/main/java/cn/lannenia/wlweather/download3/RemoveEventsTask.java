/*
 * Runnable that deletes the given ad ids' entries from the store's SharedPreferences using one
 * editor and a single apply.
 */
package cn.lannenia.wlweather.download3;

import android.content.SharedPreferences;

import java.util.List;

/**
 * Removes the download events stored under the given ad ids.
 */
final class RemoveEventsTask implements Runnable {
    final DownloadEventStore store;
    final List<String> ids;

    RemoveEventsTask(DownloadEventStore store, List<String> ids) {
        this.store = store;
        this.ids = ids;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = store.getPreferences().edit();
        for (String id : ids) {
            editor.remove(id);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // removing an id with no entry has no effect.
        editor.apply();
    }
}
