/*
 * Binds one switch per push type to its preference key through bindSwitch, and adds a row that
 * opens the system notification settings. Every flip goes through NotificationSwitchListener,
 * which stores the value and re-syncs the push tags.
 */
package cn.lannenia.weather.module.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.SwitchButton;
import cn.lannenia.weather.push.NotificationContextWrapper;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.util.Prefs;
import cn.lannenia.wlweather.view.AqiView;
import cn.lannenia.weather.common.ui.AppBaseActivity;

/**
 * The six push switches (morning and evening weather, rain, weather alarms, temperature change,
 * festivals), kept under the keys the push tags are built from; each change re-syncs the tags.
 * All are on until the user turns them off.
 */
public class NotificationSettingActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        setTitleText(R.string.notification_setting_title);
        // These keys are the stored names the push tags come from; changing them would lose the
        // choices already saved.
        bindSwitch(R.id.switch_notify_morning, "0x0021");
        bindSwitch(R.id.switch_notify_night, "0x0022");
        bindSwitch(R.id.switch_notify_rain, "0x0023");
        bindSwitch(R.id.switch_notify_alarm, "0x0024");
        bindSwitch(R.id.switch_notify_temp, "0x0025");
        bindSwitch(R.id.switch_notify_festival, "0x0039");
        // Opens the system notification settings through NotificationContextWrapper.
        findViewById(R.id.layout_notify_system).setOnClickListener(
                v -> NotificationContextWrapper.openNotificationSettingsDefault(this));
    }

    private void bindSwitch(int viewId, String key) {
        SwitchButton switchButton = findViewById(viewId);
        // A missing key reads as true. The stored value is set before the listener is attached, so
        // opening the page neither writes the value back nor triggers a sync.
        switchButton.setChecked(Prefs.getBoolean2(key, true));
        // Each switch gets its own listener, which holds that switch's key.
        switchButton.setOnCheckedChangeListener(new NotificationSwitchListener(key));
    }

    @Override
    protected Class<AqiPresenter> getPresenterClass() {
        return AqiPresenter.class;
    }

    @Override
    protected Class<AqiView> getViewClass() {
        return AqiView.class;
    }
}
