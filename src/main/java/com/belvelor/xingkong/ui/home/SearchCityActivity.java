/*
 * City picker that returns the chosen city to the screen that opened it. initView binds the views,
 * wires the click listeners and text watcher, and sets up a vertical list for search results and a
 * three-column grid for hot cities. It then shows the cached ads. initData shows the current city
 * name and requests the domestic hot cities. Typed text goes through SearchTextWatcher to the
 * presenter. Results come back into onSearchCitiesLoaded and onHotCitiesLoaded, which refill the
 * lists that the click listeners read by position. A tap returns a result Intent whose display
 * name comes from getCityName.
 */
package com.belvelor.xingkong.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.SearchCityResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.SearchHotCityResponse;
import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.utils.ColorUtils;
import com.belvelor.xingkong.utils.DisplayUtils;
import com.belvelor.xingkong.utils.GsonUtils;
import cn.ralvitor.logger.Logger;
import com.belvelor.xingkong.utils.RecyclerViewUtils;
import com.belvelor.xingkong.widget.recyclerviewempty.RecyclerViewEmptySupport;
import cn.lannenia.wlweather.adapter.MultiItemAdapter;
import cn.lannenia.wlweather.ad.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索城市
 */
public class SearchCityActivity extends BaseActivity<CityAdCallback, SearchCityPresenter> implements CityAdCallback {


    View bg_hot;
    View bg_in;
    LinearLayout ll_location_self;
    TextView tv_location_name;
    LinearLayout tv_search_hot_out;
    LinearLayout tv_search_hot_in;
    LinearLayout ll_hot_content;
    RecyclerViewEmptySupport search_recyclerview;
    RecyclerViewEmptySupport hot_city_recyclerview;
    LinearLayout ll_search_hot;
    LinearLayout ll_ad_193;
    FrameLayout ll_ad_193_content;
    LinearLayout bg;
    ImageView iv_delete_search;
    EditText et_search;
    LinearLayout ll_search_content;
    RelativeLayout rl_search;
    private MultiItemAdapter searchAdapter;
    private MultiItemAdapter hotCityAdapter;
    private TTNativeExpressAd adExpressAd;

    /**
     * Backs searchAdapter. SearchCityClickListener reads it by position, so it must keep the same
     * items in the same order as the adapter.
     */
    List<SearchCityResponse.DataBean> searchCityList = new ArrayList<>();
    List<SearchHotCityResponse.DataBean> hotCityList = new ArrayList<>();
    /**
     * Starts true, which matches the domestic hot-city request made in initData.
     */
    boolean hotInCity = true;


    /**
     * Must run before anything touches these fields. initView calls it first, before the
     * visibility change and the adapter setup.
     */
    private void initSearchViews() {
        ll_ad_193_content = findViewById(R.id.ll_ad_193_content);
        ll_ad_193 = findViewById(R.id.ll_ad_193);
        bg = findViewById(R.id.bg);
        bg_hot = findViewById(R.id.bg_hot);
        bg_in = findViewById(R.id.bg_in);
        iv_delete_search = findViewById(R.id.iv_delete_search);
        ll_search_hot = findViewById(R.id.ll_search_hot);
        ll_hot_content = findViewById(R.id.ll_hot_content);
        hot_city_recyclerview = findViewById(R.id.hot_city_recyclerview);
        tv_location_name = findViewById(R.id.tv_location_name);
        ll_search_content = findViewById(R.id.ll_search_content);
        search_recyclerview = findViewById(R.id.search_recyclerview);
        rl_search = findViewById(R.id.rl_search);
        et_search = findViewById(R.id.et_search);
        ll_location_self = findViewById(R.id.ll_location_self);
        tv_search_hot_in = findViewById(R.id.tv_search_hot_in);
        tv_search_hot_out = findViewById(R.id.tv_search_hot_out);
        // Each listener receives the activity itself and acts on its fields.
        iv_delete_search.setOnClickListener(new ClearSearchClickListener(this));
        ll_location_self.setOnClickListener(new SearchBackClickListener(this));
        tv_search_hot_in.setOnClickListener(new ShowSearchClickListener(this));
        tv_search_hot_out.setOnClickListener(new HideSearchClickListener(this));
    }

    private void initRecyclerViews() {
        searchAdapter = new MultiItemAdapter();
        searchAdapter.register(SearchCityResponse.DataBean.class, new SearchCityItemAdapter());
        searchAdapter.setItems(searchCityList);
        RecyclerViewUtils.setupVerticalLinearLayout(this, search_recyclerview, false, searchAdapter, false);
        searchAdapter.setOnItemClickListener(new SearchCityClickListener(this));
        hotCityAdapter = new MultiItemAdapter();
        hotCityAdapter.register(SearchHotCityResponse.DataBean.class, new SearchHotCityAdapter());
        hotCityAdapter.setItems(hotCityList);
        // Hot cities are laid out three per row.
        RecyclerViewUtils.setupGrid(this, hot_city_recyclerview, hotCityAdapter, 3);
        hotCityAdapter.setOnItemClickListener(new HotCityClickListener(this));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.hfsdk_activity_search_city;
    }

