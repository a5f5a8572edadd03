/*
 * Shows a web page inside the activity. initWebView hands the intent's title and url to the
 * WebPresenter, and the WebPageView methods are where its results arrive. loadWebPage replaces the
 * whole WebView and progress bar. loadUrl, onNewIntent and the menu click reuse the current
 * WebView, so they need loadWebPage to have run first. Downloads and custom schemes leave the app
 * through a VIEW intent.
 */
package cn.lannenia.weather.module.main.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.baselib.component.widget.WeWebProgressBar;
import cn.ralvitor.logger.Logger;
import cn.lannenia.weather.R;
import cn.lannenia.weather.common.ui.AppBaseActivity;
import cn.lannenia.weather.module.main.model.bean.ShareInfoBean;
import cn.lannenia.weather.module.term.component.dialog.ShareDialog;
import cn.lannenia.wlweather.statusbar.ImmersiveUtils;
import cn.lannenia.wlweather.webaction.WebActionHandler.WebActionListener;
import cn.lannenia.wlweather.presenter.WebPresenter;
import cn.lannenia.wlweather.view.WebPageView;
import cn.lannenia.wlweather.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts a WebView that is rebuilt on each loadWebPage(). The presenter decides titles, back
 * handling and sharing; this class applies its decisions.
 */
public class NativeWebActivity extends AppBaseActivity<WebPresenter, WebPageView> implements WebPageView, WebActionListener {
    @BindView(R.id.txt_web_title)
    TextView mWebTitleTxt;
    @BindView(R.id.layout_web_content)
    FrameLayout mWebViewLayout;
    @BindView(R.id.img_web_close)
    ImageView mWebCloseImg;
    @BindView(R.id.txt_web_menu)
    TextView mWebMenuTxt;
    @BindView(R.id.img_web_menu)
    ImageView mWebMenuImg;

    /**
     * Null until the first loadWebPage, then replaced by each later call; loadUrl, goBack and
     * onBackPressed act on whichever WebView is current.
     */
    private WebView mWebView;
    /**
     * Recreated by each setupProgressBar; the page and chrome clients act on the bar this field
     * holds, which is the latest one.
     */
    private WeWebProgressBar progressBar;
    /**
     * Null until setHeaderUrl; while null, loadUrl sends no extra headers.
     */
    private Map<String, String> refererHeaders;
    private ShareInfoBean shareInfo;

