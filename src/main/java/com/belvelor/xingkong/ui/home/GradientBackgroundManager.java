/*
 * Holds, as a lazily created single instance, the two gradient colours used for the home
 * background. applyHomeBackground paints an activity's window from those cached colours. When
 * nothing is cached yet, it first fetches the current weather for the saved city id and token, and
 * BackgroundResponseConsumer stores the colours and paints. setGradientBackground stores a given
 * pair and paints a status bar view with it.
 */
package com.belvelor.xingkong.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.net.ApiRetrofit;
import com.belvelor.xingkong.utils.SharedPrefUtils;

public class GradientBackgroundManager {
  private static GradientBackgroundManager instance;

  /**
   * Created on first call and reused afterwards, so the cached colours live for the process.
   */
  public static GradientBackgroundManager getInstance() {
    if (instance == null) {
      instance = new GradientBackgroundManager();
    }
    return instance;
  }

  /**
   * Null until a successful fetch or a setGradientColors call. Once set, it must hold at least two
   * parseable colours, since index 0 is the top and index 1 is the bottom of each gradient.
   */
  String[] gradientColors;

  public void applyHomeBackground(final BaseActivity activity) {
    // 已有缓存颜色时直接使用，否则请求实况数据获取背景颜色
    if (gradientColors != null) {
      GradientDrawable gradientDrawable =
          new GradientDrawable(
              GradientDrawable.Orientation.TOP_BOTTOM,
              new int[] {
                  Color.parseColor(gradientColors[0]), Color.parseColor(gradientColors[1])
              });

      activity.getWindow().getDecorView().setBackgroundDrawable(gradientDrawable);
    } else {
      // The request runs on the io scheduler and the result comes back on the main thread, which
      // the consumer needs because it touches the window.
      ApiRetrofit.getInstance()
          .getApiService()
          .getNowWeather(SharedPrefUtils.getCityId(activity), SharedPrefUtils.getToken(activity))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              new BackgroundResponseConsumer(this, activity),
              new BackgroundErrorConsumer(this));
    }
  }

  public void setGradientColors(String[] colors) {
    gradientColors = colors;
  }

  public void setGradientBackground(Context context, View statusBarView, String[] color) {
    // Stores the pair as well, so a later applyHomeBackground uses it without a network request.
    setGradientColors(color);
    GradientDrawable gradientDrawable =
        new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] {Color.parseColor(color[0]), Color.parseColor(color[1])});
    statusBarView.setBackground(gradientDrawable);
  }
}
