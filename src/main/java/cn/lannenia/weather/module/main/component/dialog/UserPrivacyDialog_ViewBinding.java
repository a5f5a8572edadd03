/*
 * Connects UserPrivacyDialog to its content view. It assigns the container and intro text fields,
 * hooks debounced listeners onto the denied and agree views, and reverses all of it in unbind.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class UserPrivacyDialog_ViewBinding implements Unbinder {
  private UserPrivacyDialog target;

  private View deniedView;

  private View agreeView;

  @UiThread
  public UserPrivacyDialog_ViewBinding(final UserPrivacyDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the id is missing or the view has a different
    // type.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.clContainer, "field 'mContainer'", ConstraintLayout.class);
    target.permissionIntroTv = Utils.findRequiredViewAsType(source, R.id.privacyPolicyIntroTv, "field 'permissionIntroTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.denied_tv, "method 'onDeniedTvClicked'");
    deniedView = view;
    view.setOnClickListener(new UserPrivacyDeniedClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.agree_enter_btn, "method 'onAgreeEnterBtnClicked'");
    agreeView = view;
    view.setOnClickListener(new UserPrivacyAgreeClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the dialog's fields be cleared after the binding is
    // marked spent; calling unbind twice throws.
    UserPrivacyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.permissionIntroTv = null;

    deniedView.setOnClickListener(null);
    deniedView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
