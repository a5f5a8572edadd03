/*
 * Shows a full-screen dialog that cannot be cancelled, filled from a CallbackEntity, and tries
 * native ad sources one at a time for its ad container. bindData copies the config's source order
 * and passes the copy to loadNextSource. That method removes the first known source name and calls
 * its loader. Each loader either starts an SDK request, whose listener calls continueLoading (back
 * into loadNextSource) on failure, or moves on at once when its config is missing. All listeners
 * of one chain share that one list, which shrinks as sources are tried. The chain ends when an ad
 * is placed and onAdLoaded runs, or when the list runs empty; both paths call scheduleClose.
 */
package com.sylavex.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fulishe.ad.client.PxNativeLoader;
import com.sylavex.ads2.CsjAdLoader;
import com.sylavex.ads2.GdtMaterialView;
import com.sylavex.ads2.NativeAdLoader;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.CallbackEntity;
import com.sylavex.cooperativestorelib.main.FLSManager;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.lannenia.wlweather.adsdk.AdSdkInitializer;

public class NewsDoneDialog extends Dialog {
    /**
     * Holds the ad view a listener adds; when the chain runs out with no child here,
     * loadNextSource hides it.
     */
    public FrameLayout adContainer;
    public ImageView buttonView;
    /**
     * Null until code outside this class calls the static setAdManager; pauseAd, resumeAd and
     * releaseAd check for that.
     */
    public GdtMaterialView adManager;
    public Activity activity;
    public CallbackEntity callbackEntity;
    /**
     * The constructor reaches bindData before any setter can run, so the first chain always gets a
     * null listener here; setAdListener only affects later bindData calls.
     */
    public MediationAdListener adListener;
    public AdConfig adConfig;
    public View.OnClickListener buttonClickListener;
    public View.OnClickListener closeClickListener;
    public LinearLayout contentLayout;

    /**
     * callbackEntity must be non-null and carry an adConfig whose sort list is non-null, because
     * bindData copies adConfig.sort during construction.
     */
    public NewsDoneDialog(@NonNull Activity activity, CallbackEntity callbackEntity) {
        super(activity);
        this.activity = activity;
        this.callbackEntity = callbackEntity;
        this.adConfig = callbackEntity.adConfig;

        initView();
    }

    /**
     * setContentView must come first so the lookups work, and bindViews must precede bindData,
     * which uses buttonView and adContainer.
     */
    public final void initView() {
        setContentView(R.layout.dialog_news_done);
        setupWindow();
        bindViews();
        bindData(callbackEntity);
    }

    /**
     * Each call starts a new ad chain from a fresh copy of adConfig.sort, using adListener as it
     * is at that moment; the order comes from the adConfig captured in the constructor, not from
     * the entity passed here.
     */
    public void bindData(CallbackEntity callbackEntity) {
        this.callbackEntity = callbackEntity;
        // Images load only when the FLSManager singleton and its image loader both exist;
        // otherwise the four image views stay as the layout sets them.
        if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
            FLSManager.getInstance().getImageLoader().loadImage(activity, findViewById(R.id.iv_news_done_header), callbackEntity.p2OneImgTop);
            FLSManager.getInstance().getImageLoader().loadImage(activity, findViewById(R.id.iv_news_done_left), callbackEntity.p2OnebelowLeftImg);
            FLSManager.getInstance().getImageLoader().loadImage(activity, findViewById(R.id.iv_news_done_right), callbackEntity.p2OneBelowRightImg);
            FLSManager.getInstance().getImageLoader().loadImage(activity, buttonView, callbackEntity.p2OneButtonImg);
        }

        ((TextView) findViewById(R.id.tv_add)).setText(callbackEntity.twoMoneyLeft);

