/*
 * Loads one native feed ad by trying a short queue of candidates in order. loadAds builds the
 * queue from a target and a backup AdItem, and loadNextFeed sends the head to the toutiao or gdt
 * manager. The per-SDK listeners then either hand the wrapped ad to the AdLoadCallback or call
 * removeFailedAd, which drops that candidate and tries the next. When the queue runs dry, the
 * callback gets onFeedError with an empty ad id and the network-failure string. Each loadAds call
 * replaces the queue with a new one.
 */
package cn.lannenia.weather.advert.feed;

import android.app.Activity;

import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.R;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.ad.BaseFeedAd;
import cn.lannenia.wlweather.ads2.AdManager;
import cn.lannenia.wlweather.gdt.GdtAdManager;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告Feed流加载器
 */
public class AdFeedLoader {

    /**
     * Package-private so TtFeedListener and GdtFeedListener can read it; when null, loaded ads and
     * the final error are both dropped without notice.
     */
    AdLoadCallback callback;
    private Activity mContext;
    /**
     * Candidates still to try, head first; null until loadAds runs and holding at most two
     * entries.
     */
    private List<AdItem> feedQueue;

    public AdFeedLoader(Activity context) {
        mContext = context;
    }

    private void loadNextFeed() {
        // An empty or never-built queue means no candidate is left, which ends the chain with an
        // error.
        if (feedQueue == null || feedQueue.isEmpty()) {
            if (callback != null) {
                callback.onFeedError("", mContext.getString(R.string.network_loading_failed));
            }
            return;
        }
        // The head stays in the queue until its listener reports an error (or its sdk is neither
        // "toutiao" nor "gdt") and removeFailedAd drops it.
        AdItem adInfo = feedQueue.get(0);
        if (adInfo != null) {
            if (StringUtils.equals(adInfo.sdk, "toutiao")) {
                loadTtFeed(adInfo);
            } else if (StringUtils.equals(adInfo.sdk, "gdt")) {
                loadGdtFeed(adInfo);
            } else {
                // An sdk other than "toutiao" or "gdt" is skipped at once, and removeFailedAd then
                // recurses into the next entry.
                removeFailedAd(adInfo);
            }
        }
    }

    /**
     * Removes the given item by equality, then tries the new head; an exception is only logged, so
     * it does not propagate back into the SDK listener that called this.
     */
    final void removeFailedAd(AdItem adInfo) {
        try {
            if (feedQueue != null && !feedQueue.isEmpty()) {
                feedQueue.remove(adInfo);
            }
            loadNextFeed();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    private void loadGdtFeed(AdItem adInfo) {
        // A fresh manager per attempt; the listener keeps adInfo so a failure removes exactly this
        // candidate.
        new GdtAdManager(mContext).loadFeedAd(adInfo.adId, new GdtFeedListener(this, adInfo));
    }

    private void loadTtFeed(AdItem adInfo) {
        new AdManager(mContext).loadFeedAd(adInfo.adId, new TtFeedListener(this, adInfo));
    }

    public void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * 广告加载
     *
     * @param targetAd 目标广告
     * @param backupAd 备份广告
     */
    public void loadAds(AdItem targetAd, AdItem backupAd) {
        // With both null there is nothing to try and no callback fires.
        if (targetAd == null && backupAd == null) {
            return;
        }
        if (targetAd == null) {
            // Placeholder so the logging and checks below can read fields without null checks.
            targetAd = new AdItem(-1L, "", "");
        }
        if (backupAd == null) {
            backupAd = new AdItem(-1L, "", "");
        }
        Logger.d("Feed :\n" +
                "targetAdId=" + targetAd.adId + "\n" +
                "targetSdk=" + targetAd.sdk + "\n" +
                "backupAdId=" + backupAd.adId + "\n" +
                "backupSdk=" + backupAd.sdk);
        // Insertion order sets priority, target before backup, and copies are queued. An entry
        // whose sdk or id fails StringUtils.isNull is left out: with target sdk "gdt" plus an id
        // and a backup with no sdk, the queue holds one item, and a gdt failure ends in
        // onFeedError.
        feedQueue = new ArrayList<>();
        if (!StringUtils.isNull(targetAd.sdk) && !StringUtils.isNull(targetAd.adId)) {
            feedQueue.add(new AdItem(targetAd.priority, targetAd.sdk, targetAd.adId));
        }
        if (!StringUtils.isNull(backupAd.sdk) && !StringUtils.isNull(backupAd.adId)) {
            feedQueue.add(new AdItem(backupAd.priority, backupAd.sdk, backupAd.adId));
        }
        loadNextFeed();
    }

    /**
     * onAdLoaded receives the SDK-specific model with adId set to the candidate's id, and codeId
     * is passed through from the SDK manager.
     */
    public interface AdLoadCallback {

        void onAdLoaded(BaseFeedAd model, int codeId);

        void onFeedError(String adId, String message);

    }

}
