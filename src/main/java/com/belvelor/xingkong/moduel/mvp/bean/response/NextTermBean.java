/*
 * Wrapper type whose empty DataBean is the single object delivered for the next term.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 下一个节气；页面不读取其中的字段
 */
public class NextTermBean {

    public static class DataBean {
    }
}
