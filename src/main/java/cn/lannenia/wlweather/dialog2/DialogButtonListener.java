/*
 * Handles the confirm button of a CommonDialog: a set callback receives the dialog and decides
 * whether to dismiss it; without one the dialog is dismissed here.
 */
package cn.lannenia.wlweather.dialog2;

import android.view.View;

class DialogButtonListener implements View.OnClickListener {
    final CommonDialog dialog;

    DialogButtonListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.mCallback != null) {
            this.dialog.mCallback.onClick(this.dialog);
        } else {
            this.dialog.dismiss();
        }
    }
}
