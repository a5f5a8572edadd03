/*
 * Collects the settings and callbacks for one download and then starts it. Builder-backed setters
 * store their values in `builder`, handler setters store objects in fields, and each setter
 * returns this so calls can be chained. download() builds `downloadInfo` from the builder, joins
 * it with any info already found for the same id, and passes the task to m.a().c. Status listeners
 * are kept in three SparseArrays keyed by an int id (MAIN, SUB, NOTIFICATION). Beside them,
 * `listenerByType` holds the latest listener put for each type, and `listenerTypes` records which
 * type each id was registered under. Each array is locked on itself whenever it is read or
 * changed.
 */
package com.ss.android.socialbase.downloader.model;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import cn.lannenia.wlweather.constants.DownloadOption;
import cn.lannenia.wlweather.constants.ListenerType;
import cn.lannenia.wlweather.depend.DownloadInterceptor;
import cn.lannenia.wlweather.depend.DownloadStrategy;
import cn.lannenia.wlweather.depend.ErrorHandler;
import cn.lannenia.wlweather.depend.ExceptionHandler;
import cn.lannenia.wlweather.depend.NotificationHandler;
import cn.lannenia.wlweather.depend.ProgressHandler;
import cn.lannenia.wlweather.depend.RetryHandler;
import cn.lannenia.wlweather.depend.StatusListener;
import cn.lannenia.wlweather.depend.TaskHandler;
import cn.lannenia.wlweather.depend.TaskListener;
import cn.lannenia.wlweather.logger.Logger;
import cn.lannenia.wlweather.monitor.DownloadMonitor;

