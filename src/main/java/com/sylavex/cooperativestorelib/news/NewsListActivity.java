/*
 * onCreate wires the views and creates a NewsProviderManager, which requests the first page at
 * once. Answers come back through the NewsProviderCallback methods. The first tab list builds the
 * strip and the panel once. Each page then replaces json and config, counts its advert rows and
 * runs loadAdsBySort. loadAdsBySort removes one source at a time from the config's sort list and
 * starts that SDK with a listener that falls back to loadAdsBySort. Every path ends in postItems,
 * which places collected ad views into advert rows and posts the page to the main thread. The
 * static accessors let the listener classes reach this activity's fields.
 */
package com.sylavex.cooperativestorelib.news;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fulishe.ad.client.PxNativeLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.sylavex.ads.AdTaskItemView;
import com.sylavex.ads.TabItemView;
import com.sylavex.ads2.AppUtils;
import com.sylavex.ads2.CsjAdLoader;
import com.sylavex.ads2.NativeAdLoader;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.FLSManager;
import com.sylavex.cooperativestorelib.main.NewsProviderManager;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;
import com.sylavex.cooperativestorelib.widget.TabScrollView;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.wlweather.adapter.TaskListAdapter;
import cn.lannenia.wlweather.adsdk.AdSdkInitializer;
import cn.lannenia.wlweather.provider.NewsProviderCallback;

/**
 * The news list on one screen: a tab strip (and a "more" panel with every tab) over one task list
 * that a tab change reloads. Its "advert" slots get ads from the config's sources in sort order,
 * as in NewsListFragment. Extras: "backData" (the config the module was opened with), "cid" (the
 * tab to open, else the provider's choice) and "title".
 */
public class NewsListActivity extends Activity implements NewsProviderCallback {
    public TabScrollView tabScrollView;
    public LinearLayout tabContainer;
    public RecyclerView recyclerView;
    public NewsTabAdapter tabAdapter;
    public TaskListAdapter moreAdapter;
    public NewsProviderManager providerManager;
    public NewsConfig config;
    /**
     * Filled once by onTabsLoaded. tabViews holds the strip view for each tab at the same index.
     */
    public final List<NewsTabEntity> tabs = new ArrayList<>();
    public final List<TabItemView> tabViews = new ArrayList<>();
    /**
     * Ad views collected for the page being loaded, cleared at the start of each page's chain.
     */
    public final List<AdTaskItemView> adViews = new ArrayList<>();
    /** The config of the list so far, sent back with each page request. */
    public String json;
    public String cid;
    /** "start" for the first page, "after" for the next. */
    public String pageToken = "start";
    /** Counts the CSJ renders that have answered. */
    public int renderCount;

    public static TabScrollView getTabScrollView(NewsListActivity activity) {
        return activity.tabScrollView;
    }

    public static List<TabItemView> getTabViews(NewsListActivity activity) {
        return activity.tabViews;
    }

    /** Marks the tab at position selected, in the strip and in the "more" panel. */
    public static void selectTab(NewsListActivity activity, int position) {
        for (int i = 0; i < activity.tabs.size(); i++) {
            // Exactly one tab ends up selected. A position outside the list clears them all.
            activity.tabs.get(i).isSelected = i == position;
            activity.tabViews.get(i).refreshSelected();
        }
        if (activity.tabAdapter != null) {
            activity.tabAdapter.notifyDataSetChanged();
        }
    }

    public static String setCid(NewsListActivity activity, String cid) {
        activity.cid = cid;
        return cid;
    }

    public static String getCid(NewsListActivity activity) {
        return activity.cid;
    }

    /** Loads the current tab's first page into a new list. */
    public static void triggerRefresh(NewsListActivity activity) {
        // The old adapter is detached and forgotten before the request, so nothing from the
        // previous tab stays on screen while the loading view shows.
        activity.moreAdapter = null;
        activity.recyclerView.setAdapter(null);
        activity.findViewById(R.id.tv_loading_view).setVisibility(View.VISIBLE);
        setPageToken(activity, "start");
        // json still holds the last page's config, and the provider gets it back with the new
        // tab's start request.
        activity.providerManager.loadMore(activity.json, NewsConfig.transJson(activity.cid, activity.pageToken));
    }

    public static String setPageToken(NewsListActivity activity, String token) {
        activity.pageToken = token;
        return token;
    }

    public static String getPageToken(NewsListActivity activity) {
        return activity.pageToken;
    }

    public static String getJson(NewsListActivity activity) {
        return activity.json;
    }

    public static NewsProviderManager getProviderManager(NewsListActivity activity) {
        return activity.providerManager;
    }

    public static NewsConfig getConfig(NewsListActivity activity) {
        return activity.config;
    }

    public static TaskListAdapter getMoreAdapter(NewsListActivity activity) {
        return activity.moreAdapter;
    }

