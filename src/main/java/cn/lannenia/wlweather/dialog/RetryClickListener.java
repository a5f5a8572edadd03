/*
 * Forwards a tap on the retry button to the dialog's package-private retry method.
 */
package cn.lannenia.wlweather.dialog;

import android.view.View;

/**
 * The retry button of NoNetworkDialog.
 */
class RetryClickListener implements View.OnClickListener {
    final NoNetworkDialog dialog;

    RetryClickListener(NoNetworkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.retry();
    }
}
