/*
 * Click handler that calls goBackOrFinish on the InnerWebActivity it was built with, leaving the
 * navigation choice to that method.
 */
package com.belvelor.xingkong.ui.home;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final InnerWebActivity activity;

    CloseClickListener(InnerWebActivity innerWebActivity) {
        this.activity = innerWebActivity;
    }

    public void onClick(View view) {
        this.activity.goBackOrFinish();
    }
}
