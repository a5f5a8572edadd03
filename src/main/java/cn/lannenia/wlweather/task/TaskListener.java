package cn.lannenia.wlweather.task;

/**
 * Set on an image request to follow it; handed on as the source of its response.
 */
public interface TaskListener extends TaskSource {
}
