package cn.ralvitor.device;

import android.text.TextUtils;

import cn.shuzilm.core.n;

import cn.lannenia.wlweather.callback.CityKeyCallback;
import cn.lannenia.wlweather.device.DeviceIdStore;
import cn.lannenia.wlweather.device.DeviceLogger;

/**
 * The listener hears an id only after it is cached in DeviceHelper and saved; a null listener just
 * skips that step.
 */
final class DeviceIdListenerAdapter implements n {

    final CityKeyCallback listener;

    DeviceIdListenerAdapter(CityKeyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void O(String id) {
        DeviceLogger.d("receive device id is [" + id + "]");
        // An empty id, or one that arrives before init has stored a context, is logged and then
        // dropped.
        if (DeviceHelper.sContext != null && !TextUtils.isEmpty(id)) {
            DeviceHelper.deviceId = id;
            DeviceIdStore.save(DeviceHelper.sContext, id);
            if (listener != null) {
                listener.onResult(id);
            }
        }
    }

}
