/*
 * Adds one abstract method to PagerAdapter that returns the fragment at a page position;
 * subclasses supply both the pages and this lookup.
 */
package com.belvelor.xingkong.widget.tab;

import android.app.Fragment;
import android.support.v4.view.PagerAdapter;

/**
 * A pager adapter whose pages are fragments; MyViewPagerTab asks it for the selected page's
 * fragment to run that fragment's load task.
 */
public abstract class TabFragmentAdapter extends PagerAdapter {
    public abstract Fragment getFragment(int position);
}
