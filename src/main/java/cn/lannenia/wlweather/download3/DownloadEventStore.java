/*
 * Keeps download events in a private SharedPreferences file named sp_ad_download_event, reached
 * through the application context held by AppManager. saveAll and remove do not work on the
 * caller's thread. They hand the work to TaskExecutor.THREAD_POOL as SaveEventsTask and
 * RemoveEventsTask objects given this store, so they return before anything is written. loadAll
 * reads the stored entries back synchronously.
 */
package cn.lannenia.wlweather.download3;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import cn.lannenia.wlweather.model.DownloadEvent;
import cn.lannenia.wlweather.taskexec.TaskExecutor;
import cn.lannenia.weather.AppManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DownloadEventStore {
    private DownloadEventStore() {

    }

    /**
     * The holder class puts off creating the single instance until getInstance is first called,
     * and class initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static DownloadEventStore INSTANCE = new DownloadEventStore();
    }

    public static DownloadEventStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void save(DownloadEvent event) {
        List<DownloadEvent> downloadEvents = new ArrayList<>();
        downloadEvents.add(event);
        saveAll(downloadEvents);
    }

    /**
     * The lock covers only the null or empty check and the hand-off, not the background task
     * itself.
     */
    public synchronized void saveAll(final Collection<DownloadEvent> downloadEvents) {
        if (downloadEvents == null || downloadEvents.isEmpty()) {
            return;
        }
        TaskExecutor.THREAD_POOL.execute(new SaveEventsTask(this, downloadEvents));
    }

    public void remove(final List<String> remainIds) {
        if (remainIds == null || remainIds.isEmpty()) {
            return;
        }
        TaskExecutor.THREAD_POOL.execute(new RemoveEventsTask(this, remainIds));
    }

    final SharedPreferences getPreferences() {
        return AppManager.appContext.getSharedPreferences("sp_ad_download_event", Context.MODE_PRIVATE);
    }

    // Entries are stored as id -> JSON text of the event.
    @NonNull
    ConcurrentHashMap<Long, DownloadEvent> loadAll() {
        // The returned map is never null; an absent or empty preference set yields an empty map.
        ConcurrentHashMap<Long, DownloadEvent> results = new ConcurrentHashMap<>();
        final Map<String, ?> all = getPreferences().getAll();
        if (all == null) {
            return results;
        }
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            try {
                // A non-numeric key or malformed JSON throws here and only that entry is skipped;
                // for example, key "42" whose value parses to an event is stored under 42L.
                final Long adId = Long.valueOf(entry.getKey());
                final DownloadEvent downloadEvent = DownloadEvent.fromJson(new JSONObject(String.valueOf(entry.getValue())));
                // Ids of zero or below, and a null result from fromJson, are dropped.
                if (adId > 0 && downloadEvent != null) {
                    results.put(adId, downloadEvent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return results;
    }
}
