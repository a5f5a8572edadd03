/*
 * Single no-argument callback reporting that a seek has finished.
 */
package cn.lannenia.wlweather.player;

public interface PlaybackListener {
    void onSeekComplete();
}
