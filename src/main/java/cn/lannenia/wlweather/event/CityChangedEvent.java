/*
 * Bus event that carries only the tag of the city to show after a change, set once at
 * construction.
 */
package cn.lannenia.wlweather.event;

/**
 * Posted on RxBus when the city list or the selected city changed; cityTag is the city to show.
 */
public class CityChangedEvent {
    public final String cityTag;

    public CityChangedEvent(String cityTag) {
        this.cityTag = cityTag;
    }
}
