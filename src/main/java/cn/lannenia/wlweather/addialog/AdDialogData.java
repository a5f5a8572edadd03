/*
 * A plain holder for a confirm dialog's texts, icon, outside-touch setting and button listener,
 * filled field by field. Nothing here builds or shows the dialog.
 */
package cn.lannenia.wlweather.addialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * What a download confirm dialog shows, and the listener that hears its buttons and cancel.
 */
public class AdDialogData {
    public Context context;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public Drawable icon;
    public boolean cancelOnTouchOutside;
    public DialogListener listener;

    /**
     * Each callback receives the DialogInterface, so the listener can close the dialog itself.
     */
    public interface DialogListener {
        void onPositiveClick(DialogInterface dialog);

        void onNegativeClick(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}
