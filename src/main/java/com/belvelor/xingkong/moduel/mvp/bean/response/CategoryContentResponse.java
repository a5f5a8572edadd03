/*
 * Gson model of category news items. Each DataBean pairs a style type with a feed carrying a link,
 * title, publish time and image list.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * 分类下的资讯；type 0 到 3 决定条目样式
 */
public class CategoryContentResponse {

    public static class DataBean {
        private int type;
        private FeedBean feed;

        public int getType() {
            return type;
        }

        public FeedBean getFeed() {
            return feed;
        }

        public static class FeedBean {
            private String url;
            private String title;
            private String publishTime;
            /**
             * Each image is a bean holding only a url. The list is null when the field is absent,
             * so callers check it before indexing.
             */
            private List<ImagesBean> images;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public static class ImagesBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
