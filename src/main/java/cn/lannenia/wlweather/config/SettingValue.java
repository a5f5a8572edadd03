/*
 * Read-only accessors of a flag value: four texts and four boolean states, with no setters.
 */
package cn.lannenia.wlweather.config;

/**
 * The value of a setting flag: its texts and its states.
 */
public interface SettingValue {
    String getName();

    String getDefault();

    String getText();

    String getLabel();

    boolean isOn();

    boolean isEnabled();

    boolean isActive();

    boolean isSet();
}
