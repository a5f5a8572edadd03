package cn.lannenia.wlweather.process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Decides whether the crash SDK skips setup in this process: it is set up in the main process
 * only.
 */
public final class ProcessChecker {
    private ProcessChecker() {
    }

    public static boolean shouldSkipInit(Context context) {
        String processName = null;
        // Application.getProcessName exists from Android 9; before it, the name is looked up by pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    processName = info.processName;
                }
            }
        }
        return processName != null && !processName.equals(context.getPackageName());
    }
}
