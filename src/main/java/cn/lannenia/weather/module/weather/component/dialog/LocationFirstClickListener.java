/*
 * Forwards a click to the location dialog's onViewClicked with the clicked view, so one handler
 * can tell the bound views apart. Butterknife's debouncing base drops rapid repeat clicks first.
 */
package cn.lannenia.weather.module.weather.component.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocationFirstClickListener extends DebouncingOnClickListener {
  final LocationDialog_ViewBinding binding;
  final LocationDialog target;

  LocationFirstClickListener(LocationDialog_ViewBinding binding, LocationDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
