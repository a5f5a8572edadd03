/*
 * ButterKnife binding for ExpandableTextView, which ButterKnife.bind locates from the target's
 * class name. The constructor looks up each required child view, assigns it to the widget's fields
 * and wires the expand row's click handler. unbind reverses this and may run only once.
 */
package cn.lannenia.weather.module.term.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class ExpandableTextView_ViewBinding implements Unbinder {
  private ExpandableTextView target;

  private View expandAllView;

  @UiThread
  public ExpandableTextView_ViewBinding(ExpandableTextView target, View source) {
    this.target = target;

    View view;
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mContentTxt'", TextView.class);
    target.mExpandAllTxt = Utils.findRequiredViewAsType(source, R.id.txt_expand_all, "field 'mExpandAllTxt'", TextView.class);
    // The expand row is looked up once, stored in the widget field and also kept here so that
    // unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.layout_expand_all, "field 'mExpandAllLayout' and method 'onExpandClick'");
    target.mExpandAllLayout = Utils.castView(view, R.id.layout_expand_all, "field 'mExpandAllLayout'", LinearLayout.class);
    expandAllView = view;
    view.setOnClickListener(new ExpandClickListener(this, target));
    target.mArrowImg = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'mArrowImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandableTextView target = this.target;
    // A second unbind throws instead of clearing a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTxt = null;
    target.mExpandAllTxt = null;
    target.mExpandAllLayout = null;
    target.mArrowImg = null;

    expandAllView.setOnClickListener(null);
    expandAllView = null;
  }
}
