/*
 * The empty DataBean lets the answer parse while discarding every field.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 资讯列表；页面不读取其中的字段
 */
public class CityNewData {

    public static class DataBean {
    }
}
