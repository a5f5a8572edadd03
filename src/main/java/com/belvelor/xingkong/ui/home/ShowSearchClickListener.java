package com.belvelor.xingkong.ui.home;

import android.view.View;

class ShowSearchClickListener implements View.OnClickListener {
  final SearchCityActivity outer;

  ShowSearchClickListener(SearchCityActivity outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    // Requests the list with true and marks hotInCity, then shows bg_in and hides bg_hot.
    outer.mPresenter.loadHotCities(true);
    outer.hotInCity = true;
    outer.bg_in.setVisibility(View.VISIBLE);
    outer.bg_hot.setVisibility(View.GONE);
  }
}
