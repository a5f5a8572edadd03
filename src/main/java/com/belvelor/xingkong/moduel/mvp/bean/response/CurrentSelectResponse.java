/*
 * The empty DetailBean lets the answer parse while any fields in it are dropped.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 当前选择地点的天气及本省各地天气(DetailBean)；页面不读取其中的字段
 */
public class CurrentSelectResponse {

    public static class DetailBean {
    }
}
