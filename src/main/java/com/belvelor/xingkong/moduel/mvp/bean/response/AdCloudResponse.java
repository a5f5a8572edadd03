/*
 * Gson model of the ad configuration answer: DataBean lists the sources and the per-site entries.
 * Because result differs by site, it is declared Object, and Gson fills it with generic maps and
 * lists. The typed getters re-convert it through GsonUtils into the bean for that site, and return
 * null when the shape does not match.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import com.belvelor.xingkong.utils.GsonUtils;

import java.util.List;
import java.util.Map;

/**
 * 广告云控：广告源(sourceInfos)与各点位的配置(dspInfos)
 */
public class AdCloudResponse {

    public static class DataBean {
        private List<SourceInfosBean> sourceInfos;
        private List<DspInfosBean> dspInfos;

        public List<SourceInfosBean> getSourceInfos() {
            return sourceInfos;
        }

        public List<DspInfosBean> getDspInfos() {
            return dspInfos;
        }
    }

    /**
     * 广告源：sourceId 为平台，appId 为该平台的应用id
     */
    public static class SourceInfosBean {
        private int sourceId;
        private String appId;

        public int getSourceId() {
            return sourceId;
        }

        public String getAppId() {
            return appId;
        }
    }

    /**
     * 一个点位：result 按点位不同是广告代码列表(result0)、单条配置(result1/result2)或入口列表(result3)
     */
    public static class DspInfosBean {
        private int siteId;
        private boolean open;
        /**
         * Holds whatever Gson made of the JSON: a Map for an object, a List for an array, or a
         * String, Double or Boolean for a primitive.
         */
        private Object result;

        public int getSiteId() {
            return siteId;
        }

        public boolean isOpen() {
            return open;
        }

        public Object getResult() {
            return result;
        }

        /**
         * Each getter checks the shape first, so getResult0 on a site whose result is an object
         * returns null instead of converting. getResult1 and getResult2 accept the same Map, so
         * which one applies is decided by siteId, not by the data.
         */
        public List<Result0Bean> getResult0() {
            return result instanceof List ? GsonUtils.convertList(result, Result0Bean.class) : null;
        }

        public Result1Bean getResult1() {
            return result instanceof Map ? GsonUtils.convertObject(result, Result1Bean.class) : null;
        }

        public Result2Bean getResult2() {
            return result instanceof Map ? GsonUtils.convertObject(result, Result2Bean.class) : null;
        }

        public List<Result3Bean> getResult3() {
            return result instanceof List ? GsonUtils.convertList(result, Result3Bean.class) : null;
        }
    }

    /**
     * 广告代码：sourceId 为平台，codeId 为该平台的广告位id
     */
    public static class Result0Bean {
        public int sourceId;
        public String codeId;

        public int getSourceId() {
            return sourceId;
        }

        public String getCodeId() {
            return codeId;
        }
    }

    /**
     * 点位1的配置，页面不读取其中的字段
     */
    public static class Result1Bean {
    }

    /**
     * 滚动文字或图文入口
     */
    public static class Result2Bean {
        public String rollText;
        public int skipType;
        public String skipUrl;
    }

    /**
     * 宫格入口
     */
    public static class Result3Bean {
        public String aliasName;
        public String iconUrl;
        public String skipUrl;
        public int skipType;
    }
}
