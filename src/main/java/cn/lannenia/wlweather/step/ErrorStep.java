/*
 * A step that always fails. The code, message and throwable given at construction reach the
 * callback's onFailed unchanged.
 */
package cn.lannenia.wlweather.step;

import cn.lannenia.wlweather.image.ImageRequest;

/**
 * Ends a request with a failure: hands the code, message and cause to the request's callback.
 */
public class ErrorStep implements RequestStep {
    private final int code;
    private final String message;
    private final Throwable error;

    public ErrorStep(int code, String message, Throwable error) {
        this.code = code;
        this.message = message;
        this.error = error;
    }

    @Override
    public String getName() {
        return "error";
    }

    @Override
    public void execute(ImageRequest request) {
        // Without a callback the failure goes nowhere.
        if (request.getCallback() != null) {
            request.getCallback().onFailed(code, message, error);
        }
    }
}
