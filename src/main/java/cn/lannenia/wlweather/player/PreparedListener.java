/*
 * Single no-argument callback signalling that the player is prepared.
 */
package cn.lannenia.wlweather.player;

public interface PreparedListener {
    void onPrepared();
}
