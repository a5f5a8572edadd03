/*
 * Retry handler for the no-network dialog. While the network is still down it only shows a toast
 * and leaves the dialog open. Otherwise it closes the dialog and reruns the activity's initData.
 */
package com.belvelor.xingkong.base;

import cn.lannenia.wlweather.dialog.NoNetworkDialog;

import com.belvelor.xingkong.net.NetWorkUtils;
import com.belvelor.xingkong.utils.ToastUtil;

class RetryDialogListener implements NoNetworkDialog.OnRetryListener {
    final BaseActivity activity;
    final NoNetworkDialog dialog;

    RetryDialogListener(BaseActivity activity, NoNetworkDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRetry() {
        if (!NetWorkUtils.isNetworkAvailable(activity.mContext)) {
            ToastUtil.showToast("网络错误,请稍检查网络状态");
        } else {
            dialog.dismiss();
            activity.initData();
        }
    }
}
