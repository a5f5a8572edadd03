/*
 * Builds the tab strip for BeautyPictureActivity. Each entry in titles becomes one bold 15sp
 * title, grey when unselected and blue when selected, and a single blue line indicator sits under
 * the selected title. Tapping a title smooth-scrolls the activity's ViewPager to the same index,
 * so titles must be in the same order as the pager's pages. The activity's mViewPager must already
 * be set before any title is tapped.
 */
package cn.lannenia.weather.module.picture.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import cn.lannenia.weather.R;
import cn.lannenia.wlweather.util.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class PictureTabAdapter extends CommonNavigatorAdapter {
    private final String[] titles;
    final BeautyPictureActivity activity;

    PictureTabAdapter(BeautyPictureActivity activity, String[] titles) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The tab count is the length of titles; a null array would throw here.
        return titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        // index must be below titles.length, which holds because the navigator asks only for
        // indexes below getCount.
        simplePagerTitleView.setText(titles[index]);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_999999));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_4A90E2));
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Each lambda captures its own index, so every title scrolls to its own page, with
        // animation.
        simplePagerTitleView.setOnClickListener(v -> activity.mViewPager.setCurrentItem(index, true));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The indicator height and width are given in dp and converted to pixels for the current
        // screen density by DensityUtils.
        indicator.setLineHeight(DensityUtils.dp2px(context, 2.0));
        indicator.setLineWidth(DensityUtils.dp2px(context, 24.0));
        // The accelerating start and decelerating end, with a factor of 2, make the line's two
        // ends move at different speeds while it slides between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context, R.color.color_4A90E2));
        return indicator;
    }
}
