/*
 * Page-progress listener for the inner web screen. Once the reported progress reaches 80 or more,
 * it dismisses the activity's loading dialog if one exists.
 */
package com.belvelor.xingkong.ui.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralvitor.logger.Logger;

class LoadingProgressClient extends WebChromeClient {
    final InnerWebActivity activity;
    LoadingProgressClient(InnerWebActivity innerWebActivity) {
        this.activity = innerWebActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Logger.debug("关闭loading " + newProgress);
        // The threshold of 80 hides the dialog before the page reports full progress, and every
        // report from 80 to 100 calls dismiss again.
        if (newProgress >=80 &&newProgress<= 100) {
            Logger.debug("关闭loading " + newProgress);
            if (activity.loadingDialog!=null) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
