/*
 * Tells the page in a WebView that a download failed. It calls the page's
 * clientCallDownloadFileReturn with status '0', the exception message and the URL, both escaped.
 */
package com.sylavex.ads2;

import android.webkit.WebView;

public class DownloadFailJsTask implements Runnable {
        public final WebView webView;
        public final Exception exception;
        public final String url;

        public DownloadFailJsTask(WebView webView, Exception exception, String url) {
            this.webView = webView;
            this.exception = exception;
            this.url = url;
        }
        @Override
        public void run() {
            // The typeof guard makes the call a no-op on pages that do not define the callback,
            // instead of a script error.
            webView.loadUrl("javascript:if(typeof clientCallDownloadFileReturn != 'undefined'){clientCallDownloadFileReturn('0','" + escapeJsString(exception.getMessage()) + "','" + escapeJsString(url) + "')}else{}");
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
