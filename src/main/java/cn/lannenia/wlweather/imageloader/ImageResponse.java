/*
 * Carries a loaded image result together with details copied from its ImageRequest: key, URL,
 * size, listener source, and optional headers and cache origin. fill copies those details and
 * returns the same object for chaining.
 */
package cn.lannenia.wlweather.imageloader;

import cn.lannenia.wlweather.image.ImageRequest;
import cn.lannenia.wlweather.task.TaskSource;

import java.util.Map;

// 图片加载成功后的属性
public class ImageResponse<T> {
    // 请求相关信息
    private String key;
    private String url;
    private int width;
    private int height;
    private boolean fromCache;
    private boolean isFinal;
    private Map<String, String> headers;

    private TaskSource source;

    // 缓存后的数据
    private T result;

    public TaskSource getSource() {
        return source;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public ImageResponse fill(ImageRequest request, T result) {
        this.result = result;
        this.key = request.getRequestKey();
        this.url = request.getSourceUrl();
        this.width = request.getWidth();
        this.height = request.getHeight();
        // isFinal takes the request's cache-enabled flag, not a value of its own.
        this.isFinal = request.isCacheEnabled();
        this.source = request.getListener();
        return this;
    }

    public T getResult() {
        return result;
    }

    public String getUrl() {
        return url;
    }

    public ImageResponse fill(ImageRequest request, T result, Map<String, String> headers, boolean fromCache) {
        this.headers = headers;
        this.fromCache = fromCache;
        // Headers and fromCache are set first, then the two-argument fill copies the request
        // fields and the result.
        fill(request, result);
        return this;
    }
}
