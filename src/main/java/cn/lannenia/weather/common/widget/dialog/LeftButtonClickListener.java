/*
 * Routes taps on the dialog's left button to NormalDialog.onLeftBtnClick through doClick, which
 * the debouncing base class calls; the binding reference is stored but not used here.
 */
package cn.lannenia.weather.common.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeftButtonClickListener extends DebouncingOnClickListener {
    final NormalDialog_ViewBinding binding;

    final NormalDialog target;

    LeftButtonClickListener(NormalDialog_ViewBinding normalDialog_ViewBinding, NormalDialog normalDialog) {
        binding = normalDialog_ViewBinding;
        target = normalDialog;
    }

    @Override
    public void doClick(View p) {
        target.onLeftBtnClick();
    }

}
