/*
 * View for the forty-day page. Category, category content and next term each have completion and
 * failure methods, while the daily forecast and news have completions only. It also has numbered
 * ad slots whose arguments match the AdCloudResponse shape of each slot.
 */
package com.belvelor.xingkong.moduel.mvp.view;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NextTermBean;

import java.util.List;

public interface FortyPredictView {
    void getFortyDailyDataCompleted(List<FortyDailyResponse.DataBean> dataBeans);

    void getNewDataCompleted(List<CityNewData.DataBean> newDataBeans);

    void getCategoryCompleted(List<CategoryResponse.DataBean> dataBeans);

    void getCategoryFailed(CategoryResponse categoryResponse);

    void getCategoryContentCompleted(List<CategoryContentResponse.DataBean> dataBeans);

    void getCategoryContentFailed(CategoryContentResponse categoryContentResponse);

    void getNextTermCompleted(NextTermBean.DataBean dataBeans);

    void getNextTermFailed(NextTermBean response);

    /**
     * Takes a list of Result0Bean, as showAd33 does.
     */
    void showAd29(List<AdCloudResponse.Result0Bean> result0);

    /**
     * Takes a single Result2Bean.
     */
    void showAd30(AdCloudResponse.Result2Bean result2);

    /**
     * Slots 31 and 34 to 36 take no data, so whatever they show must come from elsewhere.
     */
    void showAd31();

    void showAd33(List<AdCloudResponse.Result0Bean> result0);

    void showAd34();

    void showAd35();

    void showAd36();
}
