/*
 * Butterknife binding for SolarTermActivity. The constructor looks up each required view in the
 * given root, stores the typed views in the activity's fields and attaches the five click
 * listeners, each of which forwards to an activity method. It keeps its own references to the
 * clickable views so that unbind can detach their listeners. unbind then clears the activity
 * fields and those references.
 */
package cn.lannenia.weather.module.term.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.WeRecyclerView;

public class SolarTermActivity_ViewBinding implements Unbinder {
    private SolarTermActivity target;

    private View mPreTermView;
    private View mAllTermView;
    private View mNextTermView;
    private View mShareImgView;
    private View mBackView;

    /**
     * Each description string names the field or method that needs the view, and it shows up in
     * the error butterknife raises when a required view is missing or has the wrong type.
     */
    @UiThread
    public SolarTermActivity_ViewBinding(SolarTermActivity target, View view) {
        this.target = target;

        target.mTopLayout = Utils.findRequiredViewAsType(view, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRecyclerView'", WeRecyclerView.class);
        target.mBottomMenuLayout = Utils.findRequiredViewAsType(view, R.id.bottom_menu_layout, "field 'mBottomMenuLayout'", ConstraintLayout.class);
        // The same view both fills mPreTermTxt and gets a click listener, so it is found once and
        // then cast.
        View preTermView = Utils.findRequiredView(view, R.id.tv_pre_term, "field 'mPreTermTxt' and method 'onPreTermClick'");
        target.mPreTermTxt = Utils.castView(preTermView, R.id.tv_pre_term, "field 'mPreTermTxt'", TextView.class);
        mPreTermView = preTermView;
        preTermView.setOnClickListener(new PreTermClickListener(this, target));

        View allTermView = Utils.findRequiredView(view, R.id.tv_all_term, "field 'mAllTermTxt' and method 'onAllTermClick'");
        target.mAllTermTxt = Utils.castView(allTermView, R.id.tv_all_term, "field 'mAllTermTxt'", TextView.class);
        mAllTermView = allTermView;
        allTermView.setOnClickListener(new AllTermClickListener(this, target));

        View nextTermView = Utils.findRequiredView(view, R.id.tv_next_term, "field 'mNextTermTxt' and method 'onNextTermClick'");
        target.mNextTermTxt = Utils.castView(nextTermView, R.id.tv_next_term, "field 'mNextTermTxt'", TextView.class);
        mNextTermView = nextTermView;
        nextTermView.setOnClickListener(new NextTermClickListener(this, target));

        View shareImgView = Utils.findRequiredView(view, R.id.tv_share, "method 'onShareImgClick'");
        mShareImgView = shareImgView;
        shareImgView.setOnClickListener(new ShareImgClickListener(this, target));

        View backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onBackClick'");
        mBackView = backView;
        backView.setOnClickListener(new BackClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared before anything else, so a second unbind finds it null and throws
        // instead of running twice.
        SolarTermActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopLayout = null;
        target.mRecyclerView = null;
        target.mBottomMenuLayout = null;
        target.mPreTermTxt = null;
        target.mAllTermTxt = null;
        target.mNextTermTxt = null;

        // Listeners are removed because each one holds the activity; clearing them lets the views
        // release it.
        mPreTermView.setOnClickListener(null);
        mPreTermView = null;
        mAllTermView.setOnClickListener(null);
        mAllTermView = null;
        mNextTermView.setOnClickListener(null);
        mNextTermView = null;
        mShareImgView.setOnClickListener(null);
        mShareImgView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
