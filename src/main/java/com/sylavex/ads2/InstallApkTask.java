/*
 * Starts installing the downloaded APK through AppUtils.installApk when run, using the WebView
 * only for its Context.
 */
package com.sylavex.ads2;

import android.webkit.WebView;

import java.io.File;

public class InstallApkTask implements Runnable {
        public final WebView webView;
        public final String directory;
        public final String fileName;

        public InstallApkTask(WebView webView, String directory, String fileName) {
            this.webView = webView;
            this.directory = directory;
            this.fileName = fileName;
        }
        @Override
        public void run() {
            // The path is directory + "/" + fileName, with no normalising of slashes.
            AppUtils.installApk(webView.getContext(), new File(directory + "/" + fileName));
        }
    }
