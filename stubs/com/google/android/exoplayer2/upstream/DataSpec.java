/* Stand-in for ExoPlayer (not served): which bytes of which URI a data source is asked for. */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {
    public static final int HTTP_METHOD_GET = 1;
    public static final int HTTP_METHOD_POST = 2;
    public static final int HTTP_METHOD_HEAD = 3;

    public final Uri uri;
    public final int httpMethod;
    public final byte[] httpBody;
    public final long position;
    /** Bytes to read from position, or -1 (C.LENGTH_UNSET) for all the rest. */
    public final long length;
    /** Cache key; null means the URI. */
    public final String key;
    public final int flags;

    /**
     * No checks here; the library rejects a negative position and a length that is neither
     * positive nor -1.
     */
    public DataSpec(Uri uri, long position, long length, String key) {
        this(uri, HTTP_METHOD_GET, null, position, length, key, 0);
    }

    public DataSpec(Uri uri, int httpMethod, byte[] httpBody, long position, long length, String key, int flags) {
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    public boolean isFlagSet(int flag) {
        return (flags & flag) == flag;
    }

    public String getHttpMethodString() {
        switch (httpMethod) {
            case HTTP_METHOD_POST:
                return "POST";
            case HTTP_METHOD_HEAD:
                return "HEAD";
            // Any other value gives GET here; the library throws for a method it doesn't know.
            default:
                return "GET";
        }
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", " + position + ", " + length + ", " + key + ", " + flags + "]";
    }
}
