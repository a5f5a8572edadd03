/*
 * Builds intents into the embedded weather SDK. It writes the city into the SDK's preferences
 * first, then returns a plain explicit intent for its launch activity, which the caller starts.
 */
package cn.lannenia.wlweather.thirdparty;

import android.content.Context;
import android.content.Intent;

import com.belvelor.xingkong.ui.launch.LaunchActivity;
import com.belvelor.xingkong.utils.SharedPrefUtils;

/**
 * Opens the weather source's own pages (the embedded weather SDK) on one of its cities.
 */
public class ThirdPartyIntents {

    /**
     * @param thirdCityKey the source's id of the city; the SDK opens on it
     */
    public static Intent createIntent(Context context, int thirdCityKey) {
        // The city id is written before the intent is returned, so the preference is changed even
        // if the caller never starts the activity.
        SharedPrefUtils.setCityId(context, thirdCityKey);
        return new Intent(context, LaunchActivity.class);
    }
}
