/* Stand-in for ExoPlayer (not served): small helpers the data sources use. */
package com.google.android.exoplayer2.util;

import java.nio.charset.StandardCharsets;

public final class Util {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private Util() {
    }

    public static byte[] getUtf8Bytes(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }

    /** Marks a value as checked to be non-null; returns it. */
    public static <T> T castNonNull(T value) {
        return value;
    }
}
