/*
 * Holds the home fragment as the target of a native ad loader callback and adds no behaviour of
 * its own.
 */
package com.belvelor.xingkong.ui.home;

import cn.lannenia.wlweather.ad.NativeAdLoader;

class HomeListener implements NativeAdLoader.Callback {
  final HomeCityFragment outer;

  HomeListener(HomeCityFragment outer) {
    this.outer = outer;
  }
}
