/*
 * Background half of CrashSdk.init, posted to BackgroundThread. It starts the crash monitor, then
 * initializes crash storage, and starts the debug reporter only when debug was requested.
 */
package cn.lannenia.wlweather.crash;

import android.content.Context;

import cn.lannenia.wlweather.debug.DebugReporter;
import cn.lannenia.wlweather.monitor.CrashMonitor;
import cn.lannenia.wlweather.storage.CrashStorage;

final class InitTask implements Runnable {
    final Context context;
    final boolean debug;
    InitTask(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
    }
    @Override
    public void run() {
        CrashMonitor.getInstance().init(context);
        CrashStorage.init(context);
        if (debug) {
            DebugReporter.get(context).start();
        }
    }
}
