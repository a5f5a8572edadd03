/*
 * The empty DataBean lets the answer parse while discarding every field.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 城市四十日天气；页面不读取其中的字段
 */
public class CityFortyResponse {

    public static class DataBean {
    }
}
