/*
 * Hosts the weather pages as a pager of WeatherFragment instances, one per city, under a title bar
 * that shows the current city and a dot indicator. onCreate builds the top bar and the pager,
 * subscribes to bus events and asks HomePresenter for the cities. The presenter answers through
 * the HomeView methods: showCities rebuilds the fragment list, showCity sets the title and
 * selectCity moves the pager. mFragments and mCurrentCityIndex are the shared state, and every
 * lookup of the page in front goes through getCurrentFragment, which checks the index against the
 * list. Back presses, launch dialogs, ads and push or link intents are all routed through the
 * presenter first.
 */
package cn.lannenia.weather.module.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import cn.ralvitor.baselib.component.widget.smartrefresh.WeRefreshLayout;
import cn.ralvitor.logger.Logger;
import cn.ralvitor.rxbus.RxBus;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.common.widget.WeViewPager;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.component.dialog.NotificationPermissionDialog;
import cn.lannenia.weather.module.picture.ui.BeautyPictureActivity;
import cn.lannenia.weather.module.setting.component.SettingDialog;
import cn.lannenia.weather.module.weather.component.adapter.WeatherFragmentAdapter;
import cn.lannenia.weather.module.weather.ui.WeatherFragment;
import cn.lannenia.weather.module.weather.ui.WeatherShareActivity;
import cn.lannenia.wlweather.ads.FullScreenAdManager;
import cn.lannenia.wlweather.ads.InteractionAdManager;
import cn.lannenia.wlweather.event.CityChangedEvent;
import cn.lannenia.wlweather.event.LocateEvent;
import cn.lannenia.wlweather.event.ShareCloseEvent;
import cn.lannenia.wlweather.presenter.HomePresenter;
import cn.lannenia.wlweather.util.DensityUtils;
import cn.lannenia.wlweather.view.HomeView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: one WeatherFragment per city in a pager, the city name and dots on top, the
 * settings drawer, the launch dialogs and the daily interstitial. HomePresenter decides; this
 * class shows.
 */
public class MainActivity extends AppBaseActivity<HomePresenter, HomeView> implements HomeView {

    /**
     * Filled by ButterKnife.bind in onCreate; initTopBar and initPager read these views, so bind
     * has to run before them.
     */
    WeViewPager mWeatherViewPager;
    View mWeatherTopView;
    TextView mWeatherCityTxt;
    ConstraintLayout mWeatherTopLayout;
    MagicIndicator mWeatherCityIndicator;

