/*
 * Supplies a device identifier through the DeviceInfoProvider contract by passing the stored
 * Context to DeviceIdHelper. Support is also delegated to DeviceIdHelper, while enabled is fixed
 * at true.
 */
package cn.lannenia.wlweather.deviceinfo;

import android.content.Context;
import android.text.TextUtils;

import cn.lannenia.wlweather.idcallback.AdEvent;
import cn.lannenia.wlweather.oaid.DeviceInfoProvider;

/**
 * 设备信息的抽象
 */
public final class DeviceInfo implements DeviceInfoProvider {
    private Context context;

    /**
     * The context is kept for the life of this object and passed to each getOaid read.
     */
    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * onInit and release do nothing. The provider holds only the context.
     */
    @Override
    public final void onInit(AdEvent adEvent) {

    }

    @Override
    public final boolean isEnabled() {
        // Always reports enabled, independent of isSupported.
        return true;
    }

    @Override
    public final String getOaid() {
        //如果扔有获取anid的为空则返回空字符串
        String anid = DeviceIdHelper.readId(context);
        // A null or empty id becomes an empty string, so callers never receive null.
        if (TextUtils.isEmpty(anid)) {
            anid = "";
        }
        return anid;
    }

    @Override
    public final boolean isSupported() {
        return DeviceIdHelper.isSupported();
    }

    @Override
    public final void release() {

    }

}
