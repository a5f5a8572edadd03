/*
 * Compares the current process name with the package name, which is the name of the main process.
 * An unknown process name (null) means setup is not skipped.
 */
package cn.lannenia.wlweather.process;

import android.app.Application;
import android.content.Context;

/**
 * Decides whether the crash SDK skips setup in this process: it is set up in the main process
 * only.
 */
public final class ProcessChecker {
    private ProcessChecker() {
    }

    public static boolean shouldSkipInit(Context context) {
        String processName = Application.getProcessName();
        return processName != null && !processName.equals(context.getPackageName());
    }
}
