/*
 * Sets up the news-module tests and reads back what the module's screens show. start() gives each
 * test a fresh process and stub server, clears RewardVideoLoader's loading flag and lets every
 * source load; the tests call it first. openEntry() and page() drive NewsPageListActivity until
 * its tabs and a list adapter exist, and rows(), row(), kinds() and ring() read what the views
 * show. adConfig(), reward() and stay() build the objects the popups take, and onlyTheseLoad() and
 * allSourcesLoad() choose which SDK's StandIn answers. Recorder collects what a reward-video chain
 * reports.
 */
package com.sylavex;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import com.sylavex.ads2.RewardVideoLoader;
import com.sylavex.cooperativestorelib.Task.view.CircleProgressBar;
import com.sylavex.cooperativestorelib.main.AdConfig;
import com.sylavex.cooperativestorelib.main.CallbackEntity;
import com.sylavex.cooperativestorelib.main.entity.FLSStayConfig;
import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoResult;
import com.sylavex.cooperativestorelib.news.NewsListFragment;
import com.sylavex.cooperativestorelib.news.NewsPageListActivity;

/**
 * Shared support for the news module's launcher and tests: the module's entry as the host opens
 * it, its pages, the rows a list shows, the ad stand-ins' switches, and an ad config, a reward
 * and a stay content as the provider and the host send them.
 */
final class NewsSupport {

    /**
     * The class only holds static helpers and is never instantiated.
     */
    private NewsSupport() {
    }

    /**
     * A new process with the stub server as the provider (the module's setting points at it):
     * no video chain loading, every ad source answering.
     */
    static void start() {
        AppTestSupport.newProcess();
        // The loading flag is static and can outlive a test, so it is cleared here. Otherwise a
        // test's first showRewardVideo call would be taken as a repeat tap and only raise the wait
        // toast.
        RewardVideoLoader.setLoading(false);
        AppTestSupport.startServer();
        allSourcesLoad();
    }

    /** Every ad stand-in answers with an ad again. */
    static void allSourcesLoad() {
        // Each StandIn keeps its failLoads flag in a static field that outlives a test, so
        // tearDown methods call this to undo any onlyTheseLoad.
        com.kwad.sdk.api.StandIn.failLoads = false;
        com.qq.e.comm.StandIn.failLoads = false;
        com.bytedance.sdk.openadsdk.StandIn.failLoads = false;
        com.fulishe.StandIn.failLoads = false;
        com.sigmob.windad.StandIn.failLoads = false;
    }

