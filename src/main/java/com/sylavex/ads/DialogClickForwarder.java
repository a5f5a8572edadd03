/*
 * Forwards clicks to the dialog's close-click listener, reading it at click time, so a listener
 * set later is still used; does nothing when none is set.
 */
package com.sylavex.ads;

import android.view.View;

public class DialogClickForwarder implements android.view.View.OnClickListener {
    public final NewsDoneDialog dlg;

    public DialogClickForwarder(NewsDoneDialog dialog) {
        this.dlg = dialog;
    }
    @Override
    public void onClick(View view) {
        if (NewsDoneDialog.getCloseClickListener(dlg) != null) {
            NewsDoneDialog.getCloseClickListener(dlg).onClick(view);
        }
    }
}
