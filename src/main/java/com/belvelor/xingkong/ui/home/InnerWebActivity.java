/*
 * Shows a web page inside the app. initView reads the URL from the "KEY_URL" extra and the title
 * from "title". It configures a WebView with JavaScript enabled and file access off, exposes
 * JsBridge to the page as "android", and loads the URL behind a loading dialog. The back key and
 * goBackOrFinish walk the page history before finishing the activity. The WebView is torn down in
 * onDestroy.
 */
package com.belvelor.xingkong.ui.home;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lannenia.wlweather.ad.AdDialog;

import com.belvelor.xingkong.base.BaseActivity;
import com.belvelor.xingkong.base.BasePresenter;
import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.utils.LogUtils;

public class InnerWebActivity extends BaseActivity {
    private WebView webView;
    private String title;
    private String url;
    /**
     * Set to the initial URL in initView.
     */
    private String currentUrl;
    private LinearLayout Nav_left;
    /**
     * Created and shown at the start of initView; the WebChromeClient built from this activity is
     * what sees the page's loading progress.
     */
    AdDialog loadingDialog;
    private View titleLayout;

    /**
     * Steps back one page while history exists and closes the activity only once the first page is
     * reached.
     */
    protected void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    protected void removeSearchBoxBridge() {
        // JELLY_BEAN_MR1 is API 17; the removal runs only on versions below it, where the platform
        // WebView registers an interface with this name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    protected void setTitleText(String title) {
        TextView mWebTitle = findViewById(R.id.Nav_title);
        // The left navigation button is always shown and wired to close, even when the title is
        // hidden.
        findViewById(R.id.Nav_left).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.Nav_left).setVisibility(View.VISIBLE);
        // A null or empty title hides the title view instead of showing a blank one.
        if (title != null && title.length() > 0) {
            mWebTitle.setText(title);
            mWebTitle.setVisibility(View.VISIBLE);
        } else {
            mWebTitle.setVisibility(View.GONE);
        }
    }

    public class JsBridge {
        /**
         * Reference to the enclosing activity, available to the bridge methods.
         */
        final InnerWebActivity activity = InnerWebActivity.this;

        @JavascriptInterface
        public void jumpToAnomaly() {

        }

        @JavascriptInterface
        public void jumpFortyDay() {

        }

        @JavascriptInterface
        public void goback() {
            // WebView calls bridge methods on a background thread, not the main thread, so the
            // close is posted to the UI thread.
            runOnUiThread(new CloseRunnable(this));
        }

        @JavascriptInterface
        public String darkMode() {
            // The page receives the string "1", not a boolean.
            return "1";
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.hfsdk_activity_inner_web;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initView() {
        webView = findViewById(R.id.webview);
        Nav_left = findViewById(R.id.Nav_left);
        Nav_left.setVisibility(View.VISIBLE);

        titleLayout = findViewById(R.id.title_layout);
        loadingDialog = new AdDialog(mContext);
        loadingDialog.show();


        title = getIntent().getStringExtra("title");
        LogUtils.i("----------SECRET:"+getIntent().getStringExtra("SECRET"));
        // Only the exact value "secretService" in the "SECRET" extra switches the WebView
        // background to the hfsdk_color_text_white colour resource.
        if ("secretService".equals(getIntent().getStringExtra("SECRET"))){
            webView.setBackgroundColor(mContext.getResources().getColor(R.color.hfsdk_color_text_white));
        }

        setTitleText(title);


        webView = findViewById(R.id.webview);
        // From API 17 only methods marked @JavascriptInterface are reachable from the page, as
        // window.android.goback() and so on.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        // These three calls keep pages from reading local files or using file URLs to reach other
        // origins.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Ignores the HTTP cache, so every load goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Together with overview mode, this lays the page out at its own viewport width and scales
        // it to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Keeps page text at 100% regardless of the system font size setting.
        webView.getSettings().setTextZoom(100);
        removeSearchBoxBridge();
        webView.setWebChromeClient(new LoadingProgressClient(this));

        url = getIntent().getStringExtra("KEY_URL");

        // The title bar is only ever made visible here; without the extra it keeps whatever
        // visibility the layout gives it.
        if (getIntent().getBooleanExtra("show_title", false)) {
            titleLayout.setVisibility(View.VISIBLE);
        }
        currentUrl = url;
        webView.loadUrl(url);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so the WebView is released with nothing attached.
        webView.removeAllViews();
        webView.destroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops WebView history and consumes the key; only with no history does the
        // default handling finish the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
