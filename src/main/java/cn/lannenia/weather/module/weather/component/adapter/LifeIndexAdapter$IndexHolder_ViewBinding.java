/*
 * ButterKnife binding for LifeIndexAdapter's index holder. The constructor fills the advert
 * container, icon and text fields from the item view, and ButterKnife's Utils throws if a required
 * view is missing or has the wrong type. unbind nulls the fields once and throws if it is called
 * again.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;
import cn.lannenia.weather.statistics.WeAdLinearLayout;

public class LifeIndexAdapter$IndexHolder_ViewBinding implements Unbinder {
  private LifeIndexAdapter.IndexHolder target;

  @UiThread
  public LifeIndexAdapter$IndexHolder_ViewBinding(LifeIndexAdapter.IndexHolder target,
      View source) {
    this.target = target;

    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.life_ad_container, "field 'mAdLayout'", WeAdLinearLayout.class);
    target.mLifeImg = Utils.findRequiredViewAsType(source, R.id.img_life_index, "field 'mLifeImg'", ImageView.class);
    target.mLifeTxt = Utils.findRequiredViewAsType(source, R.id.txt_life_index, "field 'mLifeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeIndexAdapter.IndexHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdLayout = null;
    target.mLifeImg = null;
    target.mLifeTxt = null;
  }
}
