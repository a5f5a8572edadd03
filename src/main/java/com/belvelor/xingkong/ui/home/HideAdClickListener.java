/*
 * Hides the ad container ll_ad_6 on the home fragment when tapped.
 */
package com.belvelor.xingkong.ui.home;

import android.view.View;

class HideAdClickListener implements View.OnClickListener {
  final HomeCityFragment outer;

  HideAdClickListener(HomeCityFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    outer.ll_ad_6.setVisibility(View.GONE);
  }
}
