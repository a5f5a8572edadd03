/*
 * Connects SubmitSuccessDialog to its inflated layout. It finds the rounded container and the
 * submit button, attaches a debounced listener that calls onViewClicked, and unbind clears both
 * exactly once.
 */
package cn.lannenia.weather.module.setting.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class SubmitSuccessDialog_ViewBinding implements Unbinder {
  private SubmitSuccessDialog target;

  /**
   * Kept only so unbind can detach the submit listener.
   */
  private View submitView;

  @UiThread
  public SubmitSuccessDialog_ViewBinding(final SubmitSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a LinearLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitSuccessDialog target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
