/*
 * Request body carrying only the city id, set through setCityId.
 */
package com.belvelor.xingkong.moduel.mvp.bean.request;

/**
 * 城市实况、生活指数、日出日落的请求体
 */
public class CityCurrentRequest {
    private int cityId;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
