/*
 * Binds a hot-city entry to a list row by putting the entry's getNamecn value into the city-name
 * text view of the hot-city layout. No other field of the bean is shown.
 */
package com.belvelor.xingkong.ui.home;

import android.support.annotation.NonNull;

import cn.lannenia.wlweather.adapter.BaseItemAdapter;
import cn.lannenia.wlweather.adapter.ItemViewHolder;
import com.belvelor.xingkong.moduel.mvp.bean.response.SearchHotCityResponse;
import com.belvelor.xingkong.myweather.R;

public class SearchHotCityAdapter extends BaseItemAdapter<SearchHotCityResponse.DataBean> {
    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.hfsdk_adapter_item_search_hot_city;
    }

    @Override
    public void bindItem(@NonNull ItemViewHolder holder, @NonNull SearchHotCityResponse.DataBean data, int position) {
        holder.setText(R.id.tv_city_name, data.getNamecn());
    }
}
