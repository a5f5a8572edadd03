/*
 * Copies the activity's elapsed time into its progress bar; ProgressTimerTask posts it to the main
 * looper after each tick, and the long count is cast to int.
 */
package com.sylavex.cooperativestorelib.news;

public class ProgressRunnable implements Runnable {
    public final ProgressTimerTask task;

    public ProgressRunnable(ProgressTimerTask progressTimerTask) {
        task = progressTimerTask;
    }

    @Override
    public void run() {
        NewsAdWebViewActivity.getProgressBar(task.activity).setProgress((int) NewsAdWebViewActivity.getElapsedTime(task.activity));
    }
}
