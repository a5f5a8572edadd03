/*
 * Shows the app version read from the package manager, plus two rows that open the privacy policy
 * and user agreement addresses from UrlConfig in NativeWebActivity. Apart from the version lookup
 * it holds no logic; getPresenterClass and getViewClass hand AppBaseActivity its presenter and
 * view types.
 */
package cn.lannenia.weather.module.setting.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.module.main.ui.NativeWebActivity;
import cn.lannenia.wlweather.config.UrlConfig;
import cn.lannenia.wlweather.presenter.AqiPresenter;
import cn.lannenia.wlweather.view.AqiView;

/**
 * About the app: its version, and the privacy policy and user agreement pages.
 */
public class AboutUsActivity extends AppBaseActivity<AqiPresenter, AqiView> implements AqiView {

    /**
     * Starts the page with a plain intent that has no extras or flags.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitleText(R.string.about_us_title);
        TextView versionTxt = findViewById(R.id.txt_about_version);
        // The version name fills the placeholder of about_us_version.
        versionTxt.setText(getString(R.string.about_us_version, getVersionName()));
        findViewById(R.id.txt_about_privacy_policy).setOnClickListener(
                v -> NativeWebActivity.start(this, UrlConfig.getPrivacyPolicyUrl()));
        findViewById(R.id.txt_about_user_agreement).setOnClickListener(
                v -> NativeWebActivity.start(this, UrlConfig.getUserAgreementUrl()));
    }

    private String getVersionName() {
        try {
            // Looks up this app's own package with no flags.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is signalled only by this exception, and the version text is then
            // built with an empty name.
            return "";
        }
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
