/*
 * Sets up a SmartRefreshLayout as a pull-to-refresh container with a MaterialRefreshHeader, white
 * primary color and a 0.7 drag rate, with load-more, bounce and over-scroll drag turned off. The
 * shorter constructors chain into the three-argument one, which runs init once.
 */
package cn.ralvitor.baselib.component.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.ralvitor.baselib.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialRefreshLayout extends SmartRefreshLayout {
    private MaterialRefreshHeader refreshHeader;

    private Context mContext;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(context);

    }

    private void initHeader(){
        refreshHeader = new MaterialRefreshHeader(mContext);
        setRefreshHeader(refreshHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * mContext has to be stored before initHeader runs, because the header is built from it.
     */
    private void init(Context context) {
        mContext = context;
        initHeader();
        setPrimaryColorsId(R.color.color_white);
        setDragRate(0.7f);
        // The content view moves down together with the header while it is pulled.
        setEnableHeaderTranslationContent(true);
        setEnableOverScrollBounce(false);
        setEnableLoadMore(false);
        setEnableOverScrollDrag(false);
    }
}
