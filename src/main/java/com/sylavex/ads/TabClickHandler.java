/*
 * Forwards a tab view's click, with its tab and index, to the tab click listener. It does nothing
 * when no listener is set or the tab is already selected, so tapping the current tab again does
 * nothing.
 */
package com.sylavex.ads;

import android.view.View;

public class TabClickHandler implements View.OnClickListener {
    public final TabItemView host;

    public TabClickHandler(TabItemView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (TabItemView.getTabClickListener(host) != null) {
            if (TabItemView.getTab(host).isSelected) {
                return;
            }
            TabItemView.getTabClickListener(host).onTabClick(TabItemView.getTab(host), TabItemView.getIndex(host), v);
        }
    }
}
