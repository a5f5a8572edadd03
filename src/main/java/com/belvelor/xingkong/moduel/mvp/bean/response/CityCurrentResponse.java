/*
 * Gson model of current weather: an integer temperature and condition text. Missing fields stay 0
 * or null.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 城市当前天气
 */
public class CityCurrentResponse {

    public static class DataBean {
        private int temp;
        private String conditiontext;

        public int getTemp() {
            return temp;
        }

        public String getConditiontext() {
            return conditiontext;
        }
    }
}
