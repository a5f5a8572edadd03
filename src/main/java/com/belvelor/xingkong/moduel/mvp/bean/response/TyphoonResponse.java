/*
 * Wrapper type whose empty DataBean is the element type of the typhoon list; with no fields, such
 * a list conveys only its size.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 台风路径：页面只看是否有台风
 */
public class TyphoonResponse {

    public static class DataBean {
    }
}
