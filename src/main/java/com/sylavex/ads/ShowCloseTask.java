/*
 * Makes the hh_iv_close view visible as a Runnable, so it can be posted; it must run on the
 * dialog's UI thread.
 */
package com.sylavex.ads;

import android.view.View;

import com.sylavex.cooperativestorelib.R;

/**
 * Reveals the close button.
 */
public class ShowCloseTask implements Runnable {
    public final NewsDoneDialog dialog;

    public ShowCloseTask(NewsDoneDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void run() {
        dialog.findViewById(R.id.hh_iv_close).setVisibility(View.VISIBLE);
    }
}
