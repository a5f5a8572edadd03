/*
 * A SmartRefreshLayout header showing one centred spinner. The constructor builds the image view
 * and its drawable once. The layout then calls onStartAnimator when a refresh begins, which starts
 * the drawable, and onFinish, which stops it.
 */
package cn.ralvitor.baselib.component.widget.smartrefresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * Refresh header with the Material spinner, centred, spinning while the refresh runs.
 */
public class MaterialRefreshHeader extends InternalAbstract implements RefreshHeader {
    private final MaterialProgressDrawable mProgress;

    public MaterialRefreshHeader(Context context) {
        this(context, null);
    }

    public MaterialRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // 40 dp in pixels, truncated. At density 2.75 this is 110 px, and the padding below comes
        // to 27 px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int padding = size / 4;
        ImageView spinnerView = new ImageView(context);
        mProgress = new MaterialProgressDrawable(spinnerView);
        // Four opaque ARGB colours are handed to the drawable.
        mProgress.setColors(0xFF2196F3, 0xFFF44336, 0xFF4CAF50, 0xFFFFC107);
        spinnerView.setImageDrawable(mProgress);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(CENTER_IN_PARENT);
        // Only top and bottom margins are set, giving room above and below; CENTER_IN_PARENT
        // already handles the sides.
        lp.topMargin = lp.bottomMargin = padding;
        addView(spinnerView, lp);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgress.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgress.stop();
        // The returned 0 is the delay in ms before the layout closes the header, so none is asked
        // for.
        return 0;
    }
}
