package cn.lannenia.weather;

import cn.ralvitor.logger.Logger;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Receives the OAID that AppManager.fetchOaid asks Umeng for; it is only logged here.
 */
class OaidCallback implements OnGetOaidListener {
    final AppManager appManager;

    OaidCallback(AppManager appManager) {
        this.appManager = appManager;
    }

    @Override
    public void onGetOaid(String oaid) {
        Logger.d("Umeng oaid is [" + oaid + "]");
    }
}
