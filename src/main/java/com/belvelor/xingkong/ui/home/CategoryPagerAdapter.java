/*
 * Pager adapter with one page per category tab. The page count is the tab list's size, each page
 * is a CategoryContentFragment built from that tab's type, and each page title is the tab's name.
 */
package com.belvelor.xingkong.ui.home;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryResponse;

import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    private List<CategoryResponse.DataBean> tabs;

    public CategoryPagerAdapter(@NonNull FragmentManager fm,List<CategoryResponse.DataBean> tabs) {
        super(fm);
        // The list is kept by reference, not copied; getCount and both lookups read it on every
        // call.
        this.tabs=tabs;
    }


    @Override
    public int getCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return CategoryContentFragment.newInstance(tabs.get(position).getType());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }
}
