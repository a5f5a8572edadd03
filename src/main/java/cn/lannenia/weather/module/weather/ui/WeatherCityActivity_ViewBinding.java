/*
 * Binds WeatherCityActivity's views and click targets: the constructor finds each required view in
 * the given root, stores it in the activity's fields and attaches click listeners for the back,
 * edit and add controls. unbind reverses this and may run only once per binding.
 */
package cn.lannenia.weather.module.weather.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.dragsort.DragSortListView;

public class WeatherCityActivity_ViewBinding implements Unbinder {
    private WeatherCityActivity target;

    private View cityEditImgView;
    private View cityBackView;
    private View cityAddView;

    @UiThread
    public WeatherCityActivity_ViewBinding(WeatherCityActivity target, View source) {
        this.target = target;

        View view;
        target.mCityTopLayout = Utils.findRequiredViewAsType(source, R.id.city_top_layout, "field 'mCityTopLayout'", RelativeLayout.class);
        target.mCityBgImg = Utils.findRequiredViewAsType(source, R.id.city_bg_img, "field 'mCityBgImg'", ImageView.class);
        target.mCityListView = Utils.findRequiredViewAsType(source, R.id.city_lv, "field 'mCityListView'", DragSortListView.class);

        // The edit image is both a field and a click target, so one lookup serves both: the view
        // is cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.city_edit_img, "field 'mCityEditImg' and method 'onViewClicked'");
        target.mCityEditImg = Utils.castView(view, R.id.city_edit_img, "field 'mCityEditImg'", ImageView.class);
        cityEditImgView = view;
        view.setOnClickListener(new CityViewClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.city_back, "method 'onViewClicked'");
        cityBackView = view;
        view.setOnClickListener(new CityBackClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.city_add, "method 'onViewClicked'");
        cityAddView = view;
        view.setOnClickListener(new CityAddClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        WeatherCityActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call fails the check above.
        this.target = null;

        target.mCityTopLayout = null;
        target.mCityBgImg = null;
        target.mCityListView = null;
        target.mCityEditImg = null;

        // Detaching the listeners means the views no longer refer to listeners built with this
        // binding and the target.
        cityEditImgView.setOnClickListener(null);
        cityEditImgView = null;
        cityBackView.setOnClickListener(null);
        cityBackView = null;
        cityAddView.setOnClickListener(null);
        cityAddView = null;
    }
}
