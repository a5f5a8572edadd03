/*
 * Entry for a hot city, with the same fields as SearchCityResponse.DataBean. It is a separate
 * type, so a list of one cannot be assigned to a list of the other.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 热门城市
 */
public class SearchHotCityResponse {

    public static class DataBean {
        /**
         * An int id, matching the type of the cityId parameter that the weather requests take.
         */
        private int id;
        /**
         * 国家或地区代码，如 CN
         */
        private String area;
        private String country;
        private String provcn;
        private String citycn;
        private String namecn;

        public int getId() {
            return id;
        }

        public String getArea() {
            return area;
        }

        public String getCountry() {
            return country;
        }

        public String getProvcn() {
            return provcn;
        }

        public String getCitycn() {
            return citycn;
        }

        public String getNamecn() {
            return namecn;
        }
    }
}
