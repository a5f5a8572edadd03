/*
 * Adapts DeviceIdManager to the DeviceInfoProvider interface. onInit binds the shared manager with
 * this object as the OaidCallback, and the result is forwarded to the AdEvent given to the
 * constructor. A non-empty oaid is stored and reported as available together with this provider.
 * An error is reported as unavailable. Because bind waits for the service, onInit blocks its
 * caller for up to 10 seconds.
 */
package cn.lannenia.wlweather.deviceid;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

import cn.lannenia.wlweather.idcallback.AdEvent;
import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.oaid.DeviceInfoProvider;
import cn.lannenia.wlweather.oaid.OaidCallback;

public final class DeviceIdProvider implements DeviceInfoProvider, OaidCallback {
    private AdEvent callback;
    private String oaid;
    private Context context;

    public DeviceIdProvider(Context context, AdEvent adEvent) {
        this.context = context;
        this.callback = adEvent;
    }

    @Override
    public final void onInit(AdEvent adEvent) {
        // The AdEvent argument is ignored; results go to the one passed to the constructor.
        DeviceIdHolder.instance.bind(this.context, this);
    }

    @Override
    public final boolean isSupported() {
        // True only while the shared manager holds a service binder.
        return DeviceIdHolder.instance.isConnected();
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void onOaidReceived(String oaid) {
        this.oaid = oaid;
        // A null or empty oaid reports unavailable and passes no provider.
        if (!TextUtils.isEmpty(this.oaid)) {
            this.callback.onIdsAvailable(true, this);
        } else {
            this.callback.onIdsAvailable(false, null);
        }
    }

    @Override
    public final String getOaid() {
        return this.oaid;
    }

    @Override
    public final void release() {
        DeviceIdHolder.instance.unbind(this.context);
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final void onError() {
        // Unlike the empty-oaid case, an error still passes this provider along with false.
        if (this.callback != null) {
            Logger.log("failed here");
            this.callback.onIdsAvailable(false, this);
        }
    }
}
