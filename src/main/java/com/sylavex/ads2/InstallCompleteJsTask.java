/*
 * Reports a finished download to the page in a WebView. When run, it first asks AppUtils to scan
 * the file at directory + "/" + fileName using the WebView's Context. It then calls the page's
 * clientCallDownloadFileReturn with status '1', the message 'success' and the escaped URL, the
 * same callback DownloadFailJsTask calls with '0'.
 */
package com.sylavex.ads2;

import android.webkit.WebView;

import java.io.File;

public class InstallCompleteJsTask implements Runnable {
        public final String directory;
        public final String fileName;
        public final WebView webView;
        public final String url;

        public InstallCompleteJsTask(String directory, String fileName, WebView webView, String url) {
            this.directory = directory;
            this.fileName = fileName;
            this.webView = webView;
            this.url = url;
        }
        @Override
        public void run() {
            // The file is scanned before the page is told of success.
            AppUtils.scanMediaFile(new File(directory + "/" + fileName), webView.getContext());
            webView.loadUrl("javascript:if(typeof clientCallDownloadFileReturn != 'undefined'){clientCallDownloadFileReturn('1','success','" + escapeJsString(url) + "')}else{}");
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
