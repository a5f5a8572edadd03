/*
 * Static logging facade over android.util.Log. Every level method funnels into print, which splits
 * the text into chunks and sends each one to logcat and, when initialize chose a file, also
 * appends it there. The shared instance holds the output settings; the directory and file switches
 * take effect only when initialize runs, and the file's date is fixed at that moment. Calls
 * without a tag get one built from the stack.
 */
package cn.ralvitor.logger;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log helper. Messages without a tag are tagged with the calling class, method and line.
 * Long messages are written in chunks of LOG_MAX_LENGTH characters, since logcat cuts long lines.
 * The instance settings can switch logcat off and copy every line to a daily file.
 */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    /**
     * A 4500-character message goes out as lines of 2000, 2000 and 500.
     */
    private static final int LOG_MAX_LENGTH = 2000;
    /**
     * Caps the loop, so text past 200,000 characters is dropped.
     */
    private static final int MAX_CHUNKS = 100;

    /**
     * Applies only to stack-derived tags and is joined to them with a colon; an empty value turns
     * it off.
     */
    public static String tagPrefix = "--------";
    /**
     * Checked before any output, to logcat or to the file.
     */
    public static boolean enabled = true;

    private String logDirectory;
    private boolean logcatEnabled = true;
    private boolean fileLogEnabled;
    /**
     * Volatile because initialize may swap it while other threads log. writeFile reads it once
     * into a local, so the null check and the write use the same file.
     */
    private volatile File logFile;

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void setLogDirectory(String directory) {
        logDirectory = directory;
    }

    public void setLogcatEnabled(boolean logcatEnabled) {
        this.logcatEnabled = logcatEnabled;
    }

    public void setFileLogEnabled(boolean fileLogEnabled) {
        this.fileLogEnabled = fileLogEnabled;
    }

    /** Applies the settings: with file logging on, lines also go to logDirectory/yyyy-MM-dd.log. */
    public void initialize() {
        // Cleared first, so initializing with file logging off stops file output.
        logFile = null;
        if (fileLogEnabled && !TextUtils.isEmpty(logDirectory)) {
            File dir = new File(logDirectory);
            // If the directory neither exists nor can be made, no file is set and only logcat
            // output remains.
            if (dir.isDirectory() || dir.mkdirs()) {
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                logFile = new File(dir, day + ".log");
            }
        }
    }

    private void writeFile(int priority, String tag, String text) {
        File file = logFile;
        if (file == null) {
            return;
        }
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        // Serializes appends so lines from different threads do not interleave; the file is
        // reopened in append mode for each line.
        synchronized (this) {
            try (FileWriter out = new FileWriter(file, true)) {
                // The letter is the priority's offset from VERBOSE, clamped to 0..5: DEBUG gives
                // D, ERROR gives E, ASSERT gives A.
                out.write(time + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, priority - Log.VERBOSE))) + "/" + tag + ": " + text + "\n");
            } catch (IOException ignored) {
                // A log that cannot be written is not reported again.
            }
        }
    }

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
        // A null message becomes the text "null" instead of failing.
        String text = String.valueOf(msg);
        int start = 0;
        // Each pass emits text[start, end). An empty message still emits one empty line, because
        // end equals the length on the first pass.
        for (int i = 0; i < MAX_CHUNKS; i++) {
            int end = Math.min(text.length(), start + LOG_MAX_LENGTH);
            if (INSTANCE.logcatEnabled) {
                Log.println(priority, tag, text.substring(start, end));
            }
            INSTANCE.writeFile(priority, tag, text.substring(start, end));
            if (end >= text.length()) {
                break;
            }
            start = end;
        }
    }

    /** Tag from the first frame outside this class and the VM's own stack calls. */
    private static String callerTag() {
        // Frames run innermost first and include Thread.getStackTrace itself, so Thread, VM and
        // Logger frames are skipped to reach the caller.
        for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
            String className = ste.getClassName();
            if (className.equals(Logger.class.getName()) || className.startsWith("java.lang.Thread")
                    || className.startsWith("dalvik.system.")) {
                continue;
            }
            // a.b.MainActivity becomes MainActivity, giving tags such as
            // --------:MainActivity.onCreate(L:42).
            className = className.substring(className.lastIndexOf('.') + 1);
            String tag = String.format("%s.%s(L:%d)", className, ste.getMethodName(), ste.getLineNumber());
            return TextUtils.isEmpty(tagPrefix) ? tag : tagPrefix + ":" + tag;
        }
        // Used when every frame was skipped.
        return "Logger";
    }
}
