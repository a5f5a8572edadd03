/*
 * Leaves the in-city search view: it hides bg_in, shows bg_hot and asks the presenter to load hot
 * cities with false.
 */
package com.belvelor.xingkong.ui.home;

import android.view.View;

class HideSearchClickListener implements View.OnClickListener {
  final SearchCityActivity outer;

  HideSearchClickListener(SearchCityActivity outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    outer.bg_in.setVisibility(View.GONE);
    outer.bg_hot.setVisibility(View.VISIBLE);
    // The false argument differs from ShowSearchClickListener, which passes true when switching to
    // bg_in.
    outer.mPresenter.loadHotCities(false);
  }
}
