/*
 * Flips a static logger flag, so the setting applies process-wide to every caller.
 */
package cn.lannenia.wlweather.helper;

import cn.ralvitor.logger.Logger;

/**
 * Debug switch of the helper library: turns its log output on or off.
 */
public class HelperConfig {

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }
}
