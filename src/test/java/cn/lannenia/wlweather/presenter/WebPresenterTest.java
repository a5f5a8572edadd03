/*
 * Checks how WebViewActivity handles the URLs its page navigates to, its title and its back key.
 * Each test opens the activity on a page of the local server, then drives the WebView's installed
 * WebViewClient and WebChromeClient directly through Robolectric's shadow. It reads the results
 * from the shadow's recorded loads and headers, and from the activities the application was asked
 * to start. follow and nextStarted go together: a handled link may post an activity start that
 * only shows after the main looper idles, and each nextStarted call takes one start off the
 * record.
 */
package cn.lannenia.wlweather.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.main.ui.WebViewActivity;

/** WebPresenter's routing of the in-app web page, through WebViewActivity and its WebView's clients. */
@RunWith(RobolectricTestRunner.class)
public class WebPresenterTest {

    private String server;
    private String page;

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        server = AppTestSupport.startServer();
        // The server URL ends in a slash, so appending a path needs none; the Referer check below
        // strips that slash.
        page = server + "static/ad.html?id=9001";
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    private static WebViewActivity open(String url, String title) {
        // "url" and "title" are the extras the activity reads; a null url makes it close at once,
        // as the last test shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", title);
        return AppTestSupport.launch(WebViewActivity.class, intent).get();
    }

    private static WebView webView(WebViewActivity activity) {
        // The WebView is the first child of layout_web_view; with no url the container stays
        // empty.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.layout_web_view)).getChildAt(0);
    }

    /** The page asks to open the link, as a tap on it does. */
    private static boolean follow(WebView webView, String url) {
        // Calls the client the activity installed, as WebView would on a navigation; true means
        // the app dealt with the URL itself instead of letting WebView load it.
        boolean handled = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        // Any activity start the client posted is run here, so nextStarted can see it.
        AppTestSupport.idleMain();
        return handled;
    }

    private static Intent nextStarted() {
        // Returns null when nothing more was started; each call consumes one recorded start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void linksOfAppsOpenOutsideOwnLinksDecodedWebLinksHereWithTheRefererOthersNowhere() {
        WebViewActivity activity = open(page, "活动");
        WebView webView = webView(activity);
        ShadowWebView shadow = shadowOf(webView);
        // The given url is loaded on start, and the given title shown until the page sends its
        // own.
        assertEquals(page, shadow.getLastLoadedUrl());
        assertEquals("活动", ((TextView) activity.findViewById(R.id.tv_web_title)).getText().toString());

        for (String app : new String[]{"weixin://dl/business/?t=a1", "alipays://platformapi/startapp?appId=1",
                "tbopen://m.taobao.com/tbopen/index.html"}) {
            // Each app scheme is consumed and opened as ACTION_VIEW with the unchanged Uri; the
            // check after the loop shows the WebView stays on its page.
            assertTrue(follow(webView, app));
            Intent opened = nextStarted();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse(app), opened.getData());
        }
        assertEquals(page, shadow.getLastLoadedUrl());

        assertTrue(follow(webView, "wlweather://open?url=https%3A%2F%2Fexample.org%2Fa%3Fb%3D1"));
        // The url parameter is percent-decoded once before the intent starts: %3A%2F%2F becomes
        // "://", %3F "?", %3D "=".
        assertEquals("wlweather://open?url=https://example.org/a?b=1", nextStarted().getDataString());

        // A scheme that is neither an app's, the app's own nor web is still consumed, but nothing
        // is started or loaded.
        assertTrue(follow(webView, "ftp://example.org/file"));
        assertNull(nextStarted());
        assertEquals(page, shadow.getLastLoadedUrl());

        String next = server + "static/user_agreement.html";
        // A web link is loaded in place by the app, which is why it also returns true.
        assertTrue(follow(webView, next));
        assertEquals(next, shadow.getLastLoadedUrl());
        assertEquals(server.substring(0, server.length() - 1), shadow.getLastAdditionalHttpHeaders().get("Referer"));
        assertNull(nextStarted());

        // The page's own title replaces the given one; a title that is a URL does not.
        shadow.getWebChromeClient().onReceivedTitle(webView, "用户协议");
        // Sent after the real title, this URL-shaped title must not overwrite it.
        shadow.getWebChromeClient().onReceivedTitle(webView, next);
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_web_title)).getText().toString());
    }

    @Test
    public void backGoesThroughTheHistoryAndClosesOnTheFirstOrABlankPage() {
        WebViewActivity activity = open(page, "活动");
        WebView webView = webView(activity);
        ShadowWebView shadow = shadowOf(webView);

        follow(webView, server + "static/user_agreement.html");
        // The shadow does not derive canGoBack from loads, so it is set by hand.
        shadow.setCanGoBack(true);
        activity.onBackPressed();
        // Back with history calls goBack once and leaves the activity open.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Back on the starting page closes, even with history before it.
        follow(webView, page);
        // canGoBack is still true, yet back on the starting url finishes instead of going back, so
        // the goBack count stays at 1.
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());

        WebViewActivity blank = open(page, "活动");
        shadowOf(webView(blank)).setCanGoBack(true);
        // about:blank counts as a page to close on, even with history behind it.
        webView(blank).loadUrl("about:blank");
        blank.onBackPressed();
        assertTrue(blank.isFinishing());

        WebViewActivity first = open(page, "活动");
        // A fresh page has no history, so the first back closes it.
        first.onBackPressed();
        assertTrue(first.isFinishing());
    }

    @Test
    public void withoutAPageUrlThePageClosesAtOnce() {
        WebViewActivity activity = open(null, "活动");
        // With no url the activity finishes during launch and never adds its WebView.
        assertTrue(activity.isFinishing());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layout_web_view)).getChildCount());
    }
}
