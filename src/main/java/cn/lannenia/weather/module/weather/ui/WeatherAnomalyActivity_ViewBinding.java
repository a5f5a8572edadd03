/*
 * Connects the activity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it, and
 * wraps the three click targets in DebouncingOnClickListener callbacks that forward to the
 * activity's handler methods. unbind reverses this exactly once, clearing the fields and listeners
 * and dropping the target; a second call throws IllegalStateException. The ids here must match
 * those in the activity's BindView and OnClick annotations.
 */
package cn.lannenia.weather.module.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.feed.WeatherBigAdView;

public class WeatherAnomalyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private WeatherAnomalyActivity target;

    /**
     * The three click-target views are kept only so unbind can remove their listeners.
     */
    private View checkMoreView;

    private View toolbarBackView;

    private View shareImgView;

    @UiThread
    public WeatherAnomalyActivity_ViewBinding(final WeatherAnomalyActivity target, View source) {
        this.target = target;

        View view;
        target.mPageContainerLayout = Utils.findRequiredViewAsType(source, R.id.sv_page_container, "field 'mPageContainerLayout'", ScrollView.class);
        target.mShareTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_share_title, "field 'mShareTitleLayout'", LinearLayout.class);
        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mParentLayout'", FrameLayout.class);
        target.mAnomalyMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mAnomalyMainLayout'", LinearLayout.class);
        target.mWeatherTopLayout = Utils.findRequiredViewAsType(source, R.id.cl_weather_top, "field 'mWeatherTopLayout'", ConstraintLayout.class);
        target.mBigIconImg = Utils.findRequiredViewAsType(source, R.id.riv_big_icon, "field 'mBigIconImg'", RoundedImageView.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTxt'", TextView.class);
        target.mShareTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'mShareTitleTxt'", TextView.class);
        target.mAnomalyDescTxt = Utils.findRequiredViewAsType(source, R.id.tv_anomaly_description, "field 'mAnomalyDescTxt'", TextView.class);
        target.mAnomalyDetailTxt = Utils.findRequiredViewAsType(source, R.id.tv_anomaly_detail, "field 'mAnomalyDetailTxt'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mOtherAnomalyRv = Utils.findRequiredViewAsType(source, R.id.rv_other_anomaly, "field 'mOtherAnomalyRv'", RecyclerView.class);
        target.mWeatherBigAdView = Utils.findRequiredViewAsType(source, R.id.weather_big_ad_view, "field 'mWeatherBigAdView'", WeatherBigAdView.class);
        // cl_check_more is both a field and a click target, so it is found once as a plain View,
        // cast for the field, and that same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.cl_check_more, "field 'mCheckMoreLayout' and method 'onCheckMoreLayoutClicked'");
        target.mCheckMoreLayout = Utils.castView(view, R.id.cl_check_more, "field 'mCheckMoreLayout'", ConstraintLayout.class);
        checkMoreView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckMoreLayoutClicked();
            }
        });
        target.mCurrentTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mCurrentTimeTxt'", TextView.class);
        // iv_back and iv_share_img have no fields in the activity, so they are looked up only to
        // attach listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onToolbarBackImgClicked'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarBackImgClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_img, "method 'onShareImgClicked'");
        shareImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareImgClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherAnomalyActivity target = this.target;
        // Stops a second unbind, which would otherwise hit the already-nulled click views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so the binding is marked released even if a
        // later step fails.
        this.target = null;

        target.mPageContainerLayout = null;
        target.mShareTitleLayout = null;
        target.mParentLayout = null;
        target.mAnomalyMainLayout = null;
        target.mWeatherTopLayout = null;
        target.mBigIconImg = null;
        target.mTitleTxt = null;
        target.mShareTitleTxt = null;
        target.mAnomalyDescTxt = null;
        target.mAnomalyDetailTxt = null;
        target.mRecyclerView = null;
        target.mOtherAnomalyRv = null;
        target.mWeatherBigAdView = null;
        target.mCheckMoreLayout = null;
        target.mCurrentTimeTxt = null;

        // Removing the listeners drops their references to the activity, so views that outlive it
        // do not keep it reachable.
        checkMoreView.setOnClickListener(null);
        checkMoreView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        shareImgView.setOnClickListener(null);
        shareImgView = null;
    }
}
