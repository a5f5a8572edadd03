/*
 * Pair of no-argument callbacks for playback start and stop.
 */
package cn.lannenia.wlweather.player;

public interface PlayerCallback {
    void onStart();

    void onStop();
}
