/*
 * Gson model of one day's forecast: temperature range, day and night icons, wind icon, air
 * quality, level and date. It also holds two bar bounds that are not in the answer and are set
 * afterwards through their setters.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 逐日天气，从昨天开始
 */
public class CityDailyResponse {

    public static class DataBean {
        private int maxTemp;
        private int minTemp;
        /**
         * 温度条的上下界，由页面按列表计算
         */
        private int outsideTopHight;
        /**
         * Like outsideTopHight, this stays 0 until set, since Gson only fills fields present in
         * the JSON.
         */
        private int outsideBottomHight;
        /**
         * yyyy-MM-dd
         */
        private String date;
        private String dayIconUrl;
        private String nightIconUrl;
        private String windIcon;
        /**
         * aqi and levelIndex are plain ints, so a missing value reads as 0 and cannot be told
         * apart from a real 0.
         */
        private int aqi;
        private int levelIndex;

        public int getMaxTemp() {
            return maxTemp;
        }

        public int getMinTemp() {
            return minTemp;
        }

        public int getOutsideTopHight() {
            return outsideTopHight;
        }

        public void setOutsideTopHight(int outsideTopHight) {
            this.outsideTopHight = outsideTopHight;
        }

        public int getOutsideBottomHight() {
            return outsideBottomHight;
        }

        public void setOutsideBottomHight(int outsideBottomHight) {
            this.outsideBottomHight = outsideBottomHight;
        }

        public String getDate() {
            return date;
        }

        public String getDayIconUrl() {
            return dayIconUrl;
        }

        public String getNightIconUrl() {
            return nightIconUrl;
        }

        public String getWindIcon() {
            return windIcon;
        }

        public int getAqi() {
            return aqi;
        }

        public int getLevelIndex() {
            return levelIndex;
        }
    }
}
