/*
 * Initializes the ad SDK once per process and hands out its ad manager. init stores the context in
 * a static field and runs the SDK init only while isInited is false. get falls back to init with
 * that stored context, so init with a real context has to come first.
 */
package cn.lannenia.wlweather.ads2;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.R;

public class AdSdkInitializer {

  private static Context context;

  private static boolean isInited = false;

  public static void init(final Context context) {
    AdSdkInitializer.context = context;

    initSdk(context);
  }

  /**
   * The app name comes from the string resource, and multi-process support is switched off.
   */
  private static TTAdConfig buildConfig(Context context) {
    return new TTAdConfig.Builder()
        .appId("YOUR_APP_ID")
        .useTextureView(true) //使用TextureView控件播放视频
        .appName(context.getString(R.string.app_name))
        .titleBarTheme(1)
        .allowShowNotify(true) //是否允许sdk展示通知栏提示
        .directDownloadNetworkType(4) //允许直接下载的网络状态集合
        .supportMultiProcess(false) //是否支持多进程
        .build();
  }

  private static void initSdk(Context context) {
    if(!isInited) {
      TTAdSdk.init(context, buildConfig(context));
      // The flag is set only after TTAdSdk.init returns, so an init that throws leaves it false
      // and a later call tries again.
      isInited = true;
    }
  }

  public static TTAdManager get() {
    if(!isInited) {
      init(AdSdkInitializer.context);
    }
    return TTAdSdk.getAdManager();
  }
}
