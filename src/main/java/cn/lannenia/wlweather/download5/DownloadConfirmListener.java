package cn.lannenia.wlweather.download5;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * @description 下载确认接口
 */
public interface DownloadConfirmListener {
  /**
   * 确认下载
   * @param info 参数
   * @param doneCallback 回调
   */
  void confirmDownload(DownloadInfo info, DoneCallback doneCallback);
}
