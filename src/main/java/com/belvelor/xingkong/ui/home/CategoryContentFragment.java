/*
 * Shows one category's feed as a paged list that loads more on scroll. initData reads the category
 * type from the arguments and asks the presenter for the first page. Each scroll to the end asks
 * for the next page, using the number of items already held as the offset and 10 as the page size.
 * Results arrive in getCategoryContentCompleted, which appends them to categoryList and ends the
 * load-more state. CategoryClickListener opens tapped entries by indexing that same list.
 */
package com.belvelor.xingkong.ui.home;

import android.os.Bundle;
import android.view.View;

import com.belvelor.xingkong.base.BaseFragment;
import com.belvelor.xingkong.moduel.mvp.bean.response.CategoryContentResponse;
import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.utils.RecyclerViewUtils;
import com.belvelor.xingkong.widget.myswiperecyclerview.SwipeRecyclerView;
import cn.lannenia.wlweather.adapter.MultiItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类内容
 */
public class CategoryContentFragment extends BaseFragment<CategoryContentFragmentView, CategoryContentPresenter> implements CategoryContentFragmentView, SwipeRecyclerView.LoadMoreListener {


    private SwipeRecyclerView rv_tab_list;
    MultiItemAdapter categoryAdapter;
    /**
     * Grows by appending only. Its size doubles as the paging offset and as the index space for
     * clicks.
     */
    List<CategoryContentResponse.DataBean> categoryList = new ArrayList<>();
    private String type;

    public CategoryContentFragment() {
        // Required empty public constructor
    }

    /**
     * Stores type under the "type" key that initData reads back, so the fragment must be built
     * through here or be given that same argument.
     */
    public static CategoryContentFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CategoryContentFragment fragment = new CategoryContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadMoreData() {
        // The offset is the count loaded so far; for example, after two full pages the next
        // request starts from 20.
        mPresenter.getCategoryContent(type, categoryList.size(), 10);
    }

    @Override
    public void getCategoryContentCompleted(List<CategoryContentResponse.DataBean> contentResults) {
        // A page of 10 or more is treated as possibly having more, and a shorter page, including
        // an empty one, as the last. The two finishLoad calls differ only in their second
        // argument.
        if (contentResults.size() >= 10) {
            rv_tab_list.finishLoad(false, true);
        } else {
            rv_tab_list.finishLoad(false, false);
        }
        // An empty page leaves the list and adapter untouched; only the load-more state changes.
        if (contentResults.size() > 0) {
            categoryList.addAll(contentResults);
            categoryAdapter.setItems(categoryList);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hfsdk_feeds2_fragment;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        rv_tab_list = view.findViewById(R.id.rv_tab_list);
        rv_tab_list.enableLoadMore();
        rv_tab_list.setLoadMoreListener(this);
        categoryAdapter = new MultiItemAdapter();
        categoryAdapter.register(CategoryContentResponse.DataBean.class, new Type0FeedAdapter());
        // All four item adapters are registered for the same DataBean class. Which one renders a
        // given entry is decided inside MultiItemAdapter.
        categoryAdapter.register(CategoryContentResponse.DataBean.class, new FeedItemAdapter());
        categoryAdapter.register(CategoryContentResponse.DataBean.class, new TwoPicFeedAdapter());
        categoryAdapter.register(CategoryContentResponse.DataBean.class, new TopTvFeedAdapter());
        categoryAdapter.setItems(categoryList);
        RecyclerViewUtils.setupVerticalLinearLayout(mContext, rv_tab_list, true, categoryAdapter, false);
        //item内容的点击事件
        categoryAdapter.setOnItemClickListener(new CategoryClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // type must be set before the first request here. getArguments returns null if the
        // fragment was created without newInstance.
        type = getArguments().getString("type");
        mPresenter.getCategoryContent(type, categoryList.size(), 10);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    protected CategoryContentPresenter createPresenter() {
        return new CategoryContentPresenter(this);
    }
}
