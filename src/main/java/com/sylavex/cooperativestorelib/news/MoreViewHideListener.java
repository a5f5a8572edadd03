/*
 * Click listener that sets the activity's more view to GONE, removing it from layout.
 * MoreViewShowListener makes that same view visible again.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

import com.sylavex.cooperativestorelib.R;

public class MoreViewHideListener implements View.OnClickListener {
    public final NewsListActivity activity;

    public MoreViewHideListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.hh_lv_more_view).setVisibility(View.GONE);
    }
}
