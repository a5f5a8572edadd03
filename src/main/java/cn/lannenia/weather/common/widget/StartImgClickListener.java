/*
 * Click listener that WePlayerControl_ViewBinding installs on the img_start view; the debouncing
 * base class calls doClick, which forwards to WePlayerControl.onStartImgClicked.
 */
package cn.lannenia.weather.common.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StartImgClickListener extends DebouncingOnClickListener {
  final WePlayerControl_ViewBinding binding;

  final WePlayerControl target;

  StartImgClickListener(WePlayerControl_ViewBinding binding, WePlayerControl target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onStartImgClicked();
  }
}
