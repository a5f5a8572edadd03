/*
 * Sends pager selection changes to MainActivity.onWeatherPageChange with the new page index. Drag
 * progress and scroll-state callbacks are left empty, so the activity hears only which page became
 * selected.
 */
package cn.lannenia.weather.module.main.ui;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainPageChangeListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.onWeatherPageChange(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
