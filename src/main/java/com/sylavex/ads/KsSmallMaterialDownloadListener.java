/*
 * Receives download-state callbacks from the ad SDK and writes a label into the action view of the
 * given KsSmallMaterialView, which it fetches through KsSmallMaterialView.getActionView on every
 * callback. Finished, started and installed set fixed labels, progress shows a count out of 100,
 * and failure or idle restore the ad's own action description.
 */
package com.sylavex.ads;

import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsNativeAd;

/**
 * Keeps the Kuaishou ad's action button text in step with the app download state.
 */
public class KsSmallMaterialDownloadListener implements KsAppDownloadListener {
        /**
         * Both references are fixed at construction and used on every callback.
         */
        public final KsSmallMaterialView controller;
        public final KsNativeAd ad;

        public KsSmallMaterialDownloadListener(KsSmallMaterialView view, KsNativeAd ad) {
            this.controller = view;
            this.ad = ad;
        }
        @Override
        public void onDownloadFailed() {
            // Failed and idle both fall back to the ad's own action description.
            KsSmallMaterialView.getActionView(controller).setText(ad.getActionDescription());
        }

        @Override
        public void onDownloadFinished() {
            // No callback checks the previous state, so the label shows whichever callback arrived
            // last.
            KsSmallMaterialView.getActionView(controller).setText("立即安装");
        }

        @Override
        public void onDownloadStarted() {
            KsSmallMaterialView.getActionView(controller).setText("立即下载");
        }

        @Override
        public void onIdle() {
            KsSmallMaterialView.getActionView(controller).setText(ad.getActionDescription());
        }

        @Override
        public void onInstalled() {
            KsSmallMaterialView.getActionView(controller).setText("立即打开");
        }

        /**
         * The label shows the raw progress value, e.g. 42 becomes "42/100".
         */
        @Override
        public void onProgressUpdate(int progress) {
            KsSmallMaterialView.getActionView(controller).setText(String.format("%s/100", progress));
        }
    }
