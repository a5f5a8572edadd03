/*
 * Binds the dialog's title and description TextViews to its fields by view id. On unbind it clears
 * both fields and its own reference to the dialog.
 */
package cn.lannenia.weather.module.weather.component.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class LifeIndexDialog_ViewBinding implements Unbinder {
  private LifeIndexDialog target;

  @UiThread
  public LifeIndexDialog_ViewBinding(LifeIndexDialog target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not a TextView; the quoted field name appears
    // in that error.
    target.mIndexTitleTxt = Utils.findRequiredViewAsType(source, R.id.index_title_txt, "field 'mIndexTitleTxt'", TextView.class);
    target.mIndexDescTxt = Utils.findRequiredViewAsType(source, R.id.index_desc_txt, "field 'mIndexDescTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeIndexDialog target = this.target;
    // Because the first unbind clears target, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexTitleTxt = null;
    target.mIndexDescTxt = null;
  }
}
