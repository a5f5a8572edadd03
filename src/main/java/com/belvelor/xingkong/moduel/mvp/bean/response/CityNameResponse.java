package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 按id查询的城市名；页面不读取其中的字段
 */
public class CityNameResponse {
}
