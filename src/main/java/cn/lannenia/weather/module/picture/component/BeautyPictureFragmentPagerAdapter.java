/*
 * Serves a fixed list of fragments to a ViewPager, with each tab title taken by the same index
 * from a parallel list.
 */
package cn.lannenia.weather.module.picture.component;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class BeautyPictureFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mFragments;
    private List<String> pageTitles;

    public BeautyPictureFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> pageTitles) {
        super(fm);
        mFragments = fragments;
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet.
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getCount counts fragments only, so pageTitles must hold at least one entry per fragment
        // or this get throws IndexOutOfBoundsException.
        return pageTitles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
