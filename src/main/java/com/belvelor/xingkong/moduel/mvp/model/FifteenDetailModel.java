/*
 * Contract for the fifteen-day detail request: a city id goes in, and a list of
 * CityDailyResponse.DataBean items (the same type the home daily section uses) or a failure comes
 * back.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;

import java.util.List;

/**
 * 十五日详情的数据接口
 */
public interface FifteenDetailModel {
    void getFifteenDetailData(LoadingCallBack callBack, int cityId);

    interface LoadingCallBack {
        void getFifteenDetailDataCompleted(List<CityDailyResponse.DataBean> dataBeanList);

        void getFifteenDetailDataFailed(CityDailyResponse dailyResponse);
    }
}
