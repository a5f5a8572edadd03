/*
 * Forwards clicks on the leave text to the dialog's leaveListener, read at click time; when that
 * listener is null, the click does nothing.
 */
package cn.lannenia.wlweather.ad;

import android.view.View;

public class LeaveClickListener implements View.OnClickListener {
    public final StayAdDialog dialog;

    public LeaveClickListener(StayAdDialog stayAdDialog) {
        this.dialog = stayAdDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.leaveListener != null) {
            dialog.leaveListener.onClick(v);
        }
    }
}
