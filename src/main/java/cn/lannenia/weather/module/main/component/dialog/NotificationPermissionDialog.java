/*
 * Shows a fixed-width prompt asking the user to turn on notifications, and routes its three
 * clickable views through one handler. The constructor sets the layout and attaches the click
 * listeners. onAttachedToWindow narrows the window. onViewClicked reports the choice and then
 * always dismisses.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.main.ui.MainActivity;
import cn.lannenia.weather.push.NotificationContextWrapper;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.dialog2.FixedWidthDialog;

public class NotificationPermissionDialog extends FixedWidthDialog {
    private Activity mActivity;

    public NotificationPermissionDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        setContentView(R.layout.dialog_notification_permission);
        // Binding has to follow setContentView so that the three ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            WindowManager m = window.getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // Width is 76% of the display width, truncated. For example, a 1080 px wide display
            // gives 820 px (820.8 cut down).
            p.width = (int) (d.getWidth() * 0.76F);
            window.setAttributes(p);
        }
    }

    @OnClick({R.id.tap_view, R.id.confirm_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tap_view:
                break;
            case R.id.confirm_tv:
                // Settings are opened and the click reported only when the host is MainActivity;
                // any other activity only gets the dismiss below.
                if (mActivity instanceof MainActivity) {
                    NotificationContextWrapper.openNotificationSettingsDefault(mActivity);
                    AnalyticsReporter.reportClickSimple(mActivity, -10601L, 2);
                }
                break;
            case R.id.cancel_tv:
                AnalyticsReporter.reportClickSimple(mActivity, -10602L, 2);
                break;
        }
        // Runs for every id, including the tap view, so any handled click closes the dialog.
        dismiss();
    }
}
