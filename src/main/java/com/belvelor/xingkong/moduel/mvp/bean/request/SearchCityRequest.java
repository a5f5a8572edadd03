/*
 * Request body with two string fields, search_city and city, set separately; each stays null
 * unless set.
 */
package com.belvelor.xingkong.moduel.mvp.bean.request;

/**
 * 搜索城市的请求体
 */
public class SearchCityRequest {
    private String search_city;
    private String city;

    public void setSearch_city(String search_city) {
        this.search_city = search_city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
