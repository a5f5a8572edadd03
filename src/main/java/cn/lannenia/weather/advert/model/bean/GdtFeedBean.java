/*
 * Adapts a GDT NativeUnifiedADData to the BaseFeedAd interface, so feed views can read the title,
 * images, icon and description without touching SDK types. Each getter tolerates a null wrapped ad
 * by returning an empty string, an empty list or false.
 */
package cn.lannenia.weather.advert.model.bean;

import cn.lannenia.wlweather.ad.BaseFeedAd;
import cn.lannenia.wlweather.util.StringUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GdtFeedBean extends BaseFeedAd implements Serializable {
  private NativeUnifiedADData mAdBean;

  public GdtFeedBean(NativeUnifiedADData nativeUnifiedADData) {
    mAdBean = nativeUnifiedADData;
  }

  public NativeUnifiedADData getAdBean() {
    return mAdBean;
  }

  @Override
  public String getTitle() {
    if (mAdBean != null) {
      return mAdBean.getTitle();
    }
    return "";
  }

  @Override
  public String getImgUrl() {
    // Prefers the single image URL. When it is null or empty, the getter falls back to the first
    // entry of getImageArray, and then to an empty string.
    if (mAdBean != null && !StringUtils.isNull(mAdBean.getImgUrl())) {
      return mAdBean.getImgUrl();
    } else {
      List<String> list = getImageArray();
      if (list != null && !list.isEmpty()) {
        return list.get(0);
      }
    }
    return "";
  }

  @Override
  public String getIconUrl() {
    if (mAdBean != null) {
      return mAdBean.getIconUrl();
    }
    return "";
  }

  @Override
  public String getDesc() {
    if (mAdBean != null) {
      return mAdBean.getDesc();
    }
    return "";
  }

  public boolean isAPP() {
    if (mAdBean != null) {
      return mAdBean.isAppAd();
    }
    return false;
  }

  @Override
  public List<String> getImageArray() {
    if (mAdBean != null) {
      // Returns the SDK's list directly, which may be null; getImgUrl checks for that before
      // reading it.
      return mAdBean.getImgList();
    }
    return new ArrayList<>();
  }
}
