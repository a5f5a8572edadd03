/*
 * Forwards a debounced tap on the about-us item to SettingDialog.onViewClicked with the tapped
 * view, whose id selects the screen to open.
 */
package cn.lannenia.weather.module.setting.component;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutUsClickListener extends DebouncingOnClickListener {
    final SettingDialog_ViewBinding binding;
    final SettingDialog target;

    AboutUsClickListener(SettingDialog_ViewBinding binding, SettingDialog settingDialog) {
        this.binding = binding;
        target = settingDialog;
    }

    @Override
    public void doClick(View p0) {
        target.onViewClicked(p0);
    }
}
