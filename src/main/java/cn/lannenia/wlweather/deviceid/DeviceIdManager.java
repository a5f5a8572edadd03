/*
 * Binds by explicit component name to a device-ID service and blocks the calling thread until
 * DeviceIdConnection delivers the binder or 10 seconds pass. It then reads the oaid string over
 * Binder and reports it to an OaidCallback. The connection and the manager share the latch and
 * service fields: the connection sets service and counts down the latch, and bind reads service
 * after the wait.
 */
package cn.lannenia.wlweather.deviceid;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.oaid.OaidCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class DeviceIdManager {
    /**
     * Has a count of one and is released by DeviceIdConnection when the binder arrives or when
     * wrapping it fails.
     */
    CountDownLatch latch = new CountDownLatch(1);
    /**
     * Package-private so that DeviceIdConnection can set it on connect and clear it on disconnect.
     */
    IDeviceIdService service = null;
    private OaidCallback listener;
    private String oaid = null;
    private Context context;
    private ServiceConnection connection = new DeviceIdConnection(this);

    /**
     * Reports the oaid only when the service is connected and returned a non-empty string. Every
     * other path, including a null or empty reply, calls onError. Anything the callback throws is
     * logged and not passed on.
     */
    private void saveOaid(boolean serviceConnected) {
        try {
            if (serviceConnected) {
                String readOaid = readOaid();
                if (!TextUtils.isEmpty(readOaid)) {
                    this.listener.onOaidReceived(readOaid);
                    return;
                }
            }
            this.listener.onError();
        } catch (Throwable e) {
            Logger.logError(e);
        }
    }

    /**
     * Returns null when no service is held or when the remote call throws RemoteException.
     * saveOaid treats either case as an error.
     */
    private String readOaid() {
        try {
            if (this.service == null) {
                return null;
            }
            return this.service.getOaid();
        } catch (RemoteException e) {
            return null;
        }
    }

    public final void unbind(Context context) {
        if (this.connection != null && context != null) {
            context.unbindService(this.connection);
        }
    }

    public final void bind(Context context, OaidCallback callback) {
        try {
            this.listener = callback;
            this.context = context;
            Intent intent = new Intent();
            intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
            // If bindService returns false, the error path runs at once without waiting.
            // onServiceConnected is delivered on the main thread, so a bind made from the main
            // thread cannot receive the binder before the timeout.
            if (context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
                // Waits up to 10 seconds for the service connection to deliver the binder
                this.latch.await(10, TimeUnit.SECONDS);
                // If service is still null after the wait, the timeout passed or wrapping the
                // binder failed.
                if (this.service == null) {
                    saveOaid(false);
                } else {
                    saveOaid(true);
                }
            } else {
                saveOaid(false);
            }
        } catch (Throwable e) {
            // Any failure, including an interrupted wait, is logged and reported through the error
            // path.
            Logger.logError(e);
            saveOaid(false);
        }
    }

    public final boolean isConnected() {
        return this.service != null;
    }
}
