/*
 * Fluent contract for building a dialog: each setter returns a DialogBuilder so calls can be
 * chained, and build() ends the chain with a DialogHandle for dismissing it or checking whether it
 * shows.
 */
package cn.lannenia.wlweather.download5;

import android.content.DialogInterface;

/**
 * description: 对话框创建器
 */
public interface DialogBuilder {
    DialogBuilder setMessageRes(int message);

    DialogBuilder setMessage(String message);

    DialogBuilder setCancelable(boolean cancelable);

    DialogBuilder setPositiveButton(int ok_button, DialogInterface.OnClickListener handleDialogClick);

    DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener handleDialogCancel);

    DialogBuilder setNegativeButton(int cancel_button, DialogInterface.OnClickListener handleDialogClick);

    DialogHandle build();
}
