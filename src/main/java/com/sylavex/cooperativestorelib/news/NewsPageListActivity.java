/*
 * Builds the news screen once the provider reports its tabs: a scrolling tab strip, a four-column
 * "more" grid and a ViewPager with one fragment per tab, all indexed the same way. onCreate wires
 * the views and creates the NewsProviderManager, which calls back onTabsLoaded. From then on the
 * static helpers keep the tab flags, the current cid, the strip and the panel in step, and
 * listener classes call them on taps and swipes. Lifecycle calls are passed on to the provider
 * manager.
 */
package com.sylavex.cooperativestorelib.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavex.ads.TabItemView;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.FLSManager;
import com.sylavex.cooperativestorelib.main.NewsProviderManager;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;
import com.sylavex.cooperativestorelib.widget.TabScrollView;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.wlweather.provider.NewsProviderCallback;

/**
 * The news module's pages: a tab strip (and a "more" panel with every tab) over one
 * NewsListFragment page per tab. The provider sends the tabs; each page loads its own list.
 * Extras: "backData" (the config the module was opened with), "cid" (the tab to open, else the
 * provider's choice) and "title".
 */
public class NewsPageListActivity extends FragmentActivity implements NewsProviderCallback {
    public TabScrollView tabScrollView;
    public LinearLayout tabContainer;
    public ViewPager viewPager;
    public NewsTabAdapter moreAdapter;
    public NewsProviderManager providerManager;
    /**
     * tabs and tabViews run in parallel: the view at index i shows the tab at index i.
     */
    public final List<NewsTabEntity> tabs = new ArrayList<>();
    public final List<TabItemView> tabViews = new ArrayList<>();
    public String backData;
    /**
     * The cid of the tab on show. It starts as the intent's "cid" extra and is replaced on each
     * tab change.
     */
    public String cid;

    public static TabScrollView getTabScrollView(NewsPageListActivity activity) {
        return activity.tabScrollView;
    }

    public static List getTabViews(NewsPageListActivity activity) {
        return activity.tabViews;
    }

    public static List<NewsTabEntity> getTabs(NewsPageListActivity activity) {
        return activity.tabs;
    }

    /** Marks the tab at position selected, in the strip and in the "more" panel. */
    public static void selectTab(NewsPageListActivity activity, int position) {
        // The loop runs over tabs but also indexes tabViews, so it needs a view for every tab.
        // Before onTabsLoaded both lists are empty and nothing happens, and a position out of
        // range just clears every flag.
        for (int i = 0; i < activity.tabs.size(); i++) {
            activity.tabs.get(i).isSelected = i == position;
            activity.tabViews.get(i).refreshSelected();
        }
        // The panel adapter holds the same entity objects, so a redraw is all it needs to show the
        // new flags. It stays null until the tabs arrive.
        if (activity.moreAdapter != null) {
            activity.moreAdapter.notifyDataSetChanged();
        }
    }

    public static String setCid(NewsPageListActivity activity, String cid) {
        activity.cid = cid;
        return cid;
    }

    public static void showPage(NewsPageListActivity activity, int position) {
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_page_list);
        FLSManager.getInstance().init(getApplication());
        tabScrollView = findViewById(R.id.hh_tab_scroll);
        tabContainer = findViewById(R.id.hh_tab_container);
        viewPager = findViewById(R.id.hh_view_pager);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.hh_iv_more).setOnClickListener(new ShowMoreClickListener(this));
        findViewById(R.id.hh_iv_more_close).setOnClickListener(new HideMoreClickListener(this));
        // The open panel keeps touches from reaching the pages under it.
        findViewById(R.id.hh_lv_more_view).setOnTouchListener(new ListTouchBlocker(this));
        backData = getIntent().getStringExtra("backData");
        cid = getIntent().getStringExtra("cid");
        // Created last because backData and cid are handed to it; onPause, onResume and onDestroy
        // assume it exists.
        providerManager = new NewsProviderManager(this, (WebView) findViewById(R.id.native_webview), this, backData, cid);
    }

    /** The first tab list builds the strip, the panel and the pages; later ones change nothing. */
    @Override
    public void onTabsLoaded(List<NewsTabEntity> list) {
        // Only the first non-empty list is used: once tabs holds anything, later calls return
        // before touching the views, so tabs are never added twice.
        if (!tabs.isEmpty() || list == null || list.isEmpty()) {
            return;
        }
        tabs.addAll(list);
        int selected = 0;
        List<NewsListFragment> pages = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            NewsTabEntity tab = tabs.get(i);
            // The last tab that is flagged selected or matches the requested cid wins, because
            // later matches overwrite selected. For example, tab 1 flagged and tab 3 matching the
            // cid gives 3, and with no match page 0 is used.
            if (tab.isSelected || (!TextUtils.isEmpty(cid) && cid.equals(tab.cid))) {
                selected = i;
            }
            TabItemView tabView = new TabItemView(this, tab, i);
            tabView.setOnTabClickListener(new NewsTabClickListener(this));
            tabContainer.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            tabViews.add(tabView);
            pages.add(NewsListFragment.newInstance(backData, tab.cid));
        }
        moreAdapter = new NewsTabAdapter(this, tabs);
        moreAdapter.setOnItemClickListener(new NewsTabItemClickListener(this));
        RecyclerView moreList = findViewById(R.id.hh_more_recycler);
        moreList.setLayoutManager(new GridLayoutManager(this, 4));
        moreList.setAdapter(moreAdapter);
        // Every page keeps its view: a page builds its list once, in onCreateView.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new NewsPageAdapter(getSupportFragmentManager(), pages));
        viewPager.addOnPageChangeListener(new PageSelectedListener(this));
        // This runs only now, after every tab view exists, because selectTab indexes tabViews for
        // each tab.
        selectTab(this, selected);
        // Replaces the requested cid with the chosen tab's cid, which differs when no tab matched.
        setCid(this, tabs.get(selected).cid);
        showPage(this, selected);
        // The scroll is posted rather than run now, so it comes after this pass, once the new tab
        // views can have been laid out; scrollToChild reads their positions and widths.
        tabScrollView.post(new ScrollToItemRunnable(this, selected));
    }

    @Override
    public void onConfigLoaded(NewsConfig newsConfig) {
    }

    @Override
    public void onTaskListLoaded(String config, List<TaskEntity> list) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        providerManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        providerManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        providerManager.onDestroy();
    }
}
