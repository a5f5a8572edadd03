/*
 * Single no-argument callback, onComplete, for a finished playback.
 */
package cn.lannenia.wlweather.player;

public interface CompletionListener {
    void onComplete();
}
