/*
 * Runs an own splash ad on the main thread. loadAd adds an image view and starts loading the
 * banner; onBannerLoaded shows it, reports the request and the show, wires the click and skip
 * handlers and starts a one-second countdown through tick. The finished flag is the shared stop
 * state: an error, click, skip or the end of the countdown sets it, and after that ticks, late
 * banner results and second closes do nothing. The listener hears at most one of error or close
 * per ad, and a click ends the countdown without any close.
 */
package cn.lannenia.weather.advert.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.image.ImageLoader.ImageOptions;
import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.util.StringUtils;

/**
 * Shows an own ("screen") splash: the ad's banner image over the container and a skip button
 * that counts down the ad's display time. A tap on the image is reported as a click; the skip
 * button or the end of the countdown closes the ad.
 */
public class SplashAdController {
    /**
     * Source label passed with every listener call.
     */
    private static final String SDK = "screen";
    /**
     * Used when the ad's delayTime is zero or negative.
     */
    private static final long DEFAULT_SHOW_SECONDS = 5;

    final AdItem adInfo;
    final SplashAdListener listener;
    private final Activity mActivity;
    private final ViewGroup container;
    private final LinearLayout skipLayout;
    /**
     * A main-looper handler, so every tick touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remainSeconds;
    /**
     * Once true, tick, close and late banner results do nothing; it is never reset, so one
     * controller serves one ad.
     */
    private boolean finished;

    public SplashAdController(Activity activity, ViewGroup container, LinearLayout skipLayout, AdItem adInfo, SplashAdListener listener) {
        this.mActivity = activity;
        this.container = container;
        this.skipLayout = skipLayout;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public void loadAd() {
        // Missing inputs end the load without any listener call.
        if (mActivity == null || adInfo == null || container == null) {
            return;
        }
        AdDexBean bean = adInfo.adDexBean;
        if (bean == null || StringUtils.isNull(bean.banner)) {
            // With no banner URL the listener gets an error and no view is added.
            reportError("no banner");
            return;
        }
        Logger.d("Start load screen splash ad, ad id is [" + bean.id + "]");
        ImageView bannerImg = new ImageView(mActivity);
        bannerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added before loading so the image fills the container; a failed load removes it again.
        container.addView(bannerImg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // SplashBannerTarget holds this controller and the view for the result.
        ImageConfig.getInstance().loadDrawable(mActivity, bean.banner, ImageOptions.defaultOptions(),
                new SplashBannerTarget(this, bannerImg));
    }

    /** The banner finished loading; a null drawable means it could not be loaded. */
    final void onBannerLoaded(ImageView bannerImg, Drawable drawable) {
        // A result that comes after the ad ended, or while the activity is finishing, is dropped.
        if (finished || mActivity.isFinishing()) return;
        if (drawable == null) {
            container.removeView(bannerImg);
            reportError("banner load failed");
            return;
        }
        bannerImg.setImageDrawable(drawable);
        if (listener != null) {
            // The request is reported only once the banner has loaded, together with the show.
            listener.onAdRequested(String.valueOf(adInfo.adDexBean.id), SDK);
            listener.onAdShow(adInfo.adSource, adInfo, SDK);
        }
        bannerImg.setOnClickListener(v -> {
            // The click leads away from the splash; the countdown must not close it meanwhile.
            stopCountdown();
            if (listener != null) {
                listener.onAdClick(adInfo.adSource, adInfo, SDK);
            }
        });
        // For example, delayTime 3 shows 3, 2 and 1 one second apart and closes about three
        // seconds after showing; 0 falls back to 5.
        remainSeconds = adInfo.adDexBean.delayTime > 0 ? adInfo.adDexBean.delayTime : DEFAULT_SHOW_SECONDS;
        if (skipLayout != null) {
            skipLayout.setVisibility(View.VISIBLE);
            // Skip goes through close, so it does nothing after a click or an earlier close.
            skipLayout.setOnClickListener(v -> close());
        }
        // The first tick runs at once, so the count shows without a second's delay.
        tick();
    }

    private void tick() {
        if (finished) return;
        // Reached one second after the last count was shown; close then reports onAdClosed.
        if (remainSeconds <= 0) {
            close();
            return;
        }
        if (skipLayout != null) {
            TextView skipTxt = skipLayout.findViewById(R.id.txt_splash_skip);
            if (skipTxt != null) {
                skipTxt.setText(mActivity.getString(R.string.splash_skip_format, remainSeconds));
            }
        }
        remainSeconds--;
        // Reschedules itself until finished is set or the count reaches zero.
        handler.postDelayed(this::tick, 1000);
    }

    private void stopCountdown() {
        finished = true;
        // Drops every pending tick on this handler, not just the next one.
        handler.removeCallbacksAndMessages(null);
    }

    private void close() {
        // Makes onAdClosed fire at most once, and never after an error or a click.
        if (finished) return;
        stopCountdown();
        if (listener != null) {
            listener.onAdClosed(adInfo.adSource, SDK);
        }
    }

    private void reportError(String msg) {
        // Setting finished here turns any later banner result or close into a no-op.
        finished = true;
        if (listener != null) {
            listener.onAdError(adInfo.adSource, SDK, "screen splash error------>" + msg);
        }
    }
}
