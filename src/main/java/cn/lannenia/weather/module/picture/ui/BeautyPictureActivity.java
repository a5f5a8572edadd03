/*
 * Hosts three picture-list fragments in a ViewPager under a MagicIndicator tab strip. onCreate
 * inflates the layout and binds the views before building the pager, so initView can rely on the
 * bound fields. Selecting a page asks the matching fragment to report exposure of its visible
 * items. Every resume reports a page view.
 */
package cn.lannenia.weather.module.picture.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.module.picture.component.BeautyPictureFragmentPagerAdapter;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.view.AqiView;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class BeautyPictureActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {

    @BindView(R.id.tab_magic)
    MagicIndicator mMagicTab;
    @BindView(R.id.page_view_pager)
    ViewPager mViewPager;

    private BeautyPictureFragmentPagerAdapter pagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BeautyPictureActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        setToolbarTitle(R.string.title_beauty_picture);
        ImmersiveUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_262f5b), true);

        List<BeautyPictureFragment> fragments = new ArrayList<>();
        String[] tabs = getResources().getStringArray(R.array.picture_type);
        // Types 1, 3 and 4 go to the fragments in tab order. The picture_type array supplies the
        // titles, so it needs at least three entries.
        fragments.add(BeautyPictureFragment.newInstance(1));
        fragments.add(BeautyPictureFragment.newInstance(3));
        fragments.add(BeautyPictureFragment.newInstance(4));
        pagerAdapter = new BeautyPictureFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabs));
        mViewPager.setAdapter(pagerAdapter);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new PictureTabAdapter(this, tabs));
        // Adjust mode spreads the tabs across the indicator's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        mMagicTab.setNavigator(navigator);
        // Keeps the tab highlight in step with the pager whether the user swipes or taps a tab.
        ViewPagerHelper.bind(mMagicTab, mViewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_picture);
        ButterKnife.bind(this);

        initView();
    }

    @OnPageChange(R.id.page_view_pager)
    public void onPageChange(int position) {
        // getItem returns the list instance, which may not be the fragment the pager shows once
        // the FragmentManager has restored its own copies. isAdded() therefore guards the report.
        BeautyPictureFragment fragment = (BeautyPictureFragment) pagerAdapter.getItem(position);
        if (fragment != null && fragment.isAdded()) {
            fragment.reportExposure();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reports a page-view start with event id -1 and the same code 3 the picture
        // fragments use.
        AnalyticsReporter.reportPageViewStart(this, -1L, 3);
    }

    @Override
    protected Class<AqiPresenter> getPresenterClass() {
        return AqiPresenter.class;
    }

    @Override
    protected Class<AqiView> getViewInterfaceClass() {
        return AqiView.class;
    }
}
