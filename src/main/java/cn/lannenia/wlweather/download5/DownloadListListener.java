package cn.lannenia.wlweather.download5;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

/**
 * Whole-list changes and single-item updates arrive through separate callbacks.
 */
public interface DownloadListListener {
  /**
   * 下载列表变化回调
   * @param infos 下载列表
   */
  void onDownloadListChanged(List<DownloadInfo> infos);

  /**
   * 下载列表项更新回调
   * @param info 下载信息
   * @param change 标记
   */
  void onDownloadChanged(DownloadInfo info, boolean change);

}
