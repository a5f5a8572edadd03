/*
 * Each call passes the DownloadTask it concerns, so one callback can serve several tasks at once.
 */
package cn.lannenia.wlweather.callback;

import java.io.IOException;

import cn.lannenia.wlweather.download2.DownloadTask;
import cn.lannenia.wlweather.response.ResponseInfo;

/**
 * Hears one file download: its progress, then its response or its failure.
 */
public interface DownloadCallback {
    void onProgress(DownloadTask task, long current, long total);

    void onResponse(DownloadTask task, ResponseInfo response);

    void onFailure(DownloadTask task, IOException e);
}
