/*
 * Settings side menu shown as a dialog pinned to the start edge of the screen, 80% of the screen
 * wide and full height, with a status-bar-height spacer at the top. Each of the six menu items
 * opens its screen through onViewClicked. The notification and feedback items also report a click
 * event. The dialog then dismisses itself.
 */
package cn.lannenia.weather.module.setting.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.picture.ui.BeautyPictureActivity;
import cn.lannenia.weather.module.setting.ui.AboutUsActivity;
import cn.lannenia.weather.module.setting.ui.FeedbackActivity;
import cn.lannenia.weather.module.setting.ui.NotificationSettingActivity;
import cn.lannenia.weather.module.setting.ui.WidgetCourseActivity;
import cn.lannenia.weather.module.weather.ui.WeatherCityActivity;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.dialog2.FixedWidthDialog;
import cn.lannenia.wlweather.util.ScreenUtil;

public class SettingDialog extends FixedWidthDialog {
    @BindView(R.id.status_bar_bg)
    View mStatusBarBg;

    public SettingDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_setting);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            // The window can be null for a dialog, so the slide animation is set only when one
            // exists.
            window.setWindowAnimations(R.style.DialogSettingLeftAnim);
        }
        // Setting the spacer to the status bar height keeps the menu items below the status bar.
        mStatusBarBg.getLayoutParams().height = ScreenUtil.getStatusBarHeight(mContext);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            // Example: on a 1080px-wide screen the dialog is 864px wide.
            int width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.8f);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Gravity is applied through the attributes before setLayout, so the narrowed window
            // sits at the start edge instead of being centred.
            lp.gravity = Gravity.START;
            window.setAttributes(lp);
            window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @OnClick({R.id.tv_setting_city, R.id.tv_setting_notification, R.id.tv_setting_beauty_picture, R.id.tv_setting_feedback, R.id.tv_setting_about_us, R.id.tv_setting_widget_course})
    public void onViewClicked(View view) {
        // Only the six ids bound in the annotation reach this switch, so the default branch only
        // dismisses.
        switch (view.getId()) {
            case R.id.tv_setting_city:
                WeatherCityActivity.start(getContext());
                break;
            case R.id.tv_setting_notification:
                NotificationSettingActivity.start(getContext());
                // Analytics is sent after the screen is started; only this item and feedback
                // report a click.
                AnalyticsReporter.reportClickSimple(getContext(), -10401L, 2);
                break;
            case R.id.tv_setting_beauty_picture:
                BeautyPictureActivity.start(getContext());
                break;
            case R.id.tv_setting_feedback:
                FeedbackActivity.start(getContext());
                AnalyticsReporter.reportClickSimple(getContext(), -10402L, 2);
                break;
            case R.id.tv_setting_about_us:
                AboutUsActivity.start(getContext());
                break;
            case R.id.tv_setting_widget_course:
                WidgetCourseActivity.start(getContext());
                break;
            default:
                break;
        }
        // Dismissal runs after every branch, so the menu closes whichever item was tapped.
        dismiss();
    }
}
