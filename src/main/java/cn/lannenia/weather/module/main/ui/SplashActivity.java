/*
 * The launch screen: it has the presenter check privacy consent, shows the privacy and protocol
 * dialogs when needed, requests permissions, and then either sends first-run users to city
 * selection or loads a splash ad before opening MainActivity. Navigation goes through jumpToMain,
 * which is gated by readyToNavigate and adClicked. While the activity is resumed the flag is true
 * and a call navigates at once. While it is paused a call only sets the flag, and the next
 * onResume finishes the job. A 5000 ms navigateRunnable posted in enterHome moves on if no ad is
 * served. Push, protocol and data fields of the launch intent are forwarded to MainActivity.
 */
package cn.lannenia.weather.module.main.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.image.config.GlideApp;
import cn.ralvitor.logger.Logger;
import cn.ralvitor.permissions.PermissionRequester;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.WeatherApplication;
import cn.lannenia.weather.advert.splash.SplashAdController;
import cn.lannenia.weather.advert.splash.SplashAdListener;
import cn.lannenia.weather.advert.splash.SplashAdManager;
import cn.lannenia.weather.advert.splash.TTSplashAdLoader;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.common.widget.dialog.BaseDialog;
import cn.lannenia.weather.module.city.ui.SelectCityActivity;
import cn.lannenia.weather.module.main.component.dialog.ProtocolTipsDialog;
import cn.lannenia.weather.module.main.component.dialog.UserPrivacyDialog;
import cn.lannenia.weather.module.weather.model.bean.WeatherPicBean;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.preference.AdSpHelper;
import cn.lannenia.wlweather.helper.AppHelper;
import cn.lannenia.wlweather.presenter.SplashPresenter;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.util.ThreadManager;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.view.SplashView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.concurrent.Future;

public class SplashActivity extends AppBaseActivity<SplashPresenter, SplashView> implements SplashView, SplashAdListener {

    /**
     * True after onResume finishes and false after onPause; onAdClick and a deferred jumpToMain
     * call also set it to true.
     */
    private boolean readyToNavigate;

    /**
     * Set only when a clicked ad carries a non-DSP adDexBean and never reset, so from then on
     * jumpToMain navigates even while the activity is paused.
     */
    private boolean adClicked = false;

    /**
     * Every ad loader chosen in showSplashAd renders into this container.
     */
    @BindView(R.id.adContainer)
    NativeAdContainer mAdContainer;

    /**
     * Passed only to SplashAdController, which handles the "screen" platform.
     */
    @BindView(R.id.ll_skip_layout)
    LinearLayout mSkipLayout;

    /**
     * Kept in one field so the same instance that enterHome and showSplashFallback post can be
     * cancelled with removeCallbacks.
     */
    private Runnable navigateRunnable = this::jumpToMain;

