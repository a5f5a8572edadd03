package cn.ralvitor.logger;

import android.text.TextUtils;
import android.util.Log;

/**
 * The app's log helper. Messages without a tag are tagged with the calling class, method and line.
 * Long messages are written in chunks of LOG_MAX_LENGTH characters, since logcat cuts long lines.
 */
public class Logger {
    private static final int LOG_MAX_LENGTH = 2000;
    private static final int MAX_CHUNKS = 100;

    public static String tagPrefix = "--------";
    public static boolean enabled = true;

    public static void d(String msg) {
        print(Log.DEBUG, callerTag(), msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, callerTag(), msg);
    }

    public static void i(String msg) {
        print(Log.INFO, callerTag(), msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void info(String msg) {
        print(Log.INFO, callerTag(), msg);
    }

    public static void log(String msg) {
        print(Log.INFO, callerTag(), msg);
    }

    public static void log(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void w(String msg) {
        print(Log.WARN, callerTag(), msg);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(String msg) {
        print(Log.ERROR, callerTag(), msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(String msg) {
        print(Log.ERROR, callerTag(), msg);
    }

    /** Logs the throwable with its stack trace. */
    public static void logError(Throwable th) {
        if (th != null) {
            print(Log.ERROR, callerTag(), Log.getStackTraceString(th));
        }
    }

    private static void print(int priority, String tag, String msg) {
        if (!enabled) {
            return;
        }
        String text = String.valueOf(msg);
        int start = 0;
        for (int i = 0; i < MAX_CHUNKS; i++) {
            int end = Math.min(text.length(), start + LOG_MAX_LENGTH);
            Log.println(priority, tag, text.substring(start, end));
            if (end >= text.length()) {
                break;
            }
            start = end;
        }
    }

    /** Tag from the first frame outside this class and the VM's own stack calls. */
    private static String callerTag() {
        for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
            String className = ste.getClassName();
            if (className.equals(Logger.class.getName()) || className.startsWith("java.lang.Thread")
                    || className.startsWith("dalvik.system.")) {
                continue;
            }
            className = className.substring(className.lastIndexOf('.') + 1);
            String tag = String.format("%s.%s(L:%d)", className, ste.getMethodName(), ste.getLineNumber());
            return TextUtils.isEmpty(tagPrefix) ? tag : tagPrefix + ":" + tag;
        }
        return "Logger";
    }
}
