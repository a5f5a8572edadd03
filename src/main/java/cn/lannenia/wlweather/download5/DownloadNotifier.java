/*
 * Notification-side contract for downloads: it supplies the notification channel and the
 * auto-install decision, receives task-added, progress and finish events keyed by download id, and
 * opens a finished file from its uri string.
 */
package cn.lannenia.wlweather.download5;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadNotifier {

    /**
     * 返回通知渠道
     */
    String getNotificationChannel();

    /**
     * 是否自动安装下载好的文件
     */
    boolean shouldAutoInstall(boolean isSlientMode);

    /**
     * 下载进度状态修改
     */
    void onDownloadProgress(int downloadId, String name, int progress, long total);

    /**
     * 下载结束
     */
    void onDownloadFinished(int downloadId, String fileName, String path, String errorMsg);

    /**
     * 任务添加或开始
     */
    void onTaskAdded(DownloadInfo info);

    /**
     * @param context 上下文
     * @param uri     下载好的文件uri
     */
    void openDownloadedFile(Context context, String uri);
}
