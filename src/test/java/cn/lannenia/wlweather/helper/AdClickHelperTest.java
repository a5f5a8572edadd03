/*
 * Tests where AdClickHelper sends a tap on an own ad. Each test builds a real Robolectric Activity
 * and uses its ShadowPackageManager to install the shop package and, when asked, register an
 * activity for the wake-up link. Every click is followed by reading the next intent the activity
 * started. null means nothing started.
 */
package cn.lannenia.wlweather.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import cn.lannenia.weather.advert.model.bean.AdDexBean;
import cn.lannenia.weather.module.main.ui.WebViewActivity;

/** Where a tap on an own ad leads: its app when installed, else its page in the app, else its link. */
@RunWith(RobolectricTestRunner.class)
public class AdClickHelperTest {

    private static final String SHOP = "com.example.shop";
    private static final String WAKE_UP = "shop://goods/42";

    private Activity activity;
    private ShadowPackageManager packages;

    @Before
    public void setUp() {
        // A Robolectric activity records every intent it starts, which clickAndNextStarted reads
        // back.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        packages = shadowOf(activity.getPackageManager());
    }

    private static AdDexBean ad(String actionUrl) {
        AdDexBean bean = new AdDexBean();
        bean.id = 9001;
        bean.key = "own";
        bean.actionUrl = actionUrl;
        // extJson names the shop package and the wake-up link. The helper reads these to decide
        // whether the app can take the click.
        bean.extJson = "{\"pkg\":\"" + SHOP + "\",\"wake_up_link\":\"" + WAKE_UP + "\"}";
        return bean;
    }

    /** The shop app: installed, and taking its links when `takesLinks`. */
    private void installShop(boolean takesLinks) {
        PackageInfo info = new PackageInfo();
        info.packageName = SHOP;
        // Installing the package alone does not make any activity resolve its link. That part is
        // added only when takesLinks is true.
        packages.installPackage(info);
        if (takesLinks) {
            ResolveInfo resolve = new ResolveInfo();
            resolve.activityInfo = new ActivityInfo();
            resolve.activityInfo.packageName = SHOP;
            resolve.activityInfo.name = SHOP + ".LinkActivity";
            // Registers the shop's activity for ACTION_VIEW on WAKE_UP, so resolving that intent
            // finds the shop.
            packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WAKE_UP)), resolve);
        }
    }

    private Intent clickAndNextStarted(AdDexBean bean) {
        AdClickHelper.handleAdClick(activity, bean);
        // getNextStartedActivity removes the intent it returns. A second call sees only later
        // starts, and gives null when there are none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theInstalledAppTakesTheClickElseThePageOpensInTheApp() {
        String page = "https://ads.example.org/static/ad.html?id=9001";

        // With nothing installed, the click opens WebViewActivity and passes the ad's page in the
        // "url" extra.
        Intent opened = clickAndNextStarted(ad(page));
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("url"));

        // Installed but not taking its link: still the page.
        installShop(false);
        // The shop is installed, but nothing takes its link, so the page opens again.
        assertEquals(WebViewActivity.class.getName(), clickAndNextStarted(ad(page)).getComponent().getClassName());

        installShop(true);
        // Once the shop takes the link, the click starts the wake-up link and not the page.
        opened = clickAndNextStarted(ad(page));
        assertEquals(Uri.parse(WAKE_UP), opened.getData());
        // null here shows the click started only the wake-up intent, with no page behind it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLinkThatIsNoWebPageOpensOnlyWhenAnAppTakesIt() {
        AdDexBean bean = ad(WAKE_UP);
        bean.extJson = null;
        assertNull(clickAndNextStarted(bean));

        installShop(true);
        // With an activity registered for the link, the same bean now opens it as ACTION_VIEW.
        Intent opened = clickAndNextStarted(bean);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(WAKE_UP), opened.getData());
    }
}
