/*
 * Answers questions about one setting addressed by a group name and a flag name, resolved through
 * the SettingsRegistry singleton as group, then flag, then the flag's value. A missing group or
 * flag never throws: the string getters return the empty string and the boolean checks return
 * false. isFlagOn and isFlagEnabled test the flag itself, while the isSetting methods and string
 * getters test the value object the flag holds.
 */
package cn.lannenia.wlweather.settings;

import cn.lannenia.wlweather.config.SettingFlag;
import cn.lannenia.wlweather.config.SettingGroup;
import cn.lannenia.wlweather.config.SettingValue;
import cn.lannenia.wlweather.config.SettingsRegistry;

public abstract class SettingsLookup {
    public static String getSettingName(String groupName, String flagName) {
        SettingValue value = findSettingValue(groupName, flagName);
        // Not-found gives the empty string rather than null, so callers can use the result without
        // a null check.
        return value != null ? value.getName() : "";
    }

    public static String getSettingDefault(String groupName, String flagName) {
        SettingValue value = findSettingValue(groupName, flagName);
        return value != null ? value.getDefault() : "";
    }

    public static boolean isFlagOn(String groupName, String flagName) {
        SettingFlag flag;
        SettingGroup group = SettingsRegistry.getInstance().getGroup(groupName);
        // The assignment inside the condition runs only when the group exists, so getFlag is never
        // called on null.
        if (group == null || (flag = group.getFlag(flagName)) == null) {
            return false;
        }
        return flag.isOn();
    }

    public static boolean isFlagEnabled(String groupName, String flagName) {
        SettingFlag flag;
        SettingGroup group = SettingsRegistry.getInstance().getGroup(groupName);
        if (group != null && (flag = group.getFlag(flagName)) != null) {
            return flag.isEnabled();
        }
        return false;
    }

    public static boolean isSettingOn(String groupName, String flagName) {
        SettingValue value = findSettingValue(groupName, flagName);
        // A flag whose value is null counts the same as a missing flag.
        return value != null && value.isOn();
    }

    public static boolean isSettingEnabled(String groupName, String flagName) {
        SettingValue value = findSettingValue(groupName, flagName);
        return value != null && value.isEnabled();
    }

    public static boolean isSettingActive(String groupName, String flagName) {
        SettingValue value = findSettingValue(groupName, flagName);
        return value != null && value.isActive();
    }

    public static boolean isSettingSet(String groupName, String flagName) {
        SettingValue value = findSettingValue(groupName, flagName);
        return value != null && value.isSet();
    }

    /**
     * Returns null for a missing group, a missing flag, or a flag whose getValue returns null;
     * each caller turns that null into false or the empty string.
     */
    private static SettingValue findSettingValue(String groupName, String flagName) {
        SettingFlag flag;
        SettingGroup group = SettingsRegistry.getInstance().getGroup(groupName);
        if (group == null || (flag = group.getFlag(flagName)) == null) {
            return null;
        }
        return flag.getValue();
    }

    public static String getSettingText(String groupName, String flagName) {
        SettingValue value = findSettingValue(groupName, flagName);
        return value != null ? value.getText() : "";
    }

    public static String getSettingLabel(String groupName, String flagName) {
        SettingValue value = findSettingValue(groupName, flagName);
        return value != null ? value.getLabel() : "";
    }
}
