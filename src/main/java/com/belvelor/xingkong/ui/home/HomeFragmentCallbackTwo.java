/*
 * Implements NativeAdLoader.Callback and stores the given HomeCityFragment, declaring no methods
 * of its own.
 */
package com.belvelor.xingkong.ui.home;

import cn.lannenia.wlweather.ad.NativeAdLoader;

class HomeFragmentCallbackTwo implements NativeAdLoader.Callback {
    final HomeCityFragment homeCityFragment;

    HomeFragmentCallbackTwo(HomeCityFragment homeCityFragment) {
        this.homeCityFragment = homeCityFragment;
    }
}
