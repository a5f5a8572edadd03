/*
 * Listener contract for download tasks: event and progress callbacks report their state as int
 * codes, while the boolean methods let the implementer decide whether to handle events and how to
 * answer result checks.
 */
package cn.lannenia.wlweather.download5;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * description: 下载监听
 */
public interface DownloadListener2 {

    /**
     * 任务事件回调
     */
    void onEvent(int tag, int status, String fileName, String desc, String msg);

    /**
     * 任务进行时的回调
     */
    void onProgress(int downloadId, int status, String name, int progress, long group);

    boolean onCheckResult(int tag, boolean flag);

    boolean shouldHandle();

    void onDownloadStart(DownloadInfo info);

    void handleFileAction(Context context, String fileName);

}
