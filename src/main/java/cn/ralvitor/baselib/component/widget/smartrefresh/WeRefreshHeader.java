/*
 * Provides a pull-to-refresh header that plays a frame animation. The constructor inflates
 * layout_refresh_header into this view and takes the AnimationDrawable set as the background of
 * refresh_anim_view. The refresh layout starts the animation on release and when its animator
 * starts, and onFinish stops it and goes back to the first frame.
 */
package cn.ralvitor.baselib.component.widget.smartrefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.ralvitor.baselib.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class WeRefreshHeader extends InternalAbstract implements RefreshHeader {
    private ImageView animView;
    private AnimationDrawable animationDrawable;

    public WeRefreshHeader(Context context) {
        this(context, null);
    }

    public WeRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View headerView = inflater.inflate(R.layout.layout_refresh_header, this);
        animView = (ImageView) headerView.findViewById(R.id.refresh_anim_view);
        // The cast needs the image view's background to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        animationDrawable = (AnimationDrawable) animView.getBackground();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (animationDrawable != null) {
            animationDrawable.stop();
            // Showing frame 0 again makes the next pull start from the same image instead of the
            // last frame.
            animationDrawable.selectDrawable(0);
        }
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight);
        // onReleased and onStartAnimator both start the animation; the first one to run starts it,
        // and the second finds it already running.
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onReleased(refreshLayout, height, maxDragHeight);
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }
}
