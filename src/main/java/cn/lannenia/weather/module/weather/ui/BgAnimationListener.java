/*
 * Finishes a background fade. When it ends, the fragment's pending drawable is shown. If that
 * fragment's city is the one currently selected in MainActivity, the drawable also becomes the
 * app-wide background and its picture key is saved.
 */
package cn.lannenia.weather.module.weather.ui;

import android.view.animation.Animation;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.module.main.ui.MainActivity;
import cn.lannenia.wlweather.repository.WeatherRepository;

class BgAnimationListener implements Animation.AnimationListener {
    final WeatherFragment weatherFragment;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    BgAnimationListener(WeatherFragment weatherFragment) {
        this.weatherFragment = weatherFragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With no pending drawable, or once the fragment is detached, a fixed fallback image
        // resource is shown instead.
        if (this.weatherFragment.currentDrawable != null && this.weatherFragment.getActivity() != null) {
            // The cast requires the host activity to be MainActivity.
            if (this.weatherFragment.cityIndex == ((MainActivity) this.weatherFragment.getActivity()).getCurrentCityIndex()) {
                AppManager.getInstance().setBackgroundDrawable(this.weatherFragment.currentDrawable);
                WeatherRepository.saveWeatherPic(this.weatherFragment.currentPic);
            }
            this.weatherFragment.mWeatherBaseBgImg.setImageDrawable(this.weatherFragment.currentDrawable);
            return;
        }
        this.weatherFragment.mWeatherBaseBgImg.setImageResource(2131230857);
    }
}
