/*
 * Implements the ad dialog hooks: showDialog shows only a short toast, and createDialog builds and
 * shows an AlertDialog from AdDialogData. Positive, negative and cancel actions reach the data's
 * listener through three small listener classes. Each of those classes checks the listener for
 * null on every event.
 */
package cn.lannenia.wlweather.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.lannenia.wlweather.addialog.AdDialogData;
import cn.lannenia.wlweather.admodel.AdRequest;

public class DialogProvider implements cn.lannenia.wlweather.adcallback.DialogProvider {
    @Override
    public void showDialog(int index, @Nullable Context context, AdRequest adRequest, String message, Drawable drawable, int leng) {
        // Only the context and message text are used, and the other arguments are ignored.
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Dialog createDialog(@NonNull AdDialogData adDialogData) {
        return buildDialog(adDialogData);
    }

    private static Dialog buildDialog(AdDialogData adDialogData) {
        // Returns null for null data, even though createDialog marks its parameter @NonNull.
        if (adDialogData == null) {
            return null;
        }
        // show() is called inside the chain, so the dialog is already visible before the
        // outside-touch flag, the cancel listener and the icon are set.
        AlertDialog dialog = new AlertDialog.Builder(adDialogData.context).setTitle(adDialogData.title).setMessage(adDialogData.message).setPositiveButton(adDialogData.positiveText, new PositiveClickListener(adDialogData)).setNegativeButton(adDialogData.negativeText, new NegativeClickListener(adDialogData)).show();
        dialog.setCanceledOnTouchOutside(adDialogData.cancelOnTouchOutside);
        dialog.setOnCancelListener(new CancelListener(adDialogData));
        // With no icon, the dialog keeps the builder's default.
        if (adDialogData.icon != null) {
            dialog.setIcon(adDialogData.icon);
        }
        return dialog;
    }
}
