/*
 * Loads full-screen video ads and feed ads through the ad SDK's native loader and passes the
 * results on to app-level callbacks. Each load builds an ad slot and gives the SDK a listener
 * adapter that holds this manager and the caller's callback. Feed results come back through
 * getAdType for a mode value. loadAndShowVideo chains ShowOnLoadCallback, which calls showVideo
 * once the ad arrives. The loader is fetched from AdSdkInitializer in the constructor, so
 * AdSdkInitializer.init must already have run with a context.
 */
package cn.lannenia.wlweather.ads2;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

  private List<TTDrawFeedAd> drawAds;
  private TTAdNative adNative;
  private Context mContext;

  public AdManager(Context context) {
    this.mContext = context;
    this.drawAds = new ArrayList<>();
    // The SDK loader gets the application context, not the context passed in; mContext keeps the
    // context as given.
    this.adNative = AdSdkInitializer.get().createAdNative(context.getApplicationContext());
  }


  public interface VideoLoadCallback {
    void onLoaded(TTFullScreenVideoAd ad);

    void onError(int code, String message);
  }


  public interface VideoCallback {
    void onShown();

    void onBarClick();

    void onSkipped();

    void onClose();

    void onComplete();

    void onError(String msg);
  }


  public interface FeedCallback {
    void onLoaded(TTFeedAd ad, int mAdMode);

    void onError(int code, String msg);
  }


  public void loadVideoAd(String codeId, int orientation, VideoLoadCallback callback) {

    // The slot asks for deep-link support, a 1080x1920 accepted image size and the caller's
    // orientation (loadAndShowVideo passes 1).
    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(codeId)
        .setSupportDeepLink(true)
        .setImageAcceptedSize(1080, 1920)
        .setOrientation(orientation)
        .build();
    adNative.loadFullScreenVideoAd(adSlot, new VideoAdListenerAdapter(this, callback));
  }


  public void loadFeedAd(String codeId, FeedCallback callback) {
    // Requests a single 580x380 ad; FeedAdListenerAdapter reports only the first item of the
    // returned list in any case.
    AdSlot nativeAdSlot = new AdSlot.Builder()
        .setCodeId(codeId)
        .setSupportDeepLink(true)
        .setImageAcceptedSize(580, 380)
        .setAdCount(1)
        .build();

    adNative.loadFeedAd(nativeAdSlot, new FeedAdListenerAdapter(this, callback));
  }


  // Maps the feed ad's image mode to the mode reported to the callback
  final int getAdType(TTFeedAd ad) {
    // Image mode 4 maps to 3, and every other mode or a null ad maps to 1. For example, an ad in
    // image mode 2 is reported as 1.
    int mode = 1;
    if(ad != null && ad.getImageMode() == 4) {
      mode = 3;
    }
    return mode;
  }


  public void loadAndShowVideo(final Activity activity, final String adId,
                               final VideoCallback callback) {

    // The orientation is fixed at 1, and ShowOnLoadCallback shows the ad as soon as it loads, so
    // one call covers both load and show.
    loadVideoAd(adId, 1, new ShowOnLoadCallback(this, activity, callback));
  }

  /**
   * A null ad is skipped without telling the callback. The interaction listener is set before the
   * show call so that playback events reach the callback.
   */
  void showVideo(Activity activity, TTFullScreenVideoAd ad, final VideoCallback callback) {
    if(ad != null) {
      ad.setFullScreenVideoAdInteractionListener(new VideoInteractionAdapter(this, callback));
      // Shows with the customize-scenes type under the fixed scene name scenes_test.
      String scenesName = "scenes_test";
      ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, scenesName);
    }
  }

}
