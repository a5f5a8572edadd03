package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 景区首页数据；页面不读取其中的字段
 */
public class ScenicHomeResponse {
}
