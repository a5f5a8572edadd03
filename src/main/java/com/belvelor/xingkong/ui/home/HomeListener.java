package com.belvelor.xingkong.ui.home;

import cn.lannenia.wlweather.event.EventNotifier;

/**
 * Declares no callback of its own; it only keeps a reference to the fragment.
 */
class HomeListener implements EventNotifier.Listener {
  final HomeCityFragment outer;

  HomeListener(HomeCityFragment outer) {
    this.outer = outer;
  }
}
