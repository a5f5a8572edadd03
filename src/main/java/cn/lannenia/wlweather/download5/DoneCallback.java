package cn.lannenia.wlweather.download5;

/**
 * @description 回调
 */
public interface DoneCallback {
  /**
   * 完成
   */
  void onDone();
}
