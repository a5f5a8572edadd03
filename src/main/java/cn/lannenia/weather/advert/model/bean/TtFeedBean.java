/*
 * Adapts a TTFeedAd to BaseFeedAd and connects its interaction callbacks to ad statistics. The
 * getters read from the wrapped ad and fall back to empty values when the ad, its icon or its
 * image list is null. onExposured registers the given view with the SDK. The inner listener then
 * reports creative clicks and show events to that view's WeAdConstraintLayout and tells the
 * optional OnTtAdListener about clicks. mOnTtAdListener is read at click time, so it can be set
 * before or after registration.
 */
package cn.lannenia.weather.advert.model.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.lannenia.weather.statistics.WeAdConstraintLayout;
import cn.lannenia.wlweather.ad.BaseFeedAd;
import cn.lannenia.wlweather.util.DensityUtils;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TtFeedBean extends BaseFeedAd implements Serializable {
  private TTFeedAd mAdBean;
  private OnTtAdListener mOnTtAdListener;

  public TtFeedBean(TTFeedAd bean) {
    mAdBean = bean;
  }

  public TTFeedAd getAdBean() {
    return mAdBean;
  }

  @Override
  public String getTitle() {
    if (mAdBean != null) {
      return mAdBean.getTitle();
    }
    return "";
  }

  public boolean isAPP() {
    // 4: download interaction type
    return mAdBean != null && mAdBean.getInteractionType() == 4;
  }

  @Override
  public String getImgUrl() {
    if (mAdBean != null && mAdBean.getImageList() != null && !mAdBean.getImageList().isEmpty()) {
      // Only the first image is used; an empty list gives an empty string.
      return mAdBean.getImageList().get(0).getImageUrl();
    }
    return "";
  }

  @Override
  public String getIconUrl() {
    if (mAdBean != null && mAdBean.getIcon() != null) {
      return mAdBean.getIcon().getImageUrl();
    }
    return "";
  }

  @Override
  public String getDesc() {
    if (mAdBean != null) {
      return mAdBean.getDescription();
    }
    return "";
  }

  @Override
  public List<String> getImageArray() {
    if (mAdBean != null && mAdBean.getImageList() != null) {
      List<String> list = new ArrayList<>();
      for (TTImage image : mAdBean.getImageList()) {
        list.add(image.getImageUrl());
      }
      return list;
    }
    return new ArrayList<>();
  }

  public void onExposured(View view) {
    try {
      // The view must be a WeAdConstraintLayout, because it is cast to ViewGroup and to
      // WeAdConstraintLayout and serves as both container and clickable view. A failed cast or a
      // null mAdBean is caught and printed, and the ad is then left unregistered.
      mAdBean.registerViewForInteraction((ViewGroup) view, view, new TtAdInteractionListener((WeAdConstraintLayout) view));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setOnTtAdListener(OnTtAdListener onTtAdListener) {
    mOnTtAdListener = onTtAdListener;
  }

  public interface OnTtAdListener {
    void onTtAdClick();
  }

  private class TtAdInteractionListener implements TTNativeAd.AdInteractionListener {
    WeAdConstraintLayout layout;

    public TtAdInteractionListener(WeAdConstraintLayout layout) {
      this.layout = layout;
    }

    /**
     * Only creative clicks are reported below; this callback does nothing.
     */
    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
      // The click is reported to statistics before the external listener runs.
      layout.reportClickIfReady();
      if (mOnTtAdListener != null) {
        mOnTtAdListener.onTtAdClick();
      }
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
      // The SDK's show event is treated as exposure, checked against the range from 0 to the full
      // screen height.
      layout.checkExposure(0, DensityUtils.getInstance().getScreenHeight());
    }
  }
}
