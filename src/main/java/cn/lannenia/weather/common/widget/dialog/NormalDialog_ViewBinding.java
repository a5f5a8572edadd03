/*
 * Connects a NormalDialog to its inflated view. The constructor looks up each required view by id,
 * stores it in the dialog's fields and attaches click listeners to the two buttons, and unbind
 * undoes all of it. The button views are also kept in fields of this class so that unbind can
 * remove their listeners.
 */
package cn.lannenia.weather.common.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class NormalDialog_ViewBinding implements Unbinder {
    private NormalDialog target;

    private View leftButtonView;
    private View rightButtonView;

    @UiThread
    public NormalDialog_ViewBinding(NormalDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the message
        // names the field.
        target.container = Utils.findRequiredViewAsType(source, R.id.rl_phone_out_calendar_warn, "field 'container'", ConstraintLayout.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleText'", TextView.class);
        target.mContentText = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentText'", TextView.class);
        // The button is found as a plain View first, so the same reference can take the listener
        // and be kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_cancel_dialog, "field 'mLeftBtn' and method 'onLeftBtnClick'");
        target.mLeftBtn = Utils.castView(view, R.id.tv_cancel_dialog, "field 'mLeftBtn'", Button.class);
        leftButtonView = view;
        view.setOnClickListener(new LeftButtonClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_ok_dialog, "field 'mRightBtn' and method 'onRightBtnClick'");
        target.mRightBtn = Utils.castView(view, R.id.tv_ok_dialog, "field 'mRightBtn'", Button.class);
        rightButtonView = view;
        view.setOnClickListener(new RightButtonClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        NormalDialog target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.mTitleText = null;
        target.mContentText = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;

        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}
