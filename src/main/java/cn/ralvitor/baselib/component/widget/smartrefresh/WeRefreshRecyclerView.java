/*
 * Wraps a RecyclerView and a WeEmptyErrorView in a SmartRefreshLayout with a WeRefreshHeader and a
 * WeLoadMoreFooter. init inflates layout_we_refresh_recycler_view, keeps both child views and adds
 * the inflated view as content. setEmptyView and setErrorView end a refresh and swap the list for
 * a state view. A retry on that view swaps back and notifies the ErrorRefreshListener.
 */
package cn.ralvitor.baselib.component.widget.smartrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ralvitor.baselib.R;
import cn.ralvitor.baselib.component.widget.WeEmptyErrorView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WeRefreshRecyclerView extends SmartRefreshLayout implements WeEmptyErrorView.OnEmptyErrorRefreshListener {
    private WeRefreshHeader refreshHeader;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private WeEmptyErrorView emptyErrorView;

    public WeRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public WeRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(context);
    }

    private void initHeader() {
        refreshHeader = new WeRefreshHeader(mContext);
        setRefreshHeader(refreshHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initFooter() {
        WeLoadMoreFooter footer = new WeLoadMoreFooter(mContext);
        footer.setTextSizeTitle(14f);
        footer.setDrawableSize(14f);
        footer.setDrawableMarginRight(16f);
        footer.setFinishDuration(50);
        setRefreshFooter(footer, ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.common_len_100px));
    }

    private void init(Context context) {
        mContext = context;
        // Because it is inflated without a parent, the layout's root params are not applied;
        // addView below gives it MATCH_PARENT on both axes.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_we_refresh_recycler_view, null);
        emptyErrorView = (WeEmptyErrorView) contentView.findViewById(R.id.refresh_empty_error_view);
        emptyErrorView.setOnEmptyErrorRefreshListener(this);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.refresh_recycler_view);
        initHeader();
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initFooter();
        setPrimaryColorsId(R.color.color_white);
        setEnableHeaderTranslationContent(true);
        setEnableOverScrollBounce(false);
        setEnableOverScrollDrag(false);
        // Auto load-more is off, so reaching the bottom of the list does not load by itself; the
        // footer has to be pulled.
        setEnableAutoLoadMore(false);
    }

    /**
     * 加载更多完成调用
     */
    public void finishLoadMore() {
        // Always passes success=true, so this call can never report a failed load to the footer.
        super.finishLoadMore(true);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setErrorRefreshListener(ErrorRefreshListener listener) {
        // Only one listener is kept: a new call replaces the old one, and null turns the callback
        // off.
        errorRefreshListener = listener;
    }


    @Override
    public void onEmptyErrorRefresh() {
        // Only the error view retries: the list comes back until the caller sets the error view again.
        emptyErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Without a listener, a retry only switches back to the list.
        if (null != errorRefreshListener) {
            errorRefreshListener.onRefresh();
        }
    }

    private ErrorRefreshListener errorRefreshListener;

    public interface ErrorRefreshListener {
        void onRefresh();
    }

    /**
     * Replaces the list with the empty state; only a retry from the error view switches back to the list.
     */
    public void setEmptyView(String title) {
        // The refresh is finished first, so the header is not left refreshing while the state view
        // is shown.
        finishRefresh();
        mRecyclerView.setVisibility(View.GONE);
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyState(title);
    }

    /**
     * Works like setEmptyView but shows the error state, whose retry calls onEmptyErrorRefresh;
     * topMargin is passed unchanged to the error view.
     */
    public void setErrorView(int topMargin) {
        finishRefresh();
        mRecyclerView.setVisibility(View.GONE);
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setErrorState();
        emptyErrorView.setTopMargin(topMargin);
    }
}
