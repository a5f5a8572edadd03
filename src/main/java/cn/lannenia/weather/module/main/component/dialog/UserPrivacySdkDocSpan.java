/*
 * Opens the SDK document URL in NativeWebActivity when its title in UserPrivacyDialog's intro text
 * is tapped, reading the context from the dialog.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.lannenia.weather.R;
import cn.lannenia.weather.module.main.ui.NativeWebActivity;
import cn.lannenia.wlweather.config.UrlConfig;

class UserPrivacySdkDocSpan extends ClickableSpan {
  final UserPrivacyDialog dialog;

  UserPrivacySdkDocSpan(UserPrivacyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    NativeWebActivity.start(dialog.mContext, UrlConfig.getSdkDocUrl());
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // Drawn in the accent color without an underline, matching the other two links.
    ds.setColor(dialog.mContext.getResources().getColor(R.color.colorAccent));
    ds.setUnderlineText(false);
  }
}
