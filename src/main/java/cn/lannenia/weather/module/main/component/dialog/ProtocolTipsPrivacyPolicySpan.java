/*
 * Makes the privacy policy title in ProtocolTipsDialog a tappable link. Tapping it opens the
 * policy URL in NativeWebActivity, using the dialog's context and leaving the dialog open.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.main.ui.NativeWebActivity;
import cn.lannenia.wlweather.config.UrlConfig;

class ProtocolTipsPrivacyPolicySpan extends ClickableSpan {
  final ProtocolTipsDialog dialog;

  ProtocolTipsPrivacyPolicySpan(ProtocolTipsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    NativeWebActivity.start(dialog.mContext, UrlConfig.getPrivacyPolicyUrl());
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setColor(ContextCompat.getColor(dialog.mContext, R.color.colorAccent));
    // Overrides the default link look with the accent color and no underline.
    ds.setUnderlineText(false);
  }
}
