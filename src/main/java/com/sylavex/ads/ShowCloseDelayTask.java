/*
 * Makes the dialog's hh_iv_close view visible when run; since it touches a view, it must run on
 * the thread that owns the dialog.
 */
package com.sylavex.ads;

import android.view.View;

import com.sylavex.cooperativestorelib.R;

public class ShowCloseDelayTask implements Runnable {
        public final NewsDoneDialog dialog;

        public ShowCloseDelayTask(NewsDoneDialog dialog) {
            this.dialog = dialog;
        }
        @Override
        public void run() {
            dialog.findViewById(R.id.hh_iv_close).setVisibility(View.VISIBLE);
        }
    }
