/*
 * A FragmentStatePagerAdapter over its own copy of a fragment list. setFragments replaces the list
 * and notifies. Because getItemPosition returns POSITION_NONE, the pager drops and recreates every
 * page, so the new fragments actually show.
 */
package cn.lannenia.wlweather.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list of fragments; a new list replaces all pages.
 */
public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    protected final List<Fragment> mFragments = new ArrayList<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<? extends Fragment> fragments) {
        // Clears before adding, so null or an empty list leaves zero pages.
        mFragments.clear();
        if (fragments != null) {
            mFragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Every page is rebuilt when the list changes.
     */
    @Override
    public int getItemPosition(Object object) {
        // Without this, the default POSITION_UNCHANGED would keep the old pages on screen after
        // setFragments.
        return POSITION_NONE;
    }
}
