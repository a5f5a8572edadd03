/*
 * Reports the finished reward task through the activity's provider manager, run on the main looper
 * after ProgressTimerTask reaches its goal.
 */
package com.sylavex.cooperativestorelib.news;

import com.sylavex.cooperativestorelib.main.entity.NewsConfig;

public class TaskCompleteRunnable implements Runnable {
    public final ProgressTimerTask task;

    public TaskCompleteRunnable(ProgressTimerTask progressTimerTask) {
        task = progressTimerTask;
    }

    @Override
    public void run() {
        // The cid and aid come from the intent that started the activity and are turned into
        // client data by NewsConfig.transClientData.
        NewsAdWebViewActivity.getProviderManager(task.activity).taskComplete(NewsConfig.transClientData(task.activity.getIntent().getStringExtra("cid"),
                task.activity.getIntent().getStringExtra("aid")));
    }
}
