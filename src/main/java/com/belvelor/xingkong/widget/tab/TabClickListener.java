/*
 * Switches the owning tab strip's ViewPager to one fixed page index whenever the tab view carrying
 * this listener is clicked. Each instance holds one tab's position.
 */
package com.belvelor.xingkong.widget.tab;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final MyViewPagerTab viewPagerTab;
    final int position;

    TabClickListener(MyViewPagerTab viewPagerTab, int position) {
        this.viewPagerTab = viewPagerTab;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        viewPagerTab.mViewPager.setCurrentItem(position);
    }
}
