/*
 * Declares the single remote call, getOaid, that the device-ID service exposes over Binder.
 */
package cn.lannenia.wlweather.deviceid;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
    String getOaid() throws RemoteException;
}
