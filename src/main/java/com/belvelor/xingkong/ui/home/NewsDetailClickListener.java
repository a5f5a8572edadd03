/*
 * Opens the news detail page for the home fragment's city inside the in-app browser, with no title
 * bar.
 */
package com.belvelor.xingkong.ui.home;

import android.view.View;

import com.belvelor.xingkong.net.ApiRetrofit;
import com.belvelor.xingkong.utils.DeepLinkUtils;
import com.belvelor.xingkong.utils.JumpType;

class NewsDetailClickListener implements View.OnClickListener {
  final HomeCityFragment outer;

  NewsDetailClickListener(HomeCityFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    // With cityId 101010100, the path part is
    // "hfsdk/page/news#/newsMessageDetail?cityId=101010100&platform=android", appended to the API
    // base URL. The city id is inserted without URL encoding.
    String url =
        ApiRetrofit.getApiUrl() + "hfsdk/page/news#/newsMessageDetail?cityId=" + outer.cityId + "&platform=android";
    DeepLinkUtils.jumpByType(outer.getActivity(), JumpType.JUMP_INNER_H5_NO_TITLE.value(), url);
  }
}
