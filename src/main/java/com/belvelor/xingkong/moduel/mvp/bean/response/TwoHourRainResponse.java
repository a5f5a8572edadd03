/*
 * Two-hour rain payload: a precipitation series, a sunny flag and a description text. There are no
 * setters, so deserialization fills every field.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * 两小时逐分钟降水
 */
public class TwoHourRainResponse {

    public static class DataBean {
        /**
         * 每个时间点的降水量(mm)
         */
        private List<String> precipitation;
        private boolean isSunny;
        private String description;

        public List<String> getPrecipitation() {
            return precipitation;
        }

        /**
         * The getter name adds an extra Is to the field isSunny; the field name is what matches
         * the JSON key.
         */
        public boolean isIsSunny() {
            return isSunny;
        }

        public String getDescription() {
            return description;
        }
    }
}
