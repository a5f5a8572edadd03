/*
 * Checks PermissionRequester.request and hasPermission under Robolectric. A request that needs the
 * system dialog shows as a started activity for result. answer plays the user: it takes that
 * recorded intent and returns results for the asked names. Permissions that are already held call
 * back at once without a dialog. A request with any denial, or with no results at all, reports not
 * granted.
 */
package cn.ralvitor.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    /** The user answers the system's permission dialog that the last request opened. */
    private static void answer(Activity activity, int... grantResults) {
        // Takes the oldest recorded start for result, so each request must be answered before the
        // next one is looked at.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The asked names are echoed back, so the results line up with them.
        String[] asked = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grantResults);
        // Delivers the reply as the system would when the dialog closes.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
    }

    @Test
    public void grantedPermissionReachesTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PermissionRequester.Result> results = new ArrayList<>();

        PermissionRequester.request(activity, results::add, Manifest.permission.ACCESS_FINE_LOCATION);
        // No callback yet: a permission that is not held waits for the dialog's answer.
        assertTrue(results.isEmpty());
        answer(activity, PackageManager.PERMISSION_GRANTED);

        assertEquals(1, results.size());
        assertTrue(results.get(0).granted);
        // The result carries the asked permissions, in order.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, results.get(0).permissions);
    }

    @Test
    public void deniedPartOrDismissedDialogAnswersNotGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PermissionRequester.Result> results = new ArrayList<>();

        PermissionRequester.request(activity, results::add, Manifest.permission.CAMERA);
        answer(activity, PackageManager.PERMISSION_DENIED);
        PermissionRequester.request(activity, results::add,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One grant and one denial together count as not granted.
        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        // A dialog dismissed without an answer comes back with no results.
        PermissionRequester.request(activity, results::add, Manifest.permission.CAMERA);
        // No result codes at all stand for a dialog dismissed without an answer.
        answer(activity);

        assertEquals(3, results.size());
        for (PermissionRequester.Result result : results) {
            assertFalse(result.granted);
        }
    }

    @Test
    public void heldPermissionsAreAnsweredAtOnceWithoutAsking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Grants camera only, so location stays unheld.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<PermissionRequester.Result> results = new ArrayList<>();

        assertTrue(PermissionRequester.hasPermission(activity, Manifest.permission.CAMERA));
        assertFalse(PermissionRequester.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION));
        // A held permission calls back before request returns.
        PermissionRequester.request(activity, results::add, Manifest.permission.CAMERA);

        assertEquals(1, results.size());
        assertTrue(results.get(0).granted);
        // No dialog was started for it.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
