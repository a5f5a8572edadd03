/*
 * Runnable that dismisses host.adContainer, reading the field each time it runs.
 */
package com.sylavex.ads2;

public class DismissDialogRunnable implements Runnable {
    public final DialogHost host;

    public DismissDialogRunnable(DialogHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.adContainer.dismiss();
    }
}
