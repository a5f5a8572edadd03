/*
 * Contract for the scenic-area home page: a city's scenic home data and its switch list. The
 * results use the types that ApiService declares for these endpoints, not DataBeans unwrapped from
 * untyped data.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;

import java.util.List;

import cn.ralvitor.retrofit.response.HttpResponse;

/**
 * 景区首页的数据接口
 */
public interface ScenicHomeModel {
    void getScenicData(LoadingCallBack loadingCallBack, int cityId);

    void getSwitchListData(LoadingCallBack loadingCallBack, int cityId);

    interface LoadingCallBack {
        void getScenicDataCompleted(ScenicHomeResponse dataBeans);

        /**
         * A list of NearlyResponse, the same element type the switch dialog uses.
         */
        void getSwitchListDataCompleted(List<NearlyResponse> dataBeans);

        /**
         * Receives the raw HttpResponse, so the handler can inspect the response itself.
         */
        void getSwitchListDataFailure(HttpResponse httpResponse);
    }
}
