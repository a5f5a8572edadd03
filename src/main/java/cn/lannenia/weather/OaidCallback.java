/*
 * Logs the OAID that Umeng returns and stores it in DeviceInfoHelper under "oaid".
 */
package cn.lannenia.weather;

import cn.ralvitor.logger.Logger;
import cn.lannenia.wlweather.helper.DeviceInfoHelper;
import cn.lannenia.wlweather.util.StringUtils;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Keeps the OAID that AppManager.fetchOaid asks Umeng for in the device info, where the analytics
 * events read it. A device without one answers nothing and keeps the old value.
 */
class OaidCallback implements OnGetOaidListener {
    final AppManager appManager;

    OaidCallback(AppManager appManager) {
        this.appManager = appManager;
    }

    @Override
    public void onGetOaid(String oaid) {
        Logger.d("Umeng oaid is [" + oaid + "]");
        // An answer that StringUtils.isNull rejects leaves any stored "oaid" value in place.
        if (!StringUtils.isNull(oaid)) {
            DeviceInfoHelper.putInfoValue("oaid", oaid);
        }
    }
}
