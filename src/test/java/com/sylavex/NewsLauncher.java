/*
 * Walks the news module the way a reader would and prints each screen. It uses the entry activity,
 * its list fragments, a task page, the reward popup and the stay dialog. Screens depend on state
 * from earlier steps. The first tab's fragment is taken before the tabs change and used again
 * later. The task page opened from a list row is reused by the popup, the full-screen video and
 * the stay dialog. The outcome cell is shared by both video runs. Steps that wait on asynchronous
 * work poll with waitUntil or idleMain before reading views.
 */
package com.sylavex;

import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.followTo;
import static cn.lannenia.weather.AppTestSupport.say;
import static cn.lannenia.weather.AppTestSupport.show;
import static cn.lannenia.weather.AppTestSupport.texts;
import static cn.lannenia.weather.AppTestSupport.waitUntil;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.wlweather.ad.StayAdDialog;
import com.sylavex.ads.NewsDoneDialog;
import com.sylavex.ads2.AdChainLoader;
import com.sylavex.ads2.RewardVideoLoader;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.CallbackEntity;
import com.sylavex.cooperativestorelib.main.interfaces.IRewardVideoListener;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoError;
import com.sylavex.cooperativestorelib.main.interfaces.RewardVideoResult;
import com.sylavex.cooperativestorelib.news.NewsAdWebViewActivity;
import com.sylavex.cooperativestorelib.news.NewsListFragment;
import com.sylavex.cooperativestorelib.news.NewsPageListActivity;