    public static void showTaskList(NewsListActivity activity, List list) {
        activity.setupAdapter(list);
    }

    public static List getAdViews(NewsListActivity activity) {
        return activity.adViews;
    }

    public static void postTaskList(NewsListActivity activity, List list) {
        activity.postItems(list);
    }

    public static void loadAdsWithFallback(NewsListActivity activity, List list, int count, AdConfig config, List sortList) {
        activity.loadAdsBySort(list, count, config, sortList);
    }

    public static int setRenderCount(NewsListActivity activity, int count) {
        activity.renderCount = count;
        return count;
    }

    public static int getRenderCount(NewsListActivity activity) {
        return activity.renderCount;
    }

    /** Post-increment: returns the count before it went up. */
    public static int incrementRenderCount(NewsListActivity activity) {
        return activity.renderCount++;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        // Sets the module's application before anything reads it from FLSManager.
        FLSManager.getInstance().init(getApplication());
        tabScrollView = findViewById(R.id.hh_tab_scroll);
        tabContainer = findViewById(R.id.hh_tab_container);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_back).setOnClickListener(new BackPressListener(this));
        findViewById(R.id.hh_iv_more).setOnClickListener(new MoreViewShowListener(this));
        findViewById(R.id.hh_iv_more_close).setOnClickListener(new MoreViewHideListener(this));
        // The open panel keeps touches from reaching the list under it.
        findViewById(R.id.hh_lv_more_view).setOnTouchListener(new NewsTouchBlocker(this));
        json = getIntent().getStringExtra("backData");
        cid = getIntent().getStringExtra("cid");
        // Created last because its constructor sends the first request, and the answer calls back
        // into the fields set above.
        providerManager = new NewsProviderManager(this, (WebView) findViewById(R.id.native_webview), this, json, cid);
    }

    /** The first tab list builds the strip and the panel; later ones change nothing. */
    @Override
    public void onTabsLoaded(List<NewsTabEntity> list) {
        if (!tabs.isEmpty() || list == null || list.isEmpty()) {
            return;
        }
        tabs.addAll(list);
        // If no tab is marked selected, the first one is used.
        int selected = 0;
        for (int i = 0; i < tabs.size(); i++) {
            NewsTabEntity tab = tabs.get(i);
            // If several tabs are marked, the last of them wins.
            if (tab.isSelected) {
                selected = i;
            }
            TabItemView tabView = new TabItemView(this, tab, i);
            tabView.setOnTabClickListener(new NewsListTabClickListener(this));
            tabContainer.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            tabViews.add(tabView);
        }
        tabAdapter = new NewsTabAdapter(this, tabs);
        tabAdapter.setOnItemClickListener(new NewsListTabItemClickListener(this));
        RecyclerView moreList = findViewById(R.id.hh_more_recycler);
        moreList.setLayoutManager(new GridLayoutManager(this, 4));
        moreList.setAdapter(tabAdapter);
        selectTab(this, selected);
        // Posted so the scroll runs after the new tab views have been laid out.
        tabScrollView.post(new ScrollToPositionTask(this, selected));
    }

    /**
     * The config is taken from onTaskListLoaded instead, which also gets the raw JSON.
     */
    @Override
    public void onConfigLoaded(NewsConfig newsConfig) {
    }

    /** A page of the current tab: its config replaces the old one, then its ad slots are filled. */
    @Override
    public void onTaskListLoaded(String configJson, List<TaskEntity> list) {
        json = configJson;
        config = NewsConfig.transEntity(configJson);
        // No ad setup: the page is shown as it came, with no ads.
        if (config.adConfig == null) {
            postItems(list);
            return;
        }
        int count = 0;
        for (TaskEntity entity : list) {
            // For example, a page of 10 rows with advert at rows 3 and 8 gives count 2, the number
            // of ads asked from each source.
            if (entity != null && "advert".equals(entity.type)) {
                count++;
            }
        }
        // Cleared before the chain starts, so ad views from the previous page are not placed
        // again.
        adViews.clear();
        // The freshly parsed config's own sort list is passed and consumed, so every new page
        // starts the full order again.
        loadAdsBySort(list, count, config.adConfig, config.adConfig.sort);
    }

    public final void setupAdapter(List<TaskEntity> list) {
        moreAdapter = new TaskListAdapter(this, list, true);
        moreAdapter.setLoadingLayout(R.layout.load_loading_layout);
        moreAdapter.setEndLayout(R.layout.load_end_layout);
        moreAdapter.setOnLoadMoreListener(new NewsLoadMoreListener(this));
        moreAdapter.setOnItemClickListener(new NewsListTaskClickListener(this));
        recyclerView.setAdapter(moreAdapter);
    }

    /** Takes the first known source off sortList and loads from it; each falls back here. */
    public final void loadAdsBySort(List<TaskEntity> list, int count, AdConfig adConfig, List<String> sortList) {
        // A missing or exhausted order shows the page with whatever ad views were collected.
        if (sortList == null || sortList.isEmpty()) {
            postItems(list);
            return;
        }
        for (String source : sortList) {
            if ("ks".equals(source)) {
                // Each removal inside the for-each is followed at once by return, so the iterator
                // never advances after the list changes.
                sortList.remove(source);
                loadKsAds(list, count, adConfig, sortList);
                return;
            } else if ("gdt".equals(source)) {
                sortList.remove(source);
                loadGdtAds(list, count, adConfig, sortList);
                return;
            } else if ("csj".equals(source)) {
                sortList.remove(source);
                loadCsjAds(list, count, adConfig, sortList);
                return;
            } else if ("pj".equals(source)) {
                sortList.remove(source);
                loadPxAds(list, count, adConfig, sortList);
                return;
            } else if ("df".equals(source)) {
                sortList.remove(source);
                // "df" has no loader here: it is dropped and the next source is tried at once.
                loadAdsBySort(list, count, adConfig, sortList);
                return;
            }
        }
        // Reached only when every remaining name is unknown, such as "smb". Those names stay in
        // the list and the page is shown.
        postItems(list);
    }

    public final void loadKsAds(List<TaskEntity> list, int count, AdConfig config, List<String> sortList) {
        try {
            if (config.ks == null || config.ks.configFlow == null || TextUtils.isEmpty(config.ks.configFlow.advertId)) {
                loadAdsBySort(list, count, config, sortList);
                return;
            }
            // AdSdkInitializer.init gets the whole config before KsAdSDK's load manager is used.
            AdSdkInitializer.init(config);
            KsScene scene = new KsScene.Builder(Long.parseLong(config.ks.configFlow.advertId)).adNum(count).build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new NewsListKsListener(this, list, count, config, sortList));
        } catch (Exception e) {
            loadAdsBySort(list, count, config, sortList);
        }
    }

    public final void loadGdtAds(List<TaskEntity> list, int count, AdConfig config, List<String> sortList) {
        if (config.gdt == null || config.gdt.configFlow == null || TextUtils.isEmpty(config.gdt.configFlow.advertId)) {
            loadAdsBySort(list, count, config, sortList);
            return;
        }
        // Passes count as the number to load. NewsAdLoadListener carries the state it needs to
        // fall back.
        new NativeAdLoader().loadNativeAdWithCount(this, config.gdt.configFlow.advertId,
                new NewsAdLoadListener(this, list, count, config, sortList), count);
    }

    public final void loadCsjAds(List<TaskEntity> list, int count, AdConfig config, List<String> sortList) {
        if (config.cjs == null || config.cjs.configFlow == null || TextUtils.isEmpty(config.cjs.configFlow.advertId)) {
            loadAdsBySort(list, count, config, sortList);
            return;
        }
        // The screen width is converted from px to dp because CsjAdLoader takes its width in dp.
        new CsjAdLoader(this, config.cjs.configFlow.advertId,
                AppUtils.pxToDp(this, AppUtils.getScreenWidth(this)),
                new NewsListExpressAdListener(this, list, count, config, sortList), count);
    }

    public final void loadPxAds(List<TaskEntity> list, int count, AdConfig config, List<String> sortList) {
        if (config.pj == null || config.pj.configFlow == null || TextUtils.isEmpty(config.pj.configFlow.advertId)) {
            loadAdsBySort(list, count, config, sortList);
            return;
        }
        // PxNewsListener takes count before list, unlike the other listeners.
        new PxNativeLoader(this).load(config.pj.configFlow.advertId, count,
                new PxNewsListener(this, count, list, config, sortList));
    }

    /** Gives each ad view to the first "advert" entry without one, then shows the page. */
    public final void postItems(List<TaskEntity> list) {
        // Ad views go to advert rows in collection order, skipping rows that already hold one. For
        // example, 2 views and 3 free advert rows leave the third row's adView null.
        for (AdTaskItemView adView : adViews) {
            for (TaskEntity entity : list) {
                if ("advert".equals(entity.type) && entity.adView == null) {
                    entity.adView = adView;
                    break;
                }
            }
        }
        Log.d("NEWS", "list page cid = " + cid + " size = " + list.size());
        // Always posted, even from the main thread, so the page shows after the current callback
        // has returned.
        new Handler(Looper.getMainLooper()).post(new LoadResultRunnable(this, list));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The manager passes pause and resume on to the hidden web view.
        providerManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        providerManager.onResume();
        if (moreAdapter != null) {
            moreAdapter.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager cancels pending requests and destroys the web view, and answers that arrive
        // afterwards are dropped.
        providerManager.onDestroy();
        if (moreAdapter != null) {
            moreAdapter.destroy();
        }
    }
}
