/*
 * Abstract base for DialogBuilder implementations, which inherit setCancelable and supply every
 * other method.
 */
package cn.lannenia.wlweather.download5;

/**
 * description: 基础的对话框创建
 */
public abstract class BaseDialogBuilder implements DialogBuilder {

    @Override
    public DialogBuilder setCancelable(boolean cancelable) {
        return null;
    }

}