    /**
     * Starts the background-image load and the presenter's ad fetch on the calling thread. It then
     * moves the flag reset, OAID fetch, device-info collection and presenter preloading onto the
     * ThreadManager pool. Both enterHome and showGuide call it.
     */
    private void initAppData() {
        loadWeatherPic();
        mPresenter.fetchPeacockAds();
        ThreadManager.getInstance().execute(() -> {
            AppHelper.setFlag(false);
            AppManager.getInstance().fetchOaid();
            // Checked at run time, so device info is collected only if READ_PHONE_STATE is already
            // granted when the task runs.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                AppHelper.collectDeviceInfo(AppManager.appContext);
            }
            mPresenter.preLoadActions();
        });
    }

    /**
     * Does nothing when there is no cached picture or StringUtils.isNull reports its url.
     * Otherwise a pool thread blocks on the image future and hands the drawable to AppManager.
     * Exceptions, including a failed or interrupted get, are only logged.
     */
    private void loadWeatherPic() {
        WeatherPicBean.Pic cache = WeatherRepository.getWeatherPic();
        if (cache == null || StringUtils.isNull(cache.url)) return;
        ThreadManager.getInstance().execute(() -> {
            try {
                Future<Drawable> future = GlideApp.with(AppManager.appContext).asDrawable()
                        .load(cache.url)
                        .submit();
                // The second get returns the result the future already completed with, so the
                // image is requested only once.
                if (future.get() != null) {
                    AppManager.getInstance().setBackgroundDrawable(future.get());
                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        });
    }

    /**
     * Opened from the privacy dialog. closeActivity and onProtocolAgreed are the two callbacks
     * handed to the dialog, so this screen either ends or continues as if the user agreed.
     */
    private void showProtocolDialog() {
        //添加对话框提示
        BaseDialog dialog = new ProtocolTipsDialog(this);
        dialog.setButtons(this::closeActivity, this::onProtocolAgreed);
        dialog.show(this);
    }

    /**
     * The static isAppInitialized flag makes module initialization run once per process, even if
     * agreement is reached through both dialogs. Consent is recorded either way, and the flow
     * continues to the permission request.
     */
    private void onProtocolAgreed() {
        if (!AppManager.isAppInitialized) {
            AppManager.isAppInitialized = true;
            AnalyticsReporter.reportPageViewStart(this, -1, 1);
            WeatherApplication.getInstance().initAllModules();
        }
        mPresenter.setUserPrivacyAgree();
        onPrivacyChecked(true);
    }

    /**
     * The timeout is removed first, so whichever path arrives here, a later timeout cannot start a
     * second navigation. Example: the ad closes while an ad page has paused the splash, both flags
     * are false, so the call only sets readyToNavigate; onResume then sees true and calls again,
     * which navigates.
     */
    private void jumpToMain() {
        // 清除Runnable
        removeCallbacks(navigateRunnable);
        if (!readyToNavigate && !adClicked) {
            readyToNavigate = true;
            return;
        }
        // 获取推送相关的信息
        Intent intent = new Intent(this, MainActivity.class);
        boolean isPush = getIntent().getBooleanExtra("push", false);
        String taskId = getIntent().getStringExtra("taskId");
        String msgId = getIntent().getStringExtra("msgId");
        String pushType = getIntent().getStringExtra("pushType");
        // 如果是来自协议拦截，也要传递过去
        String protocol = getIntent().getStringExtra("protocol");
        intent.putExtra("push", isPush);
        intent.putExtra("pushType", pushType);
        intent.putExtra("msgId", msgId);
        intent.putExtra("taskId", taskId);
        if (!StringUtils.isNull(protocol)) {
            intent.putExtra("protocol", protocol);
        }
        // Forwards the launch URI so a link that opened the splash reaches MainActivity.
        intent.setData(getIntent().getData());
        startActivity(intent);
        overridePendingTransition(2130771984, 2130771983);
        // The splash stays alive for 1000 ms after starting MainActivity and then closes.
        postDelayed(this::closeActivity, 1000);
    }

    /**
     * With false the presenter checks app init directly. With true the permission request comes
     * first, and its result callback calls checkAppInit whatever the outcome.
     */
    @Override
    public void onPrivacyChecked(boolean jumpMain) {
        if (!jumpMain) {
            mPresenter.checkAppInit();
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        // Built-in channel builds ask only for READ_PHONE_STATE; every other channel also asks for
        // both location permissions.
        if (AppManager.getInstance().isBuiltInChannel()) {//如果是预置应用
            PermissionRequester.request(this, result
                            -> mPresenter.checkAppInit(),
                    Manifest.permission.READ_PHONE_STATE);
        } else {
            PermissionRequester.request(this, result
                            -> mPresenter.checkAppInit(),
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * The ad SDK is initialized before the splash load starts. The 5000 ms navigateRunnable is the
     * fallback that moves on if onAdRequested never cancels it.
     */
    @Override
    public void enterHome() {
        AppManager.getInstance().initAdSdk();
        mPresenter.startLoadSplash();
        initAppData();
        postDelayed(navigateRunnable, 5000);
    }

    /**
     * First-run path: no splash ad and no timeout; it opens SelectCityActivity and closes this
     * screen after 1000 ms.
     */
    @Override
    public void showGuide() {
        initAppData();
        SelectCityActivity.start(this, true);
        postDelayed(this::closeActivity, 1000);
    }

    /**
     * The first dialog callback leads to the protocol dialog; the second goes straight to
     * onProtocolAgreed.
     */
    @Override
    public void showPrivacyPolicy() {
        //添加对话框提示
        AnalyticsReporter.reportViewEvent(this, -4, 1);
        BaseDialog dialog = new UserPrivacyDialog(this);
        dialog.setButtons(this::showProtocolDialog, this::onProtocolAgreed);
        dialog.show(this);
    }

    /**
     * Swaps the pending 5000 ms timeout for an immediate post, so navigation happens on the next
     * pass of the message queue.
     */
    @Override
    public void showSplashFallback() {
        removeCallbacks(navigateRunnable);
        postDelayed(navigateRunnable, 0);
    }

    /**
     * Picks the loader by the platform string. For any other platform nothing loads, and only a
     * still-pending timeout moves the screen on.
     */
    @Override
    public void showSplashAd(AdItem mSplashAd) {
        if (StringUtils.equals(mSplashAd.platform, "toutiao")) {
            new TTSplashAdLoader(this, mAdContainer, mSplashAd, this).loadAd();
        } else if (StringUtils.equals(mSplashAd.platform, "gdt")) {
            new SplashAdManager(this, mAdContainer, mSplashAd, this).loadAd();
        } else if (StringUtils.equals(mSplashAd.platform, "screen")) {
            new SplashAdController(this, mAdContainer, mSkipLayout, mSplashAd, this).loadAd();
        }
    }

    @Override
    protected Class<SplashPresenter> getPresenterClass() {
        return SplashPresenter.class;
    }

    @Override
    protected Class<SplashView> getViewClass() {
        return SplashView.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSwipeBackEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        AppManager.getInstance().refreshNewFeature();
        // Starts the consent chain; the presenter answers through the SplashView callbacks in this
        // class.
        mPresenter.checkAppUserPrivacy();
        AnalyticsReporter.reportPageViewStart(this, -1, 1);
    }

    /**
     * Example: on the first resume both flags are false, so nothing happens and the flag is then
     * set. After returning from an ad page where onAdClosed was deferred, the flag is already true
     * and navigation runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (readyToNavigate || adClicked) {
            jumpToMain();
        }
        readyToNavigate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        readyToNavigate = false;
    }

    /**
     * The empty body ignores the back key on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onAdRequested(String msg, String sdk) {
        Logger.d(sdk + "splash ad loaded, ad id is [" + msg + "]");
        // Once an ad is served, only onAdClosed, a click or showSplashFallback leads on.
        removeCallbacks(navigateRunnable);
    }

    /**
     * Ads without an adDexBean, or with a DSP one, set only readyToNavigate and not adClicked.
     */
    @Override
    public void onAdClick(long delay, AdItem ad, String sdk) {
        readyToNavigate = true;
        Logger.d(sdk + "splash ad click, ad id is [" + ad.adId + "]");
        if (ad.adDexBean != null && !ad.adDexBean.isDspAd()) {
            adClicked = true;
            handleAdDexClick(ad.adDexBean);
        }
        AnalyticsReporter.reportClickEvent(this, delay, 4);
    }

    /**
     * A null ad is ignored entirely, including the analytics report. For adDex ads the show time,
     * id and splash index are stored.
     */
    @Override
    public void onAdShow(long delay, AdItem ad, String sdk) {
        if (ad != null) {
            Logger.d(sdk + "splash ad present, ad id is [" + ad.adId + "]");
            if (ad.adDexBean != null) {
                AdSpHelper.saveAdShowTime(ad.adDexBean.id, System.currentTimeMillis());
                AdSpHelper.saveAdId(ad.adDexBean.id);
                AdSpHelper.saveSplashIndex(ad.adDexBean.splashIndex);
            }
            AnalyticsReporter.reportViewEventNoArgs(this, delay, 4);
        }
    }

    /**
     * Hands the failed sdk name and delay to the presenter's loadSplashAd.
     */
    @Override
    public void onAdError(long delay, String sdk, String msg) {
        Logger.d(sdk + "splash ad no ad, error msg is " + msg);
        mPresenter.loadSplashAd(delay, sdk);
    }

    /**
     * Goes through the same gate as the timeout, so a close while paused waits for onResume.
     */
    @Override
    public void onAdClosed(long delay, String sdk) {
        Logger.d(sdk + "splash ad dismiss");
        jumpToMain();
    }
}
