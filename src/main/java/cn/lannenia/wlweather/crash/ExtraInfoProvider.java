/*
 * Supplies extra string key-value pairs for a given crash type, or null when there are none.
 */
package cn.lannenia.wlweather.crash;

import android.support.annotation.Nullable;

import java.util.Map;

public interface ExtraInfoProvider {
    @Nullable
    Map<? extends String, ? extends String> getExtraInfo(CrashType crashType);
}
