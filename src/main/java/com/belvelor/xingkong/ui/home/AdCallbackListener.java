package com.belvelor.xingkong.ui.home;

import cn.lannenia.wlweather.nativead.NativeAdLoader;

class AdCallbackListener implements NativeAdLoader.Callback {
    final SearchCityActivity searchCityActivity;

    AdCallbackListener(SearchCityActivity searchCityActivity) {
        this.searchCityActivity = searchCityActivity;
    }
}
