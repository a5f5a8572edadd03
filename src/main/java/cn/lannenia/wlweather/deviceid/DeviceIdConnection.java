/*
 * Receives the binder for the service that DeviceIdManager binds, wraps it with
 * IDeviceIdServiceStub.asInterface and stores it in the manager's service field. It then counts
 * down the manager's latch so bind stops waiting. On disconnect it clears the field, so
 * isConnected() turns false.
 */
package cn.lannenia.wlweather.deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class DeviceIdConnection implements ServiceConnection {
    private DeviceIdManager owner;

    DeviceIdConnection(DeviceIdManager deviceIdManager) {
        this.owner = deviceIdManager;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            this.owner.service = IDeviceIdServiceStub.asInterface(iBinder);
        } catch (Throwable th) {
            // The latch is released even when wrapping throws, so bind does not wait out the full
            // timeout.
            if (this.owner.latch != null) {
                this.owner.latch.countDown();
            }
            return;
        }
        if (this.owner.latch != null) {
            this.owner.latch.countDown();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.owner.service = null;
    }
}
