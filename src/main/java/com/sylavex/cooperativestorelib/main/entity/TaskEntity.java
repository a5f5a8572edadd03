/*
 * Filled by Gson from the provider's tasks array. adView is transient, so Gson skips it, and it is
 * set only later when an ad is placed into the row.
 */
package com.sylavex.cooperativestorelib.main.entity;

import com.sylavex.ads.AdTaskItemView;

/** One row of a news list: a task (opened as a web page) or an "advert" slot. */
public class TaskEntity {
    /** "advert" for an ad slot, else the task's kind. */
    public String type;
    public String title;
    public String url;
    public String cid;
    public String aid;
    /** Non-empty: back on the task page leaves it instead of going back in its history. */
    public String detailBackActive;
    /** The ad view placed in an "advert" slot; not part of the provider's data. */
    public transient AdTaskItemView adView;
}
