/*
 * View for the home city page. It receives each weather section's result, the feed and topic
 * lists, the ad cloud data in cached and fresh forms, and a set of numbered ad slots. Each slot
 * takes one of AdCloudResponse's shapes (Result0Bean list, Result1Bean, Result2Bean, Result3Bean
 * list, a single DspInfosBean) or no data.
 */
package com.belvelor.xingkong.moduel.mvp.view;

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
 * 首页城市天气的视图
 */
public interface HomeCityView {
    /**
     * Fresh cloud ads and cached ads share the DspInfosBean list type.
     */
    void getAdCloudCompleted(List<AdCloudResponse.DspInfosBean> dspInfos);

    void getAdCloudFailed(AdCloudResponse response);

    void getAdCacheCloudData(List<AdCloudResponse.DspInfosBean> dspInfos);

    /**
     * Cached and cloud ad codes are both SourceInfosBean lists.
     */
    void getAdInitCacheCompleted(List<AdCloudResponse.SourceInfosBean> cacheAdCodes);

    void getAdInitCloudCompleted(List<AdCloudResponse.SourceInfosBean> cloudAdCodes);

    void getCategoryCompleted(List<CategoryResponse.DataBean> data);

    void getCategoryFailed(CategoryResponse response);

    void getCityCurrentDataCompleted(CityCurrentResponse.DataBean res);

    void getCityDailyDataCompleted(List<CityDailyResponse.DataBean> res);

    void getCityFortyDataCompleted(List<CityFortyResponse.DataBean> res);

    void getCityFortyForecastCompleted(CityFortyForecastResponse.DataBean data);

    void getCityHourlyDataCompleted(List<CityHourlyResponse.DataBean> hourlyData);

    void getCityNowDataCompleted(CityNowResponse.DataBean res);

    void getCitySunMoonTimeCompleted(CitySunMoonResponse.DataBean data);

    void getCityUnusualDataCompleted(CityUnusualResponse.DataBean data);

    /**
     * Takes no argument, just like the model's matching callback.
     */
    void getCityUnusualDataCompletedFailed();

    void getCityWarnTipsDataCompleted(CityWarnTipResponse.DataBean res);

    void getLifeIndexPartDataCompleted(CityLifeIndexPartResponse.DataBean data);

    void getTopicDataCompleted(List<TopicResponse.DataBean> data);

    void getTopicFailed(TopicResponse response);

    void getTwoHourRainDataCompleted(TwoHourRainResponse.DataBean res);

    void getTyphoonDataCompleted(List<TyphoonResponse.DataBean> data);

    void getTyphoonDataFailed(TyphoonResponse response);

    /**
     * A single Result1Bean.
     */
    void showAD1(AdCloudResponse.Result1Bean result1);

    void showAD2(AdCloudResponse.Result2Bean result2);

    /**
     * Takes a Result3Bean list, the only slot with that shape.
     */
    void showAD10(List<AdCloudResponse.Result3Bean> result3);

    /**
     * Slots 11, 12 and 38 take no data.
     */
    void showAd11();

    void showAd12();

    /**
     * Slots 153 and 155 take Result0Bean lists, as do banners 5 and 9.
     */
    void showAd153(List<AdCloudResponse.Result0Bean> result0);

    void showAd155(List<AdCloudResponse.Result0Bean> result0);

    /**
     * Slots 3 and 6 take a single Result2Bean, as slot 2 does.
     */
    void showAd3(AdCloudResponse.Result2Bean result2);

    void showAd38();

    /**
     * Slots 4, 7 and 8 each take a single DspInfosBean, the element type of the ad cloud list.
     */
    void showAd4(AdCloudResponse.DspInfosBean dspInfosBean);

    void showAd7(AdCloudResponse.DspInfosBean dspInfosBean);

    void showAd8(AdCloudResponse.DspInfosBean adBean);

    void showAd6(AdCloudResponse.Result2Bean result2);

    void showAdBanner5(List<AdCloudResponse.Result0Bean> bannerAds);

    void showAdBanner9(List<AdCloudResponse.Result0Bean> bannerAds);
}