    /**
     * Created once in initPager; showCities hands it each new fragment list.
     */
    private WeatherFragmentAdapter mFragmentAdapter;
    private CityIndicatorAdapter mIndicatorAdapter;
    /**
     * The same list the adapter pages through: index i holds the page for city i of the last
     * showCities call, and getCityCount is its size.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Index of the page in front, starting at 0. It is set by showCities and onWeatherPageChange
     * and can point past an empty list, so readers go through getCurrentFragment.
     */
    private int mCurrentCityIndex;
    /**
     * Passed to every fragment that showCities makes. A start count of 1 leaves it false and 2 or
     * more sets it true; markWeatherBgGuideShown makes later rebuilds pass true.
     */
    private boolean weatherBgGuideShown;
    /**
     * Holds the three bus subscriptions so that onDestroy can drop them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSwipeBackEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initTopBar();
        initPager();
        subscribeEvents();
        // The background guide is a first-launch hint.
        weatherBgGuideShown = AppManager.getInstance().getStartCount() > 1;
        // Read before initCities: the first page's start rewrites the city that a push names.
        String msgTagCity = mPresenter.getMsgTagCity();
        mPresenter.initCities();
        mPresenter.checkAppLaunchActions();
        // Handled last, once the pages exist, so that a push can select its city using the tag
        // read before initCities.
        handleLaunchIntent(getIntent(), msgTagCity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see this intent rather than the first one. The
        // pages already exist here, so the tag is read as it is now.
        setIntent(intent);
        handleLaunchIntent(intent, mPresenter.getMsgTagCity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        WeatherFragment fragment = getCurrentFragment();
        if (fragment != null) {
            // Only the page in front is resumed; the others wait until they are selected.
            fragment.resumeRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so no bus event reaches the presenter or the views while
        // the screen is torn down.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called. The presenter chooses between showExitToast and exitApp, so the
        // screen closes only through exitApp, which calls finish.
        mPresenter.handleOnBackPressed();
    }

    private void initTopBar() {
        // The top bar starts below the status bar; the pages leave getTopBarHeight() free on top.
        mWeatherTopLayout.setPadding(0, DensityUtils.getInstance().getStatusBarHeight(), 0, 0);
        // The height becomes status bar plus title row. With the status-bar padding above it, the
        // title row itself keeps main_top_bar_height.
        mWeatherTopLayout.getLayoutParams().height = getTopBarHeight();
    }

    private void initPager() {
        mFragmentAdapter = new WeatherFragmentAdapter(getSupportFragmentManager());
        mWeatherViewPager.setAdapter(mFragmentAdapter);
        // Keeps one page on each side alive besides the one shown; for example, pages 1 to 3 stay
        // alive while page 2 is shown.
        mWeatherViewPager.setOffscreenPageLimit(1);
        mIndicatorAdapter = new CityIndicatorAdapter(this);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(mIndicatorAdapter);
        mWeatherCityIndicator.setNavigator(navigator);
        // Links the indicator to the pager so the dots follow swipes and selection.
        ViewPagerHelper.bind(mWeatherCityIndicator, mWeatherViewPager);
    }

    private void subscribeEvents() {
        // Each handler is moved to the main thread because it touches views or the presenter. An
        // error is only logged, and as in any RxJava stream it ends that subscription, so that
        // event type is no longer received afterwards.
        mDisposables.add(RxBus.get().toObservable(CityChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> mPresenter.refreshCities(event.cityTag), e -> Logger.e(e.getMessage())));
        // Sticky: the launch location usually comes while the splash is still up.
        mDisposables.add(RxBus.get().toObservableSticky(LocateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> mPresenter.handleLocateCity(event), e -> Logger.e(e.getMessage())));
        // Back from sharing while the push hint was never shown: show it on the current page.
        mDisposables.add(RxBus.get().toObservable(ShareCloseEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    WeatherFragment fragment = getCurrentFragment();
                    if (fragment != null) fragment.showHintView();
                }, e -> Logger.e(e.getMessage())));
    }

    /**
     * A push opens the city the message is about; a web link handed on as "protocol" is opened in
     * the web page.
     */
    private void handleLaunchIntent(Intent intent, String msgTagCity) {
        // A null intent does nothing. The two checks below are independent, so one intent can both
        // select a push city and open a web page.
        if (intent == null) return;
        // The push flag defaults to false, so intents without it skip the city step.
        if (intent.getBooleanExtra("push", false)) {
            mPresenter.handleMsgTagCity(msgTagCity);
        }
        String protocol = intent.getStringExtra("protocol");
        // Only values that start with http are opened, which lets https through as well; an empty
        // or missing value is skipped.
        if (!TextUtils.isEmpty(protocol) && protocol.startsWith("http")) {
            openWebPage(protocol);
        }
    }

    WeatherFragment getCurrentFragment() {
        // Returns null when there are no pages, for example index 0 on an empty list, so every
        // caller here checks for null.
        if (mCurrentCityIndex < 0 || mCurrentCityIndex >= mFragments.size()) return null;
        // The cast holds because showCities adds only WeatherFragment instances.
        return (WeatherFragment) mFragments.get(mCurrentCityIndex);
    }

