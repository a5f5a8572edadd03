/*
 * Makes a stretch of consent text clickable: a tap opens the privacy-policy address from UrlConfig
 * in NativeWebActivity.
 */
package cn.lannenia.weather.module.main.ui;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.lannenia.weather.R;
import cn.lannenia.wlweather.config.UrlConfig;

/**
 * Link span on the consent screen that opens the privacy policy in NativeWebActivity.
 */
class PrivacyPolicySpan extends ClickableSpan {
    /**
     * Used both to start the web page and to resolve the link color.
     */
    final PermissionRequestActivity activity;

    PrivacyPolicySpan(PermissionRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NativeWebActivity.start(activity, UrlConfig.getPrivacyPolicyUrl());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Accent color with no underline, so the link reads as colored text; this is applied on
        // every redraw of the span.
        ds.setColor(ContextCompat.getColor(activity, R.color.colorAccent));
        ds.setUnderlineText(false);
    }
}
