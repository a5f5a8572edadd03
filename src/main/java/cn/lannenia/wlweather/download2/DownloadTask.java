/*
 * A download's target file and its .tmp sibling (the path plus ".tmp", so /a/b.apk uses
 * /a/b.apk.tmp), plus a released flag that silences progress reports. Static helpers read the
 * response headers so a caller can size the body, tell a ranged response from a full one, and
 * detect gzip.
 */
package cn.lannenia.wlweather.download2;

import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import cn.lannenia.wlweather.callback.DownloadCallback;

/**
 * One file download: the body goes into tempFile, which is renamed to file once complete.
 */
public class DownloadTask {
    public final File file;
    public final File tempFile;
    /**
     * Volatile, so a release on one thread stops progress reports on another thread at once.
     */
    private volatile boolean released;

    public DownloadTask(File file) {
        this.file = file;
        this.tempFile = new File(file.getPath() + ".tmp");
    }

    void notifyProgress(long current, long total, DownloadCallback callback) {
        if (callback != null && !released) {
            callback.onProgress(this, current, total);
        }
    }

    /**
     * Ends the task: no more progress is reported. The temp file stays for a later range request.
     */
    void release() {
        released = true;
    }

    /**
     * The Content-Length header, or -1 when it is missing or not a number.
     */
    static long getContentLength(Map<String, String> headers) {
        String value = headers.get("Content-Length");
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        try {
            // Surrounding spaces are trimmed: " 1024 " gives 1024, while "12ab" gives -1.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A response that carries a Content-Range holds only part of the file.
     */
    static boolean isPartialContent(Map<String, String> headers) {
        return !TextUtils.isEmpty(headers.get("Content-Range"));
    }

    static boolean isGzipEncoded(Map<String, String> headers) {
        // equalsIgnoreCase also accepts "GZIP", and a missing header compares as null and gives
        // false.
        return "gzip".equalsIgnoreCase(headers.get("Content-Encoding"));
    }
}
