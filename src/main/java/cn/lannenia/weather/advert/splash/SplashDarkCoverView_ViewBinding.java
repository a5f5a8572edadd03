/*
 * ButterKnife binding for SplashDarkCoverView. The constructor looks up each annotated id in
 * source and stores the view in the target's matching field, and unbind sets those fields back to
 * null. findRequiredView throws when an id is absent from the layout, and the ImageView lookups
 * also check the view's type. unbind may run only once.
 */
package cn.lannenia.weather.advert.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class SplashDarkCoverView_ViewBinding implements Unbinder {
  private SplashDarkCoverView target;

  @UiThread
  public SplashDarkCoverView_ViewBinding(SplashDarkCoverView target, View source) {
    this.target = target;

    // The description strings name the field in the exception message when a lookup or type check
    // fails.
    target.mAnimTipImg = Utils.findRequiredViewAsType(source, R.id.anim_tip_img, "field 'mAnimTipImg'", ImageView.class);
    target.mFirstClickLayout = Utils.findRequiredView(source, R.id.first_click_layout, "field 'mFirstClickLayout'");
    target.mSecClickLayout = Utils.findRequiredView(source, R.id.sec_click_layout, "field 'mSecClickLayout'");
    target.mThirdClickLayout = Utils.findRequiredView(source, R.id.third_click_layout, "field 'mThirdClickLayout'");
    target.mForthClickLayout = Utils.findRequiredView(source, R.id.forth_click_layout, "field 'mForthClickLayout'");
    target.mFifClickLayout = Utils.findRequiredView(source, R.id.fif_click_layout, "field 'mFifClickLayout'");
    target.mTopRightView = Utils.findRequiredView(source, R.id.top_right_view, "field 'mTopRightView'");
    target.mBottomRightView = Utils.findRequiredView(source, R.id.bottom_right_view, "field 'mBottomRightView'");
    target.mLightImg = Utils.findRequiredViewAsType(source, R.id.light_img, "field 'mLightImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SplashDarkCoverView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.mAnimTipImg = null;
    target.mFirstClickLayout = null;
    target.mSecClickLayout = null;
    target.mThirdClickLayout = null;
    target.mForthClickLayout = null;
    target.mFifClickLayout = null;
    target.mTopRightView = null;
    target.mBottomRightView = null;
    target.mLightImg = null;
  }
}
