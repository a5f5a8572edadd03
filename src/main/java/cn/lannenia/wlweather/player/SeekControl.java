/*
 * canSeek reports whether seeking is possible, and seekTo requests a position and returns a
 * boolean.
 */
package cn.lannenia.wlweather.player;

public interface SeekControl {
    boolean canSeek();

    boolean seekTo(long position);
}
