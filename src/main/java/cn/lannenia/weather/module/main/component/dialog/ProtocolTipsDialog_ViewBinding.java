/*
 * Wires ProtocolTipsDialog to its inflated content view. It fills the container and text fields,
 * attaches debounced listeners to the denied and agree views, and undoes both on unbind. It is
 * created when onCreate binds the content view.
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

public class ProtocolTipsDialog_ViewBinding implements Unbinder {
  private ProtocolTipsDialog target;

  private View deniedView;

  private View agreeView;

  @UiThread
  public ProtocolTipsDialog_ViewBinding(final ProtocolTipsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a bad layout fails here instead of at first use.
    target.container = Utils.findRequiredViewAsType(source, R.id.clContainer, "field 'container'", ConstraintLayout.class);
    target.mProtocolTipsTxt = Utils.findRequiredViewAsType(source, R.id.protocolTipsTxt, "field 'mProtocolTipsTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.denied_tv, "method 'onDeniedTvClicked'");
    deniedView = view;
    view.setOnClickListener(new ProtocolTipsDeniedClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.agree_enter_btn, "method 'onAgreeEnterBtnClicked'");
    agreeView = view;
    view.setOnClickListener(new ProtocolTipsAgreeClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the dialog's fields be nulled after this.target is cleared; a second call
    // throws.
    ProtocolTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.mProtocolTipsTxt = null;

    deniedView.setOnClickListener(null);
    deniedView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
