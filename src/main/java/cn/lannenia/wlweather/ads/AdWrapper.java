/*
 * Base for loaded ads: an SDK name plus a step that shows the ad on an activity.
 */
package cn.lannenia.wlweather.ads;

import android.app.Activity;

public abstract class AdWrapper {
    public String sdkName;

    public abstract void show(Activity activity);
}
