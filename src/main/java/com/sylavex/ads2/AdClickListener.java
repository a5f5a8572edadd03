/*
 * Forwards a click on any view it is attached to as a performClick on the view that
 * GdtMaterialView.getClickView returns for the held tag.
 */
package com.sylavex.ads2;

import android.view.View;

public class AdClickListener implements View.OnClickListener {

    public final GdtMaterialView tag;

    public AdClickListener(GdtMaterialView tag) {
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
       GdtMaterialView.getClickView(tag).performClick();
    }
}
