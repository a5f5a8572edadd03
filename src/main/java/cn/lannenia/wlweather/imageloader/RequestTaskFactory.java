/*
 * Generic factory that turns a TaskRequest into a Task producing T.
 */
package cn.lannenia.wlweather.imageloader;

import cn.lannenia.wlweather.task.Task;
import cn.lannenia.wlweather.task.TaskRequest;

public interface RequestTaskFactory<T> {
    Task<T> call(TaskRequest request);
}
