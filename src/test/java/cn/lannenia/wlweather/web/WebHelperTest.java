/*
 * Checks that WebViewActivity shows or hides its share menu according to the share info a page
 * sends over the JavaScript bridge. pageSends calls the bridge's send method by reflection, the
 * way the page's script would, then idles the main looper so that the UI work the handler posts
 * runs before the asserts. The page is loaded from the test server, which this test starts itself.
 */
package cn.lannenia.wlweather.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.main.ui.WebViewActivity;
import cn.lannenia.weather.module.term.component.dialog.ShareDialog;

/** A page's share info over the JS bridge, through WebViewActivity's WebHelper, shows its share menu. */
@RunWith(RobolectricTestRunner.class)
public class WebHelperTest {

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    /** What the page's script does: WebViewJavascriptBridge.send(handler, data, callback). */
    private static void pageSends(WebView webView, String handler, String data) throws Exception {
        // Robolectric's WebView shadow keeps the objects handed to addJavascriptInterface under
        // their names, so the lookup needs the exact name the page uses.
        Object bridge = shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridge");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        // getMethod finds only public methods, but invoking one can still fail when the bridge's
        // class is not public, hence setAccessible.
        send.setAccessible(true);
        // "onShared" is passed only as the callback name; the test does not check it.
        send.invoke(bridge, handler, data, "onShared");
        AppTestSupport.idleMain();
    }

    @Test
    public void sharedInfoShowsTheMenuAndUnusableInfoHidesIt() throws Exception {
        String server = AppTestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", server + "static/ad.html?id=9001");
        WebViewActivity page = AppTestSupport.launch(WebViewActivity.class, intent).get();
        // The WebView is found as the first child of layout_web_view.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(R.id.layout_web_view)).getChildAt(0);
        View menu = page.findViewById(R.id.img_web_menu);

        // imgUrl is empty; title, link and subtitle are enough for the menu to show.
        pageSends(webView, "setShareInfo", "{\"title\":\"雨季出行提醒\",\"linkUrl\":\"" + server
                + "static/ad.html?id=9001\",\"imgUrl\":\"\",\"subTitle\":\"带伞\"}");
        assertEquals(View.VISIBLE, menu.getVisibility());
        // A tap on the menu opens the share sheet.
        menu.performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof ShareDialog && shown.isShowing());

        // Text that is not JSON hides the menu again, as INVISIBLE rather than GONE.
        pageSends(webView, "setShareInfo", "not json");
        assertEquals(View.INVISIBLE, menu.getVisibility());
    }
}
