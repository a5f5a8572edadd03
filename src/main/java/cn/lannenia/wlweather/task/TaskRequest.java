/*
 * An immutable holder for the url. DefaultTaskFactory uses it for the GET and for its error
 * message.
 */
package cn.lannenia.wlweather.task;

/**
 * What a RequestTaskFactory's task fetches: the image url.
 */
public class TaskRequest {
    private final String url;

    public TaskRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
