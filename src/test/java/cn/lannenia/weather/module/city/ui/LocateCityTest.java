/*
 * Tests locating the city on the select-city page. AppTestSupport.setLocation feeds a
 * comma-separated position; the page shows district then city as its status text, and tapping the
 * status returns or saves the matching city. The tests vary three things: whether permission is
 * granted up front, whether any position is set, and whether the page is opened for a result or
 * reached from the splash on first launch. On first launch the app's own dialog comes before the
 * system permission request.
 */
package cn.lannenia.weather.module.city.ui;

import static cn.lannenia.weather.AppTestSupport.city;
import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.shownDialogs;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.lannenia.weather.AppManager;
import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.city.model.bean.CityBean;
import cn.lannenia.weather.module.main.ui.MainActivity;
import cn.lannenia.weather.module.main.ui.SplashActivity;

/** Locating: the AMap fix, the city lookup (type=gps), the permission dialog, failure and retry. */
@RunWith(RobolectricTestRunner.class)
public class LocateCityTest {

    /** A position in Shenzhen's Nanshan district (adcode 440305, a district of 440300). */
    private static final String NANSHAN = "22.54,113.93,440305,深圳市,南山区,广东省深圳市南山区科技园";

    @Before
    public void setUp() {
        // Each test starts from a new process and a running stub server; the position is set per
        // test.
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
        // Clears the position so a later test starts without one.
        AppTestSupport.setLocation(null);
    }

    private static void grantLocation() {
        // Grants fine and coarse location on the shadow application so the app's permission check
        // passes without any dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static TextView status(Activity page) {
        return page.findViewById(R.id.tv_select_city_location_status);
    }

    private static void waitForStatus(Activity page, int resId) {
        waitForStatus(page, page.getString(resId));
    }

    private static void waitForStatus(Activity page, String text) {
        // Compared after trimming, so spaces around the shown text do not matter.
        waitUntil("status \"" + text + "\", shows \"" + status(page).getText() + "\"",
                () -> status(page).getText().toString().trim().equals(text));
    }

    /** First launch, as the splash opens the city page when no city was chosen yet. */
    private static ActivityController<SelectCityActivity> firstLaunch() {
        // Consent only and no chosen city, so the splash goes on to SelectCityActivity.
        AppTestSupport.consentGiven();
        return AppTestSupport.followTo(AppTestSupport.launch(SplashActivity.class), SelectCityActivity.class);
    }

    @Test
    public void theSetPositionIsLocatedToItsCityAndTappingItReturnsTheLocatedCity() {
        AppTestSupport.setLocation(NANSHAN);
        grantLocation();
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        // Opened the way city management opens it, so a tap returns a result instead of opening
        // main.
        SelectCityActivity page = SelectCityActivityTest.openForResult().get();

        waitForStatus(page, "南山区 深圳市");
        // Nothing reports a failure after the lookup succeeded.
        AppTestSupport.idleFor(1000);
        assertEquals("南山区 深圳市", status(page).getText().toString().trim());

        click(status(page));
        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        // The position's district 440305 resolves to 深圳 and that city's key, flagged as located.
        assertEquals("深圳", result.getStringExtra("extra_city"));
        assertEquals("101280601", result.getStringExtra("extra_city_key"));
        assertEquals(1, result.getIntExtra("extra_is_locate", 0));
    }

    @Test
    public void withoutALocationSettingLocatingFailsAndATapOnTheStatusTriesAgain() {
        AppTestSupport.setLocation(null);
        grantLocation();
        AppTestSupport.consentGivenCitiesChosen(city("北京", "101010100"));
        SelectCityActivity page = SelectCityActivityTest.openForResult().get();

        // With no position set, the status shows the retry text and the page stays open.
        waitForStatus(page, R.string.location_failed_retry);
        assertFalse(page.isFinishing());

        // The position set before the tap is the one the retry locates.
        AppTestSupport.setLocation("39.99,116.48,110105,北京市,朝阳区,北京市朝阳区望京街");
        click(status(page));
        waitForStatus(page, "朝阳区 北京市");
    }

    @Test
    public void firstLaunchAsksThroughTheDialogThenSavesTheLocatedCityAndOpensMain() {
        AppTestSupport.setLocation(NANSHAN);
        ActivityController<SelectCityActivity> select = firstLaunch();
        SelectCityActivity page = select.get();
        // Without permission, the status first invites the user to grant it.
        assertEquals(page.getString(R.string.weather_locate_permission_settings), status(page).getText().toString());

        click(status(page));
        List<Dialog> dialogs = shownDialogs(page);
        assertEquals(1, dialogs.size());
        // Confirming the app's dialog leads to the system request. grantLocation runs before the
        // answer so the app's next check sees the grant.
        click(dialogs.get(0).findViewById(R.id.tv_location_confirm));
        grantLocation();
        AppTestSupport.answerPermissions(page, true);

        ActivityController<MainActivity> main = AppTestSupport.followTo(select, MainActivity.class);
        List<CityBean> saved = AppManager.getInstance().getCityBeans();
        // The located city is saved as the only city, marked as located, and main shows its name.
        assertEquals(1, saved.size());
        assertEquals("101280601", saved.get(0).cityKey);
        assertTrue(saved.get(0).isLocationCity());
        assertTrue(((TextView) main.get().findViewById(R.id.txt_weather_city_name)).getText().toString().startsWith("深圳"));
    }

    @Test
    public void firstLaunchDecliningTheDialogOrThePermissionLeavesThePageToAManualChoice() {
        AppTestSupport.setLocation(NANSHAN);
        SelectCityActivity page = firstLaunch().get();

        click(status(page));
        click(shownDialogs(page).get(0).findViewById(R.id.tv_location_cancel));
        // Cancelling the dialog leaves the status unchanged.
        assertEquals(page.getString(R.string.weather_locate_permission_settings), status(page).getText().toString());

        // The status still opens the dialog; this time the system's permission dialog is denied.
        click(status(page));
        click(shownDialogs(page).get(0).findViewById(R.id.tv_location_confirm));
        AppTestSupport.answerPermissions(page, false);
        waitForStatus(page, R.string.location_failed_retry);
        // A second of idle time after the retry text shows that the denial does not close the page
        // later.
        AppTestSupport.idleFor(1000);
        assertFalse(page.isFinishing());
    }
}
