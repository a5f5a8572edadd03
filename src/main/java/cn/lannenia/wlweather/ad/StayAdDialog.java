/*
 * Shows a full-screen, non-cancelable dialog with a continue button and a leave text, filled from
 * FLSStayConfig, and loads one native ad into adContainer by walking the config's source order.
 * The constructor runs setupView, which binds views and calls showStayContent, so ad loading
 * starts before show is called. loadAdByType removes the first known source from the list and
 * calls that source's loader. Each loader, or its callback listener, calls loadAdByType again when
 * the config is missing, on an error or on an empty result. An empty list hides the container.
 */
package cn.lannenia.wlweather.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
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

import cn.lannenia.wlweather.adsdk.AdSdkInitializer;

import com.fulishe.ad.client.PxNativeLoader;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.FLSManager;
import com.sylavex.cooperativestorelib.main.entity.FLSStayConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;
import com.sylavex.ads2.CsjAdLoader;
import com.sylavex.ads2.GdtMaterialView;
import com.sylavex.ads2.NativeAdLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class StayAdDialog extends Dialog {
    /**
     * Holds the single ad view; every source's listener clears it before adding its own view, and
     * an exhausted source list hides it.
     */
    public FrameLayout adContainer;
    public Activity activity;
    public View.OnClickListener continueListener;
    public View.OnClickListener leaveListener;
    public TextView leaveView;
    /**
     * Set only when a GDT ad is shown, so resumeAd has something to resume; views from the other
     * sources are not kept.
     */
    public GdtMaterialView gdtMaterialView;
    public ImageView continueButton;
    public FLSStayConfig stayConfig;

    public StayAdDialog(@NonNull Activity activity, FLSStayConfig stayConfig, View.OnClickListener leaveListener,
                        View.OnClickListener continueListener) {
        super(activity);
        this.continueListener = continueListener;
        this.leaveListener = leaveListener;
        this.activity = activity;
        this.stayConfig = stayConfig;
        // Runs in the constructor, so content is bound and the first ad request is already under
        // way before the caller shows the dialog.
        this.setupView();
    }

    public void setupView() {
        // The layout must be set before bindViews, since every findViewById call depends on it.
        this.setContentView(R.layout.layout_stay_flsdialog);
        setupWindow();
        this.initContent();
    }

    public final void loadCsjAd(AdConfig adConfig, MediationAdListener mediationAdListener, List<String> list) {
        // Without a csj flow config this skips to the next source; otherwise CsjAdListener handles
        // both success and fallback.
        if (adConfig != null && adConfig.cjs != null && adConfig.cjs.configFlow != null) {
            new CsjAdLoader(this.activity, adConfig.cjs.configFlow.advertId, 260, new CsjAdListener(this, adConfig, mediationAdListener, list));
        } else {
            loadAdByType(adConfig, mediationAdListener, list);
        }
    }

    public final void showStayContent(FLSStayConfig flsStayConfig) {
        // Images load only when FLSManager and its image loader exist; the texts below are set
        // either way.
        if (FLSManager.getInstance() != null && FLSManager.getInstance().getImageLoader() != null) {
            FLSManager.getInstance().getImageLoader().loadImage(activity, continueButton, flsStayConfig.detainTaskImgBtnContinue);
            FLSManager.getInstance().getImageLoader().loadImage(activity, (ImageView) this.findViewById(R.id.iv_news_done_header), flsStayConfig.detainTaskImgTopTu);
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.hh_double_animation);
        loadAnimation.setInterpolator(new LinearInterpolator());//  动画匀速效果LinearInterpolator类
        // The continue button's animation starts 500 ms later on the main looper, through
        // ShowAnimationTask.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowAnimationTask(this, loadAnimation), 500L);
        ((TextView) findViewById(R.id.tv_warm_content)).setText(flsStayConfig.detainTaskMsgMiddleOne + "\n" + flsStayConfig.detainTaskMsgMiddleTwo);
        List<String> list = new ArrayList<>();
        this.leaveView.setText(flsStayConfig.detainTaskMsgMiddleThree);
        AdConfig adConfig = this.stayConfig.adConfig;
        // list now is the config's own sort list, so the removals in loadAdByType consume
        // adConfig.sort itself; another pass over the same config starts from whatever is left.
        list = adConfig.sort;
        loadAdByType(adConfig, new EmptyAdListener(this), list);
    }

    public final void bindViews() {
        this.adContainer = (FrameLayout) findViewById(R.id.fv_ad);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lv_content);
        this.continueButton = (ImageView) findViewById(R.id.iv_button);
        this.leaveView = (TextView) findViewById(R.id.tv_leave);

        this.leaveView.setOnClickListener(new LeaveClickListener(this));
        this.continueButton.setOnClickListener(new ContinueClickListener(this));
    }

    public final void loadGdtAd(AdConfig adConfig, MediationAdListener adListener, List<String> list) {
        NativeAdLoader nativeAdLoader = new NativeAdLoader();
        // A GDT request needs a non-empty advertId; otherwise the next source is tried at once.
        if (adConfig != null && !(adConfig.gdt == null || adConfig.gdt.configFlow == null || TextUtils.isEmpty(adConfig.gdt.configFlow.advertId))) {
            nativeAdLoader.loadNativeAd(this.activity, adConfig.gdt.configFlow.advertId, new GdtAdListener(this, adListener, adConfig, list));
        } else {
            loadAdByType(adConfig, adListener, list);
        }
    }

    public final void initContent() {
        setupWindow();
        this.bindViews();
        this.showStayContent(this.stayConfig);
    }

    public final void loadKsAd(AdConfig adConfig, MediationAdListener mediationAdListener, List<String> list) {
        // Any exception, for example a NumberFormatException from an advertId such as "abc" in
        // Long.parseLong, falls back to the next source instead of propagating.
        try {
            if (adConfig == null || adConfig.ks == null || adConfig.ks.configFlow == null || TextUtils.isEmpty(adConfig.ks.configFlow.advertId)) {
                loadAdByType(adConfig, mediationAdListener, list);
            } else {
                // Called before every ks request, ahead of building the scene.
                AdSdkInitializer.init(adConfig);
                // Asks for a single ad, matching the listener that shows only the first one.
                KsScene scene = new KsScene.Builder(Long.parseLong(adConfig.ks.configFlow.advertId)).adNum(1).build();
                scene.setAdNum(1);
                KsAdSDK.getLoadManager().loadNativeAd(scene, new KsAdListener(this, adConfig, mediationAdListener, list));
            }
        } catch (Exception e) {
            loadAdByType(adConfig, mediationAdListener, list);
        }
    }

    /**
     * Only the GDT material view is tracked, so only it gets resumed.
     */
    public void resumeAd() {
        if (this.gdtMaterialView != null) {
            gdtMaterialView.resumeAd();
        }
    }

    public final void loadPxAd(AdConfig adConfig, MediationAdListener mediationAdListener, List<String> list) {
        PxNativeLoader pxNativeLoader = new PxNativeLoader(this.activity);
        if (adConfig != null && !(adConfig.pj == null || adConfig.pj.configFlow == null || TextUtils.isEmpty(adConfig.pj.configFlow.advertId))) {
            pxNativeLoader.load(adConfig.pj.configFlow.advertId, new PxAdListener(this, adConfig, mediationAdListener, list));
        } else {
            loadAdByType(adConfig, mediationAdListener, list);
        }
    }

    @Override
    public void dismiss() {
        // Showing or dismissing is skipped once the activity is finishing, so no window work is
        // done against an activity on its way out.
        if (this.activity != null && !this.activity.isFinishing()) {
            super.dismiss();
        }
    }

    public void setupWindow() {
        // Hides the platform title and its divider when the theme supplies them, so only the
        // layout's own content shows.
        View viewById = findViewById(android.R.id.title);
        if (viewById != null) {
            viewById.setVisibility(View.GONE);
        }
        // The divider is looked up by its name string, and the null check covers themes where no
        // such view exists.
        viewById = findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        if (viewById != null) {
            viewById.setVisibility(View.GONE);
        }
        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Neither the back key nor an outside touch closes the dialog; it closes only through
        // code, such as the click listeners passed in.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    // Loads the next ad source in the given order, removing it from the list
    public final void loadAdByType(AdConfig config, MediationAdListener listener, List<String> list) {
        // An exhausted list ends the fallback chain by hiding the ad container.
        if (list.size() <= 0) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        // Example: with ["df","gdt","csj"], "df" is removed and the call repeats on ["gdt","csj"];
        // "gdt" is removed and loadGdtAd gets ["csj"]; if GDT fails, "csj" is tried; if that fails
        // too, the empty list hides the container.
        for (String source : list) {
            if ("ks".equals(source)) {
                // Each branch removes the entry and then breaks at once, so the for-each iterator
                // is never advanced after the list has changed. Duplicates are consumed one per
                // pass, and names that match no branch are passed over and stay in the list.
                list.remove(source);
                loadKsAd(config, listener, list);
                break;
            }
            if ("gdt".equals(source)) {
                list.remove(source);
                loadGdtAd(config, listener, list);
                break;
            }
            if ("csj".equals(source)) {
                list.remove(source);
                loadCsjAd(config, listener, list);
                break;
            }
            if ("df".equals(source)) {
                list.remove(source);
                // "df" only consumes its entry and goes straight on to the next one.
                loadAdByType(config, listener, list);
                break;
            }
            if ("pj".equals(source)) {
                list.remove(source);
                loadPxAd(config, listener, list);
                break;
            }
        }
    }

    @Override
    public void show() {
        if (this.activity != null && !this.activity.isFinishing()) {
            super.show();
        }
    }
}