    private void setupProgressBar() {
        // A new horizontal bar on each call. Width -1 is MATCH_PARENT; the height comes from a
        // dimension resource.
        progressBar = new WeWebProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams pb = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.webview_progress_bar_height));
        progressBar.setLayoutParams(pb);
        Drawable orangeProgress = getResources().getDrawable(R.drawable.webview_orange_progress_bar);
        progressBar.setProgressDrawable(orangeProgress);
    }

    /**
     * Runs after onNewIntent: loads the new 'url' extra into the existing WebView, with no new
     * title and no presenter call.
     */
    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String webUrl = intent.getStringExtra("url");
            Logger.d("Web page url is [" + webUrl + "]");
            loadUrl(webUrl);
        }
    }

    private void initWebView() {
        ImmersiveUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String webUrl = intent.getStringExtra("url");
            Logger.d("Web page url is [" + webUrl + "]");
            // No page is loaded here; the title, url and app name go to the presenter. start()
            // puts only 'url', so title is null for pages opened through it.
            mPresenter.initWebInfo(title, webUrl, getString(R.string.app_name));
        }
    }

    public static void start(Context context, String web) {
        Intent intent = new Intent(context, NativeWebActivity.class);
        intent.putExtra("url", web);
        context.startActivity(intent);
    }

    @Override
    public void openExternalApp(String web) {
        // Any failure, such as no app able to handle the URI, is logged as a warning and
        // swallowed, so the page stays open.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(web);
            intent.setData(uri);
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

    @Override
    public void setHeaderUrl(String referer) {
        // A new map on every call, so only the last referer is sent. loadWebPage's first load does
        // not use it.
        refererHeaders = new HashMap<>();
        refererHeaders.put("Referer", referer);
    }

    @Override
    public void goBack() {
        mWebView.goBack();
    }

    @Override
    public void setTitle(String title) {
        mWebTitleTxt.setText(title);
    }

    @Override
    public void loadWebPage(String title, String webUrl) {
        setTitle(title);
        // Removing all children discards the previous WebView and progress bar, along with that
        // WebView's back history.
        mWebViewLayout.removeAllViews();
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new PageClient());
        mWebView.setWebChromeClient(new ProgressChromeClient());
        mWebView.setDownloadListener(new DownloadStarter());
        // The WebView is added before the bar; a FrameLayout draws later children on top, so the
        // bar sits over the page.
        mWebViewLayout.addView(mWebView);
        setupProgressBar();
        mWebViewLayout.addView(progressBar);
        mWebView.loadUrl(webUrl);
    }

    @Override
    public void finishPage() {
        // Calls the superclass directly, because this class's onBackPressed only forwards to the
        // presenter; this is the path that actually leaves the page.
        super.onBackPressed();
    }

    @Override
    public void loadUrl(String webUrl) {
        // Urls that StringUtils.isNull accepts are ignored, so a missing menu tag does nothing.
        if (StringUtils.isNull(webUrl)) {
            return;
        }
        // Every load through here reveals the close icon; loadWebPage does not touch it.
        mWebCloseImg.setVisibility(View.VISIBLE);
        if (refererHeaders != null) {
            mWebView.loadUrl(webUrl, refererHeaders);
        } else {
            mWebView.loadUrl(webUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes here. Whether the WebView has history, and its current URL, go to
        // the presenter; goBack and finishPage are the two outcomes this class offers for it.
        mPresenter.handleBackEvent(mWebView.canGoBack(), mWebView.getUrl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_native_web);
        // Binding comes before initWebView, so the view fields are set before the presenter is
        // given the page.
        ButterKnife.bind(this);
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent that loadUrlFromIntent reads; without it
        // the old url would load again.
        setIntent(intent);
        loadUrlFromIntent();
    }

    @OnClick({R.id.img_web_back, R.id.img_web_close, R.id.img_web_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_web_back:
                // The back icon takes the same presenter route as the system back key.
                onBackPressed();
                break;
            case R.id.img_web_close:
                closeActivity();
                break;
            case R.id.img_web_menu:
                // With share info present, the menu click opens the share sheet with it. Without it,
                // the menu text's tag is treated as a URL, and a non-String tag ends in the catch.
                if (shareInfo == null) {
                    try {
                        //如果没有分享但有按钮文案,点击打开链接
                        String menuUrl = (String) mWebMenuTxt.getTag();
                        loadUrl(menuUrl);
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                } else {
                    new ShareDialog(this).setShareInfo(shareInfo).show(this);
                }
                break;
            default:
        }
    }

    @Override
    protected Class<WebPresenter> getPresenterClass() {
        return WebPresenter.class;
    }

    @Override
    protected Class<WebPageView> getViewClass() {
        return WebPageView.class;
    }

    @Override
    public void setShareInfo(ShareInfoBean info) {
        // A null argument only hides the icon. A previously set shareInfo is kept, so the menu
        // click still opens the share sheet with it.
        if (info != null) {
            shareInfo = info;
            mWebMenuImg.setVisibility(View.VISIBLE);
            mWebMenuImg.setImageResource(R.drawable.ic_share_anniu);
        } else {
            mWebMenuImg.setVisibility(View.INVISIBLE);
        }
    }

    public class DownloadStarter implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Only the URL is used; it is handed to an external app through a VIEW intent.
            openExternalApp(url);
        }
    }

    /**
     * 进渡条处理类，同时处理获得网页标题
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar == null) {
                return;
            }
            // The bar's present value is passed to setCurrentProgress before either animation
            // starts. For example, at 60 with a callback of 100 and no finish animation running,
            // the bar is set to 100 and the finish animation starts from 100. A second 100
            // arriving while that animation runs takes the else branch and calls
            // startProgressAnimation(100).
            progressBar.setCurrentProgress(progressBar.getProgress());
            if (newProgress >= 100 && !progressBar.isFinishAnimating()) {
                progressBar.setProgress(newProgress);
                progressBar.startFinishAnimation(progressBar.getProgress());
            } else {
                progressBar.startProgressAnimation(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title goes to the presenter rather than straight to mWebTitleTxt.
            mPresenter.handleReceivedTitle(title);
        }
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Acts on the progressBar field, which is the bar made by the latest loadWebPage.
            progressBar.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers to the default behaviour, so links load inside this WebView.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load; there is no path that proceeds.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
