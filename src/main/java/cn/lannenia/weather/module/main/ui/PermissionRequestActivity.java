/*
 * Shows a consent screen with the privacy policy and user agreement as links, and leads to city
 * selection either way. Agreeing requests phone-state and location permissions, records the
 * privacy agreement and opens city selection. Declining shows a ProtocolTipsDialog whose button
 * opens city selection without recording agreement. The back key does nothing, so the two buttons
 * are the only way forward. Each click and each resume is reported to AnalyticsReporter.
 */
package cn.lannenia.weather.module.main.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.permissions.PermissionRequester;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.common.utils.SpannableTextBuilder;
import cn.lannenia.weather.common.widget.dialog.BaseDialog;
import cn.lannenia.weather.module.city.ui.SelectCityActivity;
import cn.lannenia.weather.module.main.component.dialog.ProtocolTipsDialog;
import cn.lannenia.weather.statistics.AnalyticsReporter;
import cn.lannenia.wlweather.data2.PrivacyHelper;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.view.AqiView;
import cn.lannenia.wlweather.util.ScreenUtil;

public class PermissionRequestActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {
    @BindView(R.id.txt_permission_intro)
    TextView permissionIntroTv;

    private void setupIntroText() {
        // Each setter call comes right after the append it styles: the prefix and suffix get a
        // colour, and the policy and agreement names get clickable spans.
        SpannableTextBuilder builder = new SpannableTextBuilder();
        builder.append(getText(R.string.permission_intro_prefix));
        builder.setForegroundColor(getResources().getColor(R.color.black_a86));
        builder.append(getText(R.string.privacy_policy_full_name));
        builder.setClickableSpan(new PrivacyPolicySpan(this));
        builder.append(getText(R.string.user_agreement_simple_name));
        builder.setClickableSpan(new UserAgreementSpan(this));
        builder.append(getText(R.string.permission_intro_suffix));
        builder.setForegroundColor(getResources().getColor(R.color.black_a86));
        permissionIntroTv.setText(builder.create());
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        permissionIntroTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.txt_permission_confirm)
    public void onAgreeEnterTvClicked() {
        // The callback ignores aBoolean, so whenever it runs, agreement is recorded and city
        // selection opens regardless of the grant result; the activity then closes.
        PermissionRequester.request(this, aBoolean -> {
            PrivacyHelper.setUserPrivacyAgree();
            SelectCityActivity.start(this, true);
            closeActivity();
        }, new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"});

        // Reported as soon as request returns, not from inside the callback.
        AnalyticsReporter.reportClickSimple(this, -201L, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_request);
        ScreenUtil.setTranslucentStatusBar(this);
        ImmersiveUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        // Binding comes before setupIntroText, which writes to permissionIntroTv.
        ButterKnife.bind(this);
        setupIntroText();
    }

    @OnClick(R.id.txt_permission_deny)
    public void onDeniedTvClicked() {
        BaseDialog dialog = new ProtocolTipsDialog(this);
        // Unlike the agree path, this never calls PrivacyHelper.setUserPrivacyAgree.
        dialog.setButtons(() -> {
            SelectCityActivity.start(this, true);
            closeActivity();
        });
        dialog.show(this);

        AnalyticsReporter.reportClickSimple(this, -202L, 1);

        AnalyticsReporter.reportViewEvent(this, -203L, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsReporter.reportPageViewStart(this, -2L, 1);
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
