/*
 * Shows a static help page, one layout under a title, on adding the home-screen widgets. start is
 * its entry point and needs only a Context. The AQI presenter and view classes are what it hands
 * its base activity.
 */
package cn.lannenia.weather.module.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.view.AqiView;

/**
 * How to put the app's weather widgets on the home screen: steps with pictures.
 */
public class WidgetCourseActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {

    /**
     * Starts the page in the caller's task with no extras and no intent flags.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WidgetCourseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_course);
        setTitleText(R.string.widget_course_title);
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
