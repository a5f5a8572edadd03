/*
 * Binds a ShareDialog's container and list fields to views found by id inside a given root view,
 * and clears them again in unbind. The constructor must run after the dialog's layout is inflated,
 * because the required lookups fail on a missing view. unbind may run only once, since the cleared
 * target is what marks it as done.
 */
package cn.lannenia.weather.module.term.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

/**
 * Fills the share sheet's container and option list from the inflated layout.
 */
public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog shareDialog, View view) {
        this.target = shareDialog;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted field name goes into that error message.
        shareDialog.mContainer = Utils.findRequiredViewAsType(view, R.id.cl_container, "field 'mContainer'", LinearLayout.class);
        shareDialog.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_date, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog shareDialog = this.target;
        // A second unbind finds the target already null and throws, so callers must unbind exactly
        // once.
        if (shareDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target and both fields lets the dialog's views be released.
        this.target = null;
        shareDialog.mContainer = null;
        shareDialog.mRecyclerView = null;
    }
}
