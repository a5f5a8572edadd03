/*
 * Runs on the main thread after a unified native ad loads: reports onLoad, builds a
 * GdtMaterialView for the first ad, and swaps it into the dialog's container.
 */
package cn.lannenia.wlweather.ad;

import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;
import com.sylavex.ads2.GdtMaterialView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

public class GdtAddViewTask implements Runnable {
    public final GdtAdListener adListener;
    public final List list;

    public GdtAddViewTask(GdtAdListener adListener, List list) {

        this.adListener = adListener;
        this.list = list;
    }

    @Override
    public void run() {
        MediationAdListener listener = adListener.listener;
        if (listener != null) {
            listener.onLoad(null);
        }

        // Stored on the dialog rather than kept local, because StayAdDialog.resumeAd calls
        // resumeAd on this view later.
        adListener.dialog.gdtMaterialView = new GdtMaterialView(adListener.dialog.activity);
        adListener.dialog.gdtMaterialView.bindAd((NativeUnifiedADData) list.get(0));
        adListener.dialog.gdtMaterialView.setTitleColorDark();
        // Clearing first means a view shown by an earlier source is replaced, not stacked.
        adListener.dialog.adContainer.removeAllViews();
        adListener.dialog.adContainer.addView(adListener.dialog.gdtMaterialView);
    }
}
