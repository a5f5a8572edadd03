/*
 * Click listener that hands a view's click to the activity's back handling, so it acts exactly
 * like pressing back.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

public class BackPressListener implements View.OnClickListener {
    public final NewsListActivity activity;

    public BackPressListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
