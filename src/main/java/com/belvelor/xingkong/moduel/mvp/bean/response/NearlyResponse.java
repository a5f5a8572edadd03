package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 附近景点；页面不读取其中的字段
 */
public class NearlyResponse {
}
