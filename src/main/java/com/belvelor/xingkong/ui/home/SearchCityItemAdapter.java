/*
 * Binds one city search result to a row of the search list: getLayoutId gives the row layout, and
 * bindItem writes one display string into tv_search_city. bindItem logs the whole item and then
 * each field it reads. It joins the Chinese name, city, province and country with '·', leaving out
 * the city or the province when that value is null.
 */
package com.belvelor.xingkong.ui.home;

import android.support.annotation.NonNull;

import com.belvelor.xingkong.moduel.mvp.bean.response.SearchCityResponse;
import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.utils.GsonUtils;
import cn.ralvitor.logger.Logger;

import cn.lannenia.wlweather.adapter.BaseItemAdapter;
import cn.lannenia.wlweather.adapter.ItemViewHolder;

/**
 * 搜索城市列表
 */
public class SearchCityItemAdapter extends BaseItemAdapter<SearchCityResponse.DataBean> {

    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.hfsdk_adapter_item_searchindex;
    }

    @Override
    public void bindItem(@NonNull ItemViewHolder holder, @NonNull SearchCityResponse.DataBean searchCityResult, int position) {
        // Every bind logs the item serialized as JSON and then each field, so this logging runs
        // once for every row that is bound.
        Logger.info("搜索城市界面item：" + GsonUtils.toJsonOrThrow(searchCityResult));
        String country = searchCityResult.getCountry();
        Logger.info("搜索城市界面item：" + "country：" + country);
        String name_cn = searchCityResult.getNamecn();
        Logger.info("搜索城市界面item：" + "namecn：" + name_cn);
        String prov = searchCityResult.getProvcn();//省
        Logger.info("搜索城市界面item：" + "provcn：" + prov);
        String city = searchCityResult.getCitycn();//市
        Logger.info("搜索城市界面item：" + "citycn：" + city);
        //按省名、市名是否为空，用“·”拼接显示名称
        if (prov == null) { //省名为空
            if (city == null) //市名为空
                holder.setText(R.id.tv_search_city, name_cn + "·" + country);
            else {
                holder.setText(R.id.tv_search_city, name_cn + "·" + city + "·" + country);
            }
        } else { //	省名不为空
            if (city == null) {
                holder.setText(R.id.tv_search_city, name_cn + "·" + prov + "·" + country);
            } else {
                // With both values present the order is name, city, province, country. For
                // example, name "A", city "B", province "C" and country "D" give "A·B·C·D".
                holder.setText(R.id.tv_search_city, name_cn + "·" + city + "·" + prov + "·" + country);
            }
        }
    }
}
