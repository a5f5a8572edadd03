/*
 * Created by ButterKnife.bind in SolarTermDialog.onCreate. It finds the container, title and grid
 * views in the dialog layout, and attaches a CloseButtonClickListener to the close icon. It keeps
 * that view so unbind can detach the listener, and unbind clears every field it set.
 */
package cn.lannenia.weather.module.term.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class SolarTermDialog_ViewBinding implements Unbinder {
    private SolarTermDialog target;
    private View view2131296469;

    @UiThread
    public SolarTermDialog_ViewBinding(SolarTermDialog solarTermDialog, View view) {
        this.target = solarTermDialog;
        // Each lookup throws if the id is missing or the view has another type, so
        // dialog_solar_term must contain all four ids.
        solarTermDialog.mContainerLayout = Utils.findRequiredViewAsType(view, R.id.cl_container, "field 'mContainerLayout'", ConstraintLayout.class);
        solarTermDialog.mTitleTxt = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleTxt'", TextView.class);
        solarTermDialog.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_date, "field 'mRecyclerView'", RecyclerView.class);
        // The view parameter is reused to hold the close icon, so any lookup that needs the root
        // view must come before this line.
        view = Utils.findRequiredView(view, R.id.iv_close, "method 'onCloseBtnClicked'");
        this.view2131296469 = view;
        view.setOnClickListener(new CloseButtonClickListener(this, solarTermDialog));
    }

    @Override
    @CallSuper
    public void unbind() {
        SolarTermDialog solarTermDialog = this.target;
        // A second unbind throws, because target is already null.
        if (solarTermDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        solarTermDialog.mContainerLayout = null;
        solarTermDialog.mTitleTxt = null;
        solarTermDialog.mRecyclerView = null;
        // The listener is removed before the reference is dropped, so the close icon stops calling
        // into the dialog.
        this.view2131296469.setOnClickListener(null);
        this.view2131296469 = null;
    }
}
