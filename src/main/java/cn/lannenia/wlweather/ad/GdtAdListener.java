/*
 * Handles the result of one unified native ad request for StayAdDialog. With ads, it posts a
 * GdtAddViewTask to the main looper, which builds and shows the view. With no ads or on onNoAD, it
 * asks the dialog to load the next source still left in adList.
 */
package cn.lannenia.wlweather.ad;

import android.os.Handler;
import android.os.Looper;

import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtAdListener implements NativeADUnifiedListener {
    public final StayAdDialog dialog;
    public final MediationAdListener listener;
    public final AdConfig config;
    public final List adList;

    public GdtAdListener(StayAdDialog stayAdDialog,
                         MediationAdListener mediationAdListener, AdConfig adConfig, List list) {

        this.dialog = stayAdDialog;
        this.listener = mediationAdListener;
        this.config = adConfig;
        this.adList = list;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        if (ads != null && ads.size() > 0) {
            // Posting to the main looper keeps view creation and container changes on the UI
            // thread, whichever thread delivers this callback.
            new Handler(Looper.getMainLooper()).post(new GdtAddViewTask(this, ads));
        } else {
            dialog.loadAdByType(config, listener, adList);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        dialog.loadAdByType(config, listener, adList);
    }
}
