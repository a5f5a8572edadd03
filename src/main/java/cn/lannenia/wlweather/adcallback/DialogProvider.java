/*
 * Builds dialogs from AdDialogData, and shows one by index with an optional context and request, a
 * name, a drawable and an integer.
 */
package cn.lannenia.wlweather.adcallback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.lannenia.wlweather.addialog.AdDialogData;
import cn.lannenia.wlweather.admodel.AdRequest;

public interface DialogProvider {
    Dialog createDialog(@NonNull AdDialogData adDialogData);

    void showDialog(int index, @Nullable Context context, @Nullable AdRequest request, String dialogName, Drawable param, int leng);
}