/**
 * The news module's start: its entry (NewsPageListActivity) opened as the host opens it, over the
 * stub server, walked as a user would (tabs, the "more" panel, list rows and the next page, a task
 * page and its reward countdown, the reward popup, its rewarded video, a full-screen video and
 * the stay dialog that the host offers on leaving),
 * printing what each screen shows. Not a test (its name does not end in Test); run it with
 * mvn -B -q test -Dtest=NewsLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class NewsLauncher {

    @Before
    public void setUp() {
        NewsSupport.start();
    }

    @After
    public void tearDown() {
        // NewsSupport.allSourcesLoad is not called here. That is harmless because this class never
        // switches a source off.
        AppTestSupport.closeAll();
    }

    @Test
    public void launch() {
        say("=== The news module opens ===");
        ActivityController<NewsPageListActivity> entry = NewsSupport.openEntry();
        NewsPageListActivity news = entry.get();
        // This fragment is kept for the scroll steps further down, which come after two tab
        // changes.
        NewsListFragment page = NewsSupport.page(news, 0);
        showPage(news, page);

        say("> tap the tab \"" + news.tabs.get(1).name + "\"");
        click(news.tabViews.get(1));
        showPage(news, NewsSupport.page(news, 1));

        say("> tap \"更多\"");
        click(news.findViewById(R.id.hh_iv_more));
        RecyclerView grid = news.findViewById(R.id.hh_more_recycler);
        // The panel fills asynchronously, so the looper runs once before its texts are read.
        AppTestSupport.idleMain();
        show("More panel", texts(news.findViewById(R.id.hh_lv_more_view)));
        say("> pick \"" + news.tabs.get(2).name + "\" in the panel");
        // Position 2 in the panel grid is the third tab, the same tab named in the line above.
        click(grid.getLayoutManager().findViewByPosition(2));
        showPage(news, NewsSupport.page(news, 2));

        say("> back to \"" + news.tabs.get(0).name + "\", scroll to the end of the list");
        click(news.tabViews.get(0));
        RecyclerView list = page.recyclerView;
        // The count is taken before scrolling. Scrolling to the last row asks for the next page,
        // and the wait ends once the count has grown past this value.
        int before = page.adapter.getItemCount();
        list.scrollToPosition(before - 1);
        waitUntil("next page", () -> page.adapter.getItemCount() > before);
        // After the next page arrives, the list scrolls again to its new end so the footer row is
        // laid out and printed.
        list.scrollToPosition(page.adapter.getItemCount() - 1);
        AppTestSupport.idleMain();
        // One is subtracted so the footer does not count as a row. For example, 11 items means 10
        // rows.
        show("List after the next page (" + (page.adapter.getItemCount() - 1) + " rows, end of the list)",
                NewsSupport.rows(list));

        // The list goes back to the top so that position 0 has a laid-out view to tap. Here the
        // first row is a TextView.
        list.scrollToPosition(0);
        AppTestSupport.idleMain();
        View row = list.getLayoutManager().findViewByPosition(0);
        say("> tap the row \"" + ((TextView) row).getText() + "\"");
        click(row);
        // followTo gives back a controller for the task page that the tap started.
        ActivityController<NewsAdWebViewActivity> task = followTo(entry, NewsAdWebViewActivity.class);
        NewsAdWebViewActivity detail = task.get();
        waitUntil("task config", () -> detail.newsConfig != null);
        // The page ad is added only after the task config arrives, so the two waits run in this
        // order.
        waitUntil("page ad", () -> ((android.view.ViewGroup) detail.findViewById(R.id.hh_lv_ad_view)).getChildCount() > 0);
        show("Task page", List.of(
                "title: " + text(detail, R.id.tv_title),
                "page: " + detail.getIntent().getStringExtra("url"),
                "reward countdown: " + detail.rewardSeconds + " s (ring of " + NewsSupport.ring(detail.progressBar)[1] + " steps)",
                "ad under the page: " + String.join(" / ", texts(detail.findViewById(R.id.hh_lv_ad_view)))));
        say("> read the page and wait");
        // Starting at -1 lets the 0-second mark print too.
        long shown = -1;
        while (detail.findViewById(R.id.lv_done).getVisibility() != View.VISIBLE) {
            AppTestSupport.idleMain();
            // elapsedTime divided by 10 gives the seconds printed. For example, 53 gives 5.
            long seconds = detail.elapsedTime / 10;
            // The loop passes through the same second many times. shown makes each multiple of 5
            // print only once, such as 0, 5 and 10.
            if (seconds % 5 == 0 && seconds != shown) {
                shown = seconds;
                say("  ring at " + ring(detail)
                        + " (" + seconds + " s)");
            }
            // Spaces the polls 50 ms apart between idle passes until the done view appears.
            sleep(50);
        }
        show("Task page when the countdown has run", List.of(
                "ring: " + ring(detail),
                "message: " + text(detail, R.id.tv_done_msg)));

        say("\n=== The reward popup ===");
        CallbackEntity reward = NewsSupport.reward(detail.newsConfig.adConfig, 2000);
        NewsDoneDialog popup = new NewsDoneDialog(detail, reward);
        // A one-element array, so the anonymous listener can write to it. It stays null until
        // onComplete or onError fills it, and the waits below watch for that.
        String[] outcome = new String[1];
        IRewardVideoListener videoListener = new IRewardVideoListener() {
            @Override
            public void onAdShow() {
                say("  (the video plays)");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onComplete(RewardVideoResult result) {
                outcome[0] = "video watched, reward " + (result.isVerified() ? "granted" : "not granted");
            }

            @Override
            public void onError(RewardVideoError error) {
                outcome[0] = "no video: " + error.getMessage();
            }
        };
        // The popup is passed along with the reward, so the video loader can work with the popup
        // while the video runs.
        popup.setButtonClickListener(v -> RewardVideoLoader.showRewardVideo(detail, reward, videoListener, popup));
        popup.setCloseClickListener(v -> popup.dismiss());
        popup.show();
        waitUntil("popup ad", () -> NewsDoneDialog.getAdContainer(popup).getChildCount() > 0);
        show("Reward popup", texts(popup.getWindow().getDecorView()));
        say("> tap \"" + getString(detail, R.string.news_done_button) + "\"");
        click(popup.findViewById(R.id.iv_button));
        // The tap on the button has just opened the loader's loading dialog, so it is the latest
        // dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        say("  loading dialog shown: " + loading.isShowing());
        waitUntil("video ends", () -> outcome[0] != null, 100);
        say("  " + outcome[0] + "; popup content back: " + !popup.isContentHidden());
        // The close button appears only some time after the video ends, so the test waits for it
        // before tapping.
        waitUntil("close button", () -> popup.findViewById(R.id.hh_iv_close).getVisibility() == View.VISIBLE, 100);
        say("> tap \"×\"");
        click(popup.findViewById(R.id.hh_iv_close));
        say("  popup showing: " + popup.isShowing());

        say("\n=== A full-screen video from the task's ad setup ===");
        // Clears the reward video's outcome. Otherwise the next wait would end at once.
        outcome[0] = null;
        // The same listener serves the full-screen video, so its result comes back in outcome[0].
        AdChainLoader.loadFullScreenAd(detail, detail.newsConfig.adConfig, "news_full_screen", videoListener);
        waitUntil("full-screen video ends", () -> outcome[0] != null, 100);
        say("  " + outcome[0]);

        say("\n=== The stay dialog, as the host offers it to a reader leaving the task ===");
        // Held in an array so both click handlers can reach the dialog before it has been built.
        StayAdDialog[] stay = new StayAdDialog[1];
        // The first handler closes the dialog and finishes the task page. The second only closes
        // the dialog. The two taps below show which button runs which, through isFinishing.
        stay[0] = new StayAdDialog(detail, NewsSupport.stay("ks", "gdt", "csj", "pj"), v -> {
            stay[0].dismiss();
            detail.finish();
        }, v -> stay[0].dismiss());
        stay[0].show();
        waitUntil("stay ad", () -> stay[0].adContainer.getChildCount() > 0);
        show("Stay dialog", texts(stay[0].getWindow().getDecorView()));
        say("> tap \"" + getString(detail, R.string.wlapp_stay_continue) + "\"");
        click(stay[0].continueButton);
        say("  stay dialog showing: " + stay[0].isShowing() + "; task page closed: " + detail.isFinishing());
        // Either handler dismisses the dialog, so it must be shown again before the second button
        // can be tapped.
        stay[0].show();
        say("> tap \"" + stay[0].leaveView.getText() + "\"");
        click(stay[0].leaveView);
        say("  stay dialog showing: " + stay[0].isShowing() + "; task page closed: " + detail.isFinishing());
    }

    /**
     * Runs the looper first so the page's pending list load shows up. The selected tab is printed
     * in brackets, for example "[推荐] 国内 ...". The page number is the ViewPager index plus one.
     */
    private static void showPage(NewsPageListActivity news, NewsListFragment page) {
        AppTestSupport.idleMain();
        StringBuilder strip = new StringBuilder();
        for (int i = 0; i < news.tabs.size(); i++) {
            strip.append(news.tabs.get(i).isSelected ? "[" + news.tabs.get(i).name + "]" : news.tabs.get(i).name).append(' ');
        }
        List<String> lines = new java.util.ArrayList<>();
        lines.add("title: " + text(news, R.id.tv_title));
        lines.add("tabs: " + strip.toString().trim() + "   (page " + (news.viewPager.getCurrentItem() + 1) + " shown)");
        for (String row : NewsSupport.rows(page.recyclerView)) {
            lines.add("row: " + row);
        }
        show("News list, tab " + page.cid, lines);
    }

    /**
     * NewsSupport.ring returns two values. The ring is printed as the first over the second, for
     * example "30/60".
     */
    private static String ring(NewsAdWebViewActivity detail) {
        int[] ring = NewsSupport.ring(detail.progressBar);
        return ring[0] + "/" + ring[1];
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String getString(android.app.Activity activity, int id) {
        return activity.getString(id);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
