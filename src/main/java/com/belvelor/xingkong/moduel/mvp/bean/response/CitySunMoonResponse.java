/*
 * The empty DataBean lets the answer parse while discarding every field.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 日出日落时间；页面不读取其中的字段
 */
public class CitySunMoonResponse {

    public static class DataBean {
    }
}
