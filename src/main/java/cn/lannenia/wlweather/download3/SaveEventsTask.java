/*
 * Runnable that writes each non-null event's JSON text under String.valueOf of its ad id. Ad 42 is
 * stored under "42", and a later event for the same ad replaces it.
 */
package cn.lannenia.wlweather.download3;

import android.content.SharedPreferences;

import java.util.Collection;

import cn.lannenia.wlweather.model.DownloadEvent;

/**
 * Writes download events into the store's preferences, each as JSON text under its ad id.
 */
final class SaveEventsTask implements Runnable {
    final DownloadEventStore store;
    final Collection<DownloadEvent> events;

    SaveEventsTask(DownloadEventStore store, Collection<DownloadEvent> events) {
        this.store = store;
        this.events = events;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = store.getPreferences().edit();
        for (DownloadEvent event : events) {
            if (event != null) {
                editor.putString(String.valueOf(event.getAdId()), event.toJson().toString());
            }
        }
        // One apply covers the whole batch: memory is updated at once, and the disk write happens
        // in the background.
        editor.apply();
    }
}
