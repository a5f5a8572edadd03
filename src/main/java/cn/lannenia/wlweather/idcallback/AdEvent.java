/*
 * Callback a provider invokes once it knows whether ids are supported, passing itself for the
 * reads.
 */
package cn.lannenia.wlweather.idcallback;

import cn.lannenia.wlweather.oaid.DeviceInfoProvider;

/**
 * Hears whether the device ids can be had, with the provider to read them from.
 */
public interface AdEvent {
    void onIdsAvailable(boolean supported, DeviceInfoProvider provider);
}
