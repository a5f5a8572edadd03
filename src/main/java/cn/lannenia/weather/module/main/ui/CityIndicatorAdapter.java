/*
 * Feeds the pager indicator with one dot title view per city, using the count from MainActivity.
 * Selection colours come from the normal and selected colours, and a tap on a dot asks the
 * activity to show that page.
 */
package cn.lannenia.weather.module.main.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import cn.lannenia.weather.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * One dot per city page under the city name; the current city's dot is highlighted and a tap on a
 * dot selects its page.
 */
class CityIndicatorAdapter extends CommonNavigatorAdapter {
    final MainActivity activity;

    CityIndicatorAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read from the activity on each call, so the count always reflects the current city list.
        return activity.getCityCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView dot = new SimplePagerTitleView(context);
        // The title text is a single bullet character, coloured by selection state.
        dot.setText("\u2022");
        dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        dot.setPadding(2, 0, 2, 0);
        dot.setNormalColor(ContextCompat.getColor(context, R.color.main_indicator_normal));
        dot.setSelectedColor(ContextCompat.getColor(context, R.color.main_indicator_selected));
        // The index is captured per view, so each dot selects its own page.
        dot.setOnClickListener(v -> activity.selectPage(index));
        return dot;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator bar is drawn; only the dot colours show the selection.
        return null;
    }
}
