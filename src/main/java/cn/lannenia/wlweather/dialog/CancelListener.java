/*
 * Forwards the dialog's cancel event, such as a back press, to the listener in AdDialogData, and
 * does nothing when that listener is null.
 */
package cn.lannenia.wlweather.dialog;

import android.content.DialogInterface;

import cn.lannenia.wlweather.addialog.AdDialogData;

final class CancelListener implements DialogInterface.OnCancelListener {
    final AdDialogData dialogData;

    CancelListener(AdDialogData adDialogData) {
        this.dialogData = adDialogData;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.dialogData.listener != null) {
            this.dialogData.listener.onCancel(dialogInterface);
        }
    }
}
