/*
 * Connects WeatherShareActivity to its layout. It looks up five views by id from source and
 * assigns them to the activity's fields, and registers a page change listener that forwards
 * selections to onPageChanged. It also attaches a debouncing click listener to each of five
 * buttons that calls onViewClicked. Every view given a listener is kept in a field so unbind can
 * detach it; unbind then clears the activity's fields and cannot be called again.
 */
package cn.lannenia.weather.module.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.WeViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WeatherShareActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds null and throws IllegalStateException.
   */
  private WeatherShareActivity target;

  private View pageChangeView;
  private ViewPager.OnPageChangeListener pageChangeListener;
  private View backButtonView;
  private View shareButtonView;
  private View shareImageButtonView;
  private View saveButtonView;
  private View originalPictureButtonView;

  @UiThread
  public WeatherShareActivity_ViewBinding(final WeatherShareActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from source or the view has another type; the
    // quoted text names the field in that error.
    target.mShareParentLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mShareParentLayout'", FrameLayout.class);
    target.mShareTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mShareTopLayout'", RelativeLayout.class);
    // The pager is fetched once as a plain View. It is cast to WeViewPager for the field and to
    // ViewPager to register the listener, and kept in pageChangeView for later removal.
    view = Utils.findRequiredView(source, R.id.share_viewpager, "field 'mShareViewPager' and method 'onPageChanged'");
    target.mShareViewPager = Utils.castView(view, R.id.share_viewpager, "field 'mShareViewPager'", WeViewPager.class);
    pageChangeView = view;
    // Only onPageSelected does anything, so mCurrentPosition changes on selection and scroll
    // progress is ignored.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageChanged(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    target.mSharerViewIndicator = Utils.findRequiredViewAsType(source, R.id.share_magic_indicator, "field 'mSharerViewIndicator'", MagicIndicator.class);
    target.mSharePagerLayout = Utils.findRequiredViewAsType(source, R.id.share_pager_layout, "field 'mSharePagerLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.share_close, "method 'onViewClicked'");
    backButtonView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it resets after a
    // previous click. Every button passes the clicked view itself, which onViewClicked switches on
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_moments, "method 'onViewClicked'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friends, "method 'onViewClicked'");
    shareImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_to_camera, "method 'onViewClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_original_pic, "method 'onViewClicked'");
    originalPictureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the teardown, so a repeated call fails at the check rather than
    // touching cleared views.
    WeatherShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareParentLayout = null;
    target.mShareTopLayout = null;
    target.mShareViewPager = null;
    target.mSharerViewIndicator = null;
    target.mSharePagerLayout = null;

    ((ViewPager) pageChangeView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    pageChangeView = null;
    // Each listener is removed from its view before the reference is dropped, so the views stop
    // calling into the activity after unbind.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    shareImageButtonView.setOnClickListener(null);
    shareImageButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    originalPictureButtonView.setOnClickListener(null);
    originalPictureButtonView = null;
  }
}
