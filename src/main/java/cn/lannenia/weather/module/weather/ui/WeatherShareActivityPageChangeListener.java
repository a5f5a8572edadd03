/*
 * Listens to a ViewPager for WeatherShareActivity and reacts only to page selection. The selected
 * index goes to onPageChanged, while scroll progress and scroll-state changes are received and
 * ignored.
 */
package cn.lannenia.weather.module.weather.ui;

import android.support.v4.view.ViewPager;

class WeatherShareActivityPageChangeListener implements ViewPager.OnPageChangeListener {
  final WeatherShareActivity_ViewBinding binding;
  final WeatherShareActivity target;

  WeatherShareActivityPageChangeListener(WeatherShareActivity_ViewBinding weatherShareActivity_ViewBinding, WeatherShareActivity weatherShareActivity) {
    this.binding = weatherShareActivity_ViewBinding;
    this.target = weatherShareActivity;
  }

  @Override // android.support.v4.view.ViewPager.OnPageChangeListener
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override // android.support.v4.view.ViewPager.OnPageChangeListener
  public void onPageSelected(int position) {
    target.onPageChanged(position);
  }

  @Override // android.support.v4.view.ViewPager.OnPageChangeListener
  public void onPageScrollStateChanged(int state) {
  }
}
