/*
 * Eager singleton that holds setting groups by name and one volatile current config, so reads from
 * any thread need no lock.
 */
package cn.lannenia.wlweather.config;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of setting groups by name, and the current settings config.
 */
public final class SettingsRegistry {
    private static final SettingsRegistry INSTANCE = new SettingsRegistry();
    private final Map<String, SettingGroup> groups = new ConcurrentHashMap<>();
    private volatile SettingsConfig config;

    private SettingsRegistry() {
    }

    public static SettingsRegistry getInstance() {
        return INSTANCE;
    }

    public SettingsConfig getConfig() {
        return config;
    }

    public Set<String> getNames() {
        // Returns the live key view: names added later appear in it, and removing a name from it
        // removes that group.
        return groups.keySet();
    }

    public SettingGroup getGroup(String name) {
        // ConcurrentHashMap rejects null keys, so a null name returns null here instead of
        // throwing.
        return name == null ? null : groups.get(name);
    }
}
