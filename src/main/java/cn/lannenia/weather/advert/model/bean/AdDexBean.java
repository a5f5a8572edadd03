/*
 * Describes one ad entry from the ad server and pulls SDK targets and deep-link actions out of its
 * extJson string. getTargetAdInfoBean builds an AdItem from the bean id, sdk_type and extJson's
 * adId. getBackupAdInfoBean does the same from extJson's backupSdk and backupAdId. Any missing
 * value, or JSON that fails to parse, yields null. jumpInstallPkg opens an app that is already
 * installed through extJson's wake_up_link and reports whether it started an activity.
 */
package cn.lannenia.weather.advert.model.bean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.pkg.PackageUtils;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class AdDexBean {
  public int order;//广告播放顺序
  public int splashIndex;//开屏顺序
  public String category;
  public String shape;//广告形式
  public String shapeJson;//广告形式的扩展字段
  public String sdk_type;//广告sdk类型
  public String icon;//广告的icon
  public String title;//广告的标题
  public String banner;//广告的图片
  public String actionUrl;
  public int is_anchor;
  public long delayTime;
  public String key;// 广告来源
  public long id;//广告的 id
  public String keyName;//广告的key名称
  public int limitView;//广告每天展示数量限制
  public long limitHour;//广告每天展示频率限制小时
  public long startTime;//广告展示开始时间
  public long stopTime;//广告展示截止时间
  public String extJson;//广告的扩展字段
  public String dspDownload;
  public String callbackData;//上报给dsp的callbackData值

  public AdItem getTargetAdInfoBean() {
    try {
      // Both sdk_type and extJson must be present; a parse error below is caught and logged, so
      // null also stands for malformed JSON.
      if (StringUtils.isNull(sdk_type) || StringUtils.isNull(extJson)) return null;

      JSONObject object = new JSONObject(extJson);
      String adId = object.optString("adId");
      if (StringUtils.isNull(adId)) {
        return null;
      }

      return new AdItem(id, sdk_type, adId);
    } catch (Exception e) {
      Logger.e(e.getMessage());
    }

    return null;
  }

  public AdItem getBackupAdInfoBean() {
    try {
      if (StringUtils.isNull(extJson)) return null;

      JSONObject object = new JSONObject(extJson);
      String backupSdk = object.optString("backupSdk");
      String backupAdId = object.optString("backupAdId");

      // The backup ignores sdk_type and needs both backup fields, so a bean can have a backup
      // without a primary target or the reverse.
      if (StringUtils.isNull(backupSdk) || StringUtils.isNull(backupAdId)) {
        return null;
      }

      return new AdItem(id, backupSdk, backupAdId);
    } catch (Exception e) {
      Logger.e(e.getMessage());
    }

    return null;
  }

  public boolean isDspAd() {
    return StringUtils.equals(key, "dsp");
  }

  public boolean jumpInstallPkg(Context context) {
    try {
      if (StringUtils.isNull(extJson)) {
        return false;
      }

      JSONObject object = new JSONObject(extJson);
      String pkg = object.optString("pkg");
      String wakeUpLink = object.optString("wake_up_link");

      // Needs both pkg and wake_up_link, and pkg must be installed; otherwise it returns false
      // without launching anything.
      if (StringUtils.isNull(pkg) || StringUtils.isNull(wakeUpLink)) {
        return false;
      }

      if (!PackageUtils.isPackageInstalled(context, pkg)) {
        return false;
      }

      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(wakeUpLink));
      //验证是否有正确的应用打开链接
      List<ResolveInfo> deeplinkAppResolveInfoList =
          context.getPackageManager().queryIntentActivities(intent, 0);
      // queryIntentActivities with flags 0 lists activities able to handle the link; an empty list
      // means startActivity would find no target, so false is returned instead.
      if (null == deeplinkAppResolveInfoList || deeplinkAppResolveInfoList.size() <= 0) {
        //未安装deeplink对应的app，返回失败
        return false;
      }
      // NEW_TASK lets startActivity work when context is not an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      return true;
    } catch (Exception e) {
      Logger.e(e.getMessage());
    }

    return false;
  }
}
