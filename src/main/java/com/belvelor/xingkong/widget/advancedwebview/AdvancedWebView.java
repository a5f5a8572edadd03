/*
 * Installs its own ChromeClientProxy and DownloadStartHandler at construction. It keeps the
 * caller's WebChromeClient, the listener and the geolocation flag in package fields that those
 * helpers can read. For file input, openFileInput stores the page's callbacks and starts a
 * chooser. The host activity must forward onActivityResult, which collects the picked URIs and
 * passes them to deliverFiles, and deliverFiles answers each stored callback once and then clears
 * it.
 */
package com.belvelor.xingkong.widget.advancedwebview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView that hands downloads to a listener, can grant geolocation to pages and answers a page's
 * file input with the system file picker. A WebChromeClient set by the caller still gets every
 * other callback through ChromeClientProxy.
 */
public class AdvancedWebView extends WebView {
    /**
     * Checked in onActivityResult, so results from the activity's other requests are ignored.
     */
    static final int REQUEST_CODE_FILE_PICKER = 51426;

    public interface Listener {
        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);
    }

    WebChromeClient mCustomWebChromeClient;
    boolean mGeolocationEnabled;
    Listener mListener;
    /**
     * One callback takes a single URI and the other a URI array. Either may be null, and each is
     * answered at most once before it is cleared.
     */
    private ValueCallback<Uri> mFileUploadCallbackFirst;
    private ValueCallback<Uri[]> mFileUploadCallbackSecond;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Goes through super so the proxy is really installed on the WebView; the override below
        // only stores the caller's client.
        super.setWebChromeClient(new ChromeClientProxy(this));
        setDownloadListener(new DownloadStartHandler(this));
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Not passed to super, so the proxy stays installed and the caller's client is reached
        // only through it.
        mCustomWebChromeClient = client;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
        // Besides changing the WebView setting, the flag is kept here for classes in this package.
        mGeolocationEnabled = enabled;
    }

    /**
     * Opens the file picker for a page's file input; the result arrives through onActivityResult.
     * A pending callback is answered with null first, so the page can ask again.
     */
    void openFileInput(ValueCallback<Uri> fileUploadCallbackFirst, ValueCallback<Uri[]> fileUploadCallbackSecond, boolean allowMultiple) {
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackFirst = fileUploadCallbackFirst;
        mFileUploadCallbackSecond = fileUploadCallbackSecond;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        // startActivityForResult needs an Activity. With any other context both callbacks get null
        // at once, so the page is not left waiting.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_FILE_PICKER);
        } else {
            deliverFiles(null);
        }
    }

    /**
     * The hosting activity passes its results here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_PICKER) {
            return;
        }
        Uri[] uris = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clipData = intent.getClipData();
            // A multiple selection comes back as ClipData. Without ClipData, the single data URI
            // is used.
            if (clipData != null) {
                uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = clipData.getItemAt(i).getUri();
                }
            } else if (intent.getData() != null) {
                uris = new Uri[]{intent.getData()};
            }
        }
        // A cancelled pick or an empty result leaves uris null, and both callbacks receive null.
        deliverFiles(uris);
    }

    private void deliverFiles(Uri[] uris) {
        if (mFileUploadCallbackFirst != null) {
            // The single-URI callback gets only the first URI; for example, three picked files
            // give it uris[0].
            mFileUploadCallbackFirst.onReceiveValue(uris == null ? null : uris[0]);
            mFileUploadCallbackFirst = null;
        }
        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(uris);
            mFileUploadCallbackSecond = null;
        }
    }
}
