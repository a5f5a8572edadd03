/*
 * Closes the activity that hosts the home fragment.
 */
package com.belvelor.xingkong.ui.home;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final HomeCityFragment outer;

  FinishClickListener(HomeCityFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    outer.getActivity().finish();
  }
}
