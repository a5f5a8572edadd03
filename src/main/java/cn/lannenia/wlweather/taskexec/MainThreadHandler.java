/*
 * Runs a posted Runnable first. If the message's obj is a DelayedTaskHandler token, it releases
 * that token after the run. Messages without a callback go through normal Handler dispatch.
 */
package cn.lannenia.wlweather.taskexec;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the tasks that DelayedTaskHandler posts and, once a task with an id has run, releases its
 * token.
 */
final class MainThreadHandler extends Handler {

    MainThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        Runnable callback = msg.getCallback();
        if (callback == null) {
            super.dispatchMessage(msg);
            return;
        }
        callback.run();
        // The token is released after the task has run, not before, so the id stays held while the
        // task runs.
        if (msg.obj instanceof DelayedTaskHandler.Token) {
            DelayedTaskHandler.release((DelayedTaskHandler.Token) msg.obj);
        }
    }
}
