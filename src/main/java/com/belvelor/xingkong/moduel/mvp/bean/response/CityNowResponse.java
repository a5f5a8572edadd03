/*
 * Gson model of current conditions for one city: background colours and mask, icon, name,
 * formatted solar, weekday and lunar dates, temperature, condition, air quality, humidity, wind
 * and more. The upper-case fields match JSON keys of the same case, since no SerializedName
 * renames them.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 城市实况
 */
public class CityNowResponse {

    public static class DataBean {
        /**
         * 背景渐变的上下两个颜色，如 #4A90E2
         */
        private String[] bgColor;
        private String bgImageMask;
        private String iconUrl;
        private String cityName;
        private String formatSolarDate;
        private String formatWeek;
        private String formatLunarDate;
        /**
         * TEMP, HUMI and WINP are ints, so missing keys give 0 and a decimal value in the JSON
         * fails the parse.
         */
        private int TEMP;
        private String CONDITIONSTEXT;
        private String quality;
        private int aqi;
        private int HUMI;
        private int WINP;
        private String WIND;
        private int thwindex;
        private String country;
        private String area;
        private String date;
        private int change;

        /**
         * Returns the parsed array itself, so a caller's change is seen by every other holder of
         * this bean; it is null when bgColor is absent.
         */
        public String[] getBgColor() {
            return bgColor;
        }

        public String getBgImageMask() {
            return bgImageMask;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getCityName() {
            return cityName;
        }

        public String getFormatSolarDate() {
            return formatSolarDate;
        }

        public String getFormatWeek() {
            return formatWeek;
        }

        public String getFormatLunarDate() {
            return formatLunarDate;
        }

        public int getTEMP() {
            return TEMP;
        }

        public String getCONDITIONSTEXT() {
            return CONDITIONSTEXT;
        }

        public String getQuality() {
            return quality;
        }

        public int getAqi() {
            return aqi;
        }

        public int getHUMI() {
            return HUMI;
        }

        public int getWINP() {
            return WINP;
        }

        public String getWIND() {
            return WIND;
        }

        public int getThwindex() {
            return thwindex;
        }

        public String getCountry() {
            return country;
        }

        public String getArea() {
            return area;
        }

        public String getDate() {
            return date;
        }

        public int getChange() {
            return change;
        }
    }
}
