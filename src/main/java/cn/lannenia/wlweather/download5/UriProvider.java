package cn.lannenia.wlweather.download5;

import android.net.Uri;

/**
 * @description 下载文件存储位置提供接口
 */
public interface UriProvider {
  /**
   * 返回文件路径地址
   * @param downloadTag 标识
   * @param fileName 文件名
   * @param url 下载地址
   */
  Uri buildUri(int downloadTag, String fileName, String url);
}
