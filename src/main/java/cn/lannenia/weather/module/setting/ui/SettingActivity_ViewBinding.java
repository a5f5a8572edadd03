/*
 * Finds SettingActivity's four rows and gives each its own click listener that calls the matching
 * handler. It keeps the rows so that unbind can remove those listeners. Each row is required, and
 * a missing id throws while binding.
 */
package cn.lannenia.weather.module.setting.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

/**
 * Wires SettingActivity's four rows to their click handlers. unbind detaches them and may run only
 * once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;
    /**
     * These four views are kept only so unbind can detach their listeners.
     */
    private View managerCityView;
    private View notificationView;
    private View feedbackView;
    private View aboutUsView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;
        // Throws if layout_setting_city is missing; the error message names the handler the row
        // would have called.
        View view = Utils.findRequiredView(source, R.id.layout_setting_city, "method 'onManagerCityLayoutClicked'");
        managerCityView = view;
        view.setOnClickListener(new SettingManagerCityClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layout_setting_notification, "method 'onNotificationSettingClicked'");
        notificationView = view;
        view.setOnClickListener(new NotificationSettingClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layout_setting_feedback, "method 'onFeedbackLayoutClicked'");
        feedbackView = view;
        view.setOnClickListener(new SettingFeedbackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.layout_setting_about_us, "method 'onAboutUsLayoutClicked'");
        aboutUsView = view;
        view.setOnClickListener(new AboutUsClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // The listeners are removed so the rows stop calling the activity once it is unbound.
        managerCityView.setOnClickListener(null);
        managerCityView = null;
        notificationView.setOnClickListener(null);
        notificationView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
    }
}
