/*
 * In-app browser page. onCreate only colors the status bar and gives the intent's title and url to
 * the presenter. From then on the presenter drives the page through the WebPageView methods.
 * loadWebPage builds a fresh WeWebView with its helper, clients and progress bar; loadUrl,
 * openExternalApp, goBack and finishPage act on it. Page links, the menu's JSON action and the
 * back key all go through the presenter first. onNewIntent reuses the current WebView for the new
 * intent's url.
 */
package cn.lannenia.weather.module.main.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.baselib.component.jsbridge.BaseBridgeWebViewClient;
import cn.ralvitor.baselib.component.jsbridge.BridgeWebView;
import cn.ralvitor.baselib.component.jsbridge.DefaultBridgeHandler;
import cn.ralvitor.baselib.component.widget.WeWebProgressBar;
import cn.ralvitor.logger.Logger;
import cn.ralvitor.permissions.PermissionRequester;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.common.widget.webview.WeWebView;
import cn.lannenia.weather.module.main.model.bean.ShareInfoBean;
import cn.lannenia.weather.module.term.component.dialog.ShareDialog;
import cn.lannenia.wlweather.web.WebHelper;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;
import cn.lannenia.wlweather.view.WebPageView;
import cn.lannenia.wlweather.presenter.WebPresenter;
import cn.lannenia.wlweather.util.StringUtils;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends AppBaseActivity<WebPresenter, WebPageView> implements WebPageView, WebHelper.Callback {

    @BindView(R.id.img_web_menu)
    ImageView mWebMenuImg;

    @BindView(R.id.tv_menu)
    TextView mWebMenuTxt;

    @BindView(R.id.img_web_close)
    ImageView mWebCloseImg;

    @BindView(R.id.tv_web_title)
    TextView mWebTitleTxt;

    @BindView(R.id.layout_web_view)
    FrameLayout mWebViewLayout;

    /**
     * Replaced by each loadWebPage call and null before the first one.
     */
    private WeWebView mWebView;
    /**
     * Built around the current WebView in loadWebPage and released in onDestroy.
     */
    private WebHelper webHelper;

    /**
     * Rebuilt by each loadWebPage call; ChromeClient checks it for null.
     */
    private WeWebProgressBar progressBar;

    /**
     * Null until setHeaderUrl is called. After that, every loadUrl sends this Referer header.
     */
    private Map<String, String> headers;
    /**
     * Set by showShareMenu; when present it takes priority over the menu text's JSON tag.
     */
    private ShareInfoBean shareInfo;

    /**
     * A full-width horizontal bar as tall as the common divider, drawn with the web_progressbar
     * drawable.
     */
    private void initProgressBar() {
        progressBar = new WeWebProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.common_divider_height));
        progressBar.setLayoutParams(layoutParams);
        Drawable drawable = getResources().getDrawable(R.drawable.web_progressbar);
        progressBar.setProgressDrawable(drawable);
    }

    /**
     * Used only by onNewIntent; loadUrl ignores a null or empty url.
     */
    private void loadUrlFromIntent() {
        // 解析URL
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            Logger.d("Web page url is [" + url + "]");
            loadUrl(url);
        }
    }

    /**
     * Only the presenter is set up here. The WebView itself is created later in loadWebPage.
     */
    private void initWebView() {
        // 设置状态栏颜色模式
        ImmersiveUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.common_white), true);
        // 解析参数
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String url = intent.getStringExtra("url");
            Logger.d("Web page url is [" + url + "]");
            mPresenter.initWebInfo(title, url, getString(R.string.app_name));
        }
    }

    /**
     * The view whose id is given as a numeric literal goes through onBackPressed, and so through
     * the presenter.
     */
    @OnClick({2131298087, R.id.img_web_close, R.id.img_web_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_web_menu:
                // Once share info is set, the menu tap opens the share sheet with it. Without it, the
                // JSON in the menu text tag is handed on.
                if (shareInfo != null) {
                    new ShareDialog(this).setShareInfo(shareInfo).show(this);
                    break;
                }
                try {
                    // A non-String tag, bad JSON or any other exception here is caught and logged,
                    // so the tap does nothing more.
                    String json = (String) mWebMenuTxt.getTag();
                    handleMenuAction(json);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
                break;
            case R.id.img_web_close:
                closeActivity();
                break;
            case 2131298087:
                onBackPressed();
                break;
        }
    }

    /**
     * Showing the menu also swaps in the more-page icon; a null bean only hides it.
     */
    @Override
    public void showShareMenu(ShareInfoBean shareInfoBean) {
        if (shareInfoBean != null) {// 显示右上角菜单
            this.shareInfo = shareInfoBean;
            mWebMenuImg.setVisibility(View.VISIBLE);
            mWebMenuImg.setImageResource(R.drawable.icon_more_page);
        } else {
            mWebMenuImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hands the url to any activity that handles ACTION_VIEW; if none does, or parsing fails, the
     * exception is logged.
     */
    @Override
    public void openExternalApp(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }
    }

    @Override
    public void handleCustomScheme(String url) {
        // The app's own links are opened by the app itself (SplashActivity takes the scheme).
        openExternalApp(url);
    }

    /**
     * The menu's action is a JSON object from the page; its "url" is handled like a link in the
     * page.
     */
    private void handleMenuAction(String json) throws JSONException {
        // If "url" is missing, optString gives an empty string, which still goes to the presenter.
        mPresenter.handleLoadingUrl(new JSONObject(json).optString("url"));
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void setHeaderUrl(String url) {
        headers = new HashMap<>();
        headers.put("Referer", url);
    }

    @Override
    public void goBack() {
        // mWebView is null until loadWebPage has run.
        mWebView.goBack();
    }

    @Override
    public void setTitle(String title) {
        mWebTitleTxt.setText(title);
    }

    @Override
    public void loadWebPage(String title, String url) {
        setTitle(title);
        mWebViewLayout.removeAllViews();
        mWebView = new WeWebView(this);
        webHelper = new WebHelper(this, mWebView);
        webHelper.setCallback(this);
        mWebView.setDefaultHandler(new DefaultBridgeHandler());
        mWebView.setWebViewClient(new PageClient(mWebView));
        mWebView.setWebChromeClient(new ChromeClient());
        mWebView.setDownloadListener(new DownloadHandler());
        mWebViewLayout.addView(mWebView);
        // 顶部增加ProgressBar
        initProgressBar();
        mWebViewLayout.addView(progressBar);
        mWebView.loadUrl(url);
        // attach web helper
        webHelper.attach();
    }

    @Override
    public void finishPage() {
        super.onBackPressed();
    }

    @Override
    public void loadUrl(String url) {
        if (StringUtils.isNull(url)) return;
        mWebCloseImg.setVisibility(View.VISIBLE);
        if (headers != null) {
            mWebView.loadUrl(url, headers);
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes whether the WebView can go back and its current url, so the presenter can choose
     * between goBack and finishPage.
     */
    @Override
    public void onBackPressed() {
        // Needs mWebView, so loadWebPage must already have run.
        mPresenter.handleBackEvent(mWebView.canGoBack(),mWebView.getUrl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.releaseWebView();
        }
        if (webHelper != null) {
            webHelper.release();
        }
    }

    /**
     * setIntent must come first so loadUrlFromIntent reads the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadUrlFromIntent();
    }

    @Override
    protected Class<WebPresenter> getPresenterClass() {
        return WebPresenter.class;
    }

    @Override
    protected Class<WebPageView> getViewClass() {
        return WebPageView.class;
    }

    /**
     * Shows the progress bar when a page starts and hides it when it finishes, and sends
     * intercepted urls to the presenter.
     */
    private class PageClient extends BaseBridgeWebViewClient {

        public PageClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        protected boolean handleUrlLoading(String url) {
            mPresenter.handleLoadingUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            if (progressBar == null) return;
            progressBar.setCurrentProgress(progressBar.getProgress());
            if (newProgress >= 100 && !progressBar.isFinishAnimating()) {
                progressBar.setProgress(newProgress);
                progressBar.startFinishAnimation(progressBar.getProgress());
            } else {
                progressBar.startProgressAnimation(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            mPresenter.handleReceivedTitle(title);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // 申请手机位置权限
            requestLocationPermission(origin, callback);
            // 调用接口
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    }

    /**
     * GeolocationPermissionCallback gets the WebView callback and origin, so the answer can be
     * passed back to the page.
     */
    private void requestLocationPermission(String origin, GeolocationPermissionsCallback callback) {
        PermissionRequester.request(this, new GeolocationPermissionCallback(this, callback, origin),
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Any download the page starts is opened externally through openExternalApp.
     */
    public class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mineType, long contentLength) {
            openExternalApp(url);
        }
    }
}
