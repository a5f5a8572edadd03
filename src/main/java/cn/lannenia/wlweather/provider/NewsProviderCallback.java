/*
 * Receiver for three separate results of the news provider: its config, the task list with that
 * list's config JSON, and the tab list.
 */
package cn.lannenia.wlweather.provider;

import com.sylavex.cooperativestorelib.main.entity.NewsConfig;
import com.sylavex.cooperativestorelib.main.entity.NewsTabEntity;
import com.sylavex.cooperativestorelib.main.entity.TaskEntity;

import java.util.List;

/**
 * What the news provider (NewsProviderManager) reports to its page.
 */
public interface NewsProviderCallback {

    void onConfigLoaded(NewsConfig config);

    /**
     * @param config the task list's config JSON
     */
    void onTaskListLoaded(String config, List<TaskEntity> tasks);

    void onTabsLoaded(List<NewsTabEntity> tabs);
}
