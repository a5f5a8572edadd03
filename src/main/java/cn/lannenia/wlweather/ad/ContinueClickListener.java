/*
 * Forwards clicks on the dialog's continue button to the dialog's continueListener, which is read
 * at click time rather than at construction.
 */
package cn.lannenia.wlweather.ad;

import android.view.View;

public class ContinueClickListener implements View.OnClickListener {
    public final StayAdDialog dialog;

    public ContinueClickListener(StayAdDialog stayAdDialog) {
        this.dialog = stayAdDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.continueListener.onClick(v);
    }
}
