/*
 * Shows a feed of task entries in a RecyclerView and fills its advert slots with ads. A
 * NewsProviderManager, built with the layout's WebView and this fragment as callback, delivers
 * entries to onTaskListLoaded. insertAds counts the advert entries and loadAdsBySort asks one ad
 * source at a time, in the configured order, for that many ads; each source's callback either adds
 * views to adViews and calls postList, or calls loadAds to try the next source. postItems attaches
 * the views to advert entries and posts FeedDataRunnable to the main looper. The static accessors
 * let those listener classes reach this fragment's fields.
 */
package com.sylavex.cooperativestorelib.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.lannenia.wlweather.adsdk.AdSdkInitializer;
import cn.lannenia.wlweather.adapter.TaskListAdapter;
import cn.lannenia.wlweather.provider.NewsProviderCallback;
import com.fulishe.ad.client.PxNativeLoader;
import com.sylavex.ads.AdTaskItemView;
import com.sylavex.ads2.AppUtils;
import com.sylavex.ads2.CsjAdLoader;
import com.sylavex.ads2.NativeAdLoader;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.NewsProviderManager;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsListFragment extends Fragment implements NewsProviderCallback {


    public RecyclerView recyclerView;
    /**
     * Raw config string, first from the arguments and then replaced by each task list load;
     * newsConfig is parsed from it.
     */
    public String backData;
    public TaskListAdapter adapter;
    public String cid;
    public NewsProviderManager providerManager;
    public NewsConfig newsConfig;
    public TextView loadingView;
    /**
     * Ad views gathered by the source callbacks for the current load; cleared by insertAds and
     * consumed by postItems.
     */
    public List<AdTaskItemView> adViews = new ArrayList<>();
    public int adCount = 0;

    public String state = "start";

    /**
     * initView reads "backData" and "cid" from these arguments, so the fragment has to be built
     * here for getArguments() to return them.
     */
    public static NewsListFragment newInstance(String back, String cid) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("backData", back);
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static int setAdCount(NewsListFragment fragment, int count) {
        fragment.adCount = count;
        return count;
    }

    public static String getState(NewsListFragment fragment) {
        return fragment.state;
    }

    public static String setState(NewsListFragment fragment, String state) {
        fragment.state = state;
        return state;
    }

    public static void showList(NewsListFragment fragment, List list) {
        fragment.setupAdapter(list);
    }

    public static void loadAds(NewsListFragment fragment, List list, int count, AdConfig config, List sortList) {
        fragment.loadAdsBySort(list, count, config, sortList);
    }

    public static NewsConfig getNewsConfig(NewsListFragment fragment) {
        return fragment.newsConfig;
    }

    public static void postList(NewsListFragment fragment, List list) {
        fragment.postItems(list);
    }

    public static int getAdCount(NewsListFragment fragment) {
        return fragment.adCount;
    }

    /**
     * Post-increment: returns the count before the step, e.g. 2 returns 2 and leaves adCount at 3.
     */
    public static int incrementAdCount(NewsListFragment fragment) {
        return fragment.adCount++;
    }

    public static TaskListAdapter getAdapter(NewsListFragment fragment) {
        return fragment.adapter;
    }

    public static String getBackData(NewsListFragment fragment) {
        return fragment.backData;
    }

    public static String getCid(NewsListFragment fragment) {
        return fragment.cid;
    }

    public static NewsProviderManager getProviderManager(NewsListFragment fragment) {
        return fragment.providerManager;
    }

    public static TextView getLoadingView(NewsListFragment fragment) {
        return fragment.loadingView;
    }

    public static List getAdViews(NewsListFragment fragment) {
        return fragment.adViews;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list_view, container, false);
        // initView runs before initRecyclerView, so the arguments are parsed and the provider
        // manager exists by the time the view is returned.
        setupViews(view);
        return view;
    }


    public final void initView(View view) {
        loadingView = view.findViewById(R.id.tv_loading_view);
        WebView webView = view.findViewById(R.id.web_view);

        backData = getArguments().getString("backData");
        // Parsed from the arguments first; onTaskListLoaded later replaces it with the config
        // delivered alongside the data.
        newsConfig = NewsConfig.transEntity(backData);
        cid = getArguments().getString("cid");
        // This fragment is the callback, so loaded data comes back through onTaskListLoaded and
        // the other NewsProviderCallback methods.
        providerManager = new NewsProviderManager(getActivity(), webView, this, backData, cid);

    }

    public final void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
    }

    public final void setupViews(View view) {
        initView(view);
        initRecyclerView(view);
    }

    @Override
    public void onConfigLoaded(NewsConfig newsConfig) {

    }


    @Override
    public void onTaskListLoaded(String config, List<TaskEntity> list) {
        // The config delivered with the list replaces the one from the arguments, so insertAds
        // reads the newer ad config.
        backData = config;
        Log.d("NEWS", "get Data cid = " + cid);
        newsConfig = NewsConfig.transEntity(backData);
        insertAds(list);
    }

    public final void insertAds(List<TaskEntity> list) {
        // count is the number of non-null entries of type "advert", e.g. 10 entries with 3 adverts
        // give 3; a null or empty list gives 0.
        int count = 0;
        if (list != null && list.size() > 0) {
            for (TaskEntity entity : list) {
                if (entity != null && "advert".equals(entity.type)) {
                    count++;
                }
            }
        }
        // Without an ad config the list is posted as it is, with no ad request.
        AdConfig config = NewsConfig.transEntity(backData).adConfig;
        if (config == null) {
            postItems(list);
            return;
        }

        // The config's own sort list is passed, and loadAdsBySort removes names from it as sources
        // are tried.
        List<String> sortList = config.sort;
        // Cleared so views from an earlier load are not attached to this list's advert entries.
        adViews.clear();
        loadAdsBySort(list, count, config, sortList);
    }

    public final void setupAdapter(List<TaskEntity> list) {
        // A new adapter replaces any earlier one; load-more and item clicks come back to this
        // fragment through its listeners.
        adapter = new TaskListAdapter(getActivity(), list, true);
        adapter.setLoadingLayout(R.layout.load_loading_layout);
        adapter.setEndLayout(R.layout.load_end_layout);
        adapter.setOnLoadMoreListener(new FeedLoadMoreListener(this));
        adapter.setOnItemClickListener(new FeedTaskClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    // Takes the first known ad source from the sort list, removes it and loads from it;
    // each source falls back to this method with the rest of the list.
    public final void loadAdsBySort(final List<TaskEntity> list, int count, AdConfig adConfig, List<String> sortList) {
        // Names without a feed source (e.g. "smb") are dropped, so the list is still posted once
        // the sources have all been tried.
        if (sortList != null) {
            sortList.retainAll(Arrays.asList("ks", "gdt", "csj", "df", "pj"));
        }
        // Trace: ["smb","gdt","ks"] is cut to ["gdt","ks"]; "gdt" is removed and loadGdtAds gets
        // ["ks"]; if that fails, "ks" is removed and loadKsAds gets []; a later call with [] posts
        // the items without new ads.
        if (sortList == null || sortList.size() <= 0) {
            postItems(list);
        } else {
            for (String source : sortList) {
                if ("ks".equals(source)) {
                    // Removing and then breaking at once keeps the loop from walking on over the
                    // changed list, and starts a single source per call.
                    sortList.remove(source);
                    loadKsAds(list, count, adConfig, sortList);
                    break;
                } else if ("gdt".equals(source)) {
                    sortList.remove(source);
                    loadGdtAds(list, count, adConfig, sortList);
                    break;
                } else if ("csj".equals(source)) {
                    sortList.remove(source);
                    loadCsjAds(list, count, adConfig, sortList);
                    break;
                } else if ("df".equals(source)) {
                    // "df" has no loader of its own: it is only removed and the next name is taken
                    // at once.
                    sortList.remove(source);
                    loadAdsBySort(list, count, adConfig, sortList);
                    break;
                } else if ("pj".equals(source)) {
                    sortList.remove(source);
                    loadPxAds(list, count, adConfig, sortList);
                    break;
                }
            }
        }
    }

    public final void loadPxAds(List<TaskEntity> list, int count, AdConfig config, List<String> sortList) {
        if (config == null || config.pj == null || config.pj.configFlow == null || TextUtils.isEmpty(config.pj.configFlow.advertId)) {
            loadAdsBySort(list, count, config, sortList);
            return;
        }

        // One request for all count slots: its answer posts the list once.
        PxNativeLoader loader = new PxNativeLoader(getContext());
        loader.load(config.pj.configFlow.advertId, count,
                new PxLoadCallback(this, count, list, config, sortList));
    }

    public final void loadGdtAds(final List<TaskEntity> list, int count, AdConfig adConfig, List<String> sortList) {
        NativeAdLoader loader = new NativeAdLoader();
        if (adConfig == null || adConfig.gdt == null || adConfig.gdt.configFlow == null || TextUtils.isEmpty(adConfig.gdt.configFlow.advertId)) {
            loadAdsBySort(list, count, adConfig, sortList);
            return;
        }
        // An exception while starting the request also moves on to the next source, before the
        // message is logged.
        try {
            String advertId = adConfig.gdt.configFlow.advertId;
            loader.loadNativeAdWithCount(getActivity(),
                    advertId,
                    new NewsFragmentAdListener(this, list, count, adConfig, sortList),
                    count);
        } catch (Exception e) {
            loadAdsBySort(list, count, adConfig, sortList);
            Log.d("NativeAdException", e.getMessage());
        }

    }

    public final void loadCsjAds(final List<TaskEntity> list, int count, AdConfig config, List<String> sortList) {
        if (config == null || config.cjs == null || config.cjs.configFlow == null) {
            loadAdsBySort(list, count, config, sortList);
            return;
        }
        try {
            String advertId = config.cjs.configFlow.advertId;
            // The loader object is created and not kept; results reach NativeExpressLoadListener.
            // The width passed is the screen width converted from pixels to dp.
            new CsjAdLoader(getActivity(),
                    advertId,
                    AppUtils.pxToDp(getContext(), AppUtils.getScreenWidth(getContext())),
                    new NativeExpressLoadListener(this, list, count, config, sortList),
                    count);

        } catch (Exception e) {
            loadAdsBySort(list, count, config, sortList);
            Log.d("NativeAdException", e.getMessage());
        }
    }

    public final void loadKsAds(final List<TaskEntity> list, int count, AdConfig config, List<String> sortList) {


        try {
            if (config == null || config.ks == null || config.ks.configFlow == null || TextUtils.isEmpty(config.ks.configFlow.advertId)) {
                loadAdsBySort(list, count, config, sortList);
                return;
            }
            // The SDK is initialised with this config before the scene is built.
            AdSdkInitializer.init(config);
            // A non-numeric advertId makes parseLong throw, which the catch below turns into a
            // move to the next source.
            KsScene scene = new KsScene.Builder(Long.parseLong(config.ks.configFlow.advertId))
                    .adNum(1)
                    .build();

            // This overrides the adNum(1) from the builder, so the request asks for count ads.
            scene.setAdNum(count);
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            loadManager.loadNativeAd(scene, new KsNativeAdCallback(this,
                    list,
                    count,
                    config,
                    sortList));
        } catch (Exception e) {
            loadAdsBySort(list, count, config, sortList);
        }
    }

    public final void postItems(final List<TaskEntity> list) {
        // Each ad view goes to the first advert entry that has none yet, in list order; e.g. 2
        // views and 3 advert entries fill the first two and leave the third without a view. Views
        // beyond the advert slots are not attached.
        if (adViews.size() > 0) {

            for (AdTaskItemView adView : adViews) {
                for (TaskEntity taskEntity : list) {
                    if ("advert".equals(taskEntity.type) && taskEntity.adView == null) {
                        taskEntity.adView = adView;
                        break;
                    }
                }
            }
        }
        // Posted to the main looper so FeedDataRunnable updates the views on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new FeedDataRunnable(this, list));
    }

    @Override

    public void onTabsLoaded(List<NewsTabEntity> list) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lifecycle calls are forwarded only once setupAdapter has created an adapter.
        if (adapter != null) {
            adapter.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.resume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.d("NEWS", "visiable item cid = " + cid);
        }
    }


}
