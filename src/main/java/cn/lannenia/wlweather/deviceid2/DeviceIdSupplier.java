package cn.lannenia.wlweather.deviceid2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.lannenia.wlweather.idcallback.AdEvent;
import cn.lannenia.wlweather.idprovider.DeviceInfoProvider;
import cn.lannenia.wlweather.idsupport.DefaultIdSupplier;
import cn.lannenia.wlweather.idsupport.IdLogger;

/**
 * Exposes DeviceIdentifier through DeviceInfoProvider; limited tracking is always reported as off
 * and reset does nothing.
 */
public final class DeviceIdSupplier implements DeviceInfoProvider {
    private Context mContext;
    private String mExtraInfo = "";

    public DeviceIdSupplier(Context context) {
        this.mContext = context;
    }

    @Override
    public final boolean isSupported() {
        return DeviceIdentifier.getInstance(this.mContext).isSupported();
    }

    @Override
    public final String getOaid() {
        String oaid = DeviceIdentifier.getInstance(this.mContext).getOaid();
        // A null or empty OAID becomes "", so callers never receive null.
        return TextUtils.isEmpty(oaid) ? "" : oaid;
    }

    @Override
    public final boolean isLimited() {
        return false;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void fetchIds(AdEvent adEvent) {
        try {
            // Below API 28 the event is first told ids are unavailable with a DefaultIdSupplier,
            // then notified again with this supplier.
            if (Build.VERSION.SDK_INT < 28) {
                adEvent.onIdsAvailable(false, new DefaultIdSupplier());
            }
            if (adEvent != null) {
                adEvent.onIdsAvailable(isSupported(), this);
            }
        } catch (Throwable th) {
            IdLogger.log(th);
        }
    }

    public final void setExtraInfo(String str) {
        this.mExtraInfo = str;
    }
}
