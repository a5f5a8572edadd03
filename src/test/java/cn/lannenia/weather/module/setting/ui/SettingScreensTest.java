/*
 * Checks the settings screens under Robolectric against the stub server: each test starts from the
 * state `newProcess` leaves, with the server started, and opens its screen through `open`. It then
 * drives the screen with clicks or hand-made touch events and reads back toasts, shown dialogs,
 * the requests the server recorded, or the push SDK's tag list. The feedback test first points
 * `UrlConfig` at a port with no listener, then restarts the server and submits again. The push
 * test needs the city's tags in place before the notification screen opens, so the switch starts
 * on.
 */
package cn.lannenia.weather.module.setting.ui;

import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.shownDialogs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.SwitchButton;
import cn.lannenia.wlweather.repository.WeatherRepository;
import cn.lannenia.wlweather.config.UrlConfig;
import stubserver.StubServer;
import stubserver.WlappRoutes;

/** The settings screens reached from the drawer: feedback, the push switches and about. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /**
     * Runs before every test, so each test starts from a fresh process state with the stub server
     * up.
     */
    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.startServer();
        AppTestSupport.closeAll();
    }

    /**
     * Builds an explicit intent for the class against the Robolectric application and returns the
     * launched activity. The type parameter lets callers use the concrete activity without a cast.
     */
    private static <T extends android.app.Activity> T open(Class<T> cls) {
        return AppTestSupport.launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).get();
    }

    /**
     * Sets the content field before the click, so the submit handler reads this text.
     */
    private void submit(FeedbackActivity page, String text) {
        ((EditText) page.findViewById(R.id.edit_feedback_content)).setText(text);
        click(page.findViewById(R.id.btn_feedback_submit));
    }

    @Test
    public void feedbackReachesTheServerAndIsConfirmedEmptyOrUnsentIsNot() throws Exception {
        // A server that cannot be reached: a port that was just free.
        int closedPort;
        // Port 0 lets the system choose a free port. Closing the socket at once leaves nothing
        // listening there, so requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The property is set first and `UrlConfig.init` follows. The offline page opened next
        // relies on that order to aim its request at the closed port.
        System.setProperty(StubServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        UrlConfig.init(RuntimeEnvironment.getApplication());
        FeedbackActivity offline = open(FeedbackActivity.class);
        submit(offline, "定位不准");
        // The failure comes back asynchronously, so the test polls the latest toast. The next line
        // checks that no confirmation dialog appeared.
        AppTestSupport.waitUntil("failure shown",
                () -> offline.getString(R.string.feedback_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shownDialogs(offline).isEmpty());

        AppTestSupport.startServer();
        FeedbackActivity page = open(FeedbackActivity.class);
        // Baseline count of recorded feedback. The later assertions look only at entries added
        // after this point, whatever earlier submissions left in the list.
        int sent = WlappRoutes.FEEDBACK.size();
        // Whitespace-only text gives the empty toast. Because `sent + 1` is checked after both
        // submits, this blank submit must not have reached the server.
        submit(page, "   ");
        assertEquals(page.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());

        submit(page, "定位不准");
        AppTestSupport.waitUntil("confirmation", () -> !shownDialogs(page).isEmpty());
        assertEquals(sent + 1, WlappRoutes.FEEDBACK.size());
        // Index `sent` is the first entry added after the baseline. Its `content` field must be
        // the text typed into the page.
        assertEquals("定位不准", WlappRoutes.FEEDBACK.get(sent).get("content"));
        // Confirming the dialog finishes the feedback page.
        click(shownDialogs(page).get(0).findViewById(R.id.btn_submit));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPushSwitchTurnedOffDropsItsTagAndStaysOff() {
        // Consent, a chosen city and the switch to that city set the city's push tags. Waiting for
        // the morning tag means the switch starts checked.
        AppTestSupport.consentGivenCitiesChosen(AppTestSupport.city("北京", "101010100"));
        WeatherRepository.switchCity("101010100");
        AppTestSupport.waitUntil("tags set", () -> tags().contains("w_morning_101010100"));

        NotificationSettingActivity page = open(NotificationSettingActivity.class);
        SwitchButton morning = page.findViewById(R.id.switch_notify_morning);
        assertTrue(morning.isChecked());
        // The switch is toggled through touch events, not a click. The remaining tags are the
        // night, rain, temp and alarm tags for the city key, in that order, plus one tag with no
        // city key.
        tap(morning);
        assertFalse(morning.isChecked());
        AppTestSupport.waitUntil("tag dropped", () -> !tags().contains("w_morning_101010100"));
        assertEquals(List.of("w_night_101010100", "w_rain_101010100", "w_temp_101010100",
                "w_alarm_101010100", "w_festival"), tags());

        // A second instance of the screen must also show the switch off, so the state outlives the
        // first view.
        SwitchButton again = open(NotificationSettingActivity.class).findViewById(R.id.switch_notify_morning);
        assertFalse(again.isChecked());
    }

    @Test
    public void aboutShowsTheManifestsVersion() {
        AboutUsActivity page = open(AboutUsActivity.class);
        // The version text is the prefix followed by the version name, compared here against
        // 1.0.0.
        assertEquals("版本 1.0.0", AppTestSupport.text(page.getWindow().getDecorView(), R.id.txt_about_version));
    }

    @Test
    public void theWidgetCourseStretchesItsStepPictureToTheScreenWidth() {
        WidgetCourseActivity page = open(WidgetCourseActivity.class);
        // Reaches the step picture by child index: the first child of the content view, its second
        // child, that child's first child, then its second child. Any change to the layout order
        // changes this path.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ImageView step = (ImageView) ((ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).getChildAt(1);
        Drawable picture = step.getDrawable();
        int screenWidth = page.getResources().getDisplayMetrics().widthPixels;
        // Expected height = screen width × intrinsic height ÷ intrinsic width, truncated to int.
        // For example, a 1080 px screen and a 500×250 picture give 1080 × 0.5 = 540.
        assertEquals((int) (screenWidth * (picture.getIntrinsicHeight() * 1.0f / picture.getIntrinsicWidth())), step.getHeight());
    }

    /** A finger's short tap on the view; its animation then runs to the end. */
    private static void tap(View view) {
        // Both events share down time `t`. The up event comes 50 ms later at the same point (10,
        // 10) inside the view, so together they read as a short tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AppTestSupport.idleFor(1000);
    }

    /**
     * Turns the push SDK's tag array into names in the order returned. A null array gives an empty
     * list, so `waitUntil` can poll before any tags exist.
     */
    private static List<String> tags() {
        List<String> names = new ArrayList<>();
        Tag[] tags = PushManager.getInstance().getTags();
        if (tags != null) {
            for (Tag tag : tags) names.add(tag.getName());
        }
        return names;
    }
}
