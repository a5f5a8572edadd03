/*
 * Connects SettingDialog to its layout. It finds the status bar spacer and the six menu views in
 * the source view, and gives each menu view its own debounced listener. Every listener calls the
 * same onViewClicked(view), so the view's id and not the listener class decides the action. unbind
 * clears the field and all listeners, and may run only once.
 */
package cn.lannenia.weather.module.setting.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class SettingDialog_ViewBinding implements Unbinder {
  private SettingDialog target;

  /**
   * Kept only so unbind can detach its listener; the five views after it are kept for the same
   * reason.
   */
  private View cityView;

  private View notificationView;

  private View beautyPictureView;

  private View feedbackView;

  private View aboutUsView;

  private View widgetCourseView;

  @UiThread
  public SettingDialog_ViewBinding(final SettingDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the spacer id is missing, naming the field in the message.
    target.mStatusBarBg = Utils.findRequiredView(source, R.id.status_bar_bg, "field 'mStatusBarBg'");
    view = Utils.findRequiredView(source, R.id.tv_setting_city, "method 'onViewClicked'");
    cityView = view;
    // Each listener passes the tapped view through, so the dialog's switch on view id picks the
    // action no matter which listener class is attached.
    view.setOnClickListener(new WeatherCityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_setting_notification, "method 'onViewClicked'");
    notificationView = view;
    view.setOnClickListener(new NotificationClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_setting_beauty_picture, "method 'onViewClicked'");
    beautyPictureView = view;
    view.setOnClickListener(new BeautyPictureClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_setting_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new FeedbackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_setting_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new AboutUsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_setting_widget_course, "method 'onViewClicked'");
    widgetCourseView = view;
    view.setOnClickListener(new WidgetCourseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDialog target = this.target;
    // A second unbind throws; target is nulled right after this check so that any repeat call
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBarBg = null;

    // Detaching the listeners drops their references to the dialog before the view fields are
    // cleared.
    cityView.setOnClickListener(null);
    cityView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    beautyPictureView.setOnClickListener(null);
    beautyPictureView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    widgetCourseView.setOnClickListener(null);
    widgetCourseView = null;
  }
}
