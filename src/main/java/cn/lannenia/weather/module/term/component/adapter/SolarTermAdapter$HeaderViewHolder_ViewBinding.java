/*
 * Fills the two TextView fields of a SolarTermAdapter.HeaderViewHolder from a header view, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * its name and creates it.
 */
package cn.lannenia.weather.module.term.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class SolarTermAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private SolarTermAdapter.HeaderViewHolder target;

    @UiThread
    public SolarTermAdapter$HeaderViewHolder_ViewBinding(SolarTermAdapter.HeaderViewHolder headerViewHolder, View view) {
        this.target = headerViewHolder;
        // findRequiredViewAsType throws if either id is missing or the view is not a TextView, so
        // the header layout must contain both ids.
        headerViewHolder.mDisplayNameTxt = Utils.findRequiredViewAsType(view, R.id.tv_display_name, "field 'mDisplayNameTxt'", TextView.class);
        headerViewHolder.mDateTxt = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'mDateTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SolarTermAdapter.HeaderViewHolder headerViewHolder = this.target;
        // Unbinding twice throws here, because target is nulled on the first call.
        if (headerViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        headerViewHolder.mDisplayNameTxt = null;
        headerViewHolder.mDateTxt = null;
    }
}
