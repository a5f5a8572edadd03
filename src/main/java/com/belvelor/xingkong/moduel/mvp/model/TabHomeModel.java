/*
 * Contract for the tab home upgrade check: one request, with a single DataBean on success and the
 * whole response on failure.
 */
package com.belvelor.xingkong.moduel.mvp.model;

import com.belvelor.xingkong.moduel.mvp.bean.response.SoftUpgradeResponse;

/**
 * 主页的数据接口：软件升级信息
 */
public interface TabHomeModel {
    void getSoftUogradeData(LoadingCallBack loadingCallBack, int cityId);

    interface LoadingCallBack {
        void getSoftUogradeDataCompleted(SoftUpgradeResponse.DataBean dataBeans);

        void getSoftUogradeDataFailed(SoftUpgradeResponse softUpgradeResponse);
    }
}
