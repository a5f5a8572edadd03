/*
 * Overlay laid over a splash ad, inflated from view_splash_light_cover, that plays a Lottie
 * animation once attached. Its click handling matches the dark cover. Unless full-screen click
 * mode is set, the five click areas and the two corner views get this class as their listener, and
 * only the corners report a skip.
 */
package cn.lannenia.weather.advert.splash;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lannenia.weather.R;

import com.airbnb.lottie.LottieAnimationView;

public class SplashLightCoverView extends ConstraintLayout implements View.OnClickListener {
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
  @BindView(R.id.click_ad_anim_view)
  LottieAnimationView mClickAdAnimView;
  private SkipListener skipListener;

  public SplashLightCoverView(Context context) {
    this(context, null);
  }

  public SplashLightCoverView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SplashLightCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View view = LayoutInflater.from(context).inflate(R.layout.view_splash_light_cover, this, true);
    ButterKnife.bind(this, view);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (mClickAdAnimView != null) {
      // Played on attach rather than in the constructor, so it starts when the cover is put on
      // screen.
      mClickAdAnimView.playAnimation();
    }
  }

  @Override
  public void onClick(View v) {
    // Taps on the five click areas land here too and are consumed with no action.
    if (v.getId() == R.id.top_right_view || v.getId() == R.id.bottom_right_view) {
      if (skipListener != null) {
        skipListener.onSkip();
      }
    }
  }

  public void setCoverClick(boolean isAllCoverClick) {
    // Full-screen click mode leaves every view without a listener from this class.
    if (isAllCoverClick) {
      return;
    }
    // setOnClickListener makes each view clickable, so it absorbs taps inside its bounds.
    mFirstClickLayout.setOnClickListener(this);
    mSecClickLayout.setOnClickListener(this);
    mThirdClickLayout.setOnClickListener(this);
    mForthClickLayout.setOnClickListener(this);
    mFifClickLayout.setOnClickListener(this);
    mTopRightView.setOnClickListener(this);
    mBottomRightView.setOnClickListener(this);
  }

  /**
   * The listener is read on each tap, so setting it after setCoverClick still works.
   */
  public void setSkipListener(SkipListener skipListener) {
    this.skipListener = skipListener;
  }

  public interface SkipListener {
    void onSkip();
  }
}
