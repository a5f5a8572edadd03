/*
 * Lets callers dismiss a built dialog or check whether it shows.
 */
package cn.lannenia.wlweather.download5;

/**
 * description: 对话框句柄
 */
public interface DialogHandle {
    void dismiss();

    boolean isShowing();
}
