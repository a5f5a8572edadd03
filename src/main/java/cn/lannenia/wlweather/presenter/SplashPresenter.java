/*
 * Runs the splash screen: it checks privacy consent, starts preloading and init tasks, and chooses
 * between the guide and home. startLoadSplash builds a queue of ad items from one cached banner
 * and shows its head. Each later loadSplashAd call that names the platform just tried drops that
 * item and shows the next. Once the queue is empty, one backup try on the other platform is made;
 * after that, or when nothing fits, the view's fallback image is shown.
 */
package cn.lannenia.wlweather.presenter;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.adcache.AdCache;
import cn.lannenia.wlweather.base.BasePresenter;
import cn.lannenia.wlweather.data2.PrivacyHelper;
import cn.lannenia.wlweather.view.SplashView;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏presenter
 */
public class SplashPresenter implements BasePresenter {

    private SplashView mView;
    private List<AdItem> mSplashAdList;
    private boolean hasLoadBottomAd;

    public SplashPresenter(SplashView view) {
        this.mView = view;
    }

    /**
     * 检查用户隐私，并判断是否需要弹出隐私政策弹框
     */
    public void checkAppUserPrivacy() {
        // Users who have agreed go straight on, with the restricted-channel new-install flag
        // passed to the view; others see the policy first.
        if (PrivacyHelper.isPrivacyAgreed()) {
            mView.onPrivacyChecked(PrivacyHelper.isNewInstallInRestrictedChannel());
        } else {
            mView.showPrivacyPolicy();
        }
    }

    /**
     * APP setUserPrivacyAgree
     */
    public void setUserPrivacyAgree() {
        PrivacyHelper.setUserPrivacyAgree();
    }

    /**
     * APP初始化开启task
     */
    public void fetchPeacockAds() {
        AppManager.getInstance().startUpdateTask();
        AppManager.getInstance().startInitTask();
    }

    /**
     * app 初始化提前异步请求
     */
    public void preLoadActions() {
        //预加载天气数据
        WeatherRepository.preloadWeather();
        //记录首次安装时间
        if (PrivacyHelper.getFirstInstallTime() == 0) {
            // Only a run with no stored time records one, so later launches keep the first install
            // time.
            PrivacyHelper.saveFirstInstallTime(System.currentTimeMillis());
        }

    }

    /**
     * 开始加载闪屏广告
     */
    public void startLoadSplash() {
        // While AppManager reports isNewFeature, no splash ad is tried.
        if (AppManager.getInstance().isNewFeature()) {
            mView.showSplashFallback();
            return;
        }
        AdDexBean adDexBean = AdCache.getRandomBannerAd();
        if (adDexBean == null) {
            mView.showSplashFallback();
            return;
        }

        mSplashAdList = new ArrayList<>();
        // A DSP ad adds its target item, but only for one of the two platform strings checked
        // below, and then its backup; any other ad becomes a single "screen" item.
        if (adDexBean.isDspAd()) {
            AdItem adInfoBean = adDexBean.getTargetAdInfoBean();
            if (adInfoBean != null) {
                adInfoBean.adDexBean = adDexBean;
                if(StringUtils.equals(adInfoBean.platform, "toutiao") || StringUtils.equals(adInfoBean.platform, "gdt")) {
                    mSplashAdList.add(adInfoBean);
                }
            }
            AdItem backupAd = adDexBean.getBackupAdInfoBean();
            if (backupAd != null) {
                backupAd.adDexBean = adDexBean;
                mSplashAdList.add(backupAd);
            }
        } else {
            AdItem adInfoBean = new AdItem(adDexBean.id, "screen", "");
            adInfoBean.adDexBean = adDexBean;
            mSplashAdList.add(adInfoBean);
        }

        // -1 and an empty platform mean nothing has been tried yet, so nothing is removed before
        // the head is shown.
        loadSplashAd(-1, "");
    }

    /**
     * 加载闪屏广告
     */
    public void loadSplashAd(long reqId, String lastPlatform) {
        // Removes the last queued item whose platform equals the one just tried; no match leaves
        // the queue unchanged.
        if (!StringUtils.isNull(lastPlatform) && mSplashAdList != null && !mSplashAdList.isEmpty()) {
            AdItem curAdItem = null;
            for (AdItem adItem : mSplashAdList) {
                if (StringUtils.equals(lastPlatform, adItem.platform)) {
                    curAdItem = adItem;
                }
            }
            if (curAdItem != null) {
                mSplashAdList.remove(curAdItem);
            }
        }

        if (mSplashAdList != null && !mSplashAdList.isEmpty()) {
            // The head is shown but not removed; it leaves the queue only when a later call names
            // its platform.
            AdItem adItem = mSplashAdList.get(0);
            if (adItem != null) {
                mView.showSplashAd(adItem);
            }
        } else {
            // Limits the backup step to once per presenter.
            if (hasLoadBottomAd) {//底图已经加载
                mView.showSplashFallback();
                return;
            }
            hasLoadBottomAd = true;
            //加载底部图
            if (StringUtils.equals(lastPlatform, "toutiao")) {
                AdItem adItem = new AdItem(reqId, "gdt", "YOUR_GDT_SPLASH_POSITION_ID");
                mView.showSplashAd(adItem);
            } else if (StringUtils.equals(lastPlatform, "gdt")) {
                AdItem adItem = new AdItem(reqId, "toutiao", "YOUR_TOUTIAO_SPLASH_CODE_ID");
                mView.showSplashAd(adItem);
            } else {
                // 显示底部图片
                mView.showSplashFallback();
            }
        }
    }

    public void checkAppInit() {
        // The launch time is saved whichever way this goes.
        if (StringUtils.isNull(WeatherRepository.getLocationKey())) {//没有定位key为初次进入
            fetchPeacockAds();
            mView.showGuide();//跳转到引导页
        } else {
            mView.enterHome();//跳转到首页
        }
        PrivacyHelper.saveLaunchTime();
    }

    @Override
    public void clear() {
    }
}
