/*
 * Binds WePlayerControl's layout views into its fields and gives the two play buttons click
 * listeners that call its click methods; unbind reverses this. The constructor looks up each view
 * by id under source, and ButterKnife's Utils throws if a required view is missing or has the
 * wrong type. The two clickable views are kept so that unbind can detach their listeners.
 */
package cn.lannenia.weather.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class WePlayerControl_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have been released.
   */
  private WePlayerControl target;

  private View startPlayView;

  private View startImgView;

  @UiThread
  public WePlayerControl_ViewBinding(final WePlayerControl target, View source) {
    this.target = target;

    View view;
    // The description strings only appear in the exception Utils throws when the view is missing.
    view = Utils.findRequiredView(source, R.id.img_start_player, "field 'mStartPlay' and method 'onStartPlayClicked'");
    target.mStartPlay = Utils.castView(view, R.id.img_start_player, "field 'mStartPlay'", ImageView.class);
    startPlayView = view;
    view.setOnClickListener(new StartPlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.img_start, "field 'mStartImg' and method 'onStartImgClicked'");
    target.mStartImg = Utils.castView(view, R.id.img_start, "field 'mStartImg'", ImageView.class);
    startImgView = view;
    view.setOnClickListener(new StartImgClickListener(this, target));
    target.mRemainTimeTxt = Utils.findRequiredViewAsType(source, R.id.txt_remain_time, "field 'mRemainTimeTxt'", TextView.class);
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'mLoadingProgress'", ProgressBar.class);
    target.mProgressSeekBar = Utils.findRequiredViewAsType(source, R.id.progress_seekbar, "field 'mProgressSeekBar'", SeekBar.class);
    target.mPlayProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mPlayProgressLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WePlayerControl target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartPlay = null;
    target.mStartImg = null;
    target.mRemainTimeTxt = null;
    target.mLoadingProgress = null;
    target.mProgressSeekBar = null;
    target.mPlayProgressLayout = null;

    // Removing the listeners drops the views' references to listeners that hold the target.
    startPlayView.setOnClickListener(null);
    startPlayView = null;
    startImgView.setOnClickListener(null);
    startImgView = null;
  }
}
