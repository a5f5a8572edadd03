/*
 * Opens the news detail page for the fragment's city when the view is clicked. It builds an in-app
 * page URL from the API base, the fragment's cityId and a fixed platform value, then hands the URL
 * to DeepLinkUtils as an inner page with no title.
 */
package com.belvelor.xingkong.ui.home;

import android.view.View;

import com.belvelor.xingkong.net.ApiRetrofit;
import com.belvelor.xingkong.utils.DeepLinkUtils;
import com.belvelor.xingkong.utils.JumpType;

class TopicMoreClickListener implements View.OnClickListener {
    /**
     * Holds the fragment rather than a copy of cityId, so each click reads the cityId current at
     * that moment.
     */
    private final HomeCityFragment homeCityFragment;

    TopicMoreClickListener(HomeCityFragment homeCityFragment) {
        this.homeCityFragment = homeCityFragment;
    }

    @Override
    public void onClick(View v) {
        // cityId and platform follow '#', so they belong to the URL fragment and are read by the
        // page's own router; they are not sent to the server.
        String url = ApiRetrofit.getApiUrl() + "hfsdk/page/news#/newsMessageDetail?cityId=" + homeCityFragment.cityId + "&platform=android";
        DeepLinkUtils.jumpByType(homeCityFragment.getActivity(), JumpType.JUMP_INNER_H5_NO_TITLE.value(), url);
    }
}
