/*
 * Wrapper type whose empty DataBean is the element type for the forty-day daily lists.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 四十日逐日预测；页面不读取其中的字段
 */
public class FortyDailyResponse {

    public static class DataBean {
    }
}
