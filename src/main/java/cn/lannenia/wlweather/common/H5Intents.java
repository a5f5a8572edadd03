/*
 * Builds an explicit Intent for the in-app web activity with no extras or flags. When starting it
 * from a non-Activity context, the caller must also add FLAG_ACTIVITY_NEW_TASK.
 */
package cn.lannenia.wlweather.common;

import android.content.Context;
import android.content.Intent;

import com.belvelor.xingkong.ui.home.InnerWebActivity;

/**
 * Intents of the weather SDK module's in-app web page (the caller adds KEY_URL and show_title).
 */
public class H5Intents {

    public static Intent createIntent(Context context) {
        return new Intent(context, InnerWebActivity.class);
    }
}
