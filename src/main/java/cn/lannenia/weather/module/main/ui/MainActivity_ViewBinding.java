/*
 * Binds MainActivity's view fields and listeners to views found under a source view, and undoes
 * that binding. The constructor looks up each id, fails if one is missing, and casts the view to
 * the field's type. It attaches a page-change listener to the weather pager and click listeners to
 * the city name and two buttons. The views that got listeners are kept in this object's fields so
 * unbind can detach them later. unbind is meant to run once after construction; a second call
 * throws.
 */
package cn.lannenia.weather.module.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.WeViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * Kept only so unbind can remove pageChangeListener, because the target's own pager field is
     * nulled before that removal happens.
     */
    private View viewPagerView;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private View cityTextView;
    private View firstClickView;
    private View secondClickView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent under source; the text names the field and
        // method for that error message.
        View view = Utils.findRequiredView(source, R.id.viewpager_weather_page,
                "field 'mWeatherViewPager' and method 'onWeatherPageChange'");
        target.mWeatherViewPager = Utils.castView(view, R.id.viewpager_weather_page, "field 'mWeatherViewPager'",
                WeViewPager.class);
        viewPagerView = view;
        // The listener receives both this binding and the target activity.
        pageChangeListener = new MainPageChangeListener(this, target);
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
        target.mWeatherTopView = Utils.findRequiredView(source, R.id.layout_weather_top_bar,
                "field 'mWeatherTopView'");
        view = Utils.findRequiredView(source, R.id.txt_weather_city_name,
                "field 'mWeatherCityTxt' and method 'onViewClicked'");
        target.mWeatherCityTxt = Utils.castView(view, R.id.txt_weather_city_name, "field 'mWeatherCityTxt'",
                TextView.class);
        cityTextView = view;
        view.setOnClickListener(new MainActivityFirstClickListener(this, target));
        target.mWeatherTopLayout = Utils.findRequiredViewAsType(source, R.id.layout_weather_top, "field 'mWeatherTopLayout'",
                ConstraintLayout.class);
        target.mWeatherCityIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_weather_city, "field 'mWeatherCityIndicator'",
                MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.btn_set_weather_bg,
                "method 'onViewClicked'");
        // Field names run one behind the listener names: firstClickView holds the background
        // button with the second click listener, and secondClickView holds the refresh button with
        // the third.
        firstClickView = view;
        view.setOnClickListener(new MainActivitySecondClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_weather_refresh,
                "method 'onViewClicked'");
        secondClickView = view;
        view.setOnClickListener(new MainActivityThirdClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mWeatherViewPager = null;
        target.mWeatherTopView = null;
        target.mWeatherCityTxt = null;
        target.mWeatherTopLayout = null;
        target.mWeatherCityIndicator = null;
        ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        viewPagerView = null;
        cityTextView.setOnClickListener(null);
        cityTextView = null;
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
    }
}
