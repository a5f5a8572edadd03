/*
 * Subclass of LinearLayoutManager that only forwards the two constructors, so it lays out items
 * exactly as its parent does.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * RecyclerViewUtils 所用的 LinearLayoutManager
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
