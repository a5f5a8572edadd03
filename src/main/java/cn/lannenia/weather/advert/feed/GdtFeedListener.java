/*
 * Connects GdtAdManager results for one queued candidate back into AdFeedLoader. A loaded
 * NativeUnifiedADData is wrapped in GdtFeedBean, stamped with the candidate's adId and passed to
 * the loader's callback. An error is logged, and the candidate is removed so the loader moves on
 * to the next.
 */
package cn.lannenia.weather.advert.feed;

import cn.lannenia.weather.advert.model.bean.GdtFeedBean;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.ad.BaseFeedAd;
import cn.lannenia.wlweather.gdt.GdtAdManager;
import cn.ralvitor.logger.Logger;

import com.qq.e.ads.nativ.NativeUnifiedADData;

class GdtFeedListener implements GdtAdManager.FeedCallback {

    final AdFeedLoader loader;
    final AdItem adInfo;

    GdtFeedListener(AdFeedLoader loader, AdItem adInfo) {
        this.loader = loader;
        this.adInfo = adInfo;
    }

    @Override
    public void onLoaded(NativeUnifiedADData ad, int codeId) {
        // Without a callback the loaded ad is discarded.
        if (loader.callback != null) {
            BaseFeedAd model = new GdtFeedBean(ad);
            model.adId = adInfo.adId;
            loader.callback.onAdLoaded(model, codeId);
        }
    }

    @Override
    public void onError(String adId, String message) {
        Logger.d("Get gdt feed error [" + adId + " " + message + "]");
        loader.removeFailedAd(adInfo);
    }

}
