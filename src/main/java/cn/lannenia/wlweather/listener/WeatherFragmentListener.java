package cn.lannenia.wlweather.listener;

import cn.lannenia.wlweather.adapter.BaseRecyclerAdapter;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * What the weather page listens to: clicks on its lists' items and the pull to refresh.
 */
public interface WeatherFragmentListener extends BaseRecyclerAdapter.OnItemClickListener, OnRefreshListener {
}
