/*
 * Wraps the dismissal as a Runnable, which lets RewardVideoDispatcher post it to the main looper
 * after the last source fails.
 */
package com.sylavex.ads2;

/** Dismisses the loading dialog. */
public class DismissDialogTask implements Runnable {
        public final RewardVideoDispatcher dispatcher;

        public DismissDialogTask(RewardVideoDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
        @Override
        public void run() {
            dispatcher.loadingDialog.dismiss();
        }
    }
