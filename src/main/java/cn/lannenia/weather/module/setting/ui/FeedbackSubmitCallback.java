/*
 * Turns the four outcomes of the feedback request into two activity calls: success goes to
 * onFeedbackSent, and failure, timeout and network error all go to onFeedbackFailed.
 */
package cn.lannenia.weather.module.setting.ui;

import cn.ralvitor.retrofit.response.EmptyResponseBean;
import cn.lannenia.wlweather.callback.ProgressCallback;

/**
 * Result of a feedback submission, handed to FeedbackActivity.
 */
class FeedbackSubmitCallback extends ProgressCallback<EmptyResponseBean> {
    final FeedbackActivity activity;

    FeedbackSubmitCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EmptyResponseBean bean) {
        activity.onFeedbackSent();
    }

    @Override
    public void onFail(String code, String msg) {
        // The code and message are dropped, so the user sees the same toast for every kind of
        // failure.
        activity.onFeedbackFailed();
    }

    @Override
    public void onTimeout() {
        activity.onFeedbackFailed();
    }

    @Override
    public void onNetworkError() {
        activity.onFeedbackFailed();
    }

    /**
     * Nothing happens here; the activity shows and hides the loading indicator itself.
     */
    @Override
    public void onPreExecute() {
    }

    @Override
    public void onFinish() {
    }
}
