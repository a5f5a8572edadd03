// Stand-in for the Umeng common SDK's UMConfigure: keeps the app key and channel it is given; the
// OAID it answers is derived from the device (its Android id and build), the same on every ask.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String sAppKey;
    private static String sChannel;
    private static boolean sInitialized;

    public static void preInit(Context context, String appKey, String channel) {
        sAppKey = appKey;
        sChannel = channel;
    }

    /**
     * Only stores the key and channel and sets the flag; the context, device type and push secret
     * are ignored, and nothing is started as in the Umeng SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
        sInitialized = true;
    }

    public static boolean isInit() {
        return sInitialized;
    }

    public static String getChannel() {
        return sChannel;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            listener.onGetOaid(UUID.nameUUIDFromBytes((device + "/" + Build.FINGERPRINT)
                    .getBytes(StandardCharsets.UTF_8)).toString());
        }
    }
}
