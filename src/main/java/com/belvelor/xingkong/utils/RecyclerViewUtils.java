/*
 * Configures a RecyclerView in one call by installing a layout manager, the default item animator,
 * an optional divider and the adapter. The linear variants can also attach an empty-state view.
 * The horizontal and vertical setups return their layout manager so callers can keep adjusting it.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;

public class RecyclerViewUtils {
    public static LinearLayoutManager setupHorizontalLinearLayout(Context context, RecyclerView recyclerView, boolean isShowDivider, RecyclerView.Adapter adapter, boolean showEmptyView) {
        MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // With auto-measure the manager sizes the list from its children, and disabling nested
        // scrolling stops it passing scroll deltas to a nested-scrolling parent.
        manager.setAutoMeasureEnabled(true);
        // setHasFixedSize tells the view that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each call adds another decoration, so running setup twice on the same view draws doubled
        // dividers.
        if (isShowDivider) {
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        }
        recyclerView.setAdapter(adapter);
        if (showEmptyView) {
            // Inflating with a null parent drops the layout_ attributes of the empty layout's
            // root.
            View emptyView = LayoutInflater.from(context).inflate(R.layout.hfsdk_view_list_empty, null);
            // showEmptyView requires the view to be a RecyclerViewEmptySupport; any other
            // RecyclerView throws ClassCastException here.
            RecyclerViewEmptySupport emptySupportRecyclerView = (RecyclerViewEmptySupport) recyclerView;
            emptySupportRecyclerView.setEmptyView(emptyView);
        }
        return manager;
    }
    /**
     * 设置标准列表RecyclerView
     */
    public static LinearLayoutManager setupVerticalLinearLayout(Context context, RecyclerView recyclerView, boolean isShowDivider, RecyclerView.Adapter adapter, boolean showEmptyView) {
        // NonHorizontalScrollLayoutManager blocks horizontal scrolling while vertical scrolling
        // stays enabled.
        LinearLayoutManager manager = new NonHorizontalScrollLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置分隔线
        if (isShowDivider) {
            //添加android自带的分割线
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
        recyclerView.setAdapter(adapter);
        if (showEmptyView) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.hfsdk_view_list_empty, null);
            RecyclerViewEmptySupport emptySupportRecyclerView = (RecyclerViewEmptySupport) recyclerView;
            emptySupportRecyclerView.setEmptyView(emptyView);
        }
        return manager;
    }

    /**
     * 设置非滚动的grid布局
     */
    public static void setupNonScrollGrid(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount) {
        // This grid never scrolls by itself; setupGrid below is the scrolling version.
        recyclerView.setLayoutManager(new NonScrollingGridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
    /**设置grid布局*/
    public static void setupGrid(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
}
