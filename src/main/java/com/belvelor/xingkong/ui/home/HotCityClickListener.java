/*
 * Handles a tap on a hot-city grid cell. It returns that city to the screen that opened the search
 * as an OK result, then closes the search.
 */
package com.belvelor.xingkong.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvelor.xingkong.moduel.mvp.bean.response.SearchHotCityResponse;

import cn.lannenia.wlweather.adapter.OnItemClickListener;

class HotCityClickListener implements OnItemClickListener {
    final SearchCityActivity searchCityActivity;

    HotCityClickListener(SearchCityActivity searchCityActivity) {
        this.searchCityActivity = searchCityActivity;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int position) {
        // The position indexes hotCityList. onHotCitiesLoaded refills that list with the same
        // items it gives the adapter, so the two stay aligned.
        SearchHotCityResponse.DataBean dataBean = searchCityActivity.hotCityList.get(position);
        // result is the display name built by getCityName. For example, a mainland entry gets its
        // city name prefixed.
        String result = searchCityActivity.getCityName(dataBean.getArea(), dataBean.getCountry(), dataBean.getProvcn(), dataBean.getCitycn(), dataBean.getNamecn());
        Intent intent = new Intent();
        //设置返回数据
        intent.putExtra("result", result);
        // The raw fields go with the display name under the keys citycn, namecn, id and area, for
        // the caller to read from the result Intent.
        intent.putExtra("citycn", dataBean.getCitycn());
        intent.putExtra("namecn", dataBean.getNamecn());
        intent.putExtra("id", dataBean.getId());
        intent.putExtra("area", dataBean.getArea());
        //设置返回码和返回携带的数据
        searchCityActivity.setResult(Activity.RESULT_OK, intent);
        //关闭Activity
        searchCityActivity.finish();
    }
}
