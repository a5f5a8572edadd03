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
     * xn and tn are static, so building any WeLoadMoreFooter changes these strings for every
     * ClassicsFooter.
     */
    public WeLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        ClassicsFooter.xn = context.getString(R.string.no_more_data);
        ClassicsFooter.tn  = context.getString(R.string.pull_to_refresh_load_more_label);
    }

    @Override
    public boolean m(boolean success) {
        // The progress view is hidden only on success; on failure it keeps its current visibility.
        if(success){
            mProgressView.setVisibility(GONE);
        }
        return super.m(success);
    }
}
