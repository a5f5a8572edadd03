/*
 * Extends IInterface, so implementations must also provide asBinder.
 */
package cn.lannenia.wlweather.oaid;

import android.os.IInterface;

/**
 * Result of reading the OAID from the device id service: the id, or an error.
 */
public interface OaidCallback extends IInterface {
    void onOaidReceived(String oaid);

    void onError();
}
