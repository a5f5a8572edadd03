package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 地区列表(res/raw/area)中的一项；页面不读取其中的字段
 */
public class AreaResponse {
}
