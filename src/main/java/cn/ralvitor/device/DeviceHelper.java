package cn.ralvitor.device;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.logger.Logger;
import cn.shuzilm.core.Main;

import cn.lannenia.wlweather.callback.CityKeyCallback;
import cn.lannenia.wlweather.helper.DeviceInfoHelper;

/**
 * Holds one device id per process, taken from the stored device info or, failing that, from
 * DeviceIdListenerAdapter.
 */
public class DeviceHelper {

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    public static String getDeviceId() {
        // An empty cached id is re-read from the store on each call; until init stores a context,
        // the initial empty id is returned.
        if (TextUtils.isEmpty(deviceId)) {
            if (sContext != null) {
                deviceId = DeviceInfoHelper.getInfoValue(DEVICE_ID_KEY);
            }
        }
        return deviceId;
    }

    public static Context sContext;

    public static String deviceId = "";

    private final static String PUBLIC_KEY = "YOUR_SHUZILM_PUBLIC_KEY";

    /** Key of the id in the stored device info. */
    static final String DEVICE_ID_KEY = "device_id";

    /**
     * 获取设备ID
     *
     * @param application application
     * @param channel     渠道
     * @param listener    设备ID回调
     */
    public static void init(Application application, String channel, CityKeyCallback listener) {
        if (application == null) {
            throw new RuntimeException("the application is null, valid application is required!");
        }
        // The context is stored before the channel check, so getDeviceId can still read the store
        // even if init throws for an empty channel.
        sContext = application.getApplicationContext();
        if (TextUtils.isEmpty(channel)) {
            throw new RuntimeException("the channel is null, valid channel is required!");
        }
        String deviceId = "";
        try {
            deviceId = DeviceInfoHelper.getInfoValue(DEVICE_ID_KEY);
            // A stored id skips Main.init and Main.getQueryID entirely, and the listener is called synchronously
            // on the caller's thread.
            if(!TextUtils.isEmpty(deviceId)){
                if(listener != null){
                    listener.onResult(deviceId);
                }
                DeviceHelper.deviceId = deviceId;
                return;
            }
            // 获得id
            Main.init(application.getApplicationContext(), PUBLIC_KEY);
            Main.getQueryID(application.getApplicationContext(), channel, null, 1, new DeviceIdListenerAdapter(listener));
        } catch (Exception e) {
            // Failures are only logged, so the listener may never be called.
            Logger.e("init device error is [" + e.getMessage() + "]");
        }
    }

}
