/*
 * Contract for the home city weather page. It is made of independent requests, one per page
 * section, and nearly all of them are keyed by cityId. Category, ad cloud and typhoon take no
 * city. Results arrive through LoadingCallBack: some sections return a single DataBean, others a
 * list, and only some sections have a failure method.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityCurrentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyForecastResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityFortyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityHourlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityLifeIndexPartResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNowResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CitySunMoonResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityUnusualResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityWarnTipResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TopicResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TwoHourRainResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.TyphoonResponse;

import java.util.List;

/**
 * 首页城市天气的数据接口
 */
public interface HomeCityModel {
    /**
     * The current conditions for the city; its completion delivers a single DataBean.
     */
    void getCityNowData(LoadingCallBack callBack, int cityId);

    void getCityHourlyData(LoadingCallBack callBack, int cityId);

    void getCityFortyData(LoadingCallBack callBack, int cityId);

    void getCityFortyForecastData(LoadingCallBack callBack, int cityId);

    void getCategory(LoadingCallBack callBack);

    /**
     * Ad configuration; completion yields DspInfosBean items, while the init callbacks below carry
     * SourceInfosBean lists.
     */
    void getAdCloud(LoadingCallBack callBack);

    /**
     * Not keyed by city; the typhoon list is the same for every city.
     */
    void getTyphoonData(LoadingCallBack callBack);

    /**
     * Topics are requested per city, and the result is a list of image and url pairs.
     */
    void getTopic(LoadingCallBack callBack, int cityId);

    void getCityWarnTipsData(LoadingCallBack callBack, int cityId);

    void getFifteenDetailData(LoadingCallBack callBack, int cityId);

    void getLifeIndexPartData(LoadingCallBack callBack, int cityId);

    void getCityDailyData(LoadingCallBack callBack, int cityId);

    void getSunMoonTimeData(LoadingCallBack callBack, int cityId);

    void getCityCurrentData(LoadingCallBack callBack, int cityId);

    void getCityUnusualData(LoadingCallBack callBack, int cityId);

    void getTwoHourRainData(LoadingCallBack callBack, int cityId);

    /**
     * Several names here differ from their HomeCityView counterparts:
     * getCityFortyForecastDataCompleted against getCityFortyForecastCompleted, and
     * getSunMoonTimeDataCompleted against getCitySunMoonTimeCompleted. Forwarding code therefore
     * cannot rely on matching names.
     */
    interface LoadingCallBack {
        /**
         * Single-object results come from the now, current, two-hour rain, life index, sun and
         * moon, warning, unusual and forty-day forecast requests.
         */
        void getCityNowDataCompleted(CityNowResponse.DataBean dataBeans);

        void getCityCurrentDataCompleted(CityCurrentResponse.DataBean dataBeans);

        void getTwoHourRainDataCompleted(TwoHourRainResponse.DataBean dataBeans);

        void getLifeIndexPartDataCompleted(CityLifeIndexPartResponse.DataBean dataBean);

        void getSunMoonTimeDataCompleted(CitySunMoonResponse.DataBean dataBean);

        /**
         * Completion and failure for ad cloud data; the failure method receives the whole
         * response, not a bean.
         */
        void getAdCloudCompleted(List<AdCloudResponse.DspInfosBean> adCloudDataBeanList);

        void getAdCloudFailed(AdCloudResponse adCloudResponse);

        void getCategoryCompleted(List<CategoryResponse.DataBean> dataBeans);

        void getCategoryFailed(CategoryResponse categoryResponse);

        void getTopicDataCompleted(List<TopicResponse.DataBean> dataBeans);

        void getTopicFailed(TopicResponse topicResponse);

        void getCityWarnTipsDataCompleted(CityWarnTipResponse.DataBean dataBeans);

        /**
         * The unusual-weather failure is the only failure method with no argument, so no response
         * details reach it.
         */
        void getCityUnusualDataCompleted(CityUnusualResponse.DataBean dataBeans);

        void getCityUnusualDataCompletedFailed();

        /**
         * List results come from the daily, hourly, forty-day and typhoon requests, and from
         * category and topic above.
         */
        void getCityDailyDataCompleted(List<CityDailyResponse.DataBean> dataBeans);

        void getCityFortyForecastDataCompleted(CityFortyForecastResponse.DataBean dataBeans);

        void getCityHourlyDataCompleted(List<CityHourlyResponse.DataBean> dataBeans);

        void getCityFortyDataCompleted(List<CityFortyResponse.DataBean> dataBeans);

        void getTyphoonDataCompleted(List<TyphoonResponse.DataBean> dataBeans);

        void getTyphoonDataFailed(TyphoonResponse typhoonResponse);

        /**
         * Cached ad data comes in the same DspInfosBean shape as fresh cloud data, so one renderer
         * can handle both.
         */
        void getAdCacheCloudData(List<AdCloudResponse.DspInfosBean> cacheCloudDataBeanList);

        /**
         * Cached and cloud ad source lists share the SourceInfosBean type and differ only in where
         * they came from.
         */
        void getAdInitCacheCompleted(List<AdCloudResponse.SourceInfosBean> adInitCacheList);

        void getAdInitCloudCompleted(List<AdCloudResponse.SourceInfosBean> sourceInfosBeans);
    }
}
