/*
 * Request body carrying only the city id, set through setCityId.
 */
package com.belvelor.xingkong.moduel.mvp.bean.request;

/**
 * 城市四十日天气的请求体
 */
public class CityFortyRequest {
    private int cityId;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
