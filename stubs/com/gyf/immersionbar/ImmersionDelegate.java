/*
 * Stand-in for ImmersionBar (not served): keeps the ImmersionBar of the object it was made for
 * and applies it again at the lifecycle points its fragment hands on.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;

public final class ImmersionDelegate {
    private ImmersionBar immersionBar;

    public ImmersionDelegate(Activity activity, Dialog dialog) {
        immersionBar = new ImmersionBar(activity, dialog);
    }

    /** For a support or framework Fragment (its activity's window), an Activity or a Dialog. */
    public ImmersionDelegate(Object object) {
        Activity activity = null;
        Dialog dialog = null;
        if (object instanceof Activity) {
            activity = (Activity) object;
        } else if (object instanceof android.support.v4.app.Fragment) {
            activity = ((android.support.v4.app.Fragment) object).getActivity();
        } else if (object instanceof android.app.Fragment) {
            activity = ((android.app.Fragment) object).getActivity();
        } else if (object instanceof Dialog) {
            dialog = (Dialog) object;
        }
        immersionBar = new ImmersionBar(activity, dialog);
    }

    public ImmersionBar get() {
        return immersionBar;
    }

    public void onActivityCreated(Configuration configuration) {
        apply();
    }

    public void onConfigurationChanged(Configuration configuration) {
        apply();
    }

    public void onResume() {
        apply();
    }

    public void onDestroy() {
        immersionBar = null;
    }

    private void apply() {
        if (immersionBar != null) {
            immersionBar.init();
        }
    }
}
