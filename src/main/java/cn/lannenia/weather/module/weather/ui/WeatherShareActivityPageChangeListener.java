package cn.lannenia.weather.module.weather.ui;

import android.support.v4.view.ViewPager;

/**
 * Only page selection reaches the activity. Scroll offsets and scroll-state changes are ignored,
 * so onPageChanged runs once per newly selected page, never during a drag.
 */
class WeatherShareActivityPageChangeListener implements ViewPager.OnPageChangeListener {
  final WeatherShareActivity_ViewBinding binding;
  final WeatherShareActivity target;

  WeatherShareActivityPageChangeListener(WeatherShareActivity_ViewBinding weatherShareActivity_ViewBinding, WeatherShareActivity weatherShareActivity) {
    this.binding = weatherShareActivity_ViewBinding;
    this.target = weatherShareActivity;
  }

  @Override // android.support.v4.view.ViewPager.OnPageChangeListener
  public void onPageScrolled(int i, float f, int i2) {
  }

  @Override // android.support.v4.view.ViewPager.OnPageChangeListener
  public void onPageSelected(int i) {
    target.onPageChanged(i);
  }

  @Override // android.support.v4.view.ViewPager.OnPageChangeListener
  public void onPageScrollStateChanged(int i) {
  }
}
