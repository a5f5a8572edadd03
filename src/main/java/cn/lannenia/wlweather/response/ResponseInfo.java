/*
 * Holds the result of one HTTP request as fixed public fields read directly by callers. The only
 * exception is the file, which is attached after construction through setFile.
 */
package cn.lannenia.wlweather.response;

import java.io.File;
import java.util.Map;

/**
 * The outcome of one HTTP request: status, headers, timings, and the body or the file it went to.
 */
public class ResponseInfo {
    public final boolean success;
    public final int code;
    public final String message;
    public final Map<String, String> headers;
    /**
     * The body bytes; null when the body was written to a file.
     */
    public final byte[] data;
    /**
     * Both times are in milliseconds, so receivedResponseAtMillis minus sentRequestAtMillis is the
     * time the request took; for example, 1000 and 1250 give 250 ms.
     */
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    /**
     * The constructor does not set this field, so it stays null until setFile is called.
     */
    private File file;

    public ResponseInfo(boolean success, int code, String message, Map<String, String> headers, byte[] data,
                        long sentRequestAtMillis, long receivedResponseAtMillis) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.data = data;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
