/*
 * Starts one native feed ad request per call and routes its outcome through a new per-request
 * listener to the caller's callback. The manager itself only holds the context those requests are
 * built with.
 */
package cn.lannenia.wlweather.gdt;

import android.content.Context;

import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * Loads GDT self-rendered feed ads, one at a time.
 */
public class GdtAdManager {

    public interface FeedCallback {
        /**
         * @param mode 3 for a three-image ad, else 1 (the modes the Pangle feed reports)
         */
        void onLoaded(NativeUnifiedADData ad, int mode);

        void onError(String adId, String message);
    }

    private final Context mContext;

    public GdtAdManager(Context context) {
        this.mContext = context;
    }

    public void loadFeedAd(String posId, FeedCallback callback) {
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(mContext, posId, new GdtFeedLoadListener(posId, callback));
        // Asks for a single ad; the listener only ever passes on the first item of the list
        // anyway.
        nativeUnifiedAD.loadData(1);
    }
}
