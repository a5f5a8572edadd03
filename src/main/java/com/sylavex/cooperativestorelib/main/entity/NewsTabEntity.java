/*
 * Filled by Gson from the provider's tabs. isSelected is also set locally when a tab is picked.
 */
package com.sylavex.cooperativestorelib.main.entity;

/** One tab of the news pages. */
public class NewsTabEntity {
    public String name;
    public String cid;
    public boolean isSelected;
}
