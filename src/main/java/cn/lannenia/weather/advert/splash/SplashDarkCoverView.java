/*
 * Overlay laid over a splash ad, inflated from view_splash_dark_cover and bound with ButterKnife.
 * Once attached, it plays a frame animation on the tip image and sweeps a light image across the
 * screen. Unless full-screen click mode is set, setCoverClick routes taps on seven views to
 * onClick. Only the two corner views call the SkipListener; the five click areas absorb taps with
 * no action.
 */
package cn.lannenia.weather.advert.splash;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lannenia.weather.R;
import cn.lannenia.wlweather.util.DensityUtils;

public class SplashDarkCoverView extends ConstraintLayout implements View.OnClickListener {
  @BindView(R.id.anim_tip_img)
  ImageView mAnimTipImg;
  @BindView(R.id.first_click_layout)
  View mFirstClickLayout;
  @BindView(R.id.sec_click_layout)
  View mSecClickLayout;
  @BindView(R.id.third_click_layout)
  View mThirdClickLayout;
  @BindView(R.id.forth_click_layout)
  View mForthClickLayout;
  @BindView(R.id.fif_click_layout)
  View mFifClickLayout;
  @BindView(R.id.top_right_view)
  View mTopRightView;
  @BindView(R.id.bottom_right_view)
  View mBottomRightView;
  @BindView(R.id.light_img)
  ImageView mLightImg;
  private ObjectAnimator mAnimator;
  private SkipListener skipListener;

  public SplashDarkCoverView(Context context) {
    this(context, null);
  }

  public SplashDarkCoverView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SplashDarkCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View view = LayoutInflater.from(context).inflate(R.layout.view_splash_dark_cover, this, true);
    ButterKnife.bind(this, view);
    // Slides the light image horizontally from -500 px to the screen width in 1000 ms. A repeat
    // count of 10 with RESTART gives 11 passes, about 11 seconds in all, each starting again from
    // the left.
    mAnimator = ObjectAnimator.ofFloat(mLightImg, View.TRANSLATION_X, -500, DensityUtils.getInstance().getScreenWidth());
    mAnimator.setDuration(1000);
    mAnimator.setRepeatMode(ValueAnimator.RESTART);
    mAnimator.setRepeatCount(10);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (mAnimTipImg != null) {
      // The cast assumes the layout gives the tip image an AnimationDrawable. Starting both
      // animations on attach, rather than in the constructor, ties them to the moment the cover is
      // added to the screen.
      AnimationDrawable animationDrawable = (AnimationDrawable) mAnimTipImg.getDrawable();
      if (animationDrawable != null) {
        animationDrawable.start();
      }
    }
    if (mAnimator != null) {
      mAnimator.start();
    }
  }

  @Override
  public void onClick(View v) {
    // Taps on the five click areas also arrive here but match neither id, so nothing happens.
    if (v.getId() == R.id.top_right_view || v.getId() == R.id.bottom_right_view) {
      if (skipListener != null) {
        skipListener.onSkip();
      }
    }
  }

  public void setCoverClick(boolean isAllCoverClick) {
    // In full-screen click mode this class sets no listener on any of its views.
    if (isAllCoverClick) {
      return;
    }
    // setOnClickListener also marks each view clickable, so each one consumes taps within its
    // bounds.
    mFirstClickLayout.setOnClickListener(this);
    mSecClickLayout.setOnClickListener(this);
    mThirdClickLayout.setOnClickListener(this);
    mForthClickLayout.setOnClickListener(this);
    mFifClickLayout.setOnClickListener(this);
    mTopRightView.setOnClickListener(this);
    mBottomRightView.setOnClickListener(this);
  }

  public void setSkipListener(SkipListener skipListener) {
    this.skipListener = skipListener;
  }

  public interface SkipListener {
    void onSkip();
  }
}
