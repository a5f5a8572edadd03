/*
 * Turns the user agreement title in ProtocolTipsDialog into a link that starts NativeWebActivity
 * with the agreement URL; the click does not dismiss the dialog.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.main.ui.NativeWebActivity;
import cn.lannenia.wlweather.config.UrlConfig;

class ProtocolTipsUserAgreementSpan extends ClickableSpan {
  final ProtocolTipsDialog dialog;

  ProtocolTipsUserAgreementSpan(ProtocolTipsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    NativeWebActivity.start(dialog.mContext, UrlConfig.getUserAgreementUrl());
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // Replaces the default link styling with the accent color and removes the underline each time
    // the span is drawn.
    ds.setColor(ContextCompat.getColor(dialog.mContext, R.color.colorAccent));
    ds.setUnderlineText(false);
  }
}
