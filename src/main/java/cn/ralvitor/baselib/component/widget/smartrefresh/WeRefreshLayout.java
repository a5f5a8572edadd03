/*
 * Sets up a SmartRefreshLayout with a WeRefreshHeader and a WeLoadMoreFooter, white primary color
 * and a 0.7 drag rate, with the content moving along with the header. Bounce, over-scroll drag and
 * load-more are off. Everything is configured once in init, which runs from the three-argument
 * constructor.
 */
package cn.ralvitor.baselib.component.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.ralvitor.baselib.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WeRefreshLayout extends SmartRefreshLayout {
    private WeRefreshHeader refreshHeader;

    private Context mContext;

    public WeRefreshLayout(Context context) {
        this(context, null);
    }

    public WeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(context);
    }

    private void initHeader() {
        refreshHeader = new WeRefreshHeader(mContext);
        setRefreshHeader(refreshHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initFooter() {
        WeLoadMoreFooter footer = new WeLoadMoreFooter(mContext);
        footer.setTextSizeTitle(15f);
        footer.setDrawableSize(14f);
        footer.setDrawableMarginRight(16f);
        // A finish duration of 50 keeps the footer's finished state on screen only briefly.
        footer.setFinishDuration(50);
        // The footer height comes from the common_len_100px dimension, converted to pixels.
        setRefreshFooter(footer, ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.common_len_100px));
    }

    private void init(Context context) {
        mContext = context;
        initHeader();
        initFooter();
        setPrimaryColorsId(R.color.color_white);
        setDragRate(0.7f);
        setEnableHeaderTranslationContent(true);
        setEnableOverScrollBounce(false);
        // The footer is installed but load-more stays off, so a caller has to enable it before the
        // footer can load.
        setEnableLoadMore(false);
        setEnableOverScrollDrag(false);
    }
}
