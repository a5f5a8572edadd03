/*
 * Forwards a positive-button click to AdDialogData's listener. It ignores the which argument and
 * skips the call when the listener is null.
 */
package cn.lannenia.wlweather.dialog;

import android.content.DialogInterface;

import cn.lannenia.wlweather.addialog.AdDialogData;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final AdDialogData dialogData;

    PositiveClickListener(AdDialogData adDialogData) {
        this.dialogData = adDialogData;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.dialogData.listener != null) {
            this.dialogData.listener.onPositiveClick(dialogInterface);
        }
    }
}
