/*
 * Bus event of a launch location result; its fields are public and mutable, and locateCity matters
 * only when status is 0.
 */
package cn.lannenia.wlweather.event;

import cn.lannenia.weather.module.city.model.bean.CityBean;

/**
 * Posted on RxBus with the result of the launch location: status 0 = located (locateCity is the
 * city found), anything else = failed.
 */
public class LocateEvent {
    public int status;
    public CityBean locateCity;

    public LocateEvent(int status, CityBean locateCity) {
        this.status = status;
        this.locateCity = locateCity;
    }
}
