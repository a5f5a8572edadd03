/*
 * Tests the SDK's in-app web page and the DeepLinkUtils jump dispatcher that opens it or other
 * screens. Each test starts the SDK and calls inline() first. A web page is opened through its
 * launch intent with KEY_URL, show_title and title extras, and its WebView is then driven through
 * Robolectric's shadow: last loaded URL, JavaScript bridge, chrome client progress and back
 * history. Jumps are made from a SearchCityActivity used only as a host, and each target is read
 * off the application's queue of started activities.
 */
package com.belvelor.xingkong.ui.home;

import static com.belvelor.xingkong.SdkTestSupport.app;
import static com.belvelor.xingkong.SdkTestSupport.text;
import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.belvelor.xingkong.SdkTestSupport;
import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.utils.DeepLinkUtils;
import com.belvelor.xingkong.utils.JumpType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.module.main.ui.SplashActivity;
import cn.lannenia.wlweather.ad.AdDialog;
import cn.lannenia.wlweather.common.H5Intents;
import stubserver.StubServer;

/** The SDK's in-app web page and the link dispatcher that opens it and other targets. */
@RunWith(RobolectricTestRunner.class)
public class InnerWebActivityTest {

    @Before
    public void setUp() {
        SdkTestSupport.start();
        SdkTestSupport.inline();
    }

    @After
    public void tearDown() {
        SdkTestSupport.finish();
    }

    @Test
    public void webPageLoadsItsLinkUnderItsTitleAndThePagesBackButtonClosesIt() {
        String url = StubServer.start() + "hfsdk/page/about";
        // show_title turns on the title bar, and title sets the text shown in Nav_title.
        InnerWebActivity web = open(H5Intents.createIntent(app()).putExtra("KEY_URL", url)
                .putExtra("show_title", true).putExtra("title", "关于"));
        WebView view = web.findViewById(R.id.webview);

        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.title_layout).getVisibility());
        assertEquals("关于", text(web.getWindow().getDecorView(), R.id.Nav_title));
        // The page's JavaScript reaches the activity through a bridge object registered under the
        // name "android".
        InnerWebActivity.JsBridge bridge = (InnerWebActivity.JsBridge) shadowOf(view).getJavascriptInterface("android");
        assertEquals("1", bridge.darkMode());
        bridge.goback();
        // Runs any work goback posted to the main thread before finishing is checked.
        idleMain();
        assertTrue(web.isFinishing());
    }

    @Test
    public void eachJumpTypeOpensItsTarget() {
        ActivityController<SearchCityActivity> host = AppTestSupport.launch(SearchCityActivity.class, new Intent(app(), SearchCityActivity.class));
        // Clears anything the host's own launch queued, so each next-started read below sees only
        // the jump it follows.
        shadowOf(app()).clearNextStartedActivities();

        DeepLinkUtils.jumpByType(host.get(), JumpType.JUMP_INNER_H5_WITH_TITLE.value(), "http://a/1");
        Intent withTitle = AppTestSupport.nextStarted(InnerWebActivity.class);
        assertEquals("http://a/1", withTitle.getStringExtra("KEY_URL"));
        assertTrue(withTitle.getBooleanExtra("show_title", false));
        DeepLinkUtils.jumpByType(host.get(), JumpType.JUMP_INNER_H5_NO_TITLE.value(), "http://a/2");
        Intent noTitle = AppTestSupport.nextStarted(InnerWebActivity.class);
        assertEquals("http://a/2", noTitle.getStringExtra("KEY_URL"));
        assertFalse(noTitle.getBooleanExtra("show_title", false));
        // An outside H5 link leaves the app as an ACTION_VIEW intent carrying the URL as its data.
        DeepLinkUtils.jumpByType(host.get(), JumpType.JUMP_OUT_H5.value(), "http://a/3");
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://a/3"), browser.getData());
        DeepLinkUtils.jumpByType(host.get(), JumpType.JUMP_DEEP_LINK.value(), "wlweather://home");
        Intent deepLink = shadowOf(app()).getNextStartedActivity();
        assertEquals(Uri.parse("wlweather://home"), deepLink.getData());
        // A deep link is resolved through the package manager and must land on SplashActivity.
        assertEquals(SplashActivity.class.getName(), deepLink.resolveActivity(app().getPackageManager()).getClassName());
    }

    // ---- rules ----

    @Test
    public void loadingStaysUntilThePageIsMostlyLoadedAndNoTitleMeansNoTitleBar() {
        InnerWebActivity web = open(H5Intents.createIntent(app()).putExtra("KEY_URL", "about:blank"));
        WebView view = web.findViewById(R.id.webview);
        // The loading dialog is read straight from the activity's field; it is showing from the
        // moment the page opens.
        AdDialog loading = web.loadingDialog;
        assertTrue(loading.isShowing());

        // Progress 79 keeps the dialog and 80 dismisses it, so the dialog closes at 80 percent or
        // more.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 79);
        assertTrue(loading.isShowing());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 80);
        assertFalse(loading.isShowing());
        // Without a show_title extra the title bar and its title are both hidden.
        assertEquals(View.GONE, web.findViewById(R.id.title_layout).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.Nav_title).getVisibility());
    }

    @Test
    public void backAndCloseStepBackThroughThePagesBeforeClosing() {
        InnerWebActivity web = open(H5Intents.createIntent(app()).putExtra("KEY_URL", "http://a/1"));
        WebView view = web.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(view);
        // Two history entries let the WebView go back.
        shadow.pushEntryToHistory("http://a/1");
        shadow.pushEntryToHistory("http://a/2");

        // The back key steps the page back once and leaves the activity open.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        click(web.findViewById(R.id.Nav_left));
        // The goBack count stays at one, so the Nav_left button closes the screen without stepping
        // back again.
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    @Test
    public void linksThatNothingOpensOrThatOpenPrivateScreensStartNothing() {
        ActivityController<SearchCityActivity> host = AppTestSupport.launch(SearchCityActivity.class, new Intent(app(), SearchCityActivity.class));
        shadowOf(app()).clearNextStartedActivities();

        // An unknown scheme, the unknown jump type 9 and an intent URI naming SettingActivity all
        // start nothing.
        DeepLinkUtils.jumpByType(host.get(), JumpType.JUMP_DEEP_LINK.value(), "nosuchscheme://x");
        DeepLinkUtils.jumpByType(host.get(), 9, "http://a/1");
        DeepLinkUtils.jumpByType(host.get(), JumpType.JUMP_DEEP_LINK.value(),
                "intent:#Intent;component=cn.lannenia.weather/cn.lannenia.weather.module.setting.ui.SettingActivity;end");
        assertNull(shadowOf(app()).getNextStartedActivity());

        // An intent URI naming SplashActivity is the case that does start.
        DeepLinkUtils.jumpByType(host.get(), JumpType.JUMP_DEEP_LINK.value(),
                "intent:#Intent;component=cn.lannenia.weather/cn.lannenia.weather.module.main.ui.SplashActivity;end");
        assertEquals(SplashActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    private static InnerWebActivity open(Intent intent) {
        return AppTestSupport.launch(InnerWebActivity.class, intent).get();
    }
}
