/*
 * Links the privacy policy title in UserPrivacyDialog to NativeWebActivity with the policy URL;
 * the dialog stays open underneath.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.main.ui.NativeWebActivity;
import cn.lannenia.wlweather.config.UrlConfig;

class UserPrivacyPrivacyPolicySpan extends ClickableSpan {
  final UserPrivacyDialog dialog;

  UserPrivacyPrivacyPolicySpan(UserPrivacyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    NativeWebActivity.start(dialog.mContext, UrlConfig.getPrivacyPolicyUrl());
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // Accent color replaces the default link color, and the underline is switched off.
    ds.setColor(dialog.mContext.getResources().getColor(R.color.colorAccent));
    ds.setUnderlineText(false);
  }
}
