/*
 * An AdDialog tied to an activity that also keeps the ad slot id it waits for, fixed at
 * construction.
 */
package cn.lannenia.wlweather.ad;

import android.app.Activity;

/**
 * The loading dialog of one ad request: an AdDialog that knows the ad slot it waits for.
 */
public class LoadingDialog extends AdDialog {

    public final String adId;

    public LoadingDialog(Activity activity, String adId) {
        super(activity);
        this.adId = adId;
    }
}
