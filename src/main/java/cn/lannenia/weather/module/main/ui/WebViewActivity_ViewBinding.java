/*
 * Connects WebViewActivity's view fields to views found in a source hierarchy and attaches click
 * listeners to three of those views. The three clicked views are kept so unbind can detach their
 * listeners again. Every lookup is required, so a missing id fails during construction. unbind
 * clears the fields and listeners and may run only once.
 */
package cn.lannenia.weather.module.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;
    /**
     * These are the views that got a click listener, held only so unbind can clear exactly those
     * listeners.
     */
    private View closeClickView;
    private View menuClickView;
    private View backClickView;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;
        target.mWebTitleTxt = Utils.findRequiredViewAsType(source, 2131298092, "field 'mWebTitleTxt'", TextView.class);
        target.mWebViewLayout = Utils.findRequiredViewAsType(source, 2131298094, "field 'mWebViewLayout'", FrameLayout.class);
        // One lookup serves both the field and the click binding, so the view is found once and
        // then cast to ImageView for the field.
        View view = Utils.findRequiredView(source, 2131298088, "field 'mWebCloseImg' and method 'onViewClicked'");
        target.mWebCloseImg = Utils.castView(view, 2131298088, "field 'mWebCloseImg'", ImageView.class);
        this.closeClickView = view;

        // The close image gets a WebViewReloadClickListener. The menu image and the third view
        // below get WebViewBackClickListener and WebViewCloseClickListener in that order.
        view.setOnClickListener(new WebViewReloadClickListener(this, target));

        target.mWebMenuTxt = Utils.findRequiredViewAsType(source, 2131298091, "field 'mWebMenuTxt'", TextView.class);
        view = Utils.findRequiredView(source, 2131298090, "field 'mWebMenuImg' and method 'onViewClicked'");
        target.mWebMenuImg = Utils.castView(view, 2131298090, "field 'mWebMenuImg'", ImageView.class);
        this.menuClickView = view;

        view.setOnClickListener(new WebViewBackClickListener(this, target));
        // This view has only a method binding, so it is kept for listener removal but never
        // assigned to an activity field.
        view = Utils.findRequiredView(source, 2131298087, "method 'onViewClicked'");
        this.backClickView = view;

        view.setOnClickListener(new WebViewCloseClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling target before anything else makes a second unbind throw above instead of
        // clearing the fields twice.
        this.target = null;

        target.mWebTitleTxt = null;
        target.mWebViewLayout = null;
        target.mWebCloseImg = null;
        target.mWebMenuTxt = null;
        target.mWebMenuImg = null;

        this.closeClickView.setOnClickListener(null);
        this.closeClickView = null;

        this.menuClickView.setOnClickListener(null);
        this.menuClickView = null;

        this.backClickView.setOnClickListener(null);
        this.backClickView = null;
    }
}
