/*
 * View side of the fifteen-day detail page; its two methods have the same signatures as
 * FifteenDetailModel.LoadingCallBack.
 */
package com.belvelor.xingkong.moduel.mvp.view;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityDailyResponse;

import java.util.List;

public interface FifteenDetailView {
    void getFifteenDetailDataCompleted(List<CityDailyResponse.DataBean> dataBeanList);

    void getFifteenDetailDataFailed(CityDailyResponse dailyResponse);
}
