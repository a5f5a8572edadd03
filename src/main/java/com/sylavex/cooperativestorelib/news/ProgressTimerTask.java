/*
 * Timer tick for NewsAdWebViewActivity's reward countdown: each run adds one to the elapsed time,
 * posts a progress update and, on reaching the goal, stops the timers and posts the task
 * completion.
 */
package com.sylavex.cooperativestorelib.news;

import android.os.Handler;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
    public final NewsAdWebViewActivity activity;

    public ProgressTimerTask(NewsAdWebViewActivity newsAdWebViewActivity) {
        activity = newsAdWebViewActivity;
    }

    @Override
    public void run() {
        NewsAdWebViewActivity.addElapsedTime(activity, 1L);
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(new ProgressRunnable(this));  // 更新进度到主线程UI
        // The goal is rewardSeconds times ten ticks, e.g. 15 seconds means completion at tick 150;
        // counting up by one lands on that value rather than jumping past it.
        if (NewsAdWebViewActivity.getElapsedTime(activity) == NewsAdWebViewActivity.getRewardSeconds(activity) * 10) { // 判断是否达到目标秒数
            // stopTimers runs here on the Timer's thread; only the completion call goes through
            // the main looper.
            NewsAdWebViewActivity.stopTimers(activity);
            handler.post(new TaskCompleteRunnable(this));
        }
    }


}
