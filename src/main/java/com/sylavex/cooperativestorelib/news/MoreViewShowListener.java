/*
 * Click listener that makes the activity's more view VISIBLE again after MoreViewHideListener set
 * it to GONE. A click while it is already shown changes nothing.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

import com.sylavex.cooperativestorelib.R;

public class MoreViewShowListener implements View.OnClickListener {
    public final NewsListActivity activity;

    public MoreViewShowListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.hh_lv_more_view).setVisibility(View.VISIBLE);
    }
}
