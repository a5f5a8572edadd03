/*
 * Null-check helpers that return their argument unchanged, so a check can wrap an assignment. A
 * null argument throws NullPointerException, and the message goes through String.valueOf, so a
 * null message becomes "null".
 */
package cn.lannenia.wlweather.image;

import android.support.annotation.Nullable;

public final class Preconditions {
    public static <T> T checkNotNull(@Nullable T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }

    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        } else {
            return reference;
        }
    }
}
