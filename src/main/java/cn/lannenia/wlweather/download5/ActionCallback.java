package cn.lannenia.wlweather.download5;

/**
 * @description 开始/停止回调
 */
public interface ActionCallback {
  /**
   * 开始
   */
  void onStart();
  /**
   * 停止
   */
  void onStop();
}
