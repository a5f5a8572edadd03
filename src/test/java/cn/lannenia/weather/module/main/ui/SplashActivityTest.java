/*
 * Drives the splash screen from first launch on: the consent dialog and its follow-up tips dialog,
 * what agreeing starts, which permissions are requested, and where the splash goes next. Each test
 * runs with freshly prepared process state and a local server, and launches SplashActivity either
 * bare, for a first run, or after consentGivenCitiesChosen, for a later run. Started activities
 * and services are read from Robolectric's queues, and permission requests are answered through
 * answerPermissions. The splash finishes only after a short idle period, so tests idle before
 * checking isFinishing.
 */
package cn.lannenia.weather.module.main.ui;

import static cn.lannenia.weather.AppTestSupport.answerPermissions;
import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.launch;
import static cn.lannenia.weather.AppTestSupport.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.ui.SelectCityActivity;
import cn.lannenia.weather.module.main.component.dialog.ProtocolTipsDialog;
import cn.lannenia.weather.module.main.component.dialog.UserPrivacyDialog;
import cn.lannenia.weather.push.WlWeatherPushService;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.data2.PrivacyHelper;
import cn.lannenia.wlweather.util.Prefs;

/** Consent, permission and the way on from the splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * One hour in milliseconds, 60 × 60 × 1000; it backdates the stored time around the 48-hour
     * window.
     */
    private static final long HOURS = 3_600_000L;

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    @Test
    public void decliningTwiceClosesTheApp() {
        // First decline: the consent dialog gives way to the tips dialog and the splash stays.
        // Second decline: the splash finishes with no consent saved, the app not initialized and
        // no service started.
        ActivityController<SplashActivity> splash = launch(SplashActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof UserPrivacyDialog && consent.isShowing());

        click(consent.findViewById(R.id.denied_tv));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof ProtocolTipsDialog && tips.isShowing());
        assertFalse(consent.isShowing());
        assertFalse(splash.get().isFinishing());

        click(tips.findViewById(R.id.denied_tv));
        assertTrue(splash.get().isFinishing());
        assertFalse(PrivacyHelper.isPrivacyAgreed());
        assertFalse(AppManager.isAppInitialized);
        // A null result means no service start was recorded at all.
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void agreeingStartsTheModulesOnceAsksPermissionAndOpensTheCityChoice() {
        ActivityController<SplashActivity> splash = launch(SplashActivity.class);
        // Declining once and then agreeing in the tips dialog shows that agreement also works from
        // the second dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.denied_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.agree_enter_btn));

        assertTrue(PrivacyHelper.isPrivacyAgreed());
        assertTrue(AppManager.isAppInitialized);
        // startedServices drains the whole queue of started services; exactly one start of the
        // push service shows the modules were started once.
        assertEquals(1, startedServices(WlWeatherPushService.class));
        // The built-in channel asks for the phone state only; a refusal still goes on.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, answerPermissions(splash.get(), false));
        Intent select = nextStarted(SelectCityActivity.class);
        assertNotNull(select);
        // The city choice is opened with "extra_from_push" true, and home is not started on this
        // path.
        assertTrue(select.getBooleanExtra("extra_from_push", false));
        assertNull(nextStarted(MainActivity.class));
        // The splash finishes only after idling; checking isFinishing at once would fail.
        AppTestSupport.idleFor(1000);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void laterLaunchOpensHomeWithThePushAndProtocolExtras() {
        AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100"));
        Intent push = new Intent(app(), SplashActivity.class)
                .putExtra("push", true).putExtra("pushType", "alarm").putExtra("msgId", "m1")
                .putExtra("taskId", "t1").putExtra("protocol", "https://example.org/a")
                .setData(Uri.parse("wlweather://open"));
        // Every extra and the data URI of this intent must reach the MainActivity intent
        // unchanged.
        ActivityController<SplashActivity> splash = launch(SplashActivity.class, push);

        // No splash ad is cached yet: the fallback goes on at once, without a permission request.
        Intent main = nextStarted(MainActivity.class);
        assertNotNull(main);
        // A null result means no permission request was made on this path.
        assertNull(answerPermissions(splash.get(), true));
        assertTrue(main.getBooleanExtra("push", false));
        assertEquals("alarm", main.getStringExtra("pushType"));
        assertEquals("m1", main.getStringExtra("msgId"));
        assertEquals("t1", main.getStringExtra("taskId"));
        assertEquals("https://example.org/a", main.getStringExtra("protocol"));
        assertEquals(Uri.parse("wlweather://open"), main.getData());
        // The start-up preload keeps the first install time.
        AppTestSupport.waitUntil("install time kept", () -> PrivacyHelper.getFirstInstallTime() > 0);
        AppTestSupport.idleFor(1000);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void policyLinksOfBothDialogsOpenTheServersPages() {
        launch(SplashActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The consent text holds three links (policy, agreement, SDK document) and the tips text
        // holds two (policy, agreement).
        List<String> consentUrls = openLinks(consent.findViewById(R.id.privacyPolicyIntroTv));
        click(consent.findViewById(R.id.denied_tv));
        List<String> tipsUrls = openLinks(ShadowDialog.getLatestDialog().findViewById(R.id.protocolTipsTxt));

        String policy = UrlConfig.getPrivacyPolicyUrl();
        String agreement = UrlConfig.getUserAgreementUrl();
        // The page URLs start with the "weather.server.url" system property, so they point at the
        // local server.
        assertTrue(policy.startsWith(System.getProperty("weather.server.url")));
        assertEquals(List.of(policy, agreement, UrlConfig.getSdkDocUrl()), consentUrls);
        assertEquals(List.of(policy, agreement), tipsUrls);
    }

    @Test
    public void permissionIsAskedAgainAfter48HoursInBuiltInChannelsAndAlwaysInOthers() {
        AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100"));
        // The stored time is 47 hours back, inside the 48-hour window, so a built-in channel makes
        // no request.
        Prefs.putLong("0x0040", System.currentTimeMillis() - 47 * HOURS);
        ActivityController<SplashActivity> recent = launch(SplashActivity.class);
        assertNull(answerPermissions(recent.get(), true));

        // Moved to 49 hours back, outside the window: the phone-state permission is requested
        // again.
        Prefs.putLong("0x0040", System.currentTimeMillis() - 49 * HOURS);
        ActivityController<SplashActivity> old = launch(SplashActivity.class);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, answerPermissions(old.get(), true));

        // A channel named "store", with the stored time still 49 hours back, requests the phone
        // state and both location permissions.
        AppManager.getInstance().setChannel("store");
        ActivityController<SplashActivity> other = launch(SplashActivity.class);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, answerPermissions(other.get(), true));
        assertNotNull(nextStarted(MainActivity.class));
    }

    /** Taps each link of the text; returns the page URLs that were opened, in order. */
    private static List<String> openLinks(TextView text) {
        List<String> urls = new ArrayList<>();
        Spanned spanned = (Spanned) text.getText();
        // Each tap must start NativeWebActivity; otherwise page is null and the test throws while
        // reading its "url" extra.
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            span.onClick(text);
            Intent page = nextStarted(NativeWebActivity.class);
            urls.add(page.getStringExtra("url"));
        }
        return urls;
    }

    /**
     * Counts the recorded service starts whose component is cls; the queue is emptied, so a later
     * call sees only later starts.
     */
    private static int startedServices(Class<?> cls) {
        int count = 0;
        // Pops service intents until the queue returns null.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (cls.getName().equals(i.getComponent().getClassName())) count++;
        }
        return count;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
