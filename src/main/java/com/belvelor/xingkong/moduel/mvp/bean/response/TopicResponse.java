/*
 * Topic items, each a pair of an image string and a url string, delivered as a list to the
 * home-page callbacks.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 专题
 */
public class TopicResponse {

    public static class DataBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
