/*
 * Read-only access to one flag's value and to its own on and enabled states.
 */
package cn.lannenia.wlweather.config;

/**
 * One flag of a setting group: its own on/enabled state and its value.
 */
public interface SettingFlag {
    SettingValue getValue();

    boolean isOn();

    boolean isEnabled();
}
