/*
 * Gson model of a news category: a string type identifier and a display name, both read-only.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * 资讯分类(标签页)
 */
public class CategoryResponse {

    public static class DataBean {
        private String type;
        private String name;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