import com.ss.android.socialbase.downloader.downloader.D;
import com.ss.android.socialbase.downloader.downloader.m;
import com.ss.android.socialbase.downloader.downloader.s;
import com.ss.android.socialbase.downloader.downloader.t;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DownloadTask {
    private s downloadListener;
    private TaskListener taskListener;
    private DownloadInterceptor interceptor;
    private ErrorHandler errorHandler;
    private ExceptionHandler exceptionHandler;
    private RetryHandler retryHandler;
    private ProgressHandler progressHandler;
    private D downloader;
    private NotificationHandler notificationHandler;
    private int listenerHash;
    private t callback;
    private DownloadStrategy strategy;
    /**
     * Holds at most one listener per type, the latest one put for it; it is a ConcurrentHashMap,
     * so it is read and written without a separate lock.
     */
    private final Map<ListenerType, StatusListener> listenerByType = new ConcurrentHashMap<>();
    /**
     * Maps a listener id to the type it was registered under; removeListener uses this when
     * removing by id to find which by-type entry to drop.
     */
    private final SparseArray<ListenerType> listenerTypes = new SparseArray<>();
    private boolean running = false;
    /**
     * Guarded by synchronizing on the list itself in addHandler and getHandlerAt; addHandler keeps
     * it free of nulls and of entries equal to one already present.
     */
    private final List<TaskHandler> handlers = new ArrayList<>();
    private boolean enabled = true;
    /**
     * Receives every builder-backed setting; `downloadInfo` is only replaced from it inside
     * download(), so later setter calls affect only a later download() call.
     */
    private DownloadInfo.a builder = new DownloadInfo.a();
    /**
     * Each of the three arrays is keyed by listener id and is synchronized on itself by every
     * method here that touches it.
     */
    private final SparseArray<StatusListener> mainListeners = new SparseArray<>();
    private final SparseArray<StatusListener> subListeners = new SparseArray<>();
    private final SparseArray<StatusListener> notificationListeners = new SparseArray<>();
    /**
     * Null until it is passed to the constructor or set by download(); getDownloadId and
     * isDownloadInfoFlagSet fall back to 0 and false while it is null.
     */
    private DownloadInfo downloadInfo;

    public DownloadTask() {
    }

    public DownloadTask(DownloadInfo downloadInfo) {
        this();
        this.downloadInfo = downloadInfo;
    }

    /**
     * contains() compares with equals, so adding an equal handler twice leaves a single entry; a
     * null handler is ignored.
     */
    public DownloadTask addHandler(TaskHandler handler) {
        synchronized (handlers) {
            if (handler != null && !handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
        return this;
    }

    /**
     * The listener's hashCode is used as its id, so a second listener with the same hash replaces
     * the first in the MAIN array.
     */
    public DownloadTask addMainListener(StatusListener listener) {
        if (listener == null) {
            return this;
        }
        putMainListener(listener.hashCode(), listener);
        return this;
    }

    public DownloadTask addHandlers(List<TaskHandler> list) {
        if (list != null && !list.isEmpty()) {
            for (TaskHandler handler : list) {
                addHandler(handler);
            }
        }
        return this;
    }

    /**
     * Also makes this listener the MAIN by-type entry, replacing any earlier one. The three
     * updates take separate locks, so together they are not atomic.
     */
    public DownloadTask putMainListener(int id, StatusListener listener) {
        if (listener != null) {
            synchronized (mainListeners) {
                mainListeners.put(id, listener);
            }
            listenerByType.put(ListenerType.MAIN, listener);
            synchronized (listenerTypes) {
                listenerTypes.put(id, ListenerType.MAIN);
            }
        }
        return this;
    }

    public DownloadTask putNotificationListener(int id, StatusListener listener) {
        if (listener != null) {
            synchronized (notificationListeners) {
                notificationListeners.put(id, listener);
            }
            listenerByType.put(ListenerType.NOTIFICATION, listener);
            synchronized (listenerTypes) {
                listenerTypes.put(id, ListenerType.NOTIFICATION);
            }
        }
        return this;
    }

    /**
     * Uses hashCode as the id, just as addMainListener does for MAIN.
     */
    public DownloadTask addNotificationListener(StatusListener listener) {
        if (listener == null) {
            return this;
        }
        putNotificationListener(listener.hashCode(), listener);
        return this;
    }

    /**
     * Same three-step registration as putMainListener, but for SUB.
     */
    public DownloadTask putSubListener(int id, StatusListener listener) {
        if (listener != null) {
            synchronized (subListeners) {
                subListeners.put(id, listener);
            }
            listenerByType.put(ListenerType.SUB, listener);
            synchronized (listenerTypes) {
                listenerTypes.put(id, ListenerType.SUB);
            }
        }
        return this;
    }

    /**
     * Calls db(true) on the info only when it exists and ov() returns false. It then dispatches
     * the MAIN and SUB listeners (not NOTIFICATION) and reports a BaseException with code 1003
     * through DownloadMonitor.
     */
    public void attachToExistingTask() {
        Logger.log("DownloadTask", "same task just tryDownloading, so add listener in last task instead of tryDownload");
        DownloadInfo info = this.downloadInfo;
        if (info != null && !info.ov()) {
            this.downloadInfo.db(true);
        }
        dispatchListeners(ListenerType.MAIN);
        dispatchListeners(ListenerType.SUB);
        DownloadMonitor.reportError(exceptionHandler, this.downloadInfo,
                new BaseException(1003, "has another same task, add Listener to old task"), 0);
    }

    /**
     * Reads `downloadInfo` without a null check, so it must run after download() has assigned it;
     * it adds a d built from this task only when hv() is positive.
     */
    private void attachHeadListener() {
        if (downloadInfo.hv() > 0L) {
            addHandler(new d(this));
        }
    }

    // Copies every entry of source into target.
    private void copyListeners(SparseArray<StatusListener> source, SparseArray<StatusListener> target) {
        // If either array is null, nothing is copied; keys already present in target are
        // overwritten with the source's listener.
        if (source != null && target != null) {
            int size = source.size();
            for (int i = 0; i < size; i++) {
                int key = source.keyAt(i);
                target.put(key, source.get(key));
            }
        }
    }

    // Removes from target every key that is present in keys.
    private void removeKeys(SparseArray<StatusListener> target, SparseArray<StatusListener> keys) {
        // Only the keys of `keys` are used and its values are ignored; a null argument makes this
        // do nothing.
        if (target != null && keys != null) {
            int size = keys.size();
            for (int i = 0; i < size; i++) {
                target.remove(keys.keyAt(i));
            }
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * The type must be MAIN, SUB or NOTIFICATION, the only types getListenersByType maps to an
     * array.
     */
    private void dispatchListeners(ListenerType type) {
        SparseArray<StatusListener> listeners = getListenersByType(type);
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                StatusListener listener = listeners.get(listeners.keyAt(i));
                if (listener != null) {
                    // Each non-null listener is handed over with this task's current id, its type,
                    // and false, while the array's lock is held.
                    m.a().b(getDownloadId(), listener, type, false);
                }
            }
        }
    }

    /**
     * Order matters here: the info is built first, attachHeadListener reads it, and only then is
     * the task handed to m.a().c.
     */
    public int download() {
        this.downloadInfo = builder.a();
        // The id of the newly built info is used to look up an info already held under that id.
        DownloadInfo existingInfo = com.ss.android.socialbase.downloader.downloader.k.x().b(this.downloadInfo.getId());
        if (existingInfo == null) {
            // Only when no info exists for the id is du() called on the new info and the task
            // reported to DownloadMonitor; otherwise the new info takes t(existing).
            this.downloadInfo.du();
            DownloadMonitor.report(this, null, 0);
        } else {
            this.downloadInfo.t(existingInfo);
        }
        attachHeadListener();
        m.a().c(this);
        // The field is read again after the hand-off, and 0 is returned if it is null at that
        // point.
        DownloadInfo info = this.downloadInfo;
        if (info == null) {
            return 0;
        }
        return info.getId();
    }

    /**
     * Like the other builder-backed setters below, this only records the value in `builder`; it
     * takes effect at the next download().
     */
    public DownloadTask force(boolean z) {
        builder.b(z);
        return this;
    }

    public DownloadTask setExtraFlag(boolean z) {
        builder.g(z);
        return this;
    }

    public t getCallback() {
        return callback;
    }

    /**
     * Returns 0 while no info is present, so ids used by dispatchListeners before download() are
     * 0.
     */
    public int getDownloadId() {
        DownloadInfo info = this.downloadInfo;
        if (info == null) {
            return 0;
        }
        return info.getId();
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public D getDownloader() {
        return downloader;
    }

    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * Stays 0 until refreshDownloadId finds a MAIN or SUB by-type listener.
     */
    public int getHash() {
        return listenerHash;
    }

    public DownloadInterceptor getInterceptor() {
        return interceptor;
    }

    public TaskListener getListener() {
        return taskListener;
    }

    /**
     * The index is a position in the array, which SparseArray orders by ascending key, not the
     * listener id. An index past the end, or a type with no array, gives null.
     */
    public StatusListener getListenerAt(ListenerType type, int index) {
        SparseArray<StatusListener> listeners = getListenersByType(type);
        if (listeners != null && index >= 0) {
            synchronized (listeners) {
                if (index < listeners.size()) {
                    return listeners.get(listeners.keyAt(index));
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes affect this task's handlers.
     */
    @NonNull
    public List<TaskHandler> getHandlers() {
        return handlers;
    }

    public TaskHandler getHandlerAt(int index) {
        synchronized (handlers) {
            // An index equal to or above the size gives null instead of throwing.
            if (index < handlers.size()) {
                return handlers.get(index);
            }
            return null;
        }
    }

    /**
     * A type with no array counts as 0 listeners.
     */
    public int getListenerCount(ListenerType type) {
        SparseArray<StatusListener> listeners = getListenersByType(type);
        if (listeners == null) {
            return 0;
        }
        synchronized (listeners) {
            return listeners.size();
        }
    }

    /**
     * This is the by-type entry, the latest listener put for the type; it can still be set after
     * that listener was removed from the array by id.
     */
    public StatusListener getListenerFor(ListenerType type) {
        return listenerByType.get(type);
    }

    /**
     * Only these three types map to an array; any other type returns null, which callers here
     * check before locking.
     */
    public SparseArray<StatusListener> getListenersByType(ListenerType type) {
        if (type == ListenerType.MAIN) {
            return mainListeners;
        }
        if (type == ListenerType.SUB) {
            return subListeners;
        }
        if (type == ListenerType.NOTIFICATION) {
            return notificationListeners;
        }
        return null;
    }

    public DownloadStrategy getStrategy() {
        return strategy;
    }

    public s getDownloadListener() {
        return downloadListener;
    }

    public ProgressHandler getProgressHandler() {
        return progressHandler;
    }

    public RetryHandler getRetryHandler() {
        return retryHandler;
    }

    public NotificationHandler getNotificationHandler() {
        return notificationHandler;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDownloadInfoFlagSet() {
        DownloadInfo info = this.downloadInfo;
        if (info != null) {
            return info.Yt();
        }
        return false;
    }

    public DownloadTask setPrimaryFlag(boolean z) {
        builder.a(z);
        return this;
    }

    public DownloadTask setAlternateFlag(boolean z) {
        builder.Wa(z);
        return this;
    }

    public DownloadTask name(String value) {
        builder.a(value);
        return this;
    }

    public DownloadTask title(String value) {
        builder.b(value);
        return this;
    }

    public DownloadTask url(String value) {
        builder.c(value);
        return this;
    }

    public DownloadTask showNotification(boolean z) {
        builder.e(z);
        return this;
    }

    // When byType is set the listener registered for the type is removed, otherwise the one stored under id.
    public void removeListener(int id, StatusListener listener, ListenerType type, boolean byType) {
        SparseArray<StatusListener> listeners = getListenersByType(type);
        // For a type with no array, only its by-type entry can be dropped.
        if (listeners == null) {
            if (byType && listenerByType.containsKey(type)) {
                listenerByType.remove(type);
            }
            return;
        }
        synchronized (listeners) {
            if (byType) {
                // When a by-type entry exists it replaces the passed listener. indexOfValue
                // compares with ==, so only the first slot holding that exact object is removed.
                if (listenerByType.containsKey(type)) {
                    listener = listenerByType.get(type);
                    listenerByType.remove(type);
                }
                if (listener != null) {
                    int index = listeners.indexOfValue(listener);
                    if (index >= 0 && index < listeners.size()) {
                        listeners.removeAt(index);
                    }
                }
            } else {
                // The id is always removed from the array. Its listenerTypes record is kept when
                // no by-type entry exists for the recorded type.
                listeners.remove(id);
                synchronized (listenerTypes) {
                    ListenerType storedType = listenerTypes.get(id);
                    if (storedType != null && listenerByType.containsKey(storedType)) {
                        listenerByType.remove(storedType);
                        listenerTypes.remove(id);
                    }
                }
            }
        }
    }

    /**
     * With byType set, the listener becomes the type's by-type entry and the id is recorded, even
     * for a type without an array. It goes into the type's array whenever one exists, whatever
     * byType is.
     */
    public void putListener(int id, StatusListener listener, ListenerType type, boolean byType) {
        if (listener == null) {
            return;
        }
        if (byType) {
            if (listenerByType != null) {
                listenerByType.put(type, listener);
                synchronized (listenerTypes) {
                    listenerTypes.put(id, type);
                }
            }
        }
        SparseArray<StatusListener> listeners = getListenersByType(type);
        if (listeners == null) {
            return;
        }
        synchronized (listeners) {
            listeners.put(id, listener);
        }
    }

    /**
     * Prefers the MAIN by-type listener and falls back to SUB. If neither exists, the earlier hash
     * (initially 0) is returned unchanged.
     */
    public synchronized int refreshDownloadId() {
        StatusListener listener = getListenerFor(ListenerType.MAIN);
        if (listener == null) {
            listener = getListenerFor(ListenerType.SUB);
        }
        if (listener != null) {
            listenerHash = listener.hashCode();
        }
        return listenerHash;
    }

    public DownloadTask setAllowRangeless(boolean z) {
        builder.Ta(z);
        return this;
    }

    public DownloadTask setBackupUrls(List<String> list) {
        builder.b(list);
        return this;
    }

    public DownloadTask setCallback(t callback) {
        this.callback = callback;
        return this;
    }

    public DownloadTask setCheck(boolean z) {
        builder.h(z);
        return this;
    }

    public DownloadTask setCookies(String value) {
        builder.l(value);
        return this;
    }

    public DownloadTask setCustomHeaders(List<c> list) {
        builder.a(list);
        return this;
    }

    public DownloadTask setDownloadListener(s listener) {
        downloadListener = listener;
        return this;
    }

    public DownloadTask setDownloadOption(DownloadOption option) {
        builder.a(option);
        return this;
    }

    public DownloadTask setDownloader(D downloader) {
        this.downloader = downloader;
        return this;
    }

    public DownloadTask setEnableSpeed(boolean z) {
        builder.Sa(z);
        return this;
    }

    public DownloadTask setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
        return this;
    }

    public DownloadTask setEtag(String value) {
        builder.h(value);
        return this;
    }

    public DownloadTask setExceptionHandler(ExceptionHandler handler) {
        exceptionHandler = handler;
        return this;
    }

    public DownloadTask setFileName(String value) {
        builder.i(value);
        return this;
    }

    public DownloadTask setIds(int[] ids) {
        builder.b(ids);
        return this;
    }

    public DownloadTask setIgnore(boolean z) {
        builder.j(z);
        return this;
    }

    public DownloadTask setInterceptor(DownloadInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public DownloadTask setJsonExtra(JSONObject object) {
        builder.a(object);
        return this;
    }

    public DownloadTask setListener(TaskListener listener) {
        taskListener = listener;
        return this;
    }

    /**
     * Sets the same field as setListener but does not return this, so it cannot be chained.
     */
    public void setListenerDirect(TaskListener listener) {
        taskListener = listener;
    }

    /**
     * Replaces the whole array for the type under that array's lock. A null source, or a type
     * other than the three, changes nothing.
     */
    public void setListeners(SparseArray<StatusListener> listeners, ListenerType type) {
        if (listeners == null) {
            return;
        }
        try {
            if (type == ListenerType.MAIN) {
                synchronized (mainListeners) {
                    replaceAll(mainListeners, listeners);
                }
            } else if (type == ListenerType.SUB) {
                synchronized (subListeners) {
                    replaceAll(subListeners, listeners);
                }
            } else if (type == ListenerType.NOTIFICATION) {
                synchronized (notificationListeners) {
                    replaceAll(notificationListeners, listeners);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public DownloadTask setMd5(String value) {
        builder.d(value);
        return this;
    }

    public DownloadTask setMimeType(String value) {
        builder.g(value);
        return this;
    }

    public DownloadTask setMultiThread(boolean z) {
        builder.d(z);
        return this;
    }

    public DownloadTask setNeedRetry(boolean z) {
        builder.bb(z);
        return this;
    }

    public DownloadTask setNotificationHandler(NotificationHandler handler) {
        notificationHandler = handler;
        return this;
    }

    public DownloadTask setOnlyWifi(boolean z) {
        builder.i(z);
        return this;
    }

    public DownloadTask setPartial(boolean z) {
        builder.cb(z);
        return this;
    }

    public DownloadTask setPriority(int value) {
        builder.b(value);
        return this;
    }

    public DownloadTask setProgressHandler(ProgressHandler handler) {
        progressHandler = handler;
        return this;
    }

    public DownloadTask setProgressInterval(int value) {
        builder.e(value);
        return this;
    }

    public DownloadTask setRangeSize(long value) {
        builder.b(value);
        return this;
    }

    public DownloadTask setReferer(String value) {
        builder.k(value);
        return this;
    }

    public DownloadTask setRetryEnable(boolean z) {
        builder.Ya(z);
        return this;
    }

    public DownloadTask setRetryHandler(RetryHandler handler) {
        retryHandler = handler;
        return this;
    }

    public DownloadTask setRetryTimes(int value) {
        builder.c(value);
        return this;
    }

    public DownloadTask setSegmentCount(int value) {
        builder.d(value);
        return this;
    }

    public DownloadTask setSha1(String value) {
        builder.j(value);
        return this;
    }

    public DownloadTask setSkipCheck(boolean z) {
        builder.Ua(z);
        return this;
    }

    public DownloadTask setSleepTime(int value) {
        builder.f(value);
        return this;
    }

    public DownloadTask setStrategy(DownloadStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public DownloadTask setTag(String value) {
        builder.f(value);
        return this;
    }

    public DownloadTask setTotalSize(long value) {
        builder.a(value);
        return this;
    }

    public DownloadTask setUseCache(boolean z) {
        builder.f(z);
        return this;
    }

    // Clears target and fills it with the non-null entries of source.
    private void replaceAll(SparseArray<StatusListener> target, SparseArray<StatusListener> source) {
        // If target and source are the same array, clear() empties it before the loop reads it, so
        // it ends up empty.
        target.clear();
        for (int i = 0; i < source.size(); i++) {
            int key = source.keyAt(i);
            StatusListener listener = source.get(key);
            // Null entries in source are skipped, so the target array holds only non-null
            // listeners.
            if (listener != null) {
                target.put(key, listener);
            }
        }
    }

    // Takes over the listeners of another task; entries of the other task win on equal ids.
    public void mergeListeners(DownloadTask other) {
        for (Map.Entry<ListenerType, StatusListener> entry : other.listenerByType.entrySet()) {
            // For the by-type map the opposite rule holds: a type already set here keeps its
            // listener, and the other task only fills in missing types.
            if (entry == null || listenerByType.containsKey(entry.getKey())) {
                continue;
            }
            listenerByType.put(entry.getKey(), entry.getValue());
        }
        try {
            // An array is changed only when the other task's array of that type is non-empty. Ids
            // copied here get no listenerTypes record, so a later removal by id leaves their
            // by-type entry alone.
            if (other.mainListeners.size() != 0) {
                synchronized (mainListeners) {
                    removeKeys(mainListeners, other.mainListeners);
                    copyListeners(other.mainListeners, mainListeners);
                }
            }
            if (other.subListeners.size() != 0) {
                synchronized (subListeners) {
                    removeKeys(subListeners, other.subListeners);
                    copyListeners(other.subListeners, subListeners);
                }
            }
            if (other.notificationListeners.size() != 0) {
                synchronized (notificationListeners) {
                    removeKeys(notificationListeners, other.notificationListeners);
                    copyListeners(other.notificationListeners, notificationListeners);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
