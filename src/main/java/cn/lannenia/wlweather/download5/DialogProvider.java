package cn.lannenia.wlweather.download5;

import android.content.Context;

/**
 * description: 对话框提供接口
 */
public interface DialogProvider {

    /**
     * 是否启用对话框
     *
     * @return true-启用，false-禁用
     */
    boolean isEnabled();

    /**
     * 返回一个对话框构建器
     *
     * @param context 上下文
     */
    DialogBuilder createDialog(Context context);
}
