/*
 * Binds HotCitySection items to two layouts: header sections fill the title text, and city
 * sections fill a name cell.
 */
package cn.lannenia.weather.module.city.component;

import android.support.annotation.NonNull;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.model.bean.HotCitySection;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Hot cities as a grid: a full-width title row per group, then one cell per city.
 */
public class HotCityAdapter extends BaseSectionQuickAdapter<HotCitySection, BaseViewHolder> {

    public HotCityAdapter() {
        // Item layout, header layout, then an empty list that is filled later.
        super(R.layout.item_hot_city, R.layout.item_hot_city_header, new ArrayList<>());
    }

    @Override
    protected void convertHead(@NonNull BaseViewHolder helper, HotCitySection item) {
        helper.setText(R.id.tv_hot_city_header, item.header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HotCitySection item) {
        // A section without a city shows an empty name.
        helper.setText(R.id.tv_hot_city_name, item.t == null ? "" : item.t.name);
    }
}