    void onWeatherPageChange(int position) {
        // Stored before the presenter and the page are told, so that anything they call back sees
        // the new index.
        mCurrentCityIndex = position;
        mPresenter.handleCityChanged(position);
        WeatherFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onPageSelected();
        }
    }

    void onViewClicked(View view) {
        // Acts by view id, so one handler serves the city name, the background button and the
        // refresh button; any other id does nothing.
        switch (view.getId()) {
            case R.id.txt_weather_city_name:
                new SettingDialog(this).show();
                break;
            case R.id.btn_set_weather_bg:
                BeautyPictureActivity.start(this);
                break;
            case R.id.btn_weather_refresh:
                // Reloads the page as a pull does, on every tap.
                WeatherFragment fragment = getCurrentFragment();
                // The fragment's view is null until its layout is created, and the refresh is
                // skipped in that case.
                if (fragment != null && fragment.getView() != null) {
                    ((WeRefreshLayout) fragment.getView().findViewById(R.id.we_refresh_layout)).autoRefresh();
                }
                break;
            default:
        }
    }

    void selectPage(int index) {
        // Animated, unlike the jump in showCities.
        mWeatherViewPager.setCurrentItem(index, true);
    }

    int getCityCount() {
        return mFragments.size();
    }

    public int getCurrentCityIndex() {
        return mCurrentCityIndex;
    }

    /** Status bar plus the title row: the pages keep this much free at their top. */
    public int getTopBarHeight() {
        // For example, a 60 px status bar and a 150 px title row give 210 px.
        return DensityUtils.getInstance().getStatusBarHeight()
                + getResources().getDimensionPixelSize(R.dimen.main_top_bar_height);
    }

    public void markWeatherBgGuideShown() {
        weatherBgGuideShown = true;
    }

    @Override
    public void showCities(List<CityBean> cities, int position) {
        // Rebuilds every page from scratch, so each call makes new fragments even for cities that
        // did not change; index i gets city i and position i.
        mFragments.clear();
        for (int i = 0; i < cities.size(); i++) {
            mFragments.add(WeatherFragment.newInstance(cities.get(i), i, weatherBgGuideShown));
        }
        mFragmentAdapter.setFragments(mFragments);
        mIndicatorAdapter.notifyDataSetChanged();
        // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift
        // when a second city appears. With one city the dots are hidden.
        mWeatherCityIndicator.setVisibility(cities.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        // Set directly, so the index is right even when setCurrentItem reports no page change.
        mCurrentCityIndex = position;
        // false means the pager jumps to the page without animation.
        mWeatherViewPager.setCurrentItem(position, false);
    }

    @Override
    public void showCity(CityBean city) {
        mWeatherCityTxt.setText(city.getCityTitle());
        mWeatherCityTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                city.isLocationCity() ? R.drawable.ic_main_location : 0, 0);
    }

    @Override
    public void selectCity(int position) {
        selectPage(position);
    }

    @Override
    public void refreshCity(CityBean city) {
        // The title is updated only when page 0 is in front, but the page-0 fragment is refreshed
        // whenever it exists.
        if (mCurrentCityIndex == 0) {
            showCity(city);
        }
        if (!mFragments.isEmpty()) {
            ((WeatherFragment) mFragments.get(0)).refreshAndReport();
        }
    }

    @Override
    public void showNotificationDialog() {
        new NotificationPermissionDialog(this).show();
    }

    @Override
    public void showShareDialog() {
        startActivity(new Intent(this, WeatherShareActivity.class));
    }

    @Override
    public void showInterstitialNewAd(AdDexBean adDexBean) {
        // A new manager is made for each call. This one gets only the target ad info, while
        // showInterstitialAd also passes a backup.
        FullScreenAdManager manager = new FullScreenAdManager(this);
        manager.setCallback(new MainInteractAdListener(this));
        manager.insertAd(adDexBean.getTargetAdInfoBean());
    }

    @Override
    public void showInterstitialAd(AdDexBean adDexBean) {
        InteractionAdManager manager = new InteractionAdManager(this);
        manager.setCallback(new MainAdDialogListener(this));
        // Both the target ad info and the backup ad info come from the same bean.
        manager.insertAds(adDexBean.getTargetAdInfoBean(), adDexBean.getBackupAdInfoBean());
    }

    @Override
    public void showExitToast() {
        showToast(R.string.main_exit_tip);
    }

    @Override
    public void exitApp() {
        // Only calls finish; nothing else is stopped here.
        finish();
    }

    @Override
    protected Class<HomePresenter> getPresenterClass() {
        return HomePresenter.class;
    }

    @Override
    protected Class<HomeView> getViewClass() {
        return HomeView.class;
    }
}
