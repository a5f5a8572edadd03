/*
 * ButterKnife binding for SplashLightCoverView. The constructor looks up each annotated id in
 * source and stores the view in the target's matching field, and unbind sets those fields back to
 * null. findRequiredView throws when an id is missing, and the Lottie lookup also checks the
 * view's type. unbind may run only once.
 */
package cn.lannenia.weather.advert.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

import com.airbnb.lottie.LottieAnimationView;

public class SplashLightCoverView_ViewBinding implements Unbinder {
  private SplashLightCoverView target;

  @UiThread
  public SplashLightCoverView_ViewBinding(SplashLightCoverView target, View source) {
    this.target = target;

    target.mFirstClickLayout = Utils.findRequiredView(source, R.id.first_click_layout, "field 'mFirstClickLayout'");
    target.mSecClickLayout = Utils.findRequiredView(source, R.id.sec_click_layout, "field 'mSecClickLayout'");
    target.mThirdClickLayout = Utils.findRequiredView(source, R.id.third_click_layout, "field 'mThirdClickLayout'");
    target.mForthClickLayout = Utils.findRequiredView(source, R.id.forth_click_layout, "field 'mForthClickLayout'");
    target.mFifClickLayout = Utils.findRequiredView(source, R.id.fif_click_layout, "field 'mFifClickLayout'");
    target.mTopRightView = Utils.findRequiredView(source, R.id.top_right_view, "field 'mTopRightView'");
    target.mBottomRightView = Utils.findRequiredView(source, R.id.bottom_right_view, "field 'mBottomRightView'");
    // The description string names the field in the exception message if the view is missing or is
    // not a LottieAnimationView.
    target.mClickAdAnimView = Utils.findRequiredViewAsType(source, R.id.click_ad_anim_view, "field 'mClickAdAnimView'", LottieAnimationView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SplashLightCoverView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails the null check above with
    // IllegalStateException.
    this.target = null;

    target.mFirstClickLayout = null;
    target.mSecClickLayout = null;
    target.mThirdClickLayout = null;
    target.mForthClickLayout = null;
    target.mFifClickLayout = null;
    target.mTopRightView = null;
    target.mBottomRightView = null;
    target.mClickAdAnimView = null;
  }
}
