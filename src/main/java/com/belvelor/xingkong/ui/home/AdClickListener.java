/*
 * Click handler that sends the user to an ad's destination by passing the fragment's activity, the
 * entry's skip type and its skip URL to DeepLinkUtils.jumpByType.
 */
package com.belvelor.xingkong.ui.home;

import android.view.View;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.utils.DeepLinkUtils;

class AdClickListener implements View.OnClickListener {
    final HomeCityFragment homeCityFragment;
    final AdCloudResponse.Result2Bean result;

    AdClickListener(HomeCityFragment homeCityFragment, AdCloudResponse.Result2Bean result) {
        this.homeCityFragment = homeCityFragment;
        this.result = result;
    }

    public void onClick(View v) {
        // getActivity() is read at click time rather than when the listener is built.
        DeepLinkUtils.jumpByType(this.homeCityFragment.getActivity(), this.result.skipType, this.result.skipUrl);
    }
}
