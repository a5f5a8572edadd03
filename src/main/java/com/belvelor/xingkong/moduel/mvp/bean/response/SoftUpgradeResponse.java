/*
 * Wrapper type whose empty DataBean is the upgrade payload passed to TabHomeModel's completion
 * callback.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 软件升级信息；页面不读取其中的字段
 */
public class SoftUpgradeResponse {

    public static class DataBean {
    }
}
