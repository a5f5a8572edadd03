/*
 * Runnable that ImageRequest.CallbackWrapper.onFailed posts to the main looper for MAIN-thread
 * requests, so the caller's failure callback runs on the UI thread with the captured code, message
 * and throwable.
 */
package cn.lannenia.wlweather.image;

class FailureNotifier implements Runnable {
    final ImageRequest.CallbackWrapper callback;
    final String message;
    final int code;
    final Throwable throwable;

    FailureNotifier(ImageRequest.CallbackWrapper callback,
                    int code, String message, Throwable throwable) {
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // The delegate is the callback given to the builder and may be null; in that case the
        // failure is dropped.
        if (callback.delegate != null) {
            callback.delegate.onFailed(code, message, throwable);
        }
    }
}
