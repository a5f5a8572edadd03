/*
 * Only the AdTaskItemView is kept. Its listener is looked up at click time, so a listener set on
 * the item after construction is still used.
 */
package com.sylavex.cooperativestorelib.news;

import android.view.View;

import com.sylavex.ads.AdTaskItemView;

/**
 * Passes a click on the wrapper view to the item's own click listener, with null views and
 * position 0.
 */
public class AdTaskItemClickListener implements View.OnClickListener {
    public final AdTaskItemView item;

    public AdTaskItemClickListener(NewsExpressAdInteraction newsExpressAdInteraction, AdTaskItemView adTaskItemView) {
        item = adTaskItemView;
    }

    @Override
    public void onClick(View v) {
        // With no listener set on the item, the click does nothing.
        if (item.getItemClickListener() != null) {
            item.getItemClickListener().onItemClick(null, null, 0, 0);
        }
    }
}
