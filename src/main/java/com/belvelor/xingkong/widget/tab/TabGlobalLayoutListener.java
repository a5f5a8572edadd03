/*
 * Runs only once, on the tab strip's next layout pass. It unregisters itself, copies the pager's
 * current page into currentPosition, and scrolls the strip to that tab with zero offset.
 */
package com.belvelor.xingkong.widget.tab;

import android.view.ViewTreeObserver;

/**
 * 重写GlobalLayoutListener接口函数
 *
 */
class TabGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyViewPagerTab viewPagerTab;

    TabGlobalLayoutListener(MyViewPagerTab viewPagerTab) {
        this.viewPagerTab = viewPagerTab;
    }

    @Override
    public void onGlobalLayout() {
        viewPagerTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        viewPagerTab.currentPosition = viewPagerTab.mViewPager.getCurrentItem();
        viewPagerTab.scrollToTab(viewPagerTab.currentPosition, 0);
    }

}
