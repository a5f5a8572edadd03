/*
 * Connects NativeWebActivity's title, content layout, close icon, menu text and menu icon fields
 * to views under a source view. It also gives the close icon, menu icon and back icon click
 * listeners. findRequiredView and findRequiredViewAsType fail on a missing id, so the layout must
 * contain all six ids. The three clicked views are kept here so unbind can clear their listeners;
 * unbind also nulls the target's fields and throws if run a second time.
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

import cn.lannenia.weather.R;

public class NativeWebActivity_ViewBinding implements Unbinder {
    private NativeWebActivity target;
    /**
     * Held only so unbind can detach the listeners; the back icon has no field on the target, so
     * backClickView is its only reference here.
     */
    private View closeClickView;
    private View menuImgClickView;
    private View backClickView;

    @UiThread
    public NativeWebActivity_ViewBinding(NativeWebActivity target, View source) {
        this.target = target;
        target.mWebTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_web_title, "field 'mWebTitleTxt'",
                TextView.class);
        target.mWebViewLayout = Utils.findRequiredViewAsType(source, R.id.layout_web_content, "field 'mWebViewLayout'",
                FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.img_web_close,
                "field 'mWebCloseImg' and method 'onViewClicked'");
        target.mWebCloseImg = Utils.castView(view, R.id.img_web_close, "field 'mWebCloseImg'",
                ImageView.class);
        closeClickView = view;
        // The listener is given both this binding and the target.
        view.setOnClickListener(new NativeWebActivityFirstClickListener(this, target));
        target.mWebMenuTxt = Utils.findRequiredViewAsType(source, R.id.txt_web_menu, "field 'mWebMenuTxt'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.img_web_menu,
                "field 'mWebMenuImg' and method 'onViewClicked'");
        target.mWebMenuImg = Utils.castView(view, R.id.img_web_menu, "field 'mWebMenuImg'",
                ImageView.class);
        menuImgClickView = view;
        view.setOnClickListener(new NativeWebActivitySecondClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.img_web_back,
                "method 'onViewClicked'");
        backClickView = view;
        view.setOnClickListener(new NativeWebActivityThirdClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        NativeWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first and serves as the bound flag checked just above.
        this.target = null;
        target.mWebTitleTxt = null;
        target.mWebViewLayout = null;
        target.mWebCloseImg = null;
        target.mWebMenuTxt = null;
        target.mWebMenuImg = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        menuImgClickView.setOnClickListener(null);
        menuImgClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
