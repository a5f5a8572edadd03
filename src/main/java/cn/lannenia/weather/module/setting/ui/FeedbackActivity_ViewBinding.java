/*
 * Finds FeedbackActivity's text field and submit button in the given view. It stores the field in
 * the activity and makes the button call onViewClicked through FeedbackActivityClickListener. The
 * button is kept so that unbind can remove its listener again.
 */
package cn.lannenia.weather.module.setting.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

/**
 * Binds FeedbackActivity's text field and wires its submit button. unbind may run only once.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;
    private View submitView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not an EditText.
        target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_feedback_content, "field 'mContentEdit'",
                EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new FeedbackActivityClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mContentEdit = null;
        // The listener is removed so the button no longer calls into the activity after unbinding.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
