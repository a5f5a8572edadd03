/*
 * Keeps a reference to the owning API and receives PersistentStore preference callbacks, which
 * onSharedPreferences ignores.
 */
package cn.lannenia.analytics;

import android.content.SharedPreferences;

class PreferenceChangeListener implements PersistentStore.PrefsListener {
      final AnalyticsDataAPI  owner;
    PreferenceChangeListener(AnalyticsDataAPI owner) {
        this.owner = owner;
    }

    @Override
    public void onSharedPreferences(SharedPreferences sharedPreferences) {
    }
}
