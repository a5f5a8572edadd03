/*
 * A plain holder whose public field lets separate objects set and read one Dialog reference.
 */
package com.sylavex.ads2;

import android.app.Dialog;

/** Holds the ad dialog that DismissDialogRunnable closes. */
public class DialogHost {
    public Dialog adContainer;
}
