/*
 * Shows a task's web page in a WebView with a countdown ring, and fills an ad slot from a
 * configured chain of ad sources. onCreate finds the views, sets up the WebView and loads the
 * "url" extra, then creates a NewsProviderManager with this activity as its callback.
 * onConfigLoaded stores the config, may start the ad chain, and then either starts the reward
 * timer or shows the done panel. The ad chain works on a copy of the sort order and removes each
 * source as it tries it. Pause, resume and destroy are passed on to the provider manager, and
 * timers are cancelled on destroy.
 */
package com.sylavex.cooperativestorelib.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lannenia.wlweather.adsdk.AdSdkInitializer;
import cn.lannenia.wlweather.provider.NewsProviderCallback;
import com.sylavex.ads2.NativeAdLoader;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.Task.view.CircleProgressBar;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.NewsProviderManager;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewsAdWebViewActivity extends Activity implements NewsProviderCallback {
    /**
     * webView shows the task URL; nativeWebView is only handed to the provider manager.
     */
    public WebView webView;
    public WebView nativeWebView;
    public NewsConfig newsConfig;
    public NewsProviderManager providerManager;
    public FrameLayout adContainer;
    public CircleProgressBar progressBar;
    /**
     * Created in the constructor and replaced in startTimer; cancelTimers sets it to null.
     */
    public Timer timer;
    /**
     * Reward length in seconds; the progress total is ten steps per second to match the 100 ms
     * timer period, so the default 20 gives 200 steps.
     */
    public int rewardSeconds;
    public TimerTask progressTask;
    /**
     * Changed only through addElapsedTime, which returns the new total.
     */
    public long elapsedTime;

    public NewsAdWebViewActivity() {
        this.timer = new Timer();
        this.rewardSeconds = 20;
    }

    /**
     * The static helpers below let the listener and task classes in this package reach this
     * activity's fields and steps.
     */
    public static long getElapsedTime(NewsAdWebViewActivity newsAdWebViewActivity) {
        return newsAdWebViewActivity.elapsedTime;
    }

    /**
     * Adds delta and returns the running total; for example, 300 plus 100 gives 400.
     */
    public static long addElapsedTime(NewsAdWebViewActivity newsAdWebViewActivity, long delta) {
        return newsAdWebViewActivity.elapsedTime += delta;
    }

    /**
     * Starts this activity with the task data as extras; passing false for canGoBack makes
     * onBackPressed skip the page history and close at once.
     */
    public static void launch(Context context, String url, String cid, String aid, String title, boolean canGoBack) {
        Intent intent = new Intent(context, NewsAdWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("cid", cid);
        intent.putExtra("aid", aid);
        intent.putExtra("title", title);
        intent.putExtra("canGoBack", canGoBack);
        context.startActivity(intent);
    }

    public static void loadAdChain(NewsAdWebViewActivity newsAdWebViewActivity, AdConfig adConfig, MediationAdListener mediationAdListener, List list) {
        newsAdWebViewActivity.loadNextAdSource(adConfig, mediationAdListener, list);
    }

    public static CircleProgressBar getProgressBar(NewsAdWebViewActivity newsAdWebViewActivity) {
        return newsAdWebViewActivity.progressBar;
    }

    public static int getRewardSeconds(NewsAdWebViewActivity newsAdWebViewActivity) {
        return newsAdWebViewActivity.rewardSeconds;
    }

    public static void stopTimers(NewsAdWebViewActivity newsAdWebViewActivity) {
        newsAdWebViewActivity.cancelTimers();
    }

    public static NewsProviderManager getProviderManager(NewsAdWebViewActivity newsAdWebViewActivity) {
        return newsAdWebViewActivity.providerManager;
    }

    public static FrameLayout getAdContainer(NewsAdWebViewActivity newsAdWebViewActivity) {
        return newsAdWebViewActivity.adContainer;
    }

    public static void triggerAdvertChange(NewsAdWebViewActivity newsAdWebViewActivity) {
        newsAdWebViewActivity.scheduleAdvertChange();
    }

    public static NewsConfig getNewsConfig(NewsAdWebViewActivity newsAdWebViewActivity) {
        return newsAdWebViewActivity.newsConfig;
    }

    public final void bindAdContainer() {
        this.adContainer = findViewById(R.id.hh_lv_ad_view);
    }

    public final void initProgressBar() {
        progressBar = findViewById(R.id.progress_circular);
        // rewardSeconds * 10 steps; onConfigLoaded later resets the total from the server's
        // rewardTime, or to 100 when the task is done.
        this.progressBar.setTotalProgress(this.rewardSeconds * 10);
    }

    public final void startTimer() {
        // A new Timer is needed because a cancelled Timer cannot schedule again; the task runs at
        // once and then every 100 ms.
        timer = new Timer();
        progressTask = createProgressTask();
        timer.schedule(progressTask, 0L, 100L);
    }

    public final TimerTask createProgressTask() {
        // Stored in the field as well as returned, so cancelTimers can reach it.
        progressTask = new ProgressTimerTask(this);
        return progressTask;
    }

    public final void cancelTimers() {
        // Each field is checked and then set to null, so a repeated call does nothing; onDestroy
        // calls this whatever state the timers are in.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    public final void setupWebView(WebView webView) {
        // Software layers on KITKAT and older, hardware layers on newer releases.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        webView.setLongClickable(true);

        // The mixed-content setting exists only from LOLLIPOP on; always-allow lets an https page
        // load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(false);
        // Page scripts can call flsBridge.flsBackNewsList() to close this activity.
        webView.addJavascriptInterface(new JsBridge(), "flsBridge");
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Downloads and page navigation go to this package's WebDownloadListener and
        // TaskWebViewClient.
        webView.setDownloadListener(new WebDownloadListener(this, webView));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new TaskWebViewClient(this));
        String url = getIntent().getStringExtra("url");
        // Without a URL there is nothing to show, so the activity finishes instead of loading.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        webView.loadUrl(url);
    }

    public final void loadAds(AdConfig adConfig, MediationAdListener mediationAdListener, List<String> list) {
        NativeAdLoader nativeAdLoader = new NativeAdLoader();
        // Any missing level of the gdt config, or an empty advertId, skips straight to the next
        // source in the list.
        if (adConfig == null || adConfig.gdt == null || adConfig.gdt.configFlowTu == null
                || TextUtils.isEmpty(adConfig.gdt.configFlowTu.advertId)) {
            loadNextAdSource(adConfig, mediationAdListener, list);
            return;
        }
        nativeAdLoader.loadNativeAd(this, adConfig.gdt.configFlowTu.advertId,
                new GdtWebAdListener(this, mediationAdListener, adConfig, list));
    }

    public final void loadKsAd(AdConfig adConfig, MediationAdListener mediationAdListener, List<String> list) {
        try {
            // Any missing level of the ks config, or an empty advertId, skips to the next source.
            if (adConfig == null || adConfig.ks == null || adConfig.ks.configFlowTu == null
                    || TextUtils.isEmpty(adConfig.ks.configFlowTu.advertId)) {
                loadNextAdSource(adConfig, mediationAdListener, list);
                return;
            }
            AdSdkInitializer.init(adConfig);
            // advertId is parsed as a long slot id; a non-numeric id throws and reaches the catch,
            // which moves on to the next source, and only one ad is asked for.
            KsScene ksBaseConfig = new KsScene.Builder(Long.parseLong(adConfig.ks.configFlowTu.advertId))
                    .adNum(1).build();
            ksBaseConfig.setAdNum(1);
            KsAdSDK.getLoadManager().loadNativeAd(ksBaseConfig, new KsWebAdListener(this, adConfig, mediationAdListener, list));
        } catch (Exception e) {
            loadNextAdSource(adConfig, mediationAdListener, list);
        }
    }

    // Takes the next ad source from the configured order and tries it
    public final void loadNextAdSource(AdConfig adConfig, MediationAdListener mediationAdListener, List<String> list) {
        // The loop runs while sources remain, or when none remain but the container is visible, in
        // which case it returns at once and the container stays shown; the container is hidden
        // only when the list is empty and it is not visible.
        if (list.size() > 0 || adContainer.getVisibility() == View.VISIBLE) {
            for (String source : list) {
                if ("ks".equals(source)) {
                    // Each known source is removed just before its call and the method returns at
                    // once, so the list shrinks by one per step and the loop never continues over
                    // a changed list; for example, ["csj","gdt"] drops "csj", recurses, then
                    // removes "gdt" and loads it.
                    list.remove(source);
                    loadKsAd(adConfig, mediationAdListener, list);
                    return;
                } else if ("gdt".equals(source)) {
                    list.remove(source);
                    loadAds(adConfig, mediationAdListener, list);
                    return;
                } else if ("csj".equals(source) || "df".equals(source)) {
                    list.remove(source);
                    loadNextAdSource(adConfig, mediationAdListener, list);
                    return;
                } else if ("pj".equals(source)) {
                    continue;
                }
            }
            return;
        }
        adContainer.setVisibility(View.GONE);
    }

    public final void scheduleAdvertChange() {
        if (newsConfig == null) {
            return;
        }
        // Posts AdSortRunnable on the main thread after advertChangeTIme seconds; 30 gives 30000
        // ms.
        new Handler(getMainLooper()).postDelayed(new AdSortRunnable(this), newsConfig.advertChangeTIme * 1000);
    }

    @Override
    public void onTaskListLoaded(String key, List<TaskEntity> entities) {
    }

    @Override
    public void onConfigLoaded(NewsConfig config) {
        // Stored even when null, so getNewsConfig and scheduleAdvertChange see the latest value.
        newsConfig = config;
        if (config == null) {
            return;
        }
        if (config.showAdvert == 1) {
            if (config.adConfig == null) {
                // With ads turned on but no ad config, the method returns here, so neither the
                // timer nor the done panel is set up.
                return;
            }
            // The chain removes entries as it goes, so it works on a copy and config.adConfig.sort
            // stays whole for later runs.
            List<String> cloneList = new ArrayList<>();
            cloneList.addAll(config.adConfig.sort);
            loadNextAdSource(config.adConfig, new NoOpMediationListener(this), cloneList);
        }
        // ingStatus 0 starts the countdown from the server's rewardTime (15 seconds gives 150
        // steps); any other value shows the task as done, with a full ring, the done panel and
        // showMsg.
        if (config.ingStatus == 0) {
            rewardSeconds = config.rewardTime;
            progressBar.setTotalProgress(rewardSeconds * 10);
            startTimer();
            return;
        }
        progressBar.setTotalProgress(100);
        progressBar.setProgress(100);
        NewsAdWebViewActivity.this.findViewById(R.id.lv_done).setVisibility(View.VISIBLE);
        ((TextView) NewsAdWebViewActivity.this.findViewById(R.id.tv_done_msg)).setText(config.showMsg);
    }

    @Override
    public void onTabsLoaded(List<NewsTabEntity> tabs) {
    }

    @Override
    public void onBackPressed() {
        // A missing extra counts as true; when true, back first steps through the page history and
        // closes only when there is none.
        if (getIntent().getBooleanExtra("canGoBack", true)) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail_view);
        // Both helpers look up views, so they must follow setContentView; the ad chain later reads
        // adContainer.
        initProgressBar();
        bindAdContainer();
        webView = findViewById(R.id.webview);
        findViewById(R.id.tv_back).setOnClickListener(new NewsAdWebViewBackClickListener(this));
        setupWebView(webView);
        nativeWebView = findViewById(R.id.native_webview);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // The provider manager gets the second WebView, the cid and aid extras, and this activity
        // as its callback.
        providerManager = new NewsProviderManager(this, nativeWebView,
                getIntent().getStringExtra("cid"), getIntent().getStringExtra("aid"), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress task once the screen is gone; clearing newsConfig afterward makes
        // later scheduleAdvertChange calls do nothing.
        cancelTimers();
        if (providerManager != null) {
            providerManager.onDestroy();
        }
        newsConfig = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are passed on only once the provider manager exists.
        if (providerManager != null) {
            providerManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (providerManager != null) {
            providerManager.onResume();
        }
    }

    public class JsBridge {

        @JavascriptInterface
        public void flsBackNewsList() {
            // The isFinishing check keeps repeated calls from the page from calling finish a
            // second time.
            if (!isFinishing()) {
                finish();
            }
        }
    }
}
