/*
 * Runs the screen that lists the user's saved cities: it picks a background, fills a drag-sortable
 * list through CityListAdapter, and hands clicks, deletes and added cities to CityListPresenter.
 * The presenter sends the list back through showCityList, which uses both the adapter and the drag
 * controller, so initView must create them before calling initCities. The isEditing flag is shared
 * by the edit button, long-press, item click and back press. Adding a city starts
 * SelectCityActivity with request code 273, and the result returns through onActivityResult.
 */
package cn.lannenia.weather.module.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.image.ImageConfig;
import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.common.widget.dragsort.DragSortController;
import cn.lannenia.weather.common.widget.dragsort.DragSortListView;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.city.ui.SelectCityActivity;
import cn.lannenia.weather.module.weather.component.adapter.CityListAdapter;
import cn.lannenia.weather.module.weather.model.bean.WeatherPicBean;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.presenter2.CityListPresenter;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;
import cn.lannenia.wlweather.util.ScreenUtil;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.view.CityListView;

import java.util.List;

/**
 * Implements both the list's own click listeners and the adapter's delete-click listener, so row
 * taps, long-presses and delete buttons all come back to this activity.
 */
public class WeatherCityActivity extends AppBaseActivity<CityListPresenter, CityListView> implements
        CityListView, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        CityListAdapter.OnItemClickListener {

    @BindView(R.id.city_top_layout)
    RelativeLayout mCityTopLayout;
    @BindView(R.id.city_bg_img)
    ImageView mCityBgImg;
    @BindView(R.id.city_lv)
    DragSortListView mCityListView;
    @BindView(R.id.city_edit_img)
    ImageView mCityEditImg;

    private CityListAdapter mAdapter;
    /**
     * Starts false and is flipped only in the edit-button branch of onViewClicked; long-press and
     * back press reach it through that branch.
     */
    private boolean isEditing;

    /**
     * Created in setupDragListView; showCityList dereferences it, so no list may arrive before
     * setup.
     */
    private DragSortController dragSortManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_activity);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        ImmersiveUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.statusbarColor), false);//设置状态栏
        ScreenUtil.setTranslucentStatus(this);
        // When immersive mode is supported, the top bar is pushed down by the status-bar height so
        // its contents are not drawn under the translucent status bar.
        if (ImmersiveUtils.isImmersiveSupported()) {
            mCityTopLayout.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
        }

        // Background fallback: first the app-wide drawable, then the stored weather picture URL,
        // then the bundled image when there is no picture or its URL is empty.
        if (AppManager.getInstance().getBackgroundDrawable() != null) {
            mCityBgImg.setImageDrawable(AppManager.getInstance().getBackgroundDrawable());
        } else {
            WeatherPicBean.Pic pic = WeatherRepository.getWeatherPic();
            if (pic != null && !StringUtils.isNull(pic.url)) {
                ImageConfig.getInstance().loadImage(WeatherCityActivity.this, mCityBgImg, pic.url);
            } else {
                mCityBgImg.setImageResource(R.drawable.no_weather_633);
            }
        }
        mAdapter = new CityListAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mCityListView.setAdapter(mAdapter);
        setupDragListView();
        // Called last because the presenter's answer goes through showCityList into mAdapter and
        // dragSortManager.
        mPresenter.initCities();
    }

    /**
     * 设置拖拽事件
     */
    private void setupDragListView() {
        dragSortManager = new DragSortController(mCityListView);
        dragSortManager.setRemoveEnabled(false);//卡片是否可删除
        dragSortManager.setRemoveMode(0);//删除模式
        dragSortManager.setDragHandleId(R.id.pic);//点按动作控件的 Id
        dragSortManager.setSortEnabled(true);//设置卡片是否可拖动排序
        dragSortManager.setBackgroundColor(ContextCompat.getColor(this, R.color.color_eaebf0_60p));//拖动时的View背景色

        mCityListView.setFloatViewManager(dragSortManager);
        mCityListView.setOnTouchListener(dragSortManager);
        mCityListView.setDragEnabled(true);//启用拖拽
        mCityListView.setDivider(null);//不显示分隔线
        mCityListView.setDropListener(new CityDragListener(this));
        mCityListView.setOnItemClickListener(this);
        mCityListView.setOnItemLongClickListener(this);
    }

    @Override
    public void showCityList(List<CityBean> cityList, String currentCityAddress, String currentCityPoiId) {
        mAdapter.setCities(cityList, currentCityAddress, currentCityPoiId);
        // Offset is 1 when currentCityPoiId is non-empty and 0 when it is null or empty; it is
        // recomputed on each refresh so it matches the latest list.
        dragSortManager.setItemOffset(StringUtils.isNull(currentCityPoiId) ? 0 : 1);
    }

    @OnClick({R.id.city_back, R.id.city_edit_img, R.id.city_add})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.city_back:
                onBackPressed();
                break;
            case R.id.city_edit_img://编辑状态切换
                // Toggling here keeps the flag, the adapter mode and the icon in step; long-press
                // and back press come through this branch for the same reason.
                isEditing = !isEditing;
                mAdapter.setEditMode(isEditing);
                mCityEditImg.setImageResource(isEditing ? R.drawable.title_icon_ok :
                        R.drawable.title_icon_edit_2);
                break;
            case R.id.city_add: {
                // Caps the list at nine: with 9 rows a toast is shown, with 8 the picker opens.
                if (mAdapter.getCount() >= 9) {
                    showToast(R.string.city_add_error_max);
                } else {
                    // Request code 273 must match the check in onActivityResult, or the chosen
                    // city is dropped.
                    startActivityForResult(new Intent(this, SelectCityActivity.class), 273);
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 273) {//选择城市
            // A cancelled pick or a null intent is ignored; a missing locate flag reads as 0.
            if (resultCode == RESULT_OK && data != null) {
                String city = data.getStringExtra("extra_city");
                String cityKey = data.getStringExtra("extra_city_key");
                String cityPoi = data.getStringExtra("extra_city_poi");
                int isLocale = data.getIntExtra("extra_is_locate", 0);
                String address = data.getStringExtra("extra_address");
                mPresenter.handleAddCityResult(city, cityKey, cityPoi, isLocale, address);
            }
        }
    }

    @Override
    protected Class<CityListPresenter> getPresenterClass() {
        return CityListPresenter.class;
    }

    @Override
    protected Class<CityListView> getViewClass() {
        return CityListView.class;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps are ignored in edit mode, so handleItemClick is only reached with isEditing false.
        if (isEditing) {
            return;
        }
        CityBean bean = (CityBean) mAdapter.getItem(position);
        mPresenter.handleItemClick(isEditing, bean);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!isEditing) {
            // Enters edit mode through the button's click path so the icon and adapter update too;
            // returning true consumes the press, and it does nothing when already editing.
            mCityEditImg.performClick();
        }
        return true;
    }

    @Override
    public void onItemDeleteClick(int itemPosition) {
        // The last remaining city cannot be deleted, so the list never becomes empty through this
        // path.
        if (mAdapter.getCount() == 1) {
            showToast(R.string.city_delete_error_one);
        } else {
            CityBean bean = (CityBean) mAdapter.getItem(itemPosition);
            mPresenter.handleItemDelete(bean);
        }
    }

    @Override
    public void onBackPressed() {
        if (isEditing) {
            // While editing, back only leaves edit mode; a second back closes the screen.
            onViewClicked(mCityEditImg);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsReporter.reportPageViewStart(this, -105L, 2);
    }

    public static void start(Context context) {
        // A null context is ignored instead of throwing.
        if (context != null) {
            context.startActivity(new Intent(context, WeatherCityActivity.class));
        }
    }
}
