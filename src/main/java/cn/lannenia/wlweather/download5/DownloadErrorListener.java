/*
 * Single callback that receives a failed download's DownloadInfo, the BaseException raised and an
 * int status.
 */
package cn.lannenia.wlweather.download5;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * @description 异常结果通知
 */
public interface DownloadErrorListener {
    void onDownloadFailed(DownloadInfo info, BaseException exception, int status);
}
