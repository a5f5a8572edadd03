/*
 * Hides the activity's more panel on click; ShowMoreClickListener makes the same view visible
 * again, so the two toggle it.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

import com.sylavex.cooperativestorelib.R;

public class HideMoreClickListener implements View.OnClickListener {
    public final NewsPageListActivity activity;

    public HideMoreClickListener(NewsPageListActivity newsPageListActivity) {
        this.activity = newsPageListActivity;
    }

    @Override
    public void onClick(View view) {
        (activity.findViewById(R.id.hh_lv_more_view)).setVisibility(View.GONE);
    }
}
