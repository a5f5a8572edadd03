/*
 * Like AdClickListener, it turns a click on a cover view into a performClick on the click view of
 * the held GdtMaterialView.
 */
package com.sylavex.ads2;

import android.view.View;

public class AdCoverClickListener implements View.OnClickListener {

    public final GdtMaterialView tag;

    public AdCoverClickListener(GdtMaterialView tag) {
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        GdtMaterialView.getClickView(tag).performClick();
    }
}
