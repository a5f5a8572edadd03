/*
 * Success handler for the home background colour request. It logs the response as JSON, converts
 * its data into a CityNowResponse.DataBean, and stores that bean's background colours in
 * GradientBackgroundManager. It then paints the activity's window with a top-to-bottom gradient of
 * the first two colours.
 */
package com.belvelor.xingkong.ui.home;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import io.reactivex.functions.Consumer;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNowResponse;
import cn.ralvitor.retrofit.response.HttpResponse;
import com.belvelor.xingkong.utils.GsonUtils;
import com.belvelor.xingkong.utils.LogUtils;

class BackgroundResponseConsumer implements Consumer<HttpResponse<Object>> {
  final GradientBackgroundManager outer;
  final BaseActivity activity;

  BackgroundResponseConsumer(GradientBackgroundManager outer, BaseActivity activity) {
    this.outer = outer;
    this.activity = activity;
  }

  @Override
  public void accept(HttpResponse<Object> response) throws Exception {
    // The response is serialized only for the log line.
    LogUtils.e("获取base实况数据：" + GsonUtils.toJsonOrThrow(response));

    CityNowResponse.DataBean baseInfo =
        GsonUtils.convertObject(response.getData(), CityNowResponse.DataBean.class);

    // Storing the colours first means later applyHomeBackground calls reuse them without another
    // request, and the drawable below reads this same array.
    outer.setGradientColors(baseInfo.getBgColor());

    GradientDrawable gradientDrawable =
        new GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] {
                Color.parseColor(outer.gradientColors[0]),
                Color.parseColor(outer.gradientColors[1])
            });

    activity.getWindow().getDecorView().setBackgroundDrawable(gradientDrawable);
  }
}
