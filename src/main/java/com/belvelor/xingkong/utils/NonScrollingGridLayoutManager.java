/*
 * A grid layout manager that reports it can scroll in neither direction, so touch scrolling of the
 * RecyclerView itself is off; setupNonScrollGrid installs it.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

final class NonScrollingGridLayoutManager extends GridLayoutManager {

    NonScrollingGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
