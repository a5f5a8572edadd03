/*
 * Describes the active settings config by its identifiers, texts, count, index and Context, and
 * changes the names it holds through add, remove and clear.
 */
package cn.lannenia.wlweather.config;

import android.content.Context;

/**
 * The current settings config: where it comes from, and the names it holds.
 */
public interface SettingsConfig {
    String getName();

    String getPath();

    String getId();

    String getKey();

    String getLabel();

    String getValue();

    int getCount();

    int getIndex();

    Context getContext();

    void clear(String name);

    void remove(String name);

    void add(String name);
}
