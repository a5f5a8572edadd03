/*
 * Runnable that reaches the activity through the given JsBridge and calls its goBackOrFinish.
 */
package com.belvelor.xingkong.ui.home;

class CloseRunnable implements Runnable {
    final InnerWebActivity.JsBridge jsBridge;

    CloseRunnable(InnerWebActivity.JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    public void run() {
        this.jsBridge.activity.goBackOrFinish();
    }
}
