/*
 * Exercises the app's push services with the push SDK's callbacks. Each test gets a fresh process,
 * a running server and a created WlWeatherIntentService. deliver hands that service a transparent
 * message and idles the main looper, and the tests then read the shadow NotificationManager. The
 * tag test chooses a city, lets the app set its push tags, clears them, and checks that a client
 * id brings the same six tags back. The last test installs a vendor push package and checks that
 * the push service started at launch requests notification permission.
 */
package cn.lannenia.weather.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.heytap.msp.push.HeytapPushManager;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.module.main.ui.SplashActivity;
import cn.lannenia.wlweather.repository.WeatherRepository;

/** Push: the SDK's messages become notifications; a client id registers the city's push tags. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private ServiceController<WlWeatherIntentService> service;

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
        // Created once per test and destroyed in tearDown, so every deliver reaches the same
        // instance.
        service = Robolectric.buildService(WlWeatherIntentService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        AppTestSupport.closeAll();
    }

    /** The push SDK hands a transparent message to the app's intent service. */
    private void deliver(String payload) {
        // The service passes itself as the context. The task and message ids are fixed so the tap
        // intent's extras can be checked against them.
        service.get().onReceiveMessageData(service.get(),
                new GTTransmitMessage("task-1", "msg-1", payload.getBytes(StandardCharsets.UTF_8)));
        // Runs the main-thread work posted by the message, so any notification exists before the
        // assertions.
        AppTestSupport.idleMain();
    }

    private static List<Notification> notifications() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow lists every notification posted in this process.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void payloadBecomesANotificationThatOpensTheSplashWithThePushExtras() {
        // The payload's "c" object carries title, content, type and protocol. Each reappears
        // either in the notification or as an extra of its tap intent.
        deliver("{\"c\":{\"title\":\"暴雨预警\",\"content\":\"今晚有暴雨\",\"type\":\"alarm\","
                + "\"protocol\":\"https://example.org/alarm\"}}");

        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("暴雨预警", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("今晚有暴雨", n.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the Intent wrapped in the PendingIntent, so its target and extras
        // are read without firing it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("push", false));
        assertEquals("alarm", tap.getStringExtra("pushType"));
        assertEquals("msg-1", tap.getStringExtra("msgId"));
        assertEquals("task-1", tap.getStringExtra("taskId"));
        assertEquals("https://example.org/alarm", tap.getStringExtra("protocol"));
    }

    @Test
    public void payloadsWithoutContentTitleOrJsonShowNothing() {
        // Three rejected payloads: a body under "t" instead of "c", a "c" with no title, and text
        // that is not JSON. None of them notifies, and none throws out of deliver.
        deliver("{\"t\":{\"title\":\"x\"}}");
        deliver("{\"c\":{\"content\":\"no title\"}}");
        deliver("not json");
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aPushImageThatCannotBeLoadedStillNotifies() {
        // The image URL names a route the server does not serve, so loading the image fails.
        deliver("{\"c\":{\"title\":\"美图\",\"content\":\"新壁纸\",\"img\":\""
                + System.getProperty("weather.server.url") + "no_such_route/image.png\"}}");
        // The notification appears only after the failed load, so the test polls rather than
        // asserting at once.
        AppTestSupport.waitUntil("notification", () -> !notifications().isEmpty());
        assertEquals("美图", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // With no image loaded, the notification has no large icon.
        assertNull(notifications().get(0).getLargeIcon());
    }

    @Test
    public void clientIdRegistersTheTagsOfTheLastCityWithTheSwitchesOn() {
        AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100"));
        // Switching to the city makes the app set its push tags; the wait is for all six.
        WeatherRepository.switchCity("101010100");
        AppTestSupport.waitUntil("tags set", () -> PushManager.getInstance().getTags() != null
                && PushManager.getInstance().getTags().length == 6);
        // A new registration: the device holds no tag until the client id arrives.
        PushManager.getInstance().setTag(RuntimeEnvironment.getApplication(), new Tag[0], "");

        service.get().onReceiveClientId(service.get(), "cid-1");
        AppTestSupport.waitUntil("tags synced", () -> PushManager.getInstance().getTags().length == 6);
        List<String> names = new ArrayList<>();
        for (Tag tag : PushManager.getInstance().getTags()) names.add(tag.getName());
        // Five per-city tags ending in the city key, in this order, then one tag with no city.
        assertEquals(List.of("w_morning_101010100", "w_night_101010100", "w_rain_101010100",
                "w_temp_101010100", "w_alarm_101010100", "w_festival"), names);
    }

    @Test
    public void onAnOppoDeviceThePushServiceAsksForNotificationsOnceItHasTheRegisterId() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo vendorPush = new PackageInfo();
        // A package with this name installed makes the device look as if it has the vendor's push
        // service.
        vendorPush.packageName = "com.heytap.mcs";
        shadowOf(app.getPackageManager()).installPackage(vendorPush);
        // The app's start (consent given) starts its push service.
        AppTestSupport.consentGiven();
        // Starting the app with consent must start the push service as its next service.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(WlWeatherPushService.class.getName(), start.getComponent().getClassName());

        // Built from the very intent the app sent, then sent onStartCommand with flags 0 and start
        // id 1.
        ServiceController<WlWeatherPushService> push = Robolectric.buildService(WlWeatherPushService.class, start).create().startCommand(0, 1);
        // Lets a second of queued work run, within which the register id arrives and the
        // permission request is made.
        AppTestSupport.idleFor(1000);
        assertTrue(HeytapPushManager.isNotificationPermissionRequested());
        push.destroy();
    }
}
