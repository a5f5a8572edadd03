package com.sylavex.ads;

import android.view.View;

/**
 * Fires the registered button click listener when the entity has a button,
 * and dismisses the dialog when {@code twoBtnPopCloseStatus == 1}.
 */
public class PopupButtonClickListener implements View.OnClickListener {
    public final NewsDoneDialog dialog;

    public PopupButtonClickListener(NewsDoneDialog dialog) {
        this.dialog = dialog;
    }
    /**
     * Nothing happens unless the entity's hasButton is 1.
     */
    @Override
    public void onClick(View view) {
        if (NewsDoneDialog.getCallbackEntity(dialog).hasButton == 1) {
            NewsDoneDialog.getButtonClickListener(dialog).onClick(view);
            if (NewsDoneDialog.getCallbackEntity(dialog).twoBtnPopCloseStatus == 1) {
                dialog.dismiss();
            }
        }
    }
}
