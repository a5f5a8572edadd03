/*
 * Default DialogProvider: it reports dialogs as enabled, returns null from createDialog, and
 * reports itself as not custom through isCustom.
 */
package cn.lannenia.wlweather.download5;

import android.content.Context;

/**
 * description: 默认的对话框实现
 */
public class DefaultDialogProvider implements DialogProvider {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public DialogBuilder createDialog(Context context) {
        return null;
    }

    public boolean isCustom() {
        return false;
    }
}
