/*
 * Gson model of the forty-day summary: counts of warming, cooling and rain as ints, plus a
 * free-text context string. Absent counts read as 0.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 四十日预报摘要：升温、降温、降水的次数
 */
public class CityFortyForecastResponse {

    public static class DataBean {
        private int upTemp;
        private int downTemp;
        private String context;
        private int rainCount;

        public int getUpTemp() {
            return upTemp;
        }

        public int getDownTemp() {
            return downTemp;
        }

        public String getContext() {
            return context;
        }

        public int getRainCount() {
            return rainCount;
        }
    }
}
