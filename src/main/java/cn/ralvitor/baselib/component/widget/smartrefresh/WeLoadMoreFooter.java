package cn.ralvitor.baselib.component.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralvitor.baselib.R;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class WeLoadMoreFooter extends ClassicsFooter {
    public WeLoadMoreFooter(Context context) {
        this(context, null);
    }
    public WeLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * The footer texts are static, so building any WeLoadMoreFooter changes these strings for every
     * ClassicsFooter.
     */
    public WeLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = context.getString(R.string.no_more_data);
        ClassicsFooter.REFRESH_FOOTER_PULLING = context.getString(R.string.pull_to_refresh_load_more_label);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The progress view is hidden only when there is no more data; otherwise it keeps its
        // current visibility.
        if(noMoreData){
            mProgressView.setVisibility(GONE);
        }
        return super.setNoMoreData(noMoreData);
    }
}
