/*
 * Converts a raw IBinder into an IDeviceIdService in the usual Binder stub pattern.
 */
package cn.lannenia.wlweather.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class IDeviceIdServiceStub extends Binder implements IDeviceIdService {
    public static IDeviceIdService asInterface(IBinder iBinder) {
        IDeviceIdService iDeviceIdService = null;
        // A null binder yields null. A local object that implements IDeviceIdService is returned
        // as is. Any other binder, including a local object of another type, is wrapped in
        // IDeviceIdServiceProxy.
        if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IDeviceIdService)) {
                iDeviceIdService = new IDeviceIdServiceProxy(iBinder);
            } else {
                iDeviceIdService = (IDeviceIdService) queryLocalInterface;
            }
        }
        return iDeviceIdService;
    }
}
