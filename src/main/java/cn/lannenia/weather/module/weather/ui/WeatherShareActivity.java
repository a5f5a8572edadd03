/*
 * Shows two swipeable share cards built from the cached weather for the current location key, and
 * turns the card on screen into an image the user can save or share. initView loads the city,
 * weather and picture data and works out today, tomorrow and day or night. setupViewPager then
 * inflates the today card at position 0 and the detail card at position 1. onPageChanged keeps
 * mCurrentPosition in step with the pager. Each save or share button first requests storage
 * permission, then snapshots the view at that position through its drawing cache and writes it to
 * external storage. Leaving the screen may post a ShareCloseEvent on RxBus.
 */
package cn.lannenia.weather.module.weather.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import cn.ralvitor.image.ImageConfig;
import cn.ralvitor.logger.Logger;
import cn.ralvitor.permissions.PermissionRequester;
import cn.ralvitor.rxbus.RxBus;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.common.widget.WeViewPager;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.picture.ui.OriginalPictureActivity;
import cn.lannenia.weather.module.weather.component.adapter.ViewPagerAdapter;
import cn.lannenia.weather.module.weather.component.widget.CircleIndicator;
import cn.lannenia.weather.module.weather.model.bean.WeatherBean;
import cn.lannenia.weather.module.weather.model.bean.WeatherPicBean;
import cn.lannenia.weather.module.weather.model.bean.WeathersBean;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.event.ShareCloseEvent;
import cn.lannenia.wlweather.helper.FontHelper;
import cn.lannenia.wlweather.helper.WeChatShareUtil;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.image.BitmapSaver;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.view.AqiView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class WeatherShareActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {

    @BindView(R.id.container)
    FrameLayout mShareParentLayout;
    @BindView(R.id.top_layout)
    RelativeLayout mShareTopLayout;
    @BindView(R.id.share_viewpager)
    WeViewPager mShareViewPager;
    @BindView(R.id.share_magic_indicator)
    MagicIndicator mSharerViewIndicator;
    @BindView(R.id.share_pager_layout)
    FrameLayout mSharePagerLayout;

    /**
     * Index of the selected card, written only by onPageChanged: 0 is the today card and 1 the
     * detail card, in the order setupViewPager adds them. It decides which view is captured and
     * whether analytics report the task as simple (0) or medium (any other value).
     */
    private int mCurrentPosition;
    /**
     * Built only by setupViewPager, which initView calls only when weather data exists. With no
     * data it stays null, so the capture methods throw on getViewAt and end up in their catch
     * blocks, which log the error and show the failure toast.
     */
    private ViewPagerAdapter mAdapter;
    private CityBean city;
    private WeathersBean mWeathersBean;
    private WeatherBean todayWeather;
    private WeatherBean tomorrowWeather;
    private boolean isDayTime;
    /**
     * Set only while the today card is built, from meta.getWeatherUpTime(), and then used in every
     * saved file name, e.g. BrightSky-<update time>-<millis>. When no meta was present it stays
     * null, and the name contains the text null.
     */
    private String weatherUpdateTime;
    /**
     * Read once in initView and used only to attach pic_id to share analytics; the card
     * backgrounds and the original-picture button read the repository again.
     */
    private WeatherPicBean.Pic weatherPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_weather);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected Class<AqiPresenter> getPresenterClass() {
        return AqiPresenter.class;
    }

    @Override
    protected Class<AqiView> getViewClass() {
        return AqiView.class;
    }

    /**
     * All data is read before any page is built, because both card builders take city,
     * mWeathersBean, todayWeather, tomorrowWeather and isDayTime from fields. The status bar
     * colour is set to transparent first.
     */
    private void initView() {
        ImmersiveUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent), false);

        final String cityTag = WeatherRepository.getLocationKey();
        city = AppManager.getInstance().getCityByTag(cityTag);
        mWeathersBean = AppManager.getInstance().getWeatherByCityTag(cityTag);
        weatherPic = WeatherRepository.getWeatherPic();

        // Without cached weather, no pages, adapter or indicator are created and the pager stays
        // empty.
        if (null != mWeathersBean) {
            todayWeather = mWeathersBean.getTodayWeather();
            // Tomorrow is found relative to today's entry, and isDayTime then decides both the
            // icon and the description each card shows.
            tomorrowWeather = mWeathersBean.getTomorrowWeather(todayWeather);
            isDayTime = WeathersBean.checkIsDateOrNight(todayWeather);
            setupViewPager();
        }

        // Touches outside the pager are forwarded so the neighbouring pages can be swiped
        mSharePagerLayout.setOnTouchListener((v, event) -> mShareViewPager.dispatchTouchEvent(event));
    }

    /**
     * All five buttons arrive here through the view binding. Save and both share actions pass
     * through a storage permission request before any capture. Close goes through onBackPressed,
     * so the close event is posted the same way as for the system back key.
     */
    @OnClick({R.id.share_close,
            R.id.share_moments,
            R.id.share_friends,
            R.id.save_to_camera,
            R.id.share_original_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_close:
                onBackPressed();
                break;
            case R.id.share_moments:
                requestShareMoments();
                break;
            case R.id.share_friends:
                requestShareImage();
                break;
            case R.id.save_to_camera:
                requestSaveToCamera();
                break;

            // With a picture, the click is reported and the viewer opens its url with pic_id
            // narrowed to int; without one, the viewer opens with an empty url and id -1.
            case R.id.share_original_pic:
                WeatherPicBean.Pic picBean = WeatherRepository.getWeatherPic();
                if (picBean != null) {
                    AnalyticsReporter.reportPageClick(this, picBean.pic_id, 2);
                    OriginalPictureActivity.start(this, picBean.url, (int) picBean.pic_id);
                } else {
                    OriginalPictureActivity.start(this, "", -1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The event is posted before super.onBackPressed, so it goes out while this activity is still
     * running.
     */
    @Override
    public void onBackPressed() {
        postShareEvent();
        super.onBackPressed();
    }

    /**
     * Posts ShareCloseEvent only when WeatherRepository.isPushEnabled() is false; with push
     * enabled, closing this screen posts nothing.
     */
    private void postShareEvent() {
        if (WeatherRepository.isPushEnabled()) {
            return;
        }
        RxBus.get().post(new ShareCloseEvent());
    }

    /**
     * Builds page 0, inflated without a parent so the pager supplies its layout params. The
     * background comes from the first available of AppManager's shared drawable, the weather
     * picture url loaded through ImageConfig, or the bundled app_launch_bg. Text is filled only
     * when both the weather bundle and today's entry exist; otherwise the layout's defaults
     * remain.
     */
    private View createTodayShareView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_share_weather_today_layout, null);

        ImageView bgImageView = view.findViewById(R.id.top_layout_bg);
        if (AppManager.getInstance().getBackgroundDrawable() != null) {
            bgImageView.setImageDrawable(AppManager.getInstance().getBackgroundDrawable());
        } else {
            WeatherPicBean.Pic weatherPic = WeatherRepository.getWeatherPic();
            if (weatherPic != null && !StringUtils.isNull(weatherPic.url)) {
                ImageConfig.getInstance().loadImage(this, bgImageView, weatherPic.url);
            } else {
                bgImageView.setImageResource(R.drawable.app_launch_bg);
            }
        }

        TextView tvCity = view.findViewById(R.id.tv_current_address);
        TextView tvCurrentTime = view.findViewById(R.id.tv_current_time);
        TextView tvTemperature = view.findViewById(R.id.tv_current_temperature);
        ImageView ivWeather = view.findViewById(R.id.iv_current_weather);
        TextView tvWeatherType = view.findViewById(R.id.tv_current_weather);

        tvCity.setTypeface(FontHelper.getFrounderTypeface(this));
        tvCurrentTime.setTypeface(FontHelper.getFrounderTypeface(this));
        tvWeatherType.setTypeface(FontHelper.getFrounderTypeface(this));
        tvTemperature.setTypeface(FontHelper.getDinBoldTypeface(this));

        // The city label prefers the city's poiName and falls back to meta.city. The update time
        // is shown whenever meta exists, and is also stored for file names.
        if (mWeathersBean != null && todayWeather != null) {
            if (city != null && !StringUtils.isNull(city.poiName)) {
                tvCity.setText(city.poiName);
                if (null != mWeathersBean.meta) {
                    weatherUpdateTime = mWeathersBean.meta.getWeatherUpTime();
                    tvCurrentTime.setText(weatherUpdateTime);
                }
            } else if (null != mWeathersBean.meta) {
                tvCity.setText(mWeathersBean.meta.city);
                weatherUpdateTime = mWeathersBean.meta.getWeatherUpTime();
                tvCurrentTime.setText(weatherUpdateTime);
            }

            // Live observation data wins over the forecast. When observe is present, the icon,
            // text and temperature come from it; otherwise they come from today's forecast for the
            // current half of the day, with the high as the temperature. The resulting position
            // indexes WeathersBean.WeatherIcon.
            int currentIndex;
            if (mWeathersBean.observe != null) {
                currentIndex = WeathersBean.getWeatherIconIdPosition(mWeathersBean.observe.type,
                        mWeathersBean.observe.wthr, isDayTime);
                tvWeatherType.setText(mWeathersBean.observe.wthr);
                tvTemperature.setText(getString(R.string.fahrenheit, String.valueOf(mWeathersBean.observe.temp)));

            } else {
                currentIndex = WeathersBean.getWeatherIconIdPosition(todayWeather.getWeatherType(isDayTime),
                        todayWeather.getWeatherDesc(isDayTime), isDayTime);
                tvWeatherType.setText(todayWeather.getWeatherDesc(isDayTime));
                tvTemperature.setText(getString(R.string.fahrenheit, String.valueOf(todayWeather.high)));
            }
            ivWeather.setImageResource(WeathersBean.WeatherIcon[currentIndex]);
        }

        return view;
    }

    /**
     * Builds page 1: the same background and current-conditions header as page 0, plus
     * observe.tg_tip and one row each for today and tomorrow. Unlike the today card, it does not
     * store weatherUpdateTime.
     */
    private View createDetailShareView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_share_weather_detail_layout, null);

        ImageView bgImageView = view.findViewById(R.id.top_layout_bg);
        if (AppManager.getInstance().getBackgroundDrawable() != null) {
            bgImageView.setImageDrawable(AppManager.getInstance().getBackgroundDrawable());
        } else {
            WeatherPicBean.Pic weatherPic = WeatherRepository.getWeatherPic();
            if (weatherPic != null && !StringUtils.isNull(weatherPic.url)) {
                ImageConfig.getInstance().loadImage(this, bgImageView, weatherPic.url);
            } else {
                bgImageView.setImageResource(R.drawable.app_launch_bg);
            }
        }

        TextView detailTvCity = view.findViewById(R.id.tv_current_address);
        TextView detailTvCurrentTime = view.findViewById(R.id.tv_current_time);
        TextView detailTvCurrentTemperature = view.findViewById(R.id.tv_current_temperature);
        ImageView detailIvCurrentWeather = view.findViewById(R.id.iv_current_weather);
        TextView detailTvCurrentWeather = view.findViewById(R.id.tv_current_weather);
        TextView detailTvLife = view.findViewById(R.id.detail_tv_life);

        TextView detailTvContentOne = view.findViewById(R.id.detail_tv_content_one);
        TextView detailTvDesOne = view.findViewById(R.id.detail_tv_des_one);
        ImageView detailIvAqiOne = view.findViewById(R.id.detail_iv_aqi_one);
        TextView detailTvAqiOne = view.findViewById(R.id.detail_tv_aqi_one);

        TextView detailTvContentTwo = view.findViewById(R.id.detail_tv_content_two);
        TextView detailTvDesTwo = view.findViewById(R.id.detail_tv_des_two);
        ImageView detailIvAqiTwo = view.findViewById(R.id.detail_iv_aqi_two);
        TextView detailTvAqiTwo = view.findViewById(R.id.detail_tv_aqi_two);

        detailTvCity.setTypeface(FontHelper.getFrounderTypeface(this));
        detailTvCurrentTime.setTypeface(FontHelper.getFrounderTypeface(this));
        detailTvCurrentWeather.setTypeface(FontHelper.getFrounderTypeface(this));
        detailTvLife.setTypeface(FontHelper.getFrounderTypeface(this));
        detailTvCurrentTemperature.setTypeface(FontHelper.getDinBoldTypeface(this));
        detailTvContentOne.setTypeface(FontHelper.getFrounderTypeface(this));
        detailTvDesOne.setTypeface(FontHelper.getFrounderTypeface(this));
        detailTvAqiOne.setTypeface(FontHelper.getFrounderTypeface(this));
        detailTvContentTwo.setTypeface(FontHelper.getFrounderTypeface(this));
        detailTvDesTwo.setTypeface(FontHelper.getFrounderTypeface(this));
        detailTvAqiTwo.setTypeface(FontHelper.getFrounderTypeface(this));

        if (mWeathersBean != null && todayWeather != null) {
            if (city != null && !StringUtils.isNull(city.poiName)) {
                detailTvCity.setText(city.poiName);
                if (null != mWeathersBean.meta) {
                    detailTvCurrentTime.setText(mWeathersBean.meta.getWeatherUpTime());
                }
            } else if (null != mWeathersBean.meta) {
                detailTvCity.setText(mWeathersBean.meta.city);
                detailTvCurrentTime.setText(mWeathersBean.meta.getWeatherUpTime());
            }

            int currentIndex;
            if (mWeathersBean.observe != null) {
                currentIndex = WeathersBean.getWeatherIconIdPosition(mWeathersBean.observe.type,
                        mWeathersBean.observe.wthr, isDayTime);
                detailTvCurrentWeather.setText(mWeathersBean.observe.wthr);
                detailTvCurrentTemperature.setText(getString(R.string.fahrenheit, String.valueOf(mWeathersBean.observe.temp)));
            } else {
                currentIndex = WeathersBean.getWeatherIconIdPosition(todayWeather.getWeatherType(isDayTime),
                        todayWeather.getWeatherDesc(isDayTime), isDayTime);
                detailTvCurrentWeather.setText(todayWeather.getWeatherDesc(isDayTime));
                detailTvCurrentTemperature.setText(getString(R.string.fahrenheit, String.valueOf(todayWeather.high)));
            }

            detailIvCurrentWeather.setImageResource(WeathersBean.WeatherIcon[currentIndex]);
            // Without observe, the tip text keeps the layout's default.
            if (mWeathersBean.observe != null) {
                detailTvLife.setText(mWeathersBean.observe.tg_tip);
            }
            if (todayWeather != null) {
                detailTvContentOne.setText(getString(R.string.weather_today) + WeathersBean.getTemperatureRangeText(String.valueOf(todayWeather.high),
                        String.valueOf(todayWeather.low)));
                // A row's description collapses to a single value when day and night weather
                // match. For example, Sunny and Sunny gives Sunny, while Sunny and Rain gives
                // Sunny, then the weather_to string, then Rain.
                if (StringUtils.equals(todayWeather.getDayWeather(), todayWeather.getNightWeather())) {
                    detailTvDesOne.setText(todayWeather.getDayWeather());
                } else {
                    detailTvDesOne.setText(todayWeather.getDayWeather() + getString(R.string.weather_to) + todayWeather.getNightWeather());
                }
                // The AQI icon and label appear only when a level name is present, with the icon
                // chosen from aqi_level and the text from aqi_level_name; otherwise both are
                // hidden together.
                if (!StringUtils.isNull(todayWeather.aqi_level_name)) {
                    detailIvAqiOne.setImageResource(WeathersBean.getWeatherEnvAqiImg(todayWeather.aqi_level));
                    detailTvAqiOne.setText(todayWeather.aqi_level_name);
                    detailIvAqiOne.setVisibility(View.VISIBLE);
                    detailTvAqiOne.setVisibility(View.VISIBLE);
                } else {
                    detailIvAqiOne.setVisibility(View.GONE);
                    detailTvAqiOne.setVisibility(View.GONE);
                }
            }
            // When tomorrowWeather is null, the second row keeps its layout defaults.
            if (tomorrowWeather != null) {
                detailTvContentTwo.setText(getString(R.string.weather_tomorrow) + WeathersBean.getTemperatureRangeText(String.valueOf(tomorrowWeather.high),
                        String.valueOf(tomorrowWeather.low)));
                if (StringUtils.equals(tomorrowWeather.getDayWeather(), tomorrowWeather.getNightWeather())) {
                    detailTvDesTwo.setText(tomorrowWeather.getDayWeather());
                } else {
                    detailTvDesTwo.setText(tomorrowWeather.getDayWeather() + getString(R.string.weather_to) + tomorrowWeather.getNightWeather());
                }
                if (!StringUtils.isNull(tomorrowWeather.aqi_level_name)) {
                    detailIvAqiTwo.setImageResource(WeathersBean.getWeatherEnvAqiImg(tomorrowWeather.aqi_level));
                    detailTvAqiTwo.setText(tomorrowWeather.aqi_level_name);
                    detailIvAqiTwo.setVisibility(View.VISIBLE);
                    detailTvAqiTwo.setVisibility(View.VISIBLE);
                } else {
                    detailIvAqiTwo.setVisibility(View.GONE);
                    detailTvAqiTwo.setVisibility(View.GONE);
                }
            }
        }

        return view;
    }

    /**
     * Captures the selected card and writes it to DCIM/Camera. The drawing cache is enabled with a
     * white background and built, then the top-left region of measured width by measured height is
     * copied out before the cache is destroyed. Any Throwable along the way is logged and reported
     * with the save failure toast.
     */
    private void saveViewToCamera() {
        try {
            showLoading(0L);
            View view = mAdapter.getViewAt(mCurrentPosition);
            if (view != null) {
                view.setDrawingCacheEnabled(true);
                view.setDrawingCacheBackgroundColor(Color.WHITE);
                view.buildDrawingCache();
                Bitmap temBitmap = view.getDrawingCache();
                if (null != temBitmap) {
                    Bitmap bitmap = Bitmap.createBitmap(temBitmap, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    bitmap.setConfig(Bitmap.Config.ARGB_4444);
                    view.destroyDrawingCache();

                    String dirPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
                    // Names combine the stored update time with the current millis, so saves of
                    // the same card get distinct names unless they fall in the same millisecond.
                    String fileName = "BrightSky-" + weatherUpdateTime + "-" + System.currentTimeMillis();
                    BitmapSaver.saveBitmap(dirPath, bitmap, fileName);

                    // The scan request targets dirPath plus fileName plus .png, not a path
                    // returned by saveBitmap.
                    File file = new File(dirPath + fileName + ".png");
                    // Let the media scanner pick up the new image so it shows in the gallery
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    sendBroadcast(intent);
                    hideLoading();
                    showToast(R.string.save_image);

                    // Share analytics are sent only when a weather picture was loaded in initView.
                    if (null != weatherPic) {
                        AnalyticsReporter.reportPageShare(this, weatherPic.pic_id, 2,
                                AnalyticsReporter.buildJson("task", mCurrentPosition == 0 ? "simple" : "medium"));
                    }
                }
            }
        } catch (Throwable e) {
            Logger.e(e.getMessage());
            showToast(R.string.save_image_fail);
        }
    }

    /**
     * One circle per page, sized and spaced from dimension resources; ViewPagerHelper.bind makes
     * the MagicIndicator follow the pager's scrolling and selection.
     */
    private void setupIndicator(int size) {
        CircleIndicator mIndicator = new CircleIndicator(this);
        mIndicator.setCircleCount(size);
        mIndicator.setRadius(getResources().getDimensionPixelSize(R.dimen.y6));
        mIndicator.setCircleSpacing(getResources().getDimensionPixelSize(R.dimen.x4));
        mIndicator.setCircleColor(ContextCompat.getColor(this, R.color.cl_edeef5));
        mIndicator.setCircleSelectColor(ContextCompat.getColor(this, R.color.cl_7fafdf));
        mSharerViewIndicator.setNavigator(mIndicator);
        ViewPagerHelper.bind(mSharerViewIndicator, mShareViewPager);
    }

    /**
     * Same capture as saveViewToCamera, except the image goes to the Pictures directory. The path
     * returned by saveBitmap is handed to WeChatShareUtil.shareImage with 0 as its last argument,
     * where shareViewMoments passes 1.
     */
    private void shareViewImage() {
        try {
            showLoading(0L);
            View view = mAdapter.getViewAt(mCurrentPosition);
            if (view != null) {
                view.setDrawingCacheEnabled(true);
                view.setDrawingCacheBackgroundColor(Color.WHITE);
                view.buildDrawingCache();
                Bitmap temBitmap = view.getDrawingCache();
                if (null != temBitmap) {
                    Bitmap bitmap = Bitmap.createBitmap(temBitmap, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    bitmap.setConfig(Bitmap.Config.ARGB_4444);
                    view.destroyDrawingCache();

                    String dirPath = Environment.getExternalStorageDirectory() + "/Pictures";
                    String fileName = "BrightSky-" + weatherUpdateTime + "-" + System.currentTimeMillis();
                    String path = BitmapSaver.saveBitmap(dirPath, bitmap, fileName);
                    hideLoading();

                    File file = new File(path);
                    WeChatShareUtil.shareImage(this, file, "", 0);
                    if (null != weatherPic) {
                        AnalyticsReporter.reportPageShare(this, weatherPic.pic_id, 2,
                                AnalyticsReporter.buildJson("task", mCurrentPosition == 0 ? "simple" : "medium"));
                    }
                }
            }
        } catch (Throwable e) {
            Logger.e(e.getMessage());
            showToast(R.string.save_image_fail);
        }
    }

    /**
     * Identical to shareViewImage except that it passes 1 as the last argument of shareImage.
     */
    private void shareViewMoments() {
        try {
            showLoading(0L);
            View view = mAdapter.getViewAt(mCurrentPosition);
            if (view != null) {
                view.setDrawingCacheEnabled(true);
                view.setDrawingCacheBackgroundColor(Color.WHITE);
                view.buildDrawingCache();
                Bitmap temBitmap = view.getDrawingCache();
                if (null != temBitmap) {
                    Bitmap bitmap = Bitmap.createBitmap(temBitmap, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    bitmap.setConfig(Bitmap.Config.ARGB_4444);
                    view.destroyDrawingCache();

                    String dirPath = Environment.getExternalStorageDirectory() + "/Pictures";
                    String fileName = "BrightSky-" + weatherUpdateTime + "-" + System.currentTimeMillis();
                    String path = BitmapSaver.saveBitmap(dirPath, bitmap, fileName);
                    hideLoading();

                    File file = new File(path);
                    WeChatShareUtil.shareImage(this, file, "", 1);

                    if (null != weatherPic) {
                        AnalyticsReporter.reportPageShare(this, weatherPic.pic_id, 2,
                                AnalyticsReporter.buildJson("task", mCurrentPosition == 0 ? "simple" : "medium"));
                    }
                }
            }
        } catch (Throwable e) {
            Logger.e(e.getMessage());
            showToast(R.string.save_image_fail);
        }
    }

    /**
     * The list order fixes the page positions that mCurrentPosition and the analytics task names
     * rely on: today card at 0, detail card at 1. The indicator is created after the adapter and
     * sized from the same list, so it shows two circles.
     */
    private void setupViewPager() {
        List<View> viewList = new ArrayList<>();
        viewList.add(createTodayShareView());
        viewList.add(createDetailShareView());
        mAdapter = new ViewPagerAdapter(viewList);
        mShareViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.y11));
        mShareViewPager.setAdapter(mAdapter);
        setupIndicator(viewList.size());
    }

    /**
     * Asks for write and read external storage together. Only a granted result runs the save; a
     * refusal shows the permission failure toast.
     */
    private void requestSaveToCamera() {
        PermissionRequester.request(this,
                permissions -> {
                    if (permissions.granted) {
                        saveViewToCamera();
                    } else {
                        showToast(R.string.permission_save_fail);
                    }
                },
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Same permission flow as requestSaveToCamera, leading to shareViewImage.
     */
    private void requestShareImage() {
        PermissionRequester.request(this,
                permissions -> {
                    if (permissions.granted) {
                        shareViewImage();
                    } else {
                        showToast(R.string.permission_save_fail);
                    }
                },
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Same permission flow, leading to shareViewMoments.
     */
    private void requestShareMoments() {
        PermissionRequester.request(this,
                permissions -> {
                    if (permissions.granted) {
                        shareViewMoments();
                    } else {
                        showToast(R.string.permission_save_fail);
                    }
                },
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Called from the binding's onPageSelected, so the position changes when a page becomes
     * selected, not while it is being dragged.
     */
    @OnPageChange(R.id.share_viewpager)
    public void onPageChanged(int position) {
        mCurrentPosition = position;
    }
}
