/*
 * Client-side proxy that turns getOaid into a Binder transaction on the remote service's IBinder
 * and reads back a string.
 */
package cn.lannenia.wlweather.deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class IDeviceIdServiceProxy implements IDeviceIdService {
    private IBinder remote;

    IDeviceIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String getOaid() throws RemoteException {
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            // Flags 0 make this a blocking two-way call. readException rethrows any exception the
            // service wrote ahead of the string.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
