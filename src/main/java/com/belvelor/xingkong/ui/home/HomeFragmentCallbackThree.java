/*
 * Implements NativeAdLoader.Callback and stores the given HomeCityFragment, declaring no methods
 * of its own.
 */
package com.belvelor.xingkong.ui.home;

import cn.lannenia.wlweather.ad.NativeAdLoader;

class HomeFragmentCallbackThree implements NativeAdLoader.Callback {
    final HomeCityFragment homeCityFragment;

    HomeFragmentCallbackThree(HomeCityFragment homeCityFragment) {
        this.homeCityFragment = homeCityFragment;
    }
}
