/*
 * Calls the load-more listener when a downward scroll brings the last adapter item into view, once
 * load more has been enabled. The loading flag blocks repeated calls until the caller reports the
 * result with finishLoad. finishLoad also sets hasMore, which decides whether further loads are
 * attempted.
 */
package com.belvelor.xingkong.widget.myswiperecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到底部时加载更多的列表：每次加载结束由 finishLoad 告知是否还有更多
 */
public class SwipeRecyclerView extends RecyclerView {
    private LoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private boolean loading;
    /**
     * Starts as true, so reaching the end of the first page can trigger a load.
     */
    private boolean hasMore = true;

    public interface LoadMoreListener {
        void loadMoreData();
    }

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * 一次加载结束
     *
     * @param isEmpty 本次没有数据
     * @param hasMore 还有下一页
     */
    public void finishLoad(boolean isEmpty, boolean hasMore) {
        loading = false;
        // An empty page stops further loading even when hasMore is passed as true;
        // finishLoad(true, true) leaves hasMore false.
        this.hasMore = !isEmpty && hasMore;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy <= 0 skips upward scrolls and passes with no vertical movement.
        if (!loadMoreEnabled || loading || !hasMore || loadMoreListener == null || dy <= 0) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        // Only a LinearLayoutManager or one of its subclasses is checked; with any other manager a
        // load is never triggered.
        if (manager instanceof LinearLayoutManager && getAdapter() != null
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            // The flag is set before the callback, so a scroll that happens during the callback
            // cannot start a second load.
            loading = true;
            loadMoreListener.loadMoreData();
        }
    }
}
