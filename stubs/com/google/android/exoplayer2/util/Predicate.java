/* Stand-in for ExoPlayer (not served): a yes/no test on a value. */
package com.google.android.exoplayer2.util;

public interface Predicate<T> {
    boolean evaluate(T input);
}
