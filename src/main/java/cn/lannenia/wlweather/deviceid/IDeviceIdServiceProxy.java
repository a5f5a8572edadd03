package cn.lannenia.wlweather.deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class IDeviceIdServiceProxy implements IDeviceIdService {
    private IBinder remote;

    IDeviceIdServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String getOaid() throws RemoteException {
        // Transaction code 1 is the first call code, and the token must match the service's
        // descriptor. readException rethrows a remote error before the string is read. Both
        // parcels are recycled even on failure.
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            this.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
            String readString = obtain2.readString();
            return readString;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
