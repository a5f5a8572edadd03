/*
 * Tracks the download of a com.kwad app ad and rewrites the owning KsBigMaterialView's action
 * label at each stage. It shows the SDK's action text when idle or after a failure, fixed labels
 * on start, finish and install, and a progress count in between.
 */
package com.sylavex.ads;

import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsNativeAd;

public class KsDownloadListener implements KsAppDownloadListener {
    public final KsBigMaterialView owner;
    public final KsNativeAd ad;

    public KsDownloadListener(KsBigMaterialView owner, KsNativeAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onIdle() {
        KsBigMaterialView.getActionView(owner).setText(ad.getActionDescription());
    }

    @Override
    public void onDownloadStarted() {
        KsBigMaterialView.getActionView(owner).setText("立即下载");
    }

    @Override
    public void onProgressUpdate(int progress) {
        // Progress is shown out of 100, for example 42 becomes "42/100".
        KsBigMaterialView.getActionView(owner).setText(String.format("%s/100", progress));
    }

    @Override
    public void onDownloadFinished() {
        KsBigMaterialView.getActionView(owner).setText("立即安装");
    }

    @Override
    public void onDownloadFailed() {
        KsBigMaterialView.getActionView(owner).setText(ad.getActionDescription());
    }

    @Override
    public void onInstalled() {
        KsBigMaterialView.getActionView(owner).setText("立即打开");
    }
}
