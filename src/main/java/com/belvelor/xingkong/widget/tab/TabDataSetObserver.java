/*
 * Relays each onChanged notification to the owning MyViewPagerTab's notifyDataSetChanged.
 * Invalidation callbacks are not overridden.
 */
package com.belvelor.xingkong.widget.tab;

import android.database.DataSetObserver;

class TabDataSetObserver extends DataSetObserver {
    final MyViewPagerTab viewPagerTab;

    TabDataSetObserver(MyViewPagerTab viewPagerTab) {
        this.viewPagerTab = viewPagerTab;
    }

    @Override
    public void onChanged() {
        viewPagerTab.notifyDataSetChanged();
    }
}
