/*
 * A MediationAdListener that ignores every callback, with onLoad always returning false;
 * StayAdDialog passes it when nothing needs to hear about load results.
 */
package cn.lannenia.wlweather.ad;

import com.sylavex.cooperativestorelib.main.interfaces.LoadMaterialError;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;

public class EmptyAdListener implements MediationAdListener {
    public EmptyAdListener(StayAdDialog stayAdDialog) {
    }

    @Override
    public void onError(LoadMaterialError loadMaterialError) {

    }

    @Override
    public boolean onLoad(Object o) {
        return false;
    }

}
