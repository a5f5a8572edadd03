package com.sylavex;

import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.nextStarted;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import com.sylavex.ads.GdtBigMaterialView;
import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.news.NewsAdWebViewActivity;
import com.sylavex.cooperativestorelib.news.NewsListFragment;
import com.sylavex.cooperativestorelib.news.NewsPageListActivity;
import stubserver.StubServer;

/** The news lists: a tab's tasks and ad slots, the tabs, the next page, the rows' taps. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    /** The first page of the tab 推荐 (6 tasks, an ad slot after every 3) and its footer. */
    private static final List<String> FIRST_PAGE =
            List.of("task", "task", "task", "ad", "task", "task", "task", "ad", "footer");

    @Before
    public void setUp() {
        NewsSupport.start();
    }

    @After
    public void tearDown() {
        NewsSupport.allSourcesLoad();
        AppTestSupport.closeAll();
    }

    @Test
    public void theFirstTabShowsItsTasksWithAdsFromTheFirstSource() {
        NewsPageListActivity news = NewsSupport.openEntry().get();
        NewsListFragment page = NewsSupport.page(news, 0);

        assertEquals("推荐", news.tabs.get(0).name);
        assertTrue(news.tabs.get(0).isSelected);
        // Item 3 is the first ad slot, filled by the first source in sort order.
        assertEquals(FIRST_PAGE, NewsSupport.kinds(page.adapter));
        assertEquals("今冬首场寒潮将至，多地气温骤降", NewsSupport.row(page.recyclerView, 0));
        assertTrue(NewsSupport.row(page.recyclerView, 3).startsWith("KS ad 900011001"));
    }

    @Test
    public void tabsAndTheMorePanelSwitchPagesAndAPageShownAgainKeepsItsList() {
        NewsPageListActivity news = NewsSupport.openEntry().get();
        NewsListFragment first = NewsSupport.page(news, 0);

        click(news.tabViews.get(1));
        assertEquals(1, news.viewPager.getCurrentItem());
        // Switching tabs also changes the activity's current category id.
        assertEquals("102", news.cid);
        assertEquals(List.of(false, true, false), selected(news));
        assertEquals("台风为什么总在夏秋季节登陆", NewsSupport.row(NewsSupport.page(news, 1).recyclerView, 0));

        click(news.findViewById(R.id.hh_iv_more));
        View panel = news.findViewById(R.id.hh_lv_more_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView grid = news.findViewById(R.id.hh_more_recycler);
        click(grid.getLayoutManager().findViewByPosition(2));
        // Choosing a tab in the panel hides the panel and moves the pager to that tab.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(2, news.viewPager.getCurrentItem());
        assertEquals(List.of(false, false, true), selected(news));

        // Two pages away and back: the first page still shows its list.
        click(news.tabViews.get(0));
        // The same adapter is still attached after the page scrolled out and back, so the list was
        // not rebuilt.
        assertSame(first.adapter, first.recyclerView.getAdapter());
        assertEquals("今冬首场寒潮将至，多地气温骤降", NewsSupport.row(first.recyclerView, 0));
    }

    @Test
    public void theEndOfAListLoadsTheNextPageOnceAndAOnePageTabEndsAtOnce() {
        NewsPageListActivity news = NewsSupport.openEntry().get();
        NewsListFragment page = NewsSupport.page(news, 0);

        // Reading row 8, the footer of the first page, brings the end of the list into view. That
        // asks for the next page.
        NewsSupport.row(page.recyclerView, 8);
        waitUntil("next page", () -> page.adapter.getItemCount() > FIRST_PAGE.size());
        // The first page's footer at index 8 gives way to two new tasks at 8 and 9, and a new
        // footer lands at 10. That takes the 9 items to 11.
        assertEquals("冬季晨练，选对时间很重要", NewsSupport.row(page.recyclerView, 8));
        assertEquals("一场大雪能带来多少水", NewsSupport.row(page.recyclerView, 9));
        assertEquals("没有更多了", NewsSupport.row(page.recyclerView, 10));
        // After a second of idling the count is still 11, so the next page was loaded only once.
        AppTestSupport.idleFor(1000);
        assertEquals(11, page.adapter.getItemCount());

        click(news.tabViews.get(2));
        NewsListFragment last = NewsSupport.page(news, 2);
        assertEquals("没有更多了", NewsSupport.row(last.recyclerView, 2));
        // This tab has a single page: two items plus the footer make 3.
        assertEquals(3, last.adapter.getItemCount());
    }

    @Test
    public void whenTheNextPageCannotBeHadTheListEnds() {
        NewsListFragment page = NewsSupport.page(NewsSupport.openEntry().get(), 0);
        String base = System.getProperty(StubServer.BASE_URL_PROPERTY);
        // Without the base URL the next-page request cannot be made. The finally block puts the
        // URL back for the other tests.
        System.clearProperty(StubServer.BASE_URL_PROPERTY);
        try {
            NewsSupport.row(page.recyclerView, 8);
            waitUntil("end of the list", () -> "没有更多了".equals(NewsSupport.row(page.recyclerView, 8)));
            // The list stays at the first page's 9 items, and the footer now says the list is
            // over.
            assertEquals(FIRST_PAGE.size(), page.adapter.getItemCount());
        } finally {
            System.setProperty(StubServer.BASE_URL_PROPERTY, base);
        }
    }

    @Test
    public void whenSourcesFailTheAdSlotsFallBackInSortOrderToOnePxRequest() {
        // Three sources fail. Each ad slot then falls through to the next source in order, which
        // fills it with the pj ad.
        com.kwad.sdk.api.StandIn.failLoads = true;
        com.qq.e.comm.StandIn.failLoads = true;
        com.bytedance.sdk.openadsdk.StandIn.failLoads = true;
        NewsPageListActivity news = NewsSupport.openEntry().get();
        NewsListFragment page = NewsSupport.page(news, 0);

        // The chain works through the failures asynchronously, so the test waits before reading
        // the slots.
        AppTestSupport.idleFor(1000);
        assertEquals(FIRST_PAGE, NewsSupport.kinds(page.adapter));
        assertTrue(NewsSupport.row(page.recyclerView, 3).contains("PX ad pj-flow-01"));
        assertTrue(NewsSupport.row(page.recyclerView, 7).contains("PX ad pj-flow-01"));
    }

    @Test
    public void csjAdsFillTheSlotsOnceAllHaveRenderedAndTheirCloseHidesThem() {
        NewsSupport.onlyTheseLoad("csj");
        NewsListFragment page = NewsSupport.page(NewsSupport.openEntry().get(), 0);

        AppTestSupport.idleFor(1000);
        assertEquals(FIRST_PAGE, NewsSupport.kinds(page.adapter));
        // The slots show csj ads only after the wait, once every ad has rendered.
        assertTrue(NewsSupport.row(page.recyclerView, 3).startsWith("CSJ ad 901121253"));
        View ad = ((ViewGroup) page.recyclerView.getLayoutManager().findViewByPosition(3)).getChildAt(0);
        // find locates the "×" close view inside the ad. Tapping it hides the whole ad view.
        click(find(ad, "×"));
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void whenEverySourceFailsTheTasksShowWithEmptyAdSlots() {
        com.kwad.sdk.api.StandIn.failLoads = true;
        com.qq.e.comm.StandIn.failLoads = true;
        com.bytedance.sdk.openadsdk.StandIn.failLoads = true;
        com.fulishe.StandIn.failLoads = true;
        NewsPageListActivity news = NewsSupport.openEntry().get();
        NewsListFragment page = NewsSupport.page(news, 0);

        // With all four sources failing, each ad slot stays in the list as an empty item and the
        // tasks still show.
        assertEquals(List.of("task", "task", "task", "empty", "task", "task", "task", "empty", "footer"),
                NewsSupport.kinds(page.adapter));
        assertEquals(View.GONE, page.loadingView.getVisibility());
    }

    @Test
    public void aTaskRowOpensItsTaskPageAndAnAdRowOpensNone() {
        // Only this source fails, so the ad slot at row 3 is filled by the next source.
        com.kwad.sdk.api.StandIn.failLoads = true;
        NewsListFragment page = NewsSupport.page(NewsSupport.openEntry().get(), 0);

        // Reading the row first brings it into view, so findViewByPosition returns a view to tap.
        NewsSupport.row(page.recyclerView, 0);
        click(page.recyclerView.getLayoutManager().findViewByPosition(0));
        Intent task = nextStarted(NewsAdWebViewActivity.class);
        // The task's url, cid, aid and title all come from the tapped row's task, cid=101 and
        // aid=101-1.
        assertTrue(task.getStringExtra("url").endsWith("news/page?cid=101&aid=101-1"));
        assertEquals("101", task.getStringExtra("cid"));
        assertEquals("101-1", task.getStringExtra("aid"));
        assertEquals("阅读赚金币", task.getStringExtra("title"));
        assertTrue(task.getBooleanExtra("canGoBack", false));

        // A GDT ad row (KS has no ad): its click is the ad's, the row opens no task page.
        NewsSupport.row(page.recyclerView, 3);
        GdtBigMaterialView ad = (GdtBigMaterialView) ((ViewGroup) page.recyclerView
                .getLayoutManager().findViewByPosition(3)).getChildAt(0);
        click(GdtBigMaterialView.getClickView(ad));
        // nextStarted returning null means the ad's click started no task page.
        assertNull(nextStarted(NewsAdWebViewActivity.class));
    }

    @Test
    public void withoutNetworkATaskRowWarnsAndOpensNothing() {
        NewsListFragment page = NewsSupport.page(NewsSupport.openEntry().get(), 0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the row's tap shows the warning toast instead of opening the
        // task page.
        shadowOf(cm).setActiveNetworkInfo(null);

        NewsSupport.row(page.recyclerView, 0);
        click(page.recyclerView.getLayoutManager().findViewByPosition(0));
        assertEquals("您当前网络异常，会导致后续任务无效，请在网络良好的情况下进行任务", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(NewsAdWebViewActivity.class));
    }

    /** The shown view under root whose text is text. */
    private static View find(View root, String text) {
        // Searches depth first and returns the first match in child order. contentEquals compares
        // the text's characters, so a non-String CharSequence can still match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<Boolean> selected(NewsPageListActivity news) {
        // One flag per tab, in tab order. For example, [false, true, false] means the second tab
        // is selected.
        return news.tabs.stream().map(t -> t.isSelected).collect(java.util.stream.Collectors.toList());
    }
}
