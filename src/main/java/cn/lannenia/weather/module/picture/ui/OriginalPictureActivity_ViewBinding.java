/*
 * Connects OriginalPictureActivity to its layout. It finds the photo and back images in the source
 * view, stores them in the activity's fields, and attaches debounced listeners that call the back
 * and download handlers. unbind reverses all of this exactly once.
 */
package cn.lannenia.weather.module.picture.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class OriginalPictureActivity_ViewBinding implements Unbinder {
  private OriginalPictureActivity target;

  /**
   * Kept only so unbind can detach the back listener; downloadView below is kept for the same
   * reason.
   */
  private View backImgView;

  private View downloadView;

  @UiThread
  public OriginalPictureActivity_ViewBinding(final OriginalPictureActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an ImageView; the text names the field in the
    // error message.
    target.mPhotoImg = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_picture_back, "field 'mBackImg' and method 'onBackImgClick'");
    target.mBackImg = Utils.castView(view, R.id.iv_picture_back, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_picture_download, "method 'onDownloadClick'");
    downloadView = view;
    view.setOnClickListener(new DownloadClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalPictureActivity target = this.target;
    // A second unbind throws. Clearing target right after this check is what makes any repeat call
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoImg = null;
    target.mBackImg = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
