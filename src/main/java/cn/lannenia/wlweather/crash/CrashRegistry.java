/*
 * Holds per-crash-type extra-info providers, a shared extra-info map and the exception handler
 * registered through CrashSdk. The callback lists are CopyOnWriteArrayList, so they can be
 * iterated while callbacks are added.
 */
package cn.lannenia.wlweather.crash;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashRegistry {
    private Map<CrashType, List<ExtraInfoProvider>> providers = new HashMap<>();
    private Map<String, String> extraInfo = new HashMap<>();
    private final List<CrashCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<CrashCallback> javaCallbacks = new CopyOnWriteArrayList<>();
    private final List<CrashCallback> nativeCallbacks = new CopyOnWriteArrayList<>();
    private final List<CrashCallback> anrCallbacks = new CopyOnWriteArrayList<>();
    private ExceptionHandler exceptionHandler = null;

    @Nullable
    public List<ExtraInfoProvider> getProviders(CrashType type) {
        return providers.get(type);
    }

    @NonNull
    public List<CrashCallback> getJavaCallbacks() {
        return javaCallbacks;
    }

    @NonNull
    public List<CrashCallback> getAnrCallbacks() {
        return anrCallbacks;
    }

    @Nullable
    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    void addExtraInfo(Map<? extends String, ? extends String> extraInfo) {
        // Entries are merged, so a repeated key keeps the latest value; CrashSdk.addExtraInfo
        // filters out null and empty maps before calling this.
        this.extraInfo.putAll(extraInfo);
    }

    public Map<String, String> getExtraInfo() {
        // Returns the live map, so later additions are visible to earlier callers.
        return extraInfo;
    }

    /**
     * Package-private; callers outside the package go through CrashSdk.setExceptionHandler, which
     * works even before init because the registry is created with CrashState.
     */
    void setExceptionHandler(ExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }
}
