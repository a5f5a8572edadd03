/*
 * Image-load target that hands a loaded background drawable to the fragment, paired with the
 * picture key of the observation bean stored when the load began.
 */
package cn.lannenia.weather.module.weather.ui;

import android.graphics.drawable.Drawable;

import cn.lannenia.weather.module.weather.model.bean.WeatherObserveBean;
import cn.lannenia.wlweather.target.DrawableTarget;

class WeatherBgLoadCallback extends DrawableTarget {
    final WeatherFragment fragment;
    final WeatherObserveBean observeBean;

    WeatherBgLoadCallback(WeatherFragment weatherFragment, WeatherObserveBean weatherObserveBean) {
        this.fragment = weatherFragment;
        this.observeBean = weatherObserveBean;
    }

    @Override // cn.lannenia.wlweather.target.DrawableTarget
    public void setDrawable(Drawable drawable) {
        // The key is read when the drawable arrives, from that stored bean, so it matches the
        // request that produced this image.
        this.fragment.applyBackground(this.observeBean.getWeatherPic(), drawable);
    }
}
