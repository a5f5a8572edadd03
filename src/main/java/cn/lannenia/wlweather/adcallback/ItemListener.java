/*
 * Declares callbacks for an AdItem being added or removed, each with a non-null item.
 */
package cn.lannenia.wlweather.adcallback;

import android.support.annotation.NonNull;

import cn.lannenia.wlweather.ad.AdItem;

public interface ItemListener {
    void onItemAdded(@NonNull AdItem item);

    void onItemRemoved(@NonNull AdItem item);
}
