/*
 * Binds PermissionRequestActivity's intro text field and routes clicks on the deny and confirm
 * views to the activity, failing if any of the three ids is missing. unbind nulls the field,
 * removes both click listeners, and throws on a second call.
 */
package cn.lannenia.weather.module.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class PermissionRequestActivity_ViewBinding implements Unbinder {
    private PermissionRequestActivity target;
    /**
     * Both views are kept only so unbind can remove their listeners; the activity holds no field
     * for them.
     */
    private View deniedTvView;
    private View agreeTvView;

    @UiThread
    public PermissionRequestActivity_ViewBinding(PermissionRequestActivity target, View source) {
        this.target = target;
        target.permissionIntroTv = Utils.findRequiredViewAsType(source, R.id.txt_permission_intro, "field 'permissionIntroTv'",
                TextView.class);
        View view = Utils.findRequiredView(source, R.id.txt_permission_deny,
                "method 'onDeniedTvClicked'");
        deniedTvView = view;
        view.setOnClickListener(new DeniedClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.txt_permission_confirm,
                "method 'onAgreeEnterTvClicked'");
        agreeTvView = view;
        view.setOnClickListener(new AgreeEnterClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionRequestActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.permissionIntroTv = null;
        deniedTvView.setOnClickListener(null);
        deniedTvView = null;
        agreeTvView.setOnClickListener(null);
        agreeTvView = null;
    }
}
