/*
 * Resets the search screen to its empty state when the clear icon is tapped.
 */
package com.belvelor.xingkong.ui.home;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
  final SearchCityActivity outer;

  ClearSearchClickListener(SearchCityActivity outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    // The text is cleared first, then the clear icon and the results container are both hidden.
    outer.et_search.setText("");
    outer.iv_delete_search.setVisibility(View.GONE);
    outer.ll_search_content.setVisibility(View.GONE);
  }
}
