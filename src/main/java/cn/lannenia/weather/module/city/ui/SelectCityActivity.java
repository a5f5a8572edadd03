/*
 * Screen for choosing a city from a hot-city grid, a keyword search or the device location. It
 * works with CityPresenter: the activity forwards search text, the hot-list request and location
 * results to mPresenter. The presenter answers through showSearchResult, showHotCityList,
 * showLocation or showLocationFailed. When opened with fromPush true, back is hidden and blocked,
 * and the chosen city is saved before MainActivity is opened. Otherwise the choice goes back to
 * the caller as result extras. onCreate must bind views and run initView before getLocation,
 * because getLocation reads fromPush and the bound views.
 */
package cn.lannenia.weather.module.city.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.permissions.PermissionRequester;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.common.widget.ClearEditText;
import cn.lannenia.weather.module.city.component.HotCityAdapter;
import cn.lannenia.weather.module.city.component.SearchCityAdapter;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.city.model.bean.HotCitySection;
import cn.lannenia.weather.module.main.model.bean.CityResultBean;
import cn.lannenia.weather.module.main.model.bean.LocationBean;
import cn.lannenia.weather.module.main.ui.MainActivity;
import cn.lannenia.weather.module.weather.component.dialog.LocationDialog;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.helper.LocationManager;
import cn.lannenia.wlweather.city2.CityPresenter;
import cn.lannenia.wlweather.cityview.CityView;
import cn.lannenia.wlweather.data2.PrivacyHelper;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.repository.WeatherRepository;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends AppBaseActivity<CityPresenter, CityView> implements CityView {

    @BindView(R.id.clear_edit_txt)
    ClearEditText mSearchCityTxt;

    @BindView(R.id.tv_select_city_location_status)
    TextView mLocationStatusTxt;

    @BindView(R.id.rv_top_city)
    RecyclerView mRecyclerView;

    @BindView(R.id.rv_search_result)
    RecyclerView mSearchCityRv;

    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScroll;

    @BindView(R.id.img_location_status)
    ImageView mLocationStatusImg;

    /**
     * Intent extra key for push mode; initView reads it with a default of false.
     */
    private static final String EXTRA_FROM_PUSH = "extra_from_push";

    private HotCityAdapter hotCityAdapter;
    private SearchCityAdapter searchCityAdapter;

    /**
     * Latest located city, kept so the delayed push-mode save in showLocation uses it.
     */
    private CityBean locatedCity;
    private boolean fromPush;

    public static void start(Context context, boolean fromPush) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra(EXTRA_FROM_PUSH, fromPush);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity_select_city);
        // Binding has to come before initView, which uses every bound view.
        ButterKnife.bind(this);
        initView();
        getLocation();
    }

    private void initView() {
        fromPush = getIntent().getBooleanExtra(EXTRA_FROM_PUSH, false);

        ImmersiveUtils.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.common_white), true);
        setTitleText(R.string.select_city);
        if (fromPush) {
            setBackVisibility(View.GONE);
        }
        mLocationStatusTxt.setText(R.string.locating);
        // Empty text clears the results and brings the hot-city list back. Non-empty text only
        // updates the highlight keyword; the results arrive later through showSearchResult.
        mSearchCityTxt.setOnTextChangeListener(text -> {
            if (TextUtils.isEmpty(text)) {
                searchCityAdapter.replaceData(new ArrayList<>());
                mSearchCityRv.setVisibility(View.INVISIBLE);
                mNestedScroll.setVisibility(View.VISIBLE);
            } else {
                searchCityAdapter.setKeyword(text);
            }
            // Called on every change, including when the text becomes empty.
            mPresenter.searchCity(text);
        });
        // The IME search action is consumed by returning true. The keyboard is hidden even when
        // there is no text to search.
        mSearchCityTxt.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchText = "";
                Editable text = mSearchCityTxt.getText();
                if (text != null) {
                    searchText = text.toString();
                    mPresenter.searchCity(searchText);
                }
                hideKeyboard();
                return true;
            }
            return false;
        });
        hotCityAdapter = new HotCityAdapter();
        hotCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotCitySection item = hotCityAdapter.getItem(position);
            if (item != null && item.t != null) {
                // Hot cities carry no POI, so they are selected with locate flag 0 and an empty
                // address.
                selectCity(item.t.name, item.t.cityid, "", 0, "");
            }
        });
        // Hot cities are laid out four per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(hotCityAdapter);

        searchCityAdapter = new SearchCityAdapter();
        searchCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            CityResultBean item = searchCityAdapter.getItem(position);
            if (item != null) {
                selectCity(item.name, item.cityid, item.poi_name, 0, "");
            }
        });
        mSearchCityRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchCityRv.setAdapter(searchCityAdapter);

        // The hot list arrives asynchronously through showHotCityList.
        mPresenter.getHotCityList();
    }

    @Override
    protected Class<CityPresenter> getPresenterClass() {
        return CityPresenter.class;
    }

    @Override
    protected Class<CityView> getViewClass() {
        return CityView.class;
    }

    @Override
    public void finish() {
        // Releases the shared LocationManager before the activity finishes.
        LocationManager.getInstance().release();
        super.finish();
    }

    /**
     * In push mode the city is saved directly with locate flag 0 and an empty address, with no
     * duplicate check. Otherwise the presenter checks for a city or POI that was already added. A
     * non-empty message is shown as a toast, and the page stays open.
     */
    private void selectCity(String city, String cityKey, String poiName, int isLocate, String address) {
        if (fromPush) {
            CityBean cityBean = new CityBean(city, cityKey, poiName, 0, "");
            saveCityAndOpenMain(cityBean);
        } else {
            // 判断城市或POI是否已添加
            String existCityOrPoi = mPresenter.hasAddCityOrPoi(cityKey, poiName,
                    getString(R.string.select_city_and_poi_already_add),
                    getString(R.string.select_poi_already_add));
            if (!StringUtils.isNull(existCityOrPoi)) {
                showToast(existCityOrPoi);
                return;
            }
            // The launching intent is reused to carry the result. Example: tapping a hot city
            // returns extra_city_poi "" and extra_is_locate 0, while tapping the location status
            // returns the located city's isLocate and address.
            Intent intent = getIntent();
            intent.putExtra("extra_city", city);
            intent.putExtra("extra_city_key", cityKey);
            intent.putExtra("extra_city_poi", poiName);
            intent.putExtra("extra_is_locate", isLocate);
            intent.putExtra("extra_address", address);
            setResult(RESULT_OK, intent);
        }
        closePage();
    }

    private void saveCityAndOpenMain(CityBean cityBean) {
        // Saves the city first, so that the weather preload and MainActivity start from the saved
        // city.
        WeatherRepository.saveCity(cityBean);
        WeatherRepository.preloadWeather();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        closePage();
    }

    @Override
    public void showLocation(LocationBean locationBean, String address, CityBean cityBean) {
        // Tapping the status text then selects the located city with an empty POI. In push mode,
        // the located city is saved automatically 500 ms later.
        locatedCity = cityBean;
        mLocationStatusTxt.setText(address);
        mLocationStatusTxt.setOnClickListener(v ->
                selectCity(cityBean.city, cityBean.cityKey, "", cityBean.isLocate, cityBean.address));
        if (fromPush) {
            postDelayed(() -> saveCityAndOpenMain(locatedCity), 500L);
        }
        // 上报定位结果
        AnalyticsReporter.reportViewWithSource(this, -301L, 1, AnalyticsReporter.buildJson("task", "true"));
    }

    @Override
    public void showLocationFailed() {
        mLocationStatusTxt.setText(R.string.location_failed_retry);
        mLocationStatusImg.setImageResource(R.drawable.weather_ic_refresh_selected_city);
        // Replaces any earlier click listener on the status text, so a tap retries instead of
        // selecting a city.
        mLocationStatusTxt.setOnClickListener(new LocationRetryListener(this));
        // 上报定位结果
        AnalyticsReporter.reportViewWithSource(this, -301L, 1, AnalyticsReporter.buildJson("task", "false"));
    }

    @Override
    public void showSearchResult(List<CityResultBean> result) {
        // The result list replaces the hot-city scroll view. Null or empty results show the empty
        // layout instead of stale rows.
        mSearchCityRv.setVisibility(View.VISIBLE);
        mNestedScroll.setVisibility(View.GONE);
        if (result == null || result.isEmpty()) {
            searchCityAdapter.replaceData(new ArrayList<>());
            searchCityAdapter.setEmptyView(R.layout.weather_view_empty, mSearchCityRv);
        } else {
            searchCityAdapter.replaceData(result);
        }
    }

    @Override
    public void showHotCityList(List<HotCitySection> cityResult) {
        // A null list leaves the current hot cities in place.
        if (cityResult != null) {
            hotCityAdapter.replaceData(cityResult);
        }
    }

    /**
     * Shows the consent dialog. Its listener either starts locating with the given callback or
     * reports failure to the presenter.
     */
    private void showLocationDialog(LocationCallback callback) {
        LocationDialog dialog = new LocationDialog(SelectCityActivity.this);
        dialog.setOnDialogActionListener(new LocationDialogListener(this, callback));
        dialog.show(SelectCityActivity.this);
        PrivacyHelper.saveUpdateTime();
    }

    /**
     * Push mode and the built-in channel behave the same: they locate at once only if fine
     * location is already granted. If it is not, the status text invites a tap that opens the
     * consent dialog. Other channels request both permissions directly and report nulls to the
     * presenter on denial.
     */
    private void getLocation() {
        LocationCallback callback = new LocationCallback(this);
        if (fromPush) {
            // Only fine location is checked here, although every request asks for both fine and
            // coarse.
            if (PermissionRequester.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                LocationManager.getInstance().locate(this, callback);
            } else {
                mLocationStatusTxt.setText(R.string.weather_locate_permission_settings);
                mLocationStatusTxt.setOnClickListener(v -> showLocationDialog(callback));
            }
        } else if (AppManager.getInstance().isBuiltInChannel()) {
            if (PermissionRequester.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                LocationManager.getInstance().locate(this, callback);
            } else {
                mLocationStatusTxt.setText(R.string.weather_locate_permission_settings);
                mLocationStatusTxt.setOnClickListener(v -> showLocationDialog(callback));
            }
        } else {
            PermissionRequester.request(this, result -> {
                if (result.granted) {
                    LocationManager.getInstance().locate(this, callback);
                } else {
                    // Routes a denial through the presenter's failure path, as
                    // LocationCallback.onLocationFailed does.
                    mPresenter.onLocationChanged(null, null);
                }
            }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
            PrivacyHelper.saveUpdateTime();
        }
    }

    @Override
    public void onBackPressed() {
        //从推送进入时屏蔽返回键
        if (!fromPush) {
            super.onBackPressed();
        }
    }

    /**
     * Holds the activity weakly, so this callback does not keep a closed screen reachable. Results
     * that arrive after the activity has been collected are dropped.
     */
    public static class LocationCallback implements LocationManager.LocationCallback {

        private final WeakReference<SelectCityActivity> activityRef;

        public LocationCallback(SelectCityActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLocationFailed() {
            if (activityRef.get() != null) {
                // Failure is forwarded as a null location and a null city, which the presenter
                // treats as its failure path.
                activityRef.get().mPresenter.onLocationChanged(null, null);
            }
        }

        @Override
        public void onLocationChanged(LocationBean locationBean, CityBean cityBean) {
            if (activityRef.get() != null) {
                activityRef.get().mPresenter.onLocationChanged(locationBean, cityBean);
            }
        }
    }

    @Override
    protected void onResume() {
        // Reports a page view on each resume, not only on first open.
        super.onResume();
        //上报城市选择页pv
        AnalyticsReporter.reportViewEventNoArgs(this, -3L, 1);
    }
}
