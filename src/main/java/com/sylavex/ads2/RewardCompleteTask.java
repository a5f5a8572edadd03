/*
 * A Runnable that reads the dispatcher's newsDoneDialog and loadingDialog fields when it runs, not
 * when it is created.
 */
package com.sylavex.ads2;

/**
 * Runs once a video has ended: the loading dialog goes, and the news dialog's content, hidden
 * while the video showed, comes back.
 */
public class RewardCompleteTask implements Runnable {
    public final RewardVideoDispatcher dispatcher;

    public RewardCompleteTask(RewardVideoDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        // All three checks guard showContent: the news dialog may be absent, already closed, or
        // not hidden.
        if (dispatcher.newsDoneDialog != null && dispatcher.newsDoneDialog.isShowing()
                && dispatcher.newsDoneDialog.isContentHidden()) {
            dispatcher.newsDoneDialog.showContent();
        }
        dispatcher.loadingDialog.dismiss();
    }
}
