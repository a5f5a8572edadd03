/*
 * A MediationAdListener that takes no action: errors are dropped and onLoad reports false for any
 * object, null included.
 */
package com.sylavex.cooperativestorelib.news;

import com.sylavex.cooperativestorelib.main.interfaces.LoadMaterialError;
import com.sylavex.cooperativestorelib.main.interfaces.MediationAdListener;

public class NoOpMediationListener implements MediationAdListener {
    public NoOpMediationListener(NewsAdWebViewActivity newsAdWebViewActivity) {
    }

    @Override
    public void onError(LoadMaterialError loadMaterialError) {
    }

    @Override
    public boolean onLoad(Object o) {
        return false;
    }
}
