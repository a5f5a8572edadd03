/*
 * Keeps the tab strip in step with its ViewPager and forwards every pager event to the strip's
 * optional external listeners. While the pager scrolls, the strip's position and offset fields are
 * updated and the strip is scrolled and redrawn. On selection, the old tab is unchecked, greyed
 * and shrunk back, while the new one is checked, blackened and enlarged. When the pager settles,
 * or scrolls while still idle, and the adapter is a TabFragmentAdapter, the current fragment gets
 * onPreExecute and a new background task that replaces any task held in settingTask. The state
 * stored in onPageScrollStateChanged decides which task type onPageScrolled starts.
 */
package com.belvelor.xingkong.widget.tab;

import android.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.belvelor.xingkong.myweather.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerAdapter pagerAdapter;
    final MyViewPagerTab viewPagerTab;

    TabPageChangeListener(MyViewPagerTab viewPagerTab, PagerAdapter pagerAdapter) {
        this.viewPagerTab = viewPagerTab;
        this.pagerAdapter = pagerAdapter;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored first so that onPageScrolled can tell whether movement happens while no drag or
        // settle is in progress.
        viewPagerTab.scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (pagerAdapter instanceof TabFragmentAdapter) {
                // mCurrentPosition is the page last set by onPageSelected, so the fragment
                // notified is the one the pager came to rest on.
                Fragment fragment = ((TabFragmentAdapter) pagerAdapter).getFragment(viewPagerTab.mCurrentPosition);
                if (fragment instanceof MyViewPagerTab.TaskCallback) {
                    ((MyViewPagerTab.TaskCallback) fragment).onPreExecute();
                    // Only one settingTask exists at a time. A task from an earlier settle is
                    // cancelled with interruption before its replacement starts.
                    if (viewPagerTab.settingTask != null) {
                        viewPagerTab.settingTask.cancel(true);
                    }
                    viewPagerTab.settingTask = new CallbackTask(this, fragment);
                    viewPagerTab.settingTask.execute();
                }
            }
        }
        // Snaps the strip to the resting tab with zero offset, discarding any fractional offset
        // left from the last onPageScrolled.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            viewPagerTab.scrollToTab(viewPagerTab.mViewPager.getCurrentItem(), 0);
        }
        if (viewPagerTab.mOnPageChangeListener != null) {
            viewPagerTab.mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * 定义滑动过程中的事件函数
     *
     * @param position             位置
     * @param positionOffset       偏移百分比
     * @param positionOffsetPixels 偏移像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An idle state here means the page moved while no drag or settle was reported, such as a
        // change made without smooth scrolling. That path starts a DelayedCallbackTask instead of
        // a CallbackTask.
        if (viewPagerTab.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            if (pagerAdapter instanceof TabFragmentAdapter) {
                Fragment fragment = ((TabFragmentAdapter) pagerAdapter).getFragment(viewPagerTab.mCurrentPosition);
                if (fragment instanceof MyViewPagerTab.TaskCallback) {
                    ((MyViewPagerTab.TaskCallback) fragment).onPreExecute();
                    if (viewPagerTab.settingTask != null) {
                        viewPagerTab.settingTask.cancel(true);
                    }
                    viewPagerTab.settingTask = new DelayedCallbackTask(this, fragment);
                    viewPagerTab.settingTask.execute();
                }
            }

        }
        viewPagerTab.currentPosition = position;
        viewPagerTab.mCurrentPositionOffset = positionOffset;
        // The pixel offset is the fraction times the width of the tab at position. For example,
        // offset 0.25 over a 200 px tab scrolls 50 px past its start.
        viewPagerTab.scrollToTab(position, (int) (positionOffset * viewPagerTab.tabsContainer.getChildAt(position).getWidth()));
        // 提交重绘 调用ondraw方法
        viewPagerTab.invalidate();

        if (viewPagerTab.mOnPageChangeListener != null) {
            viewPagerTab.mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * 定义页面选择事件函数
     *
     * @param position 位置
     */
    @Override
    public void onPageSelected(int position) {
        // mCurrentPosition still holds the previous page here. It is overwritten only at the end
        // of this method.
        View view = viewPagerTab.tabsContainer.getChildAt(viewPagerTab.mCurrentPosition);
        // Both tabs are looked up by index in tabsContainer, so the child order of the tabs must
        // match the page order.
        View localView = viewPagerTab.tabsContainer.getChildAt(position);
        // A tab is either a CheckedTextView itself or a RelativeLayout whose direct
        // CheckedTextView children are all toggled. Other view types keep their look.
        if (view instanceof CheckedTextView) {
            ((CheckedTextView) view).setChecked(false);
            ((CheckedTextView) view).setTextColor(viewPagerTab.getResources().getColor(R.color.hfsdk_bg_gray_color));
        } else if (view instanceof RelativeLayout) {
            for (int i = 0; i < ((RelativeLayout) view).getChildCount(); i++) {
                View v = ((RelativeLayout) view).getChildAt(i);
                if (v instanceof CheckedTextView) {
                    ((CheckedTextView) v).setChecked(false);
                    ((CheckedTextView) v).setTextColor(viewPagerTab.getResources().getColor(R.color.hfsdk_bg_gray_color));
                }
            }
        }
        if (localView instanceof CheckedTextView) {
            ((CheckedTextView) localView).setChecked(true);
            ((CheckedTextView) localView).setTextColor(viewPagerTab.getResources().getColor(R.color.hfsdk_black));
        } else if (localView instanceof RelativeLayout) {
            for (int i = 0; i < ((RelativeLayout) localView).getChildCount(); i++) {
                View v = ((RelativeLayout) localView).getChildAt(i);
                if (v instanceof CheckedTextView) {
                    ((CheckedTextView) v).setChecked(true);
                    ((CheckedTextView) v).setTextColor(viewPagerTab.getResources().getColor(R.color.hfsdk_black));
                }
            }
        }

        // A width of 0 means the new tab has not been laid out yet, so there is no usable pivot
        // for a scale. That path sets the final text size directly instead of animating.
        if (localView.getWidth() > 0) {
            if (view instanceof CheckedTextView) {
                ((CheckedTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * 1.125f);
            }
            // 1.0666667 is 16/15, so a 15 * 1.125 = 16.875 dip text scaled by it shows at about 18
            // dip. That matches the 16 * 1.125 size used when no animation can run.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.0666667f, 1, 1.0666667f, localView.getWidth() / 2, localView.getHeight() / 2);
            scaleAnimation.setDuration(200);
            // fillAfter keeps the enlarged scale after the 200 ms run ends. The outgoing tab's
            // reverse animation below returns a tab to normal on a later selection.
            scaleAnimation.setFillAfter(true);
            localView.clearAnimation();
            localView.startAnimation(scaleAnimation);
            if (localView instanceof CheckedTextView) {
                ((CheckedTextView) localView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * 1.125f);
            }
            // The outgoing tab starts from the enlarged scale it kept and shrinks back to 1 around
            // its own centre.
            ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0666667f, 1, 1.0666667f, 1, view.getWidth() / 2, view.getHeight() / 2);
            scaleAnimation1.setDuration(200);
            scaleAnimation1.setFillAfter(true);
            view.clearAnimation();
            view.startAnimation(scaleAnimation1);
        } else {
            if (localView instanceof CheckedTextView) {
                ((CheckedTextView) localView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * 1.125f);
            }
        }
        // Recorded only after both tabs are restyled, so the next call treats this page as the
        // previous one.
        viewPagerTab.mCurrentPosition = position;
        if (viewPagerTab.mOnPageChangeListener != null) {
            viewPagerTab.mOnPageChangeListener.onPageSelected(position);
        }
        // The tab-selected listener fires after the page-change listener, with the same position.
        if (viewPagerTab.mOnTabSelectedListener != null) {
            viewPagerTab.mOnTabSelectedListener.onTabSelected(position);
        }
    }
}
