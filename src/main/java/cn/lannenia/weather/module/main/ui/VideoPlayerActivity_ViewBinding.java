/*
 * Binds VideoPlayerActivity's views by id. The constructor assigns the three view fields and wires
 * the back icon's click to VideoBackClickListener. unbind clears those fields and the listener,
 * and it may be called only once.
 */
package cn.lannenia.weather.module.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

import video.movieous.droid.player.ui.widget.VideoView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private VideoPlayerActivity target;

    /**
     * Kept so unbind can detach its click listener.
     */
    private View backView;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted name labels the error.
        target.mVideoView = Utils.findRequiredViewAsType(view, R.id.video_player, "field 'mVideoView'", VideoView.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(view, R.id.tv_common_toolbar_title, "field 'mTitleTxt'", TextView.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(view, R.id.layout_common_toolbar, "field 'mToolbarLayout'", ConstraintLayout.class);
        backView = Utils.findRequiredView(view, R.id.iv_common_toolbar_back, "method 'onBackClicked'");
        // The listener receives both this binding and the activity.
        backView.setOnClickListener(new VideoBackClickListener(this, target));
    }

    /**
     * A second call throws IllegalStateException because target was nulled on the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mVideoView = null;
        target.mTitleTxt = null;
        target.mToolbarLayout = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
