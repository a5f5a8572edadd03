/*
 * Expected order: onInit, then the AdEvent answer, then getOaid when it reports supported, and
 * release when done.
 */
package cn.lannenia.wlweather.oaid;

import cn.lannenia.wlweather.idcallback.AdEvent;

/**
 * One vendor's OAID source (Samsung service, Vivo provider, Android id): started with the event
 * that hears the result, then asked for the id.
 */
public interface DeviceInfoProvider {
    void onInit(AdEvent adEvent);

    boolean isSupported();

    boolean isEnabled();

    String getOaid();

    void release();
}
