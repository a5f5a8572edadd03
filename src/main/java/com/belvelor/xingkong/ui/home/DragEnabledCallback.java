/*
 * Tells an AppBarLayout behavior whether the user may drag the bar, using a flag fixed at
 * construction.
 */
package com.belvelor.xingkong.ui.home;

import android.support.design.widget.AppBarLayout;

class DragEnabledCallback extends AppBarLayout.Behavior.DragCallback {
  final HomeCityFragment outer;
  final boolean dragEnabled;

  DragEnabledCallback(HomeCityFragment outer, boolean dragEnabled) {
    this.outer = outer;
    this.dragEnabled = dragEnabled;
  }

  @Override
  public boolean canDrag(AppBarLayout appBarLayout) {
    // The answer never changes for this instance; a new callback is needed to switch dragging on
    // or off.
    return dragEnabled;
  }
}
