/*
 * Contract for the forty-day page. It covers five independent requests: daily forecast by city,
 * paged news, feed categories, feed content within a category, and the next term. Each result
 * comes back through one LoadingCallBack pair of completion and failure methods. Callers may issue
 * the requests in any order, since none depends on another's result.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.moduel.mvp.bean.response.FortyDailyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.NextTermBean;

import java.util.List;

/**
 * 四十日预测的数据接口
 */
public interface FortyPredictModel {
    void getFortyDailyData(LoadingCallBack callBack, int cityId);

    /**
     * pageId and pageSize are passed unchanged as query parameters to the news endpoint.
     */
    void getNewsData(LoadingCallBack callBack, int pageId, int pageSize);

    void getCategory(LoadingCallBack callBack);

    /**
     * categoryId selects the feed type; start and length give the window of items to fetch.
     */
    void getCategoryContent(LoadingCallBack callBack, String categoryId, int start, int length);

    /**
     * The only request here that yields one object rather than a list.
     */
    void getNextTerm(LoadingCallBack callBack);

    interface LoadingCallBack {
        void getFortyDailyDataCompleted(List<FortyDailyResponse.DataBean> dataBeans);

        void getFortyDailyDataFailed(FortyDailyResponse dailyResponse);

        void getNewDataCompleted(List<CityNewData.DataBean> newDataBeans);

        void getNewDataFailed(CityNewData newDataResponse);

        void getCategoryCompleted(List<CategoryResponse.DataBean> dataBeans);

        void getCategoryFailed(CategoryResponse categoryResponse);

        void getCategoryContentCompleted(List<CategoryContentResponse.DataBean> dataBeans);

        void getCategoryContentFailed(CategoryContentResponse categoryContentResponse);

        void getNextTermCompleted(NextTermBean.DataBean dataBeans);

        void getNextTermFailed(NextTermBean response);
    }
}
