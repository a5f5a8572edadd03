/*
 * Settings page whose rows, wired by SettingActivity_ViewBinding, open the city list, notification
 * settings, feedback and about pages. Two of the rows also send a click report to
 * AnalyticsReporter after starting their page.
 */
package cn.lannenia.weather.module.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.module.weather.ui.WeatherCityActivity;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.view.AqiView;

/**
 * Settings as a page: city management, notifications, feedback and about us.
 */
public class SettingActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // bind must run after setContentView, because it looks the rows up in the layout.
        ButterKnife.bind(this);
        setTitleText(R.string.setting_title);
    }

    void onManagerCityLayoutClicked() {
        WeatherCityActivity.start(this);
    }

    void onNotificationSettingClicked() {
        NotificationSettingActivity.start(this);
        // Reported after the page is started; each row passes its own fixed ids.
        AnalyticsReporter.reportClickSimple(this, -10401L, 2);
    }

    void onFeedbackLayoutClicked() {
        FeedbackActivity.start(this);
        AnalyticsReporter.reportClickSimple(this, -10402L, 2);
    }

    void onAboutUsLayoutClicked() {
        AboutUsActivity.start(this);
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
