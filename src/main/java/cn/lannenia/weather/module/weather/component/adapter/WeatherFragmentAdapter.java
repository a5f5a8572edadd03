/*
 * Adds nothing to BaseFragmentPagerAdapter; the constructor only hands the FragmentManager on.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.support.v4.app.FragmentManager;

import cn.lannenia.wlweather.adapter.BaseFragmentPagerAdapter;

public class WeatherFragmentAdapter extends BaseFragmentPagerAdapter {

    public WeatherFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
