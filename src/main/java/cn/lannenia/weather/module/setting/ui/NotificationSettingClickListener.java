/*
 * Forwards a debounced click from the bound view to SettingActivity.onNotificationSettingClicked.
 */
package cn.lannenia.weather.module.setting.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationSettingClickListener extends DebouncingOnClickListener {
    final SettingActivity target;
    final SettingActivity_ViewBinding binding;

    NotificationSettingClickListener(SettingActivity_ViewBinding settingActivity_ViewBinding, SettingActivity settingActivity) {
        this.binding = settingActivity_ViewBinding;
        this.target = settingActivity;
    }

    /**
     * This runs only after the base class's debounce check passes, so a double tap opens the
     * notification setting handler once, not twice.
     */
    @Override
    public void doClick(View view) {
        this.target.onNotificationSettingClicked();
    }
}
