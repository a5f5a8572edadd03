/*
 * Forwards a debounced click on the dialog's close icon to SolarTermDialog.onCloseBtnClicked.
 */
package cn.lannenia.weather.module.term.component.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseButtonClickListener extends DebouncingOnClickListener {
    final SolarTermDialog_ViewBinding binding;
    final SolarTermDialog target;

    CloseButtonClickListener(SolarTermDialog_ViewBinding solarTermDialog_ViewBinding, SolarTermDialog solarTermDialog) {
        this.binding = solarTermDialog_ViewBinding;
        this.target = solarTermDialog;
    }

    /**
     * SolarTermDialog_ViewBinding attaches this listener; the inherited debounce check drops
     * repeat taps before this method runs.
     */
    @Override
    public void doClick(View view) {
        this.target.onCloseBtnClicked();
    }
}
