/*
 * Gson model of hourly weather. Each DataBean is one hour with an int temperature, a time string,
 * an icon URL, winp as an int and a wind icon string; absent ints read as 0.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 逐小时天气
 */
public class CityHourlyResponse {

    public static class DataBean {
        private int temp;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String time;
        private String iconUrl;
        private int winp;
        private String windIcon;

        public int getTemp() {
            return temp;
        }

        public String getTime() {
            return time;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getWinp() {
            return winp;
        }

        public String getWindIcon() {
            return windIcon;
        }
    }
}
