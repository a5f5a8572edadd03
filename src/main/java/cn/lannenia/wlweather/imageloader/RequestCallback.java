package cn.lannenia.wlweather.imageloader;

import android.support.annotation.Nullable;

/**
 * Gets one request's outcome. On failure the throwable may be null.
 */
public interface RequestCallback<T> {
    /**
     * Request任务成功
     * @param result ：result
     */
    void onSuccess(ImageResponse<T> result);

    /**
     * Request任务失败
     * @param code ：code
     * @param msg ：message
     * @param error ：error
     */
    void onFailed(int code, String msg, @Nullable Throwable error);
}
