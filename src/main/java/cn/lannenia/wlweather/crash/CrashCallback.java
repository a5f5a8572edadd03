package cn.lannenia.wlweather.crash;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * common interface for all crash type.
 */
public interface CrashCallback {
    /**
     *
     * @param type the type of crash.
     * @param reason the reason of crash, may be null.
     * @param thread the thread of the crash, may be null.
     */
    void onCrash(@NonNull CrashType type, @Nullable String reason, @Nullable Thread thread);
}
