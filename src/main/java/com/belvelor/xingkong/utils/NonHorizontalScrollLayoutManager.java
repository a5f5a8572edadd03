/*
 * A linear layout manager that always refuses horizontal scrolling; setupVerticalLinearLayout uses
 * it for vertical lists.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;

/**
 * 垂直布局RecyclerView的LayoutManger
 */
final class NonHorizontalScrollLayoutManager extends MyLinearLayoutManager {

    NonHorizontalScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
