/*
 * Click listener that WePlayerControl_ViewBinding installs on the img_start_player view; the
 * debouncing base class calls doClick, which forwards to WePlayerControl.onStartPlayClicked.
 */
package cn.lannenia.weather.common.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartPlayClickListener extends DebouncingOnClickListener {
  final WePlayerControl_ViewBinding binding;

  final WePlayerControl target;

  StartPlayClickListener(WePlayerControl_ViewBinding binding, WePlayerControl target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onStartPlayClicked();
  }
}
