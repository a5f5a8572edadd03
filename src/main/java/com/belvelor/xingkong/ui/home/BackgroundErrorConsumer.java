/*
 * Error handler for the home background colour request; it only logs the message.
 */
package com.belvelor.xingkong.ui.home;

import io.reactivex.functions.Consumer;

import com.belvelor.xingkong.utils.LogUtils;

class BackgroundErrorConsumer implements Consumer<Throwable> {
  final GradientBackgroundManager outer;

  BackgroundErrorConsumer(GradientBackgroundManager outer) {
    this.outer = outer;
  }

  @Override
  public void accept(Throwable throwable) throws Exception {
    // Nothing is cached here, so gradientColors stays null and the next applyHomeBackground call
    // requests again.
    LogUtils.e("加载实况天气背景颜色：" + throwable.getMessage());
  }
}
