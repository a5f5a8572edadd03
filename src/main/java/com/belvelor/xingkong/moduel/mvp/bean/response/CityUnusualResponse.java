/*
 * Gson model of unusual-weather notices: DataBean holds a list of brief strings, null when absent.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * 异常天气提示
 */
public class CityUnusualResponse {

    public static class DataBean {
        private List<String> brief;

        public List<String> getBrief() {
            return brief;
        }
    }
}
