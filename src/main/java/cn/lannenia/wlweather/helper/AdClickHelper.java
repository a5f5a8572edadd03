/*
 * Resolves a click on an own ad in a fixed order and stops at the first step that applies.
 */
package cn.lannenia.wlweather.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.module.main.ui.WebViewActivity;
import cn.lannenia.wlweather.util.StringUtils;
import cn.ralvitor.logger.Logger;

/**
 * Opens the target of a clicked own ad: the installed app it names, else its web page in the app,
 * else its link in whatever app takes it.
 */
public class AdClickHelper {

    public static void handleAdClick(Activity activity, AdDexBean bean) {
        if (activity == null || bean == null) {
            return;
        }
        // A true result means the installed-app jump took the click, so no link is opened.
        if (bean.jumpInstallPkg(activity)) {
            return;
        }
        String url = bean.actionUrl;
        if (StringUtils.isNull(url)) {
            return;
        }
        // Any url starting with http, https included, opens in the in-app web page; other schemes
        // fall through to the system.
        if (url.startsWith("http")) {
            WebViewActivity.start(activity, url);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Checking for a handler first avoids starting an intent no app can take; the click
            // then does nothing.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
