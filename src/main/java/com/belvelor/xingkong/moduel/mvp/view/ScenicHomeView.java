/*
 * View for the scenic home page; its signatures match ScenicHomeModel.LoadingCallBack, including
 * the raw HttpResponse on failure.
 */
package com.belvelor.xingkong.moduel.mvp.view;

import com.belvelor.xingkong.moduel.mvp.bean.response.NearlyResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.ScenicHomeResponse;

import java.util.List;

import cn.ralvitor.retrofit.response.HttpResponse;

public interface ScenicHomeView {
    void getScenicDataCompleted(ScenicHomeResponse dataBeans);

    void getSwitchListDataCompleted(List<NearlyResponse> dataBeans);

    void getSwitchListDataFailure(HttpResponse httpResponse);
}
