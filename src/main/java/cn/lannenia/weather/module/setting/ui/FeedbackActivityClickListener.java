/*
 * Forwards a debounced click from the bound view to FeedbackActivity.onViewClicked.
 */
package cn.lannenia.weather.module.setting.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackActivityClickListener extends DebouncingOnClickListener {
    final FeedbackActivity_ViewBinding binding;
    final FeedbackActivity target;

    FeedbackActivityClickListener(FeedbackActivity_ViewBinding feedbackActivity_ViewBinding, FeedbackActivity feedbackActivity) {
        this.binding = feedbackActivity_ViewBinding;
        this.target = feedbackActivity;
    }

    /**
     * The ButterKnife base class calls this only when its shared enabled flag is set, so rapid
     * repeat taps collapse into a single onViewClicked call.
     */
    @Override
    public void doClick(View view) {
        this.target.onViewClicked();
    }
}
