package com.sylavex.ads2;

/** Hides the news dialog's content and dismisses the loading dialog once the ad has started showing. */
public class CancelLoadingTask implements Runnable {
    /**
     * Lets the task reach the dialogs to hide and dismiss.
     */
    public final RewardVideoDispatcher dispatcher;

    public CancelLoadingTask(RewardVideoDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    @Override
    public void run() {
        if (dispatcher.newsDoneDialog != null && dispatcher.newsDoneDialog.isShowing()) {
            dispatcher.newsDoneDialog.hideContent();
        }
        dispatcher.loadingDialog.dismiss();
    }
}
