/*
 * Read-only queries for five player states: buffering, completed, idle, paused and playing.
 */
package cn.lannenia.wlweather.player;

public interface PlayerState {
    boolean isBuffering();

    boolean isCompleted();

    boolean isIdle();

    boolean isPaused();

    boolean isPlaying();
}
