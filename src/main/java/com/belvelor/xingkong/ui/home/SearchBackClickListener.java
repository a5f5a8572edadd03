/*
 * Closes the search screen with result code 102, which the calling screen receives in
 * onActivityResult.
 */
package com.belvelor.xingkong.ui.home;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
  final SearchCityActivity outer;

  SearchBackClickListener(SearchCityActivity outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    // The result is set before finish so it is delivered with the finished activity.
    outer.setResult(102);
    outer.finish();
  }
}
