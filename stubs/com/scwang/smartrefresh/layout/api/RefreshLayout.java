/* Stand-in for SmartRefreshLayout (not served): the layout as its listeners see it. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore(boolean success);

    boolean autoRefresh();
}
