/*
 * ButterKnife binding for SelectCityActivity. The constructor finds each bound view in source by
 * id and casts it to the field's type, failing with the quoted field name if the view is missing
 * or has the wrong type. unbind nulls the same six fields and drops the target. unbind can run
 * only once, because a second call finds target already null and throws.
 */
package cn.lannenia.weather.module.city.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.ClearEditText;

public class SelectCityActivity_ViewBinding implements Unbinder {
    private SelectCityActivity target;

    @UiThread
    public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
        this.target = target;

        // Each id must exist in the activity's content layout with the listed type, so a layout
        // change needs a matching update here.
        target.mSearchCityTxt = Utils.findRequiredViewAsType(source, R.id.clear_edit_txt, "field 'mSearchCityTxt'", ClearEditText.class);
        target.mLocationStatusTxt = Utils.findRequiredViewAsType(source, R.id.tv_select_city_location_status, "field 'mLocationStatusTxt'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_top_city, "field 'mRecyclerView'", RecyclerView.class);
        target.mSearchCityRv = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mSearchCityRv'", RecyclerView.class);
        target.mNestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScroll'", NestedScrollView.class);
        target.mLocationStatusImg = Utils.findRequiredViewAsType(source, R.id.img_location_status, "field 'mLocationStatusImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before nulling the fields makes any repeated unbind hit the exception
        // above.
        this.target = null;

        target.mSearchCityTxt = null;
        target.mLocationStatusTxt = null;
        target.mRecyclerView = null;
        target.mSearchCityRv = null;
        target.mNestedScroll = null;
        target.mLocationStatusImg = null;
    }
}
