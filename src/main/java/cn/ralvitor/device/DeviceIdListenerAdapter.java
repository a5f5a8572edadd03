/*
 * Receives the id from the Listener callback started in DeviceHelper.init. When DeviceHelper has a
 * context and the id is non-empty, it caches the id in DeviceHelper.deviceId, persists it under
 * DEVICE_ID_KEY, and then passes it to the optional callback.
 */
package cn.ralvitor.device;

import android.text.TextUtils;

import cn.ralvitor.logger.Logger;
import cn.shuzilm.core.Listener;

import cn.lannenia.wlweather.callback.CityKeyCallback;
import cn.lannenia.wlweather.helper.DeviceInfoHelper;

final class DeviceIdListenerAdapter implements Listener {

    final CityKeyCallback listener;

    DeviceIdListenerAdapter(CityKeyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handler(String id) {
        Logger.d("receive device id is [" + id + "]");
        // An empty id or a null context drops the delivery: nothing is cached or stored and the
        // callback is never called.
        if (DeviceHelper.sContext != null && !TextUtils.isEmpty(id)) {
            DeviceHelper.deviceId = id;
            DeviceInfoHelper.putInfoValue(DeviceHelper.DEVICE_ID_KEY, id);
            if (listener != null) {
                listener.onResult(id);
            }
        }
    }

}
