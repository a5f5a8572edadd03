/*
 * Declares playback control: duration and position, play and stop, state queries, and an event
 * send that returns a boolean.
 */
package cn.lannenia.wlweather.adcallback;

public interface PlayerControl {


    long getDuration();

    void setPosition(long position);

    boolean sendEvent(int event, String eventName, boolean jsonObject, long memberId);

    boolean isPlaying();

    void play();

    boolean isCompleted();

    void stop();
}
