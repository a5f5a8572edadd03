/*
 * Declares one setter that switches the implementer's enabled state on or off.
 */
package cn.lannenia.wlweather.adcallback;

public interface EnabledListener {
    void setEnabled(boolean enable);
}
