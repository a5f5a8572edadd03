/*
 * Handles one push switch: a flip writes the new state under its key and then rebuilds the push
 * tags from all the switches.
 */
package cn.lannenia.weather.module.setting.ui;

import cn.lannenia.weather.common.widget.SwitchButton;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.Prefs;

/**
 * Stores one push switch and re-syncs the push tags that are built from the switches.
 */
class NotificationSwitchListener implements SwitchButton.OnCheckedChangeListener {
    final String key;

    NotificationSwitchListener(String key) {
        this.key = key;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Written before the sync so the tags are built from the new value.
        Prefs.putBoolean(key, isChecked);
        // Runs on every flip, even when several switches change one after another.
        WeatherRepository.syncPushTags();
    }
}
