/*
 * Passes a download's progress to the page in a WebView. First it records the progress value
 * through AppUtils, then it calls the page's clientCalldownloadFileProgress with the total, the
 * progress and the escaped URL. The call is guarded by typeof, so pages without that function are
 * left unaffected.
 */
package com.sylavex.ads2;

import android.webkit.WebView;

/** Reports download progress to the page's JS callback. */
public class DownloadProgressJsTask implements Runnable {
        public final int progress;
        public final WebView webView;
        public final int total;
        public final String url;

        public DownloadProgressJsTask(int progress, WebView webView, int total, String url) {
            this.progress = progress;
            this.webView = webView;
            this.total = total;
            this.url = url;
        }
        @Override
        public void run() {

            // The progress is recorded before the page is notified, whether or not the page
            // defines the callback.
            AppUtils.setLastReportedBytes(progress);
            // total and progress are ints, so they go in unescaped; only the URL needs escaping.
            webView.loadUrl("javascript:if(typeof clientCalldownloadFileProgress != 'undefined'){clientCalldownloadFileProgress('" + total + "','" + progress + "','" + escapeJsString(url) + "')}else{}");
        }

        private static String escapeJsString(String value) {
            String text = String.valueOf(value);
            StringBuilder sb = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c < 128 && Character.isLetterOrDigit(c)) {
                    sb.append(c);
                } else {
                    String hex = Integer.toHexString(c);
                    sb.append("\\u");
                    for (int j = hex.length(); j < 4; j++) {
                        sb.append('0');
                    }
                    sb.append(hex);
                }
            }
            return sb.toString();
        }
    }
