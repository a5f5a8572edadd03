/*
 * Connects toutiao AdManager results for one queued candidate back into AdFeedLoader. A loaded
 * TTFeedAd is wrapped in TtFeedBean, given the candidate's adId and passed to the loader's
 * callback. An error is logged with its code, and the candidate is removed so the loader tries the
 * next.
 */
package cn.lannenia.weather.advert.feed;

import cn.lannenia.weather.advert.model.bean.TtFeedBean;
import cn.lannenia.wlweather.ad.AdItem;
import cn.lannenia.wlweather.ad.BaseFeedAd;
import cn.lannenia.wlweather.ads2.AdManager;
import cn.ralvitor.logger.Logger;

import com.bytedance.sdk.openadsdk.TTFeedAd;

class TtFeedListener implements AdManager.FeedCallback {

    final AdFeedLoader loader;
    final AdItem adInfo;

    TtFeedListener(AdFeedLoader loader, AdItem adInfo) {
        this.loader = loader;
        this.adInfo = adInfo;
    }

    @Override
    public void onLoaded(TTFeedAd ad, int codeId) {
        // Without a callback the loaded ad is discarded.
        if (loader.callback != null) {
            BaseFeedAd model = new TtFeedBean(ad);
            model.adId = adInfo.adId;
            loader.callback.onAdLoaded(model, codeId);
        }
    }

    @Override
    public void onError(int code, String msg) {
        Logger.d("Get tt feed error [" + code + " " + msg + "]");
        loader.removeFailedAd(adInfo);
    }

}
