/*
 * Runs NewsAdWebViewActivity for tab 102 against the stub server. open() launches the page as a
 * list row does and waits for its config. Tests then check the reward countdown, which
 * ProgressTimerTask drives and CircleProgressBar draws, the done message, a task the server
 * already marks complete, and the page ad's fallback and refresh.
 */
package com.sylavex;

import static cn.lannenia.weather.AppTestSupport.texts;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.weather.AppTestSupport;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.news.NewsAdWebViewActivity;
import com.sylavex.cooperativestorelib.news.ProgressTimerTask;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** A task page: its reward countdown, the done message, the ad under the page. */
@RunWith(RobolectricTestRunner.class)
public class TaskPageTest {

    @Before
    public void setUp() {
        NewsSupport.start();
    }

    @After
    public void tearDown() {
        NewsSupport.allSourcesLoad();
        AppTestSupport.closeAll();
    }

    /** The task page of tab 102 as a list row opens it, once its config has come. */
    private static NewsAdWebViewActivity open(String aid) {
        // A plain activity starts the page through launch(); the intent it started is then taken
        // with nextStarted and launched for real.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsAdWebViewActivity.launch(host, System.getProperty(StubServer.BASE_URL_PROPERTY)
                + "news/page?cid=102&aid=" + aid, "102", aid, "阅读赚金币", true);
        NewsAdWebViewActivity page = AppTestSupport.launch(NewsAdWebViewActivity.class,
                AppTestSupport.nextStarted(NewsAdWebViewActivity.class)).get();
        waitUntil("task config", () -> page.newsConfig != null);
        return page;
    }

    /** The countdown's 100 ms ticks, run here instead of on the page's timer (time passes at once). */
    private static void tickUntil(NewsAdWebViewActivity page, long elapsed) throws InterruptedException {
        // The page's timers are stopped and the test sleeps 150 ms, longer than one 100 ms tick. A
        // tick already running can then finish, so only the hand-run ticks advance elapsedTime.
        NewsAdWebViewActivity.stopTimers(page);
        Thread.sleep(150);
        ProgressTimerTask tick = new ProgressTimerTask(page);
        // Each run adds one tick to elapsedTime: tickUntil(page, 149) leaves the ring at {149,
        // 150}, one tick short of done.
        while (page.elapsedTime < elapsed) {
            tick.run();
        }
        AppTestSupport.idleMain();
    }

    @Test
    public void theCountdownRunsTheRewardTimeThenTheTaskIsReportedDone() throws Exception {
        NewsAdWebViewActivity page = open("102-1");
        View done = page.findViewById(R.id.lv_done);

        // rewardTime 15 s: 150 ticks of 100 ms, and the ring has as many steps.
        assertEquals(15, page.rewardSeconds);
        assertEquals(150, NewsSupport.ring(page.progressBar)[1]);
        waitUntil("countdown running", () -> NewsSupport.ring(page.progressBar)[0] > 0);

        tickUntil(page, 149);
        // The sleep and idle let any late update land before the ring and the hidden done message
        // are checked.
        Thread.sleep(300);
        AppTestSupport.idleMain();
        assertArrayEquals(new int[]{149, 150}, NewsSupport.ring(page.progressBar));
        assertEquals(View.GONE, done.getVisibility());

        // The 150th tick ends the countdown: the done message shows and the page drops its timer.
        tickUntil(page, 150);
        waitUntil("done message", () -> done.getVisibility() == View.VISIBLE);
        assertEquals("任务已完成，10 金币已到账", ((TextView) page.findViewById(R.id.tv_done_msg)).getText().toString());
        assertNull(page.timer);
    }

    @Test
    public void aTaskDoneBeforeShowsItsDoneMessageAndNoCountdown() throws Exception {
        String base = System.getProperty(StubServer.BASE_URL_PROPERTY);
        // Posting the task's cid and aid to news/complete marks 102-2 done on the server before
        // the page opens.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "news/complete")
                .post(new FormBody.Builder().add("client", "{\"cid\":\"102\",\"aid\":\"102-2\"}").build())
                .build()).execute()) {
            assertTrue(r.isSuccessful());
        }

        NewsAdWebViewActivity page = open("102-2");
        assertEquals(View.VISIBLE, page.findViewById(R.id.lv_done).getVisibility());
        assertEquals("任务已完成，10 金币已到账", ((TextView) page.findViewById(R.id.tv_done_msg)).getText().toString());
        // A task already done draws a full ring, {100, 100}, and never creates a progress task.
        assertArrayEquals(new int[]{100, 100}, NewsSupport.ring(page.progressBar));
        assertNull(page.progressTask);
    }

    @Test
    public void thePageAdFallsBackInSortOrderAndChangesWithTheWholeOrder() {
        // With KS failing, the page ad comes from GDT's second flow id.
        com.kwad.sdk.api.StandIn.failLoads = true;
        NewsAdWebViewActivity page = open("102-3");
        ViewGroup ad = page.findViewById(R.id.hh_lv_ad_view);
        waitUntil("page ad", () -> ad.getChildCount() > 0);
        assertTrue(texts(ad).contains("GDT ad 6040295592058681"));

        // After advertChangeTIme (30 s) the chain starts again from the first source.
        com.kwad.sdk.api.StandIn.failLoads = false;
        // KS loads again; after 30 s the ad is replaced rather than added to, and the page's order
        // still holds all six sources.
        AppTestSupport.idleFor(30_000);
        waitUntil("next ad", () -> texts(ad).contains("KS ad 900011002"));
        assertEquals(1, ad.getChildCount());
        assertEquals(6, page.newsConfig.adConfig.sort.size());
    }
}
