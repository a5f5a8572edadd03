/*
 * Shows the activity's more panel on click; HideMoreClickListener and NewsTabItemClickListener
 * hide it again.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

import com.sylavex.cooperativestorelib.R;

public class ShowMoreClickListener implements View.OnClickListener {
    public final NewsPageListActivity activity;

    public ShowMoreClickListener(NewsPageListActivity newsPageListActivity) {
        this.activity = newsPageListActivity;
    }

    @Override
    public void onClick(View view) {
        (activity.findViewById(R.id.hh_lv_more_view)).setVisibility(View.VISIBLE);
    }
}
