/*
 * Callback for buffering progress, given as a percentage from 0 to 100.
 */
package cn.lannenia.wlweather.player;

import android.support.annotation.IntRange;

public interface BufferingListener {
    void onBufferingUpdate(@IntRange(from = 0, to = 100) int i);
}