        // Only hasButton 1 shows the button and starts its animation 500 ms later through
        // ShowAnimationTask; any other value hides it and clears an animation left from an earlier
        // bind.
        if (callbackEntity.hasButton == 1) {
            buttonView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.hh_double_animation);
            animation.setInterpolator(new LinearInterpolator());
            new Handler(Looper.getMainLooper()).postDelayed(new ShowAnimationTask(this, animation),
                    500);
        } else {
            if (buttonView.getAnimation() != null) {
                buttonView.clearAnimation();
            }
            buttonView.setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.tv_hh_money)).setText(callbackEntity.money);
        ((TextView) findViewById(R.id.tv_hh_money_tip)).setText(callbackEntity.twoMoneyTip);
        ((TextView) findViewById(R.id.tv_hh_money_unit)).setText(callbackEntity.twoMoneyUnit);

        ((TextView) findViewById(R.id.tv_hh_guess)).setText(callbackEntity.p2OneBelowMiddleMsg);

        // A copy, because loadNextSource removes entries from it and the rewarded-video chain
        // reads the same config's sort later.
        List<String> adList = new ArrayList<>(adConfig.sort);
        loadNextSource(adConfig, adListener, adList);

        findViewById(R.id.hh_iv_close).setOnClickListener(new DialogClickForwarder(this));
    }

    public final void bindViews() {
        adContainer = findViewById(R.id.fv_ad);
        contentLayout = findViewById(R.id.lv_content);
        buttonView = findViewById(R.id.iv_button);
        buttonView.setOnClickListener(new PopupButtonClickListener(this));
    }

    /**
     * Hides the title and divider that some dialog themes add, then makes the window transparent,
     * padding-free and match_parent on both axes. Back presses and outside touches cannot
     * close it.
     */
    public void setupWindow() {
        View windowTitle = findViewById(android.R.id.title);
        if (windowTitle != null) {
            windowTitle.setVisibility(View.GONE);
        }

        // The divider is looked up by name at run time; when a theme has no such view, the null
        // check below skips it.
        int dividerId = getContext().getResources().getIdentifier("android:id/titleDivider",
                null, null);
        View windowDivider = findViewById(dividerId);
        if (windowDivider != null) {
            windowDivider.setVisibility(View.GONE);
        }

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setGravity(Gravity.CENTER);

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setAdListener(MediationAdListener listener) {
        adListener = listener;
    }

    /**
     * Posts a ShowCloseTask after twoCloseTime milliseconds; each call posts another, so
     * onAdLoaded, releaseAd and an exhausted chain each add one.
     */
    public void scheduleClose() {
        new Handler(Looper.getMainLooper()).postDelayed(new ShowCloseTask(this),
                callbackEntity.twoCloseTime);
    }

    /**
     * An ad is in the container, so the chain ends there: the close button follows after
     * twoCloseTime, as when no source is left.
     */
    public void onAdLoaded() {
        scheduleClose();
    }

    /**
     * INVISIBLE keeps the views' space in the layout; showContent restores only contentLayout, so
     * the close view stays invisible after it.
     */
    public void hideContent() {
        contentLayout.setVisibility(View.INVISIBLE);
        findViewById(R.id.hh_iv_close).setVisibility(View.INVISIBLE);
    }

    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * True for both INVISIBLE and GONE.
     */
    public boolean isContentHidden() {
        return contentLayout.getVisibility() != View.VISIBLE;
    }

    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public void pauseAd() {
        if (adManager != null) {
            adManager.pauseAd();
        }
    }

    public void resumeAd() {
        if (adManager != null) {
            adManager.resumeAd();
        }
    }

    /**
     * Destroys the ad when a manager is set and schedules the close either way.
     */
    public void releaseAd() {
        if (adManager != null) {
            adManager.destroyAd();
        }
        scheduleClose();
    }

    /**
     * Runs ShowCloseDelayTask on the activity's main looper with no delay of its own.
     */
    public void hideMoreView() {
        new Handler(activity.getMainLooper()).post(new ShowCloseDelayTask(this));
    }

    @Override
    public void show() {
        // On a finishing or missing activity, show does nothing; dismiss below follows the same
        // rule.
        if (activity != null && !activity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing()) {
            super.dismiss();
        }
    }

    /**
     * A missing ks config or empty advertId moves straight to the next source. Any exception while
     * initialising or building the request does the same, for example a non-numeric advertId in
     * Long.parseLong.
     */
    public final void loadKsAd(AdConfig adConfig,
                               MediationAdListener listener, List<String> fallbackList) {
        try {
            if (adConfig == null || adConfig.ks == null
                    || adConfig.ks.configFlow == null || TextUtils.isEmpty(adConfig.ks.configFlow.advertId)) {
                loadNextSource(adConfig, listener, fallbackList);
                return;
            }

            AdSdkInitializer.init(adConfig);
            // Asks for one ad; the count is set on the builder and again on the built scene.
            KsScene mKsScene = new KsScene
                    .Builder(Long.parseLong(adConfig.ks.configFlow.advertId))
                    .adNum(1)
                    .build();
            mKsScene.setAdNum(1);
            KsAdSDK
                    .getLoadManager()
                    .loadNativeAd(mKsScene, new KsNativeLoadListener(this, adConfig, listener,
                            fallbackList));
        } catch (Exception e) {
            loadNextSource(adConfig, listener, fallbackList);
        }
    }

    /**
     * The guard matches loadPjAd's: with no gdt config or an empty advertId, the chain moves on;
     * otherwise GdtAdListener chooses between showing the ad and continuing.
     */
    public final void loadGdtAd(AdConfig adConfig, MediationAdListener listener, List<String> fallbackList) {
        NativeAdLoader manager = new NativeAdLoader();
        if (adConfig == null || adConfig.gdt == null || adConfig.gdt.configFlow == null
                || TextUtils.isEmpty(adConfig.gdt.configFlow.advertId)) {
            loadNextSource(adConfig, listener, fallbackList);
            return;
        }
        String placementId = adConfig.gdt.configFlow.advertId;
        manager.loadNativeAd(activity, placementId, new GdtAdListener(this, listener, adConfig,
                fallbackList));
    }

    public final void loadCsjAd(AdConfig adConfig, MediationAdListener listener, List<String> fallbackList) {
        // This guard does not test advertId for emptiness, so an empty or null id still reaches
        // CsjAdLoader.
        if (adConfig == null || adConfig.cjs == null || adConfig.cjs.configFlow == null) {
            loadNextSource(adConfig, listener, fallbackList);
            return;
        }

        String advertId = adConfig.cjs.configFlow.advertId;
        new CsjAdLoader(activity, advertId, 260, new CsjNativeLoadListener(this,
                adConfig, listener, fallbackList));
    }

    public final void loadPjAd(AdConfig adConfig, MediationAdListener listener, List<String> fallbackList) {
        PxNativeLoader pxNativeLoader = new PxNativeLoader(activity);
        if (adConfig == null || adConfig.pj == null || adConfig.pj.configFlow == null
                || TextUtils.isEmpty(adConfig.pj.configFlow.advertId)) {
            loadNextSource(adConfig, listener, fallbackList);
            return;
        }
        String placementId = adConfig.pj.configFlow.advertId;
        pxNativeLoader.load(placementId, new PxAdListener(this, adConfig, listener, fallbackList));
    }

    /**
     * The listener classes resume the chain through this method; fallbackList is the same list
     * object the chain has been shrinking.
     */
    public static void continueLoading(NewsDoneDialog dialog, AdConfig adConfig,
                                       MediationAdListener listener, List fallbackList) {
        dialog.loadNextSource(adConfig, listener, fallbackList);
    }

    /**
     * These static accessors give the listener and task classes access to the dialog's fields.
     */
    public static ImageView getButtonView(NewsDoneDialog dialog) {
        return dialog.buttonView;
    }

    public static GdtMaterialView setAdManager(NewsDoneDialog dialog, GdtMaterialView adManager) {
        dialog.adManager = adManager;
        return adManager;
    }

    public static View.OnClickListener getCloseClickListener(NewsDoneDialog dialog) {
        return dialog.closeClickListener;
    }

    public static CallbackEntity getCallbackEntity(NewsDoneDialog dialog) {
        return dialog.callbackEntity;
    }

    public static View.OnClickListener getButtonClickListener(NewsDoneDialog dialog) {
        return dialog.buttonClickListener;
    }

    public static Activity getActivity(NewsDoneDialog dialog) {
        return dialog.activity;
    }

    public static FrameLayout getAdContainer(NewsDoneDialog dialog) {
        return dialog.adContainer;
    }

    public static GdtMaterialView getAdManager(NewsDoneDialog dialog) {
        return dialog.adManager;
    }

    /**
     * fallbackList must allow removal; bindData passes an ArrayList copy. Example: sort
     * ["smb","gdt","ks"] becomes ["gdt","ks"], gdt is removed and loadGdtAd runs with ["ks"]. If
     * GDT fails, ks is tried with []. If ks also fails, the empty list schedules the close.
     */
    public final void loadNextSource(AdConfig adConfig, MediationAdListener listener, List<String> fallbackList) {
        // Names without a feed source (e.g. "smb") are dropped, so the chain still ends with the
        // close once the sources have all been tried.
        fallbackList.retainAll(Arrays.asList("ks", "gdt", "csj", "df", "pj"));
        // The chain is exhausted here. When no ad view was ever added, the container and the guess
        // row are hidden too.
        if (fallbackList.size() <= 0) {
            scheduleClose();
            if (adContainer.getChildCount() == 0) {
                adContainer.setVisibility(View.GONE);
                findViewById(R.id.lv_guess).setVisibility(View.GONE);
            }
            return;
        }
        // Only the first element is ever handled: after retainAll every entry matches a branch,
        // and each branch breaks right after its remove, so the iterator never advances over the
        // changed list.
        for (String source : fallbackList) {
            if ("ks".equals(source)) {
                // remove drops one occurrence, so a name listed twice is tried twice.
                fallbackList.remove(source);
                loadKsAd(adConfig, listener, fallbackList);
                break;
            } else if ("gdt".equals(source)) {
                fallbackList.remove(source);
                loadGdtAd(adConfig, listener, fallbackList);
                break;
            } else if ("csj".equals(source)) {
                fallbackList.remove(source);
                loadCsjAd(adConfig, listener, fallbackList);
                break;
            } else if ("df".equals(source)) {
                // df has no loader here: it is dropped and the next source is tried at once by
                // recursion.
                fallbackList.remove(source);
                loadNextSource(adConfig, listener, fallbackList);
                break;
            } else if ("pj".equals(source)) {
                fallbackList.remove(source);
                loadPjAd(adConfig, listener, fallbackList);
                break;
            }
        }
    }
}
