/*
 * Looks up one flag of the group by its name.
 */
package cn.lannenia.wlweather.config;

/**
 * A named group of setting flags.
 */
public interface SettingGroup {
    SettingFlag getFlag(String name);
}
