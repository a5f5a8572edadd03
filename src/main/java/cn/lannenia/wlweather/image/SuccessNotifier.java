/*
 * Runnable that CallbackWrapper.onSuccess posts to the main handler for MAIN-thread requests, so
 * the caller's onSuccess gets the response on the UI thread. A null delegate drops the response.
 */
package cn.lannenia.wlweather.image;

import cn.lannenia.wlweather.imageloader.ImageResponse;

class SuccessNotifier implements Runnable {
    final ImageRequest.CallbackWrapper callback;
    final ImageResponse result;

    SuccessNotifier(ImageRequest.CallbackWrapper callback,
                    ImageResponse result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (callback.delegate != null) {
            callback.delegate.onSuccess(result);
        }
    }
}
