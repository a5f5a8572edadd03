/*
 * Callback handed to NativeAdLoader when the search screen loads its ads; it holds only a
 * reference to that activity.
 */
package com.belvelor.xingkong.ui.home;

import cn.lannenia.wlweather.ad.NativeAdLoader;

class AdCallbackListener implements NativeAdLoader.Callback {
    final SearchCityActivity searchCityActivity;

    AdCallbackListener(SearchCityActivity searchCityActivity) {
        this.searchCityActivity = searchCityActivity;
    }
}
