/*
 * Calls the activity's onBackPressed, so whatever that method does for the back key also happens
 * on this click.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

/**
 * Makes a click on this view act the same as the system back key.
 */
public class NewsAdWebViewBackClickListener implements View.OnClickListener {
    public final NewsAdWebViewActivity activity;

    public NewsAdWebViewBackClickListener(NewsAdWebViewActivity newsAdWebViewActivity) {
        activity = newsAdWebViewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
