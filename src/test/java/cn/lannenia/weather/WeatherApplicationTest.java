/*
 * Checks the process-level behaviour of the application class that Robolectric builds from the
 * manifest: its instance holders, its channel, that no module runs before consent, and that the
 * splash is shown again after a long stay in the background. newProcess resets AppManager's
 * counters before each test, so activity counts and background times from earlier tests do not
 * leak in.
 */
package cn.lannenia.weather;

import static cn.lannenia.weather.AppTestSupport.launch;
import static cn.lannenia.weather.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.lannenia.weather.module.main.ui.SplashActivity;
import cn.lannenia.weather.module.setting.ui.AboutUsActivity;
import cn.lannenia.weather.module.setting.ui.FeedbackActivity;

/** The process: the application from the manifest and its foreground/background tracking. */
@RunWith(RobolectricTestRunner.class)
public class WeatherApplicationTest {

    @Before
    public void setUp() {
        // Unlike StartupFetchTest, no consent is given here.
        AppTestSupport.newProcess();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    @Test
    public void applicationFromTheManifestKeepsItsChannelAndWaitsForConsent() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application named in the manifest, so the app's own instance
        // holders point at that same object.
        assertSame(app, WeatherApplication.getInstance());
        assertSame(app, AppManager.appContext);
        assertEquals("own", AppManager.getInstance().getChannel());
        assertTrue(AppManager.getInstance().isBuiltInChannel());
        // A built-in channel without an install time is no new user yet; no module runs before consent.
        assertFalse(AppManager.isNewUser);
        // No service has been started, which means no module started at process creation.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void returnAfterMoreThanFiveMinutesAwayShowsTheSplashAgainOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AboutUsActivity> about = launch(AboutUsActivity.class, new Intent(app, AboutUsActivity.class));
        ActivityController<FeedbackActivity> feedback = launch(FeedbackActivity.class, new Intent(app, FeedbackActivity.class));
        // A switch between the app's own screens is no trip to the background.
        about.pause().stop();
        feedback.pause().stop();
        about.destroy();
        // The background time was recorded just now, which is under five minutes away, so no
        // splash is due.
        assertFalse(AppManager.getInstance().shouldShowSplash());

        feedback.restart();
        // Coming back within the window starts nothing.
        assertNull(nextStarted(SplashActivity.class));
        feedback.stop();
        // The background time is moved back 300 001 ms, one millisecond past five minutes, so the
        // next restart counts as a long absence.
        AppManager.getInstance().setLastBackgroundTime(System.currentTimeMillis() - 300_001L);
        feedback.restart();
        Intent splash = nextStarted(SplashActivity.class);
        assertNotNull(splash);
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Once shown, the splash waits for the next trip to the background.
        assertFalse(AppManager.getInstance().shouldShowSplash());
    }
}
