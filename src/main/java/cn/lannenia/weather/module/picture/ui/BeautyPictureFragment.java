/*
 * Shows one category of pictures in a three-column pull-to-refresh grid. The category comes from
 * the arguments set by newInstance and is handed to the presenter. The presenter loads pages and
 * calls back onPicturesLoaded to replace the list or onMorePicturesLoaded to append to it. The
 * root view is inflated once and reused. Visible cells are measured for exposure half a second
 * after a resume, a fresh load or an outside call.
 */
package cn.lannenia.weather.module.picture.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.baselib.component.widget.smartrefresh.MaterialRefreshHeader;
import cn.ralvitor.baselib.component.widget.smartrefresh.WeRefreshRecyclerView;
import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.BaseMvpFragment;
import cn.lannenia.weather.module.picture.component.BeautyPictureAdapter;
import cn.lannenia.weather.module.picture.model.bean.PictureBean;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.weather.statistics.ExposureTracker;
import cn.lannenia.wlweather.picture.BeautyPicturePresenter;
import cn.lannenia.wlweather.pictureview.BeautyPictureView;
import cn.lannenia.wlweather.util.DensityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BeautyPictureFragment extends BaseMvpFragment<BeautyPicturePresenter, BeautyPictureView> implements BeautyPictureView,
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.pictures_refresh_layout)
    WeRefreshRecyclerView mRefreshLayout;

    private BeautyPictureAdapter beautyAdapter;
    private RecyclerView mRecyclerView;

    /**
     * The root view is cached across onCreateView calls so that setup and the first load run only
     * once per fragment instance.
     */
    private View rootView;

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing type falls back to 1. With no arguments at all, no type is set and nothing
            // loads.
            int type = bundle.getInt("extra_time_type", 1);
            mPresenter.attachType(type);

            // The initial load passes true twice. Pull-to-refresh passes true, false, and
            // load-more passes false, false.
            mPresenter.getBeautyPicture(true, true);
        }
    }

    private void initView() {
        if (getActivity() == null) {
            return;
        }
        beautyAdapter = new BeautyPictureAdapter(new ArrayList<PictureBean>());
        // An item click reports code 3 with the picture id, then opens OriginalPictureActivity.
        // pic_id is narrowed to int for that call.
        beautyAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            PictureBean item = beautyAdapter.getItem(position);
            if (item != null) {
                AnalyticsReporter.reportClickEvent(getActivity(), item.pic_id, 3);
                OriginalPictureActivity.start(getActivity(), item.pic_url, (int) item.pic_id);
            }
        });

        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshHeader(new MaterialRefreshHeader(getActivity()));
        mRecyclerView = mRefreshLayout.getRecyclerView();
        // Three spans match the adapter's cell width of one third of the screen.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(beautyAdapter);
        mRecyclerView.addOnScrollListener(new BeautyScrollListener(this));

    }

    public static BeautyPictureFragment newInstance(int type) {
        BeautyPictureFragment fragment = new BeautyPictureFragment();
        Bundle args = new Bundle();
        // Stores the type under the key initData reads, and fragment arguments are kept when the
        // fragment is re-created.
        args.putInt("extra_time_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void reportExposure() {
        try {
            postDelayed(() -> {
                // The top inset is the status bar plus 86dp. With a 72px status bar at density 3
                // that is 72 + 258 = 330px. The navigation bar height is the bottom inset.
                int headHeight = DensityUtils.getInstance().getStatusBarHeight() + DensityUtils.dp2px(getActivity(), 86f);
                int navigationBarHeight = DensityUtils.getInstance().getNavigationBarHeight();
                ExposureTracker.trackExposure(mRecyclerView, headHeight, navigationBarHeight);
            }, 500L);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates, binds, sets up and loads. Later calls reuse rootView, which
        // must leave its old parent because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_beauty_picture, container, false);
            ButterKnife.bind(this, rootView);

            initView();
            initData();
        } else {
            //删除容器视图View
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onResume() {
        super.onResume();
        reportExposure();
    }

    @Override
    public void onLoadMoreFinished() {
        // Presenter callbacks can arrive after the fragment is detached, so each one checks
        // isAdded() before touching views.
        if (isAdded()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (isAdded()) {

            mPresenter.getBeautyPicture(false, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (isAdded()) {

            mPresenter.getBeautyPicture(true, false);
        }
    }

    @Override
    protected Class<BeautyPicturePresenter> getPresenterClass() {
        return BeautyPicturePresenter.class;
    }

    @Override
    protected Class<BeautyPictureView> getViewInterfaceClass() {
        return BeautyPictureView.class;
    }

    @Override
    public void onPicturesLoaded(List<PictureBean> beans) {
        if (isAdded()) {
            mRefreshLayout.finishRefresh();
            if (beans != null) {
                // A null result keeps the current list. A non-null one, even if empty, replaces
                // it, and exposure is measured again either way.
                beautyAdapter.replaceData(beans);
            }
            reportExposure();
        }
    }

    @Override
    public void onMorePicturesLoaded(List<PictureBean> beans) {
        if (isAdded()) {
            mRefreshLayout.finishLoadMore();
            if (beans != null) {
                // Appends to the existing items, and no exposure report follows here.
                beautyAdapter.addData(beans);
            }
        }
    }
}
