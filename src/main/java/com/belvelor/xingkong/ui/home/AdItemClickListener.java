/*
 * Handles taps on the home ad list. It takes the tapped item's skip URL, fills its template with
 * the fragment's current weather data and city id, and opens the result through DeepLinkUtils
 * using the item's own skip type. Long presses are not consumed.
 */
package com.belvelor.xingkong.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lannenia.wlweather.adapter.OnItemClickListener;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.utils.DeepLinkUtils;
import com.belvelor.xingkong.utils.StringUtils;

class AdItemClickListener implements OnItemClickListener {
  final HomeCityFragment outer;

  AdItemClickListener(HomeCityFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int position) {
    // The position indexes outer.adItems directly, and each element there must be an
    // AdCloudResponse.Result3Bean or the cast throws.
    String skipUrl = ((AdCloudResponse.Result3Bean) outer.adItems.get(position)).skipUrl;
    String targetUrl =
          StringUtils.fillUrlTemplate(skipUrl, outer.cityNowData, outer.cityId);
    DeepLinkUtils.jumpByType(
          outer.getActivity(), ((AdCloudResponse.Result3Bean) outer.adItems.get(position)).skipType, targetUrl);
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int position) {
    // Returning false leaves the long press unconsumed.
    return false;
  }
}
