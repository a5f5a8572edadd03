/*
 * Adapts the DeviceIdentifier singleton to the DeviceInfoProvider interface and reports identifier
 * availability to an AdEvent listener. Support and the OAID both come from DeviceIdentifier, which
 * decides support once, when it is first created.
 */
package cn.lannenia.wlweather.deviceid2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.lannenia.wlweather.idcallback.AdEvent;
import cn.lannenia.wlweather.oaid.DeviceInfoProvider;
import cn.lannenia.wlweather.idsupport.DefaultIdSupplier;
import cn.ralvitor.logger.Logger;

/**
 * Exposes DeviceIdentifier through DeviceInfoProvider; isEnabled is always false
 * and release does nothing.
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
        // Unsupported devices and failed lookups both give an empty string instead of null.
        return TextUtils.isEmpty(oaid) ? "" : oaid;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void release() {
    }

    /**
     * On SDK levels below 28 the listener first gets an unsupported report with a
     * DefaultIdSupplier, then, like on newer levels, a second report with this supplier. Any
     * Throwable is logged and not thrown back.
     */
    @Override
    public final void onInit(AdEvent adEvent) {
        try {
            if (Build.VERSION.SDK_INT < 28) {
                adEvent.onIdsAvailable(false, new DefaultIdSupplier());
            }
            if (adEvent != null) {
                adEvent.onIdsAvailable(isSupported(), this);
            }
        } catch (Throwable th) {
            Logger.logError(th);
        }
    }

    public final void setExtraInfo(String extraInfo) {
        this.mExtraInfo = extraInfo;
    }
}
