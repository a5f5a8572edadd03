/*
 * Forwards a debounced tap on the submit button to SubmitSuccessDialog.onViewClicked, which
 * dismisses the dialog and runs its positive callback if one is set.
 */
package cn.lannenia.weather.module.setting.component;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
    final SubmitSuccessDialog_ViewBinding binding;
    final SubmitSuccessDialog target;

    SubmitClickListener(SubmitSuccessDialog_ViewBinding binding, SubmitSuccessDialog submitSuccessDialog) {
        this.binding = binding;
        target = submitSuccessDialog;
    }

    @Override
    public void doClick(View p0) {
        target.onViewClicked();
    }
}
