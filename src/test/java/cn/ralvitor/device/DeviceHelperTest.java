/*
 * Checks that DeviceHelper.init queries a device id the first time and then serves it from its
 * store. The static deviceId is cleared before each init to act as a new process, while the stored
 * value survives. The first init answers only after the main looper runs; the second answers the
 * callback straight away.
 */
package cn.ralvitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {

    @Test
    public void deviceIdIsQueriedOnceThenReadFromTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> ids = new ArrayList<>();
        // Clearing the in-memory id makes init behave as at a cold start.
        DeviceHelper.deviceId = "";

        DeviceHelper.init(app, "official", ids::add);
        // The first answer arrives only once the posted work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ids.size());
        String id = ids.get(0);
        assertTrue(id.length() > 0);
        assertEquals(id, DeviceHelper.getDeviceId());

        // The next start of the process: the stored id answers at once.
        DeviceHelper.deviceId = "";
        // No idle follows this init, so the check below proves the stored id is delivered
        // synchronously.
        DeviceHelper.init(app, "official", ids::add);
        // The callback got the same id both times.
        assertEquals(List.of(id, id), ids);
        assertEquals(id, DeviceHelper.getDeviceId());
    }
}
