/*
 * Lets the user send a feedback text. onViewClicked checks the text and sends it through
 * FeedbackSender, FeedbackSubmitCallback reports back to onFeedbackSent or onFeedbackFailed, and
 * onDestroy cancels any request still running. The loading indicator shown before sending is
 * hidden on both outcomes.
 */
package cn.lannenia.weather.module.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.module.setting.component.SubmitSuccessDialog;
import cn.lannenia.wlweather.feedback.FeedbackSender;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.util.StringUtils;
import cn.lannenia.wlweather.view.AqiView;

/**
 * Sends the user's feedback text; a success is confirmed by SubmitSuccessDialog, whose button
 * closes the page.
 */
public class FeedbackActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {

    /**
     * Set by FeedbackActivity_ViewBinding, whose submit button calls onViewClicked.
     */
    EditText mContentEdit;

    /**
     * One sender per page, so onDestroy can cancel its request.
     */
    private final FeedbackSender feedbackSender = new FeedbackSender();

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setTitleText(R.string.feedback_title);
    }

    void onViewClicked() {
        // Trimmed first, so text made only of spaces counts as empty.
        String content = mContentEdit.getText().toString().trim();
        if (StringUtils.isNull(content)) {
            showToast(R.string.feedback_empty);
            return;
        }
        // The keyboard is hidden before the loading indicator appears.
        hideKeyboard();
        showLoading(300);
        // A new callback is made for each submit; it reports failure, timeout and network error
        // all through onFeedbackFailed.
        feedbackSender.sendFeedback(content, new FeedbackSubmitCallback(this));
    }

    void onFeedbackSent() {
        hideLoading();
        // The text is cleared only on success; after a failure it stays so the user can send it
        // again.
        mContentEdit.setText("");
        // The dialog's button closes the page.
        new SubmitSuccessDialog(this).setButtons(this::closePage).show(this);
    }

    void onFeedbackFailed() {
        hideLoading();
        showToast(R.string.feedback_failed);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so a request still running stops together with the
        // page.
        feedbackSender.cancelRequest();
        super.onDestroy();
    }

    @Override
    protected Class<AqiPresenter> getPresenterClass() {
        return AqiPresenter.class;
    }

    @Override
    protected Class<AqiView> getViewClass() {
        return AqiView.class;
    }
}
