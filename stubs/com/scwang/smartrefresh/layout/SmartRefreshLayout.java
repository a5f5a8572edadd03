/*
 * Stand-in for SmartRefreshLayout (not served): a small pull-to-refresh / pull-to-load layout.
 * Children: the header (setRefreshHeader), one content view and the footer (setRefreshFooter).
 * Pulling the content down past the header's height and letting go starts a refresh
 * (OnRefreshListener); pulling it up past the footer's height at its end starts a load
 * (OnLoadMoreListener). finishRefresh / finishLoadMore close them again.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = true;
    protected boolean mEnableHeaderTranslationContent = true;
    protected boolean mEnableOverScrollDrag = false;
    protected float mDragRate = 0.5f;

    private int mState = STATE_NONE;
    /** Offset of the content: > 0 shows the header, < 0 shows the footer. */
    private int mSpinner;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        return setRefreshHeader(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header, int width, int height) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), 0, new LayoutParams(width, height));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer, int width, int height) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), new LayoutParams(width, height));
        return this;
    }

    /** Background colour of the header and footer. */
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        // Colours reach only a header or footer already set when this is called;
        // SmartRefreshLayout itself also keeps them and applies them to a header or footer set
        // later, which this stub does not.
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    /** Share of the finger's movement that moves the content. */
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Whether the content moves down with the header (else the header slides over it). */
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    /** Whether a fling that reaches an edge bounces the content. Taken from callers; no bounce is drawn. */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    /** Whether the content may be pulled when neither refresh nor load more is enabled. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /** Whether a list scrolled to its end starts loading without a pull; this stand-in loads on a pull only. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    public boolean isLoading() {
        return mState == STATE_LOADING;
    }

    /** Opens the header and starts a refresh as if the user had pulled. */
    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh || mRefreshHeader == null) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, success) : 0;
            postDelayed(() -> animateSpinner(0), Math.max(0, delay));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            int delay = mRefreshFooter != null ? mRefreshFooter.onFinish(this, success) : 0;
            postDelayed(() -> animateSpinner(0), Math.max(0, delay));
        }
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mRefreshHeader == null || child != mRefreshHeader.getView())
                    && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    private int headerHeight() {
        return mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mRefreshFooter == null ? 0 : mRefreshFooter.getView().getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            boolean isContent = child == content();
            int childHeightSpec;
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (isContent || lp.height == LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            }
            int childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        int contentOffset = mSpinner > 0 && !mEnableHeaderTranslationContent ? 0 : mSpinner;
        if (content != null) {
            content.layout(0, contentOffset, width, contentOffset + content.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            int top = Math.max(mSpinner, 0) - header.getMeasuredHeight();
            header.layout(0, top, width, top + header.getMeasuredHeight());
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            int top = height + Math.min(mSpinner, 0);
            footer.layout(0, top, width, top + footer.getMeasuredHeight());
        }
    }

    private void setSpinner(int spinner) {
        mSpinner = spinner;
        requestLayout();
        invalidate();
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> setSpinner((Integer) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        int h = headerHeight();
        animateSpinner(h);
        mRefreshHeader.onReleased(this, h, h * 2);
        mRefreshHeader.onStartAnimator(this, h, h * 2);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        int h = footerHeight();
        animateSpinner(-h);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, h, h * 2);
            mRefreshFooter.onStartAnimator(this, h, h * 2);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private boolean canPullDown() {
        View content = content();
        return (mEnableRefresh && mRefreshHeader != null || mEnableOverScrollDrag)
                && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return (mEnableLoadMore && mRefreshFooter != null || mEnableOverScrollDrag)
                && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState != STATE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && (dy > 0 ? canPullDown() : canPullUp())) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != STATE_NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - mLastY) * mDragRate;
                mLastY = ev.getY();
                int spinner = (int) (mSpinner + dy);
                if (spinner > 0 && !canPullDown() || spinner < 0 && !canPullUp()) {
                    spinner = 0;
                }
                mDragging = true;
                setSpinner(spinner);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    /** Decides on the finger's release: refresh, load or spring back. */
    private void release() {
        if (mSpinner > 0 && mEnableRefresh && mRefreshHeader != null && mSpinner >= headerHeight()) {
            startRefresh();
        } else if (mSpinner < 0 && mEnableLoadMore && mRefreshFooter != null && -mSpinner >= footerHeight()) {
            startLoadMore();
        } else {
            animateSpinner(0);
        }
    }
}
