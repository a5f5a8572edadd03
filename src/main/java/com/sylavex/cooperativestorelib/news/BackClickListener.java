/*
 * Click handler that sends any click on its view to the activity's back handling, so the view acts
 * like the system back key.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final NewsPageListActivity activity;

    public BackClickListener(NewsPageListActivity newsPageListActivity) {
        this.activity = newsPageListActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
