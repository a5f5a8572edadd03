/*
 * Supplies the ViewPager with a ready-made list of fragments, so page index i is always the
 * fragment at index i of that list.
 */
package com.sylavex.cooperativestorelib.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** One NewsListFragment page per news tab. */
public class NewsPageAdapter extends FragmentPagerAdapter {
    private final List<NewsListFragment> pages;

    public NewsPageAdapter(FragmentManager fm, List<NewsListFragment> pages) {
        super(fm);
        // Holds the caller's list as it is, so its order must match the tab order.
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
