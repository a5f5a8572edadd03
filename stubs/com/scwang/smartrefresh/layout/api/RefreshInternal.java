/* Stand-in for SmartRefreshLayout (not served): the part a header or footer plays in the layout. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

public interface RefreshInternal {
    @NonNull
    View getView();

    /** Colours from SmartRefreshLayout.setPrimaryColorsId: background first. */
    void setPrimaryColors(int... colors);

    /** The user let go far enough: the refresh or load starts. */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh or load animation starts. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh or load ended; returns how long (ms) the finished state stays shown. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
