/*
 * Null-object provider: it answers onInit at once, on the caller's thread, with unsupported, and
 * every getter returns a fixed false or empty value.
 */
package cn.lannenia.wlweather.idsupport;

import cn.lannenia.wlweather.idcallback.AdEvent;
import cn.lannenia.wlweather.oaid.DeviceInfoProvider;

/**
 * The provider handed on when the device has no id source: supports nothing, gives an empty id.
 */
public final class DefaultIdSupplier implements DeviceInfoProvider {
    @Override
    public void onInit(AdEvent adEvent) {
        if (adEvent != null) {
            // Passing this lets the listener call getOaid the same way as for any provider,
            // receiving "".
            adEvent.onIdsAvailable(false, this);
        }
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public void release() {
    }
}
