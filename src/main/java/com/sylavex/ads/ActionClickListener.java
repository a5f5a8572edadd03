/*
 * Forwards a tap on a GdtBigMaterialView's action label by calling performClick on that view's
 * click label.
 */
package com.sylavex.ads;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final GdtBigMaterialView owner;

    public ActionClickListener(GdtBigMaterialView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        GdtBigMaterialView.getClickView(owner).performClick();
    }
}
