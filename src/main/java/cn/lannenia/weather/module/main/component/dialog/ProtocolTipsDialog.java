/*
 * Presents a non-cancelable notice whose text links to the privacy policy and the user agreement,
 * with one button to agree and one to decline. onCreate inflates the layout into the base dialog's
 * contentLayout, binds the views and builds the linked text. onAttachedToWindow then styles the
 * container and applies the layout params. Each button reports an analytics click, dismisses the
 * dialog and then invokes a callback held by the base class.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.utils.SpannableTextBuilder;
import cn.lannenia.weather.common.widget.dialog.BaseDialog;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.util.DensityUtils;

public class ProtocolTipsDialog extends BaseDialog {

    @BindView(R.id.clContainer)
    ConstraintLayout container;
    @BindView(R.id.protocolTipsTxt)
    TextView mProtocolTipsTxt;

    public ProtocolTipsDialog(@NonNull Context context) {
        super(context);
    }

    private void buildProtocolText() {
        SpannableTextBuilder spanBuilder = new SpannableTextBuilder();
        // Each append is followed by the style call for that piece: grey for the plain segments
        // and a clickable span for the two titles. Keep each pair together when reordering.
        spanBuilder.append(mContext.getText(R.string.main_activity_agree_policy_head));
        spanBuilder.setForegroundColor(ContextCompat.getColor(mContext, R.color.color_9d9BA6));
        spanBuilder.append(mContext.getText(R.string.title_privacy_policy));
        spanBuilder.setClickableSpan(new ProtocolTipsPrivacyPolicySpan(this));
        spanBuilder.append(mContext.getText(R.string.main_activity_agree_policy_join));
        spanBuilder.setForegroundColor(ContextCompat.getColor(mContext, R.color.color_9d9BA6));
        spanBuilder.append(mContext.getText(R.string.title_agreement_info));
        spanBuilder.setClickableSpan(new ProtocolTipsUserAgreementSpan(this));
        spanBuilder.append(mContext.getText(R.string.main_activity_agree_policy_bottom));
        spanBuilder.setForegroundColor(ContextCompat.getColor(mContext, R.color.color_9d9BA6));
        mProtocolTipsTxt.setText(spanBuilder.create());
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the links would not open.
        mProtocolTipsTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void applyContainerBackground() {
        int radius = DensityUtils.dp2px(getContext(), 16f);
        // Corner radius is 16 dp converted to pixels for the current screen. The container must
        // already be bound, which onCreate does before the window attaches.
        container.setBackground(createRoundedBackground(Color.parseColor("#ffffff"), radius));
    }

    @OnClick(R.id.agree_enter_btn)
    public void onAgreeEnterBtnClicked() {
        AnalyticsReporter.reportClickSimple(mContext, -4021L, 1);
        // Dismiss is requested before the callback runs, so the callback acts after the dialog has
        // been closed.
        dismiss();
        if (null != negativeCallback) {
            negativeCallback.onAction();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyContainerBackground();
        applyLayoutParams();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_protocol_tips, null);
        // Neither a back press nor a touch outside closes the dialog, so only the two buttons end
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentLayout.addView(contentView);
        setContentView(contentLayout, new ViewGroup.LayoutParams(screenMetrics.widthPixels, (int) mMaxHeight));
        ButterKnife.bind(this, contentView);
        buildProtocolText();
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.AlertAnimation);
        }

    }

    @OnClick(R.id.denied_tv)
    public void onDeniedTvClicked() {
        AnalyticsReporter.reportClickSimple(mContext, -4022L, 1);
        dismiss();
        if (null != positiveCallback) {
            positiveCallback.onAction();
        }
    }
}
