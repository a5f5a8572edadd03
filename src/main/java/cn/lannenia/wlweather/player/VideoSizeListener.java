/*
 * Callback for video size changes that carries two ints and a float.
 */
package cn.lannenia.wlweather.player;

public interface VideoSizeListener {
    void onVideoSizeChanged(int i, int i2, float f);
}
