/*
 * Static shortcuts to the current config held by the SettingsRegistry singleton, plus the
 * registry's set of names. Nothing is cached: every method looks up the singleton and its config
 * again, so each call sees whichever config the registry returns at that moment. clearConfig,
 * removeConfig and addConfig pass their name through unchanged to the config's methods of the same
 * name.
 */
package cn.lannenia.wlweather.settings;

import android.content.Context;

import java.util.Set;

import cn.lannenia.wlweather.config.SettingsRegistry;

public abstract class SettingsAccess {
    public static String getConfigName() {
        return SettingsRegistry.getInstance().getConfig().getName();
    }

    public static String getConfigPath() {
        return SettingsRegistry.getInstance().getConfig().getPath();
    }

    public static String getConfigId() {
        return SettingsRegistry.getInstance().getConfig().getId();
    }

    public static String getConfigKey() {
        return SettingsRegistry.getInstance().getConfig().getKey();
    }

    /**
     * Unlike the other methods, this reads from the registry itself rather than from its current
     * config.
     */
    public static Set<String> getConfigNames() {
        return SettingsRegistry.getInstance().getNames();
    }

    public static String getConfigLabel() {
        return SettingsRegistry.getInstance().getConfig().getLabel();
    }

    public static String getConfigValue() {
        return SettingsRegistry.getInstance().getConfig().getValue();
    }

    public static int getConfigCount() {
        return SettingsRegistry.getInstance().getConfig().getCount();
    }

    public static int getConfigIndex() {
        return SettingsRegistry.getInstance().getConfig().getIndex();
    }

    public static Context getConfigContext() {
        return SettingsRegistry.getInstance().getConfig().getContext();
    }

    public static void clearConfig(String name) {
        SettingsRegistry.getInstance().getConfig().clear(name);
    }

    public static void removeConfig(String name) {
        SettingsRegistry.getInstance().getConfig().remove(name);
    }

    public static void addConfig(String name) {
        SettingsRegistry.getInstance().getConfig().add(name);
    }
}
