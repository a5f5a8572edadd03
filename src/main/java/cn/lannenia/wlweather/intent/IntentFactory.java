/*
 * Builds an explicit intent for the city search activity. It adds no extras and sets no flags, so
 * the caller completes and starts it.
 */
package cn.lannenia.wlweather.intent;

import android.content.Context;
import android.content.Intent;

import com.belvelor.xingkong.ui.home.SearchCityActivity;

/**
 * Intents of the weather SDK module's city search page (the caller adds cityNameKey).
 */
public class IntentFactory {

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchCityActivity.class);
    }
}
