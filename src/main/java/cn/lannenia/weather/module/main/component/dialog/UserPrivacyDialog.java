/*
 * Shows a non-cancelable privacy notice with agree and decline buttons. Its intro text carries
 * three links: the privacy policy, the user agreement and an SDK document. onCreate inflates and
 * binds the content, then builds the linked text. onAttachedToWindow applies the base layout
 * params and a rounded white background. Both buttons report a click, dismiss the dialog and then
 * call a base-class callback.
 */
package cn.lannenia.weather.module.main.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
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

public class UserPrivacyDialog extends BaseDialog {
    @BindView(R.id.clContainer)
    ConstraintLayout mContainer;
    @BindView(R.id.privacyPolicyIntroTv)
    TextView permissionIntroTv;

    public UserPrivacyDialog(@NonNull Context context) {
        super(context);
    }

    private void buildPermissionText() {
        SpannableTextBuilder spanBuilder = new SpannableTextBuilder();
        // Pieces are appended in display order, each followed by its style. The policy and
        // agreement titles sit next to each other with no plain text between them.
        spanBuilder.append(mContext.getText(R.string.user_privacy_intro_part_1));
        spanBuilder.setForegroundColor(mContext.getResources().getColor(R.color.color_666666));
        spanBuilder.append(mContext.getText(R.string.title_privacy_policy));
        spanBuilder.setClickableSpan(new UserPrivacyPrivacyPolicySpan(this));
        spanBuilder.append(mContext.getText(R.string.title_agreement_info));
        spanBuilder.setClickableSpan(new UserPrivacyUserAgreementSpan(this));
        spanBuilder.append(mContext.getText(R.string.user_privacy_intro_part_2));
        spanBuilder.setForegroundColor(mContext.getResources().getColor(R.color.color_666666));
        spanBuilder.append(mContext.getText(R.string.title_about_include_sdk));
        spanBuilder.setClickableSpan(new UserPrivacySdkDocSpan(this));
        spanBuilder.append(mContext.getText(R.string.user_privacy_intro_part_3));
        spanBuilder.setForegroundColor(mContext.getResources().getColor(R.color.color_666666));
        permissionIntroTv.setText(spanBuilder.create());
        // The movement method is what lets taps reach the three ClickableSpans.
        permissionIntroTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void applyContainerBackground() {
        int radius = DensityUtils.dp2px(getContext(), 16f);
        // Radius is 16 dp in pixels. mContainer is bound in onCreate, which runs before the window
        // is attached.
        mContainer.setBackground(createRoundedBackground(Color.parseColor("#ffffff"), radius));
    }

    @OnClick(R.id.agree_enter_btn)
    public void onAgreeEnterBtnClicked() {
        AnalyticsReporter.reportClickSimple(mContext, -401L, 1);
        dismiss();
        if (null != negativeCallback) {
            negativeCallback.onAction();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyLayoutParams();
        applyContainerBackground();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's layout attributes are ignored. The view is then
        // placed in contentLayout, which is sized to the full screen width and mMaxHeight.
        View view = LayoutInflater.from(mContext).inflate(2131492953, null);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentLayout.addView(view);
        setContentView(contentLayout, new ViewGroup.LayoutParams(screenMetrics.widthPixels, (int) mMaxHeight));
        // Binding must come before buildPermissionText, which reads permissionIntroTv.
        ButterKnife.bind(this, view);
        buildPermissionText();
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.AlertAnimation);
        }
    }

    @OnClick(R.id.denied_tv)
    public void onDeniedTvClicked() {
        AnalyticsReporter.reportClickSimple(mContext, -402L, 1);
        // The dialog is dismissed before positiveCallback runs. With setCancelable(false), these
        // two buttons are the only way out.
        dismiss();
        if (null != positiveCallback) {
            positiveCallback.onAction();
        }
    }
}