    /** The entry as the host opens it: with a title, the provider choosing the first tab. */
    static ActivityController<NewsPageListActivity> openEntry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPageListActivity.class)
                .putExtra("title", "阅读赚金币");
        ActivityController<NewsPageListActivity> entry = AppTestSupport.launch(NewsPageListActivity.class, intent);
        // Tabs are added after launch, so this polls until the tab container has children; callers
        // can then index activity.tabs at once.
        AppTestSupport.waitUntil("tabs shown", () -> entry.get().tabContainer.getChildCount() > 0);
        return entry;
    }

    /** The list page of the tab at position, once its first list is shown. */
    static NewsListFragment page(NewsPageListActivity activity, int position) {
        String cid = activity.tabs.get(position).cid;
        // A one-element array lets the lambda hand the match out, since it cannot assign a local
        // variable.
        NewsListFragment[] found = new NewsListFragment[1];
        AppTestSupport.waitUntil("list of tab " + cid, () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment must match the tab's cid and already have its adapter. Requiring the
                // adapter means the returned page has a list that kinds() and rows() can read.
                if (f instanceof NewsListFragment && cid.equals(((NewsListFragment) f).cid)
                        && ((NewsListFragment) f).adapter != null) {
                    found[0] = (NewsListFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** What each laid-out row of the list shows, top to bottom ("(empty)" for a row with no text). */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are visited, so rows scrolled off screen are missing; row()
        // reaches those.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            List<String> texts = AppTestSupport.texts(row);
            // A row whose views show "A" and "B" gives "A / B".
            out.add(texts.isEmpty() ? "(empty)" : String.join(" / ", texts));
        }
        return out;
    }

    /** What the row at position shows, once it is scrolled into view ("(empty)" for no text). */
    static String row(RecyclerView list, int position) {
        // The main looper is idled after scrolling so layout runs; before that, findViewByPosition
        // may find no view for the position.
        list.scrollToPosition(position);
        AppTestSupport.idleMain();
        View row = list.getLayoutManager().findViewByPosition(position);
        List<String> texts = AppTestSupport.texts(row);
        return texts.isEmpty() ? "(empty)" : String.join(" / ", texts);
    }

    /** The kind of each list entry: task, ad, empty (an ad slot that no source filled), footer. */
    static List<String> kinds(RecyclerView.Adapter<?> adapter) {
        // The array is indexed by view type: 0 task, 1 ad, 2 footer, 3 empty. Any other type
        // throws ArrayIndexOutOfBoundsException.
        String[] names = {"task", "ad", "footer", "empty"};
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(names[adapter.getItemViewType(i)]);
        }
        return out;
    }

    /** The task page's ring as it is drawn: {progress, total} (the view keeps both to itself). */
    static int[] ring(CircleProgressBar bar) {
        try {
            // Both counters are private fields of CircleProgressBar, so reflection reads them. A
            // missing field is rethrown unchecked so callers need not declare it.
            Field progress = CircleProgressBar.class.getDeclaredField("progress");
            Field total = CircleProgressBar.class.getDeclaredField("totalProgress");
            progress.setAccessible(true);
            total.setAccessible(true);
            return new int[]{progress.getInt(bar), total.getInt(bar)};
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ad setup as the provider sends it, here with the given source order. */
    static AdConfig adConfig(String... sort) {
        // Gson turns the varargs into a JSON array: adConfig("ks", "gdt") gives
        // "sort":["ks","gdt"], and no arguments give []. Only the order varies; each source's ids
        // stay fixed and reappear in the ad texts the tests assert, such as "KS ad 900011001".
        String json = "{\"adConfig\":{\"sort\":" + new com.google.gson.Gson().toJson(sort) + ","
                + "\"ks\":{\"appId\":\"90001\",\"configFlow\":{\"advertId\":\"900011001\"},"
                + "\"configFlowTu\":{\"advertId\":\"900011002\"},\"configVideo\":{\"advertId\":\"900011003\"},"
                + "\"configFullScreen\":{\"advertId\":\"900011004\"}},"
                + "\"gdt\":{\"configFlow\":{\"advertId\":\"6040295592058680\"},"
                + "\"configFlowTu\":{\"advertId\":\"6040295592058681\"},\"configVideo\":{\"advertId\":\"6040295592058682\"}},"
                + "\"cjs\":{\"configFlow\":{\"advertId\":\"901121253\"},\"configVideo\":{\"advertId\":\"901121365\"}},"
                + "\"pj\":{\"configFlow\":{\"advertId\":\"pj-flow-01\"},\"configVideo\":{\"advertId\":\"pj-video-01\"}},"
                + "\"df\":{\"configVideo\":{\"advertIdentify\":\"news_reward\"}},"
                + "\"smb\":{\"configVideo\":{\"advertId\":\"e446dd5f2e4\"},\"configFullScreen\":{\"advertId\":\"e446dd5f2e5\"}}}}";
        // The JSON goes through NewsConfig.transEntity, the same parse as a provider answer, and
        // only its adConfig is kept.
        return NewsConfig.transEntity(json).adConfig;
    }

    /** A plain screen for the popup and the videos to open over (the module's host). */
    static Activity host() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity.class);
        return AppTestSupport.launch(Activity.class, intent).get();
    }

    /** Every source fails to load, but those named ("pj" and "df" are one SDK). */
    static void onlyTheseLoad(String... sources) {
        // With no arguments every flag ends up true, so no source loads. For example,
        // onlyTheseLoad("gdt") clears only com.qq.e.comm's flag.
        List<String> loading = List.of(sources);
        com.kwad.sdk.api.StandIn.failLoads = !loading.contains("ks");
        com.qq.e.comm.StandIn.failLoads = !loading.contains("gdt");
        com.bytedance.sdk.openadsdk.StandIn.failLoads = !loading.contains("csj");
        // "pj" and "df" share one flag, so naming either lets that SDK load.
        com.fulishe.StandIn.failLoads = !loading.contains("pj") && !loading.contains("df");
        com.sigmob.windad.StandIn.failLoads = !loading.contains("smb");
    }

    /** The reward popup's content for a task done, with a button and the close after closeMs. */
    static CallbackEntity reward(AdConfig adConfig, long closeMs) {
        CallbackEntity entity = new CallbackEntity();
        entity.adConfig = adConfig;
        // The popup shows these texts; the popup tests look for exactly these strings in its
        // window.
        entity.twoMoneyLeft = "+10";
        entity.money = "10";
        entity.twoMoneyUnit = "金币";
        entity.twoMoneyTip = "看视频再领 20 金币";
        entity.p2OneBelowMiddleMsg = "猜你喜欢";
        // hasButton 1 shows the button, and twoBtnPopCloseStatus 0 keeps the popup open after a
        // tap (a test sets it to 1). twoCloseTime is the delay before the close shows: with 2000
        // it is still hidden at 1900 ms and visible at 2100 ms.
        entity.hasButton = 1;
        entity.twoBtnPopCloseStatus = 0;
        entity.twoCloseTime = closeMs;
        entity.p2OneImgTop = entity.p2OnebelowLeftImg = entity.p2OneBelowRightImg = entity.p2OneButtonImg = "";
        return entity;
    }

    /** The stay dialog's content as the host sends it, with its own ad setup in this order. */
    static FLSStayConfig stay(String... sort) {
        FLSStayConfig config = new FLSStayConfig();
        // The stay dialog carries its own AdConfig, built through the same JSON as the popup's.
        config.adConfig = adConfig(sort);
        config.detainTaskMsgMiddleOne = "再读一会儿";
        config.detainTaskMsgMiddleTwo = "就能领到 10 金币";
        config.detainTaskMsgMiddleThree = "狠心离开";
        config.detainTaskImgTopTu = config.detainTaskImgBtnContinue = "";
        return config;
    }

    /** What a video chain told its caller: shows, results (verified or not) and error messages. */
    static final class Recorder implements IRewardVideoListener {
        /**
         * The fields are package-private and mutable; tests read them directly after idling the
         * looper.
         */
        int shows;
        final List<Boolean> results = new ArrayList<>();
        final List<String> errors = new ArrayList<>();

        @Override
        public void onAdShow() {
            shows++;
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onComplete(RewardVideoResult result) {
            // Only the verified flag is kept, so results reads, for example, [true] after one
            // verified video.
            results.add(result.isVerified());
        }

        @Override
        public void onError(RewardVideoError error) {
            // A null error is still recorded, as a null entry, so errors.size() counts every
            // onError call.
            errors.add(error == null ? null : error.getMessage());
        }
    }
}
