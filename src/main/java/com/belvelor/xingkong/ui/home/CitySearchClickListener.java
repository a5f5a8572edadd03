/*
 * Opens the city search screen from the home fragment, passing the current city name.
 */
package com.belvelor.xingkong.ui.home;

import android.view.View;

import cn.lannenia.wlweather.intent.IntentFactory;

class CitySearchClickListener implements View.OnClickListener {
  final HomeCityFragment outer;

  CitySearchClickListener(HomeCityFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    // Request code 1 is what the fragment sees in onActivityResult when the search screen returns.
    outer.startActivityForResult(IntentFactory.createIntent(outer.mContext).putExtra("cityNameKey", outer.cityName), 1);
  }
}
