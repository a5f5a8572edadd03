/*
 * Plays a reward video from an ordered queue of ad items. init builds the queue from intent
 * extras, primary pair first and backup second, and falls back to one gdt item when both are
 * missing. tryNextAd starts the head through RewardVideoAD for gdt or through AdManager for
 * toutiao. removeAdAndRetry drops an item and tries again, so the queue shrinks until an ad loads
 * or it empties. An empty queue shows a failure toast, hides the loading view and closes.
 */
package cn.lannenia.weather.module.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.ads2.AdManager;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.view.AqiView;
import cn.lannenia.wlweather.util.ScreenUtil;
import cn.lannenia.wlweather.util.StringUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.ArrayList;
import java.util.List;

public class RewardVideoActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {

    /**
     * Order is priority: index 0 is always the next item to try.
     */
    private List<AdItem> adQueue;
    /**
     * Holds the gdt ad created by the latest loadGdtAd, so it stays referenced after loadAD.
     */
    RewardVideoAD rewardVideoAd;

    /**
     * Always uses the head of the queue. A null head starts no load. An sdkType other than
     * "toutiao" or "gdt" is dropped and the next item is tried.
     */
    private void tryNextAd() {
        if (null == adQueue || adQueue.isEmpty()) {
            showToast(R.string.get_coin_failed);
            hideLoading();
            closeActivity();
        } else {
            AdItem adItem = adQueue.get(0);
            if (adItem != null) {
                if (StringUtils.equals(adItem.sdkType, "toutiao")) {
                    loadToutiaoAd(adItem);
                } else if (StringUtils.equals(adItem.sdkType, "gdt")) {
                    loadGdtAd(adItem);
                } else {
                    removeAdAndRetry(adItem);
                }
            }
        }
    }

    private void loadGdtAd(AdItem adItem) {
        // The listener gets this activity and the item being tried.
        rewardVideoAd = new RewardVideoAD(this, adItem.adId, new RewardVideoListener(this, adItem));
        rewardVideoAd.loadAD();
    }

    private void loadToutiaoAd(AdItem adItem) {
        AdManager adManager = new AdManager(this);
        adManager.loadAndShowVideo(this, adItem.adId, new RewardVideoFullScreenListener(this, adItem));
    }

    void removeAdAndRetry(AdItem adItem) {
        try {
            if (null != adQueue && !adQueue.isEmpty()) {
                // Removes the first element equal to adItem, then tries the new head. Exceptions
                // along the way, including those from the retry, are only logged.
                adQueue.remove(adItem);
            }
            tryNextAd();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // Loading is shown before any ad is requested; in this class it is hidden only on the
            // empty-queue path of tryNextAd.
            showLoading(0L);
            String adId = intent.getStringExtra("adId");
            String sdkType = intent.getStringExtra("adSdk");
            String backupAdId = intent.getStringExtra("backupAdId");
            String backupAdSdk = intent.getStringExtra("backupAdSdk");
            adQueue = new ArrayList<>();
            // Each pair is added only when both id and sdk are present. For example, adId with
            // adSdk 'toutiao' plus a 'gdt' backup gives [toutiao, gdt]. If the toutiao item is
            // removed, the gdt one is tried, and removing that too ends in the failure toast.
            if (!StringUtils.isNull(adId) && !StringUtils.isNull(sdkType)) {
                adQueue.add(new AdItem(-1L, sdkType, adId));
            }
            if (!StringUtils.isNull(backupAdId) && !StringUtils.isNull(backupAdSdk)) {
                adQueue.add(new AdItem(-1L, backupAdSdk, backupAdId));
            }

            if (adQueue.isEmpty()) {
                //在一个都没有的时候，加个默认
                adQueue.add(new AdItem(-1L, "gdt", "YOUR_GDT_REWARD_VIDEO_POS_ID"));
            }

            Logger.d("Reward video init, adId=" + adId + ", sdkType=" + sdkType
                    + " backupAdId=" + backupAdId + " backupAdSdk=" + backupAdSdk
                    + ", taskPosition=");

            tryNextAd();
        } else {
            // Without an intent the activity ends without showing loading or requesting an ad.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ScreenUtil.setTranslucentStatusBar(this);
        ImmersiveUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), false);
        setContentView(R.layout.activity_reward_video);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected Class<AqiPresenter> getPresenterClass() {
        return AqiPresenter.class;
    }

    @Override
    protected Class<AqiView> getViewClass() {
        return AqiView.class;
    }

    @Override
    public void onBackPressed() {
        // 禁用 “返回Back键”关闭 激励视频
    }

}