    @Override
    public void onSearchCitiesLoaded(List<SearchCityResponse.DataBean> searchCities) {
        // An empty result is ignored, so the previous results and their visibility stay as they
        // were.
        if (searchCities.size() != 0) {
            Logger.info("搜索城市列表：" + GsonUtils.toJsonOrThrow(searchCities));
            searchCityList.clear();
            searchCityList.addAll(searchCities);
            // The adapter gets searchCities while searchCityList holds the same items in the same
            // order, so positions still match for the click listener.
            searchAdapter.setItems(searchCities);
            searchAdapter.notifyDataSetChanged();

            ll_search_content.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initAd() {
        super.initAd();
    }

    @Override
    protected void initData() {
        super.initData();
        // The opener passes the current location name under cityNameKey. It is only displayed
        // here.
        String cityName = getIntent().getStringExtra("cityNameKey");
        tv_location_name.setText(cityName);
        mPresenter.loadHotCities(true);
    }

    public void onViewClicked(View view) {

    }

    @Override
    protected SearchCityPresenter createPresenter() {
        return new SearchCityPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initSearchViews();
        //默认搜索内容无数据
        ll_search_content.setVisibility(View.GONE);
        initRecyclerViews();
        et_search.addTextChangedListener(new SearchTextWatcher(this));
        // The ad slot views exist only now, so the cached site 193 is shown from here.
        mPresenter.loadAds(this);
    }

    @Override
    public void onHotCitiesLoaded(List<SearchHotCityResponse.DataBean> hotCities) {
        Logger.info("搜索界面-国内热门城市列表：" + GsonUtils.toJsonOrThrow(hotCities));
        // The list is cleared and refilled rather than replaced, because HotCityClickListener
        // reads this same list object.
        hotCityList.clear();
        hotCityList.addAll(hotCities);
        hotCityAdapter.setItems(hotCities);
        hotCityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAdCloudLoaded(List<AdCloudResponse.Result0Bean> result0Beans) {
        // Null or empty ad data returns early and leaves the ad slot hidden or shown as the layout
        // set it.
        if (result0Beans == null || result0Beans.size() <= 0) {
            return;
        }
        ll_ad_193.setVisibility(View.VISIBLE);
        ll_ad_193_content.setVisibility(View.VISIBLE);
        int screenWidth = DisplayUtils.getScreenWidth(this);
        // Ad width in dp is the screen width minus 50 dp. For example, a 1080 px screen at density
        // 3 is 360 dp, which gives 310.
        int imgWidth = DisplayUtils.px2dip(this, screenWidth) - 20 - 30;
        NativeAdLoader adLoader = new NativeAdLoader();
        adLoader.load(ttAdNative, result0Beans, imgWidth, ll_ad_193_content, new AdCallbackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBackground uses bg, so bg must already have been bound by initSearchViews by the
        // time this runs.
        initBackground();
        //关键代码，设置输入法默认弹出模式为 SOFT_INPUT_ADJUST_PAN，即不顶起布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 设置背景色
     */
    private void initBackground() {
        bg.setBackgroundColor(ColorUtils.getColor(R.color.hfsdk_color_text_white));
    }

    /**
     * Builds the display name returned for a chosen city. An empty name gives "", and an empty
     * area gives the name alone. For area CN the city is prefixed unless the name already starts
     * with it; for example, city "Hangzhou" and name "Xihu" give "Hangzhou Xihu". For TW, HK and
     * MO the province is prefixed, or the city when the province is empty, with only their first
     * two characters compared against the name. Any other area gets the country prefixed when one
     * is present. No argument may be null.
     */
    final String getCityName(final String area, final String country, final String prov, final String city, final String name_cn) {
        if (name_cn.isEmpty()) {
            return "";
        }
        if (area.isEmpty()) {
            return name_cn;
        }
        String _area = area.trim();
        String cty_cn = name_cn;

        // The area is trimmed only for this comparison. The click listeners still return the raw
        // area.
        if (_area.equals("CN")) {
            if (!city.isEmpty() && !cty_cn.startsWith(city)) {
                cty_cn = city + " " + cty_cn;
            }
        } else if (_area.equals("TW") || _area.equals("HK") || _area.equals("MO")) {
            if (prov.isEmpty()) {
                // substring(0, 2) needs the city to have at least two characters, or it throws
                // StringIndexOutOfBoundsException.
                if (!city.isEmpty() && !cty_cn.startsWith(city.substring(0, 2))) {
                    cty_cn = city + " " + cty_cn;
                }
            } else {
                // The same two-character requirement applies to prov here.
                if (!cty_cn.startsWith(prov.substring(0, 2))) {
                    cty_cn = prov + " " + cty_cn;
                }
            }
        } else {
            // The country is prefixed without checking whether the name already contains it.
            if (!country.isEmpty()) {
                cty_cn = country + " " + cty_cn;
            }

        }
        return cty_cn;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is released only if one was assigned.
        if (adExpressAd != null) {
            adExpressAd.destroy();
        }
    }
}
