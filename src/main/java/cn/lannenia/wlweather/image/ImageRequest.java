/*
 * Describes one image load and drives it. The Builder collects source, size, decode settings, key
 * and callback, and load or into builds the request and submits a RequestWorker to the loader's
 * executor. The worker takes RequestStep objects from pendingSteps, which starts with a StartStep
 * and grows through addStep. Results come back through CallbackWrapper, which sets a bitmap on the
 * target view only if the view's tag still holds this request's key. It delivers success or
 * failure on the main thread or on the reporting thread, according to callbackThread.
 * dispatchError runs an ErrorStep and drops the remaining steps.
 */
package cn.lannenia.wlweather.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.lannenia.wlweather.imageloader.RequestCallback;
import cn.lannenia.wlweather.imageloader.ImageResponse;
import cn.lannenia.wlweather.imageloader.RequestBuilder;
import cn.lannenia.wlweather.imageloader.RequestMarker;
import cn.lannenia.wlweather.imageloader.ResultType;
import cn.lannenia.wlweather.imageloader.StepListener;
import cn.lannenia.wlweather.imageloader.ThreadType;
import cn.lannenia.wlweather.step.ErrorStep;
import cn.lannenia.wlweather.step.RequestStep;
import cn.lannenia.wlweather.step.StartStep;
import cn.lannenia.wlweather.task.TaskListener;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public class ImageRequest implements RequestMarker {

    private RequestCallback callback;
    /**
     * Weak, so a pending request does not keep a discarded view alive; onSuccess skips setting the
     * bitmap once the view is gone.
     */
    private WeakReference<ImageView> targetView;
    private ResultType resultType;
    private ThreadType callbackThread;
    private ImageView.ScaleType scaleType;
    private Bitmap.Config bitmapConfig;
    private ImageCacheControl cacheControl;
    private String requestKey;
    private String sourceUrl;
    private String uri;
    private int width;
    private int height;
    private boolean skipCache;
    private boolean noDiskCache;
    /**
     * Defaults to true, unlike the builder-driven flags, and is changed only through
     * setCacheEnabled.
     */
    private boolean cacheEnabled = true;
    private TaskListener listener;


    /**
     * A thread-safe queue, because the worker polls it on an executor thread while addStep may add
     * to it. FIFO order is the order in which steps run.
     */
    Queue<RequestStep> pendingSteps = new LinkedBlockingQueue<RequestStep>();

    /**
     * Set by start when the executor accepts the worker. It stays null if ImageLoader is not
     * initialized or if submission throws.
     */
    Future<?> future;

    /**
     * Volatile so that a cancel written on another thread is seen by the worker's loop check; the
     * worker then stops taking steps and reports code 1003.
     */
    volatile boolean canceled;

    /**
     * Bound to the main looper whichever thread builds the request, so posted notifiers and
     * BitmapSetter run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    StepListener stepListener;

    public ImageCacheControl getCacheControl() {
        return cacheControl;
    }

    public RequestCallback getCallback() {
        return callback;
    }

    public boolean isNoDiskCache() {
        return noDiskCache;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public TaskListener getListener() {
        return listener;
    }

    /**
     * getInstance throws if ImageLoader was never initialized. That exception, and any from
     * submit, is only logged, and the request is returned without a running worker.
     */
    private RequestMarker start() {
        try {
            ExecutorService executorService = ImageLoader.getInstance().getExecutor();
            if (executorService != null) {
                this.future = executorService.submit(new RequestWorker(this));
            }
        } catch (Exception e) {
            Log.e("ImageRequest", e.getMessage());
            ImageLog.error(e.getMessage());
        }
        return this;
    }

    /**
     * The caller's callback is wrapped even when it is null, so the rest of the pipeline calls a
     * non-null wrapper that handles a null delegate and the thread switch.
     */
    private ImageRequest(Builder builder) {
        this.sourceUrl = builder.sourceUrl;
        this.callback = new CallbackWrapper(builder.callback);
        this.targetView = new WeakReference<ImageView>(builder.imageView);

        this.cacheControl = builder.cacheControl == null ? ImageCacheControl.createDefault() : builder.cacheControl;
        this.scaleType = builder.scaleType;
        this.bitmapConfig = builder.bitmapConfig;
        this.width = builder.width;
        this.height = builder.height;
        // A request with no result type yields a bitmap, and a request with no thread type reports
        // on the main thread.
        this.resultType = builder.resultType == null ? ResultType.BITMAP : builder.resultType;
        this.callbackThread = builder.callbackThread == null ? ThreadType.MAIN : builder.callbackThread;
        this.stepListener = builder.stepListener;

        // A null or empty key leaves requestKey and uri null and the view untagged.
        // isTargetCurrent then returns false, so the view is never set by this request.
        if (!TextUtils.isEmpty(builder.key)) {
            setRequestKey(builder.key);
            setUri(builder.key);
        }
        this.skipCache = builder.skipCache;
        this.noDiskCache = builder.noDiskCache;


        // the first step to run for every request
        pendingSteps.add(new StartStep());
    }

    /**
     * Tags the view before storing the key. A newer request for the same view overwrites the tag,
     * so an older request's onSuccess finds a mismatch in isTargetCurrent.
     */
    public void setRequestKey(String requestKey) {
        if (targetView != null && targetView.get() != null) {
            targetView.get().setTag(1094453505, requestKey);
        }
        this.requestKey = requestKey;
    }

    public String getUri() {
        return uri;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public boolean isSkipCache() {
        return skipCache;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false without queueing once canceled. Otherwise the step goes to the tail and runs
     * after the steps already queued.
     */
    public boolean addStep(RequestStep step) {
        if (canceled) {
            return false;
        }
        return pendingSteps.add(step);
    }

    /**
     * Runs the ErrorStep directly on the calling thread instead of queueing it. It then clears the
     * queue, so the worker's next poll returns null and the loop exits.
     */
    final void dispatchError(int errorCode, String message, Throwable e) {
        new ErrorStep(errorCode, message, e).execute(this);
        pendingSteps.clear();
    }

    /**
     * An inner class, so it reads the enclosing request's callbackThread, resultType, targetView,
     * requestKey and mainHandler at the time of each call.
     */
    class CallbackWrapper implements RequestCallback {
        RequestCallback delegate;

        public CallbackWrapper(RequestCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onFailed(final int errorCode, final String message, final Throwable t) {
            // MAIN posts a FailureNotifier to the main looper; any other thread type calls the
            // delegate directly on the thread that reports the failure.
            if (callbackThread == ThreadType.MAIN) {
                mainHandler.post(new FailureNotifier(this, errorCode, message, t));
            } else {
                if (delegate != null) {
                    delegate.onFailed(errorCode, message, t);
                }
            }
        }

        @Override
        public void onSuccess(final ImageResponse imageResponse) {
            ImageView targetImageView = targetView.get();
            // Sets the view only for BITMAP results, and only while the view is alive and still
            // tagged with this key. For example, a view reused for a later request carries the new
            // key, so this stale bitmap is skipped.
            if (targetImageView != null && resultType == ResultType.BITMAP && isTargetCurrent(targetImageView)) {
                // The cast is unchecked, so a BITMAP request must carry a Bitmap result.
                final Bitmap bitmap = (Bitmap) imageResponse.getResult();
                // The bitmap is posted separately from the success callback. For MAIN, both go to
                // the same handler, so the view is set before the delegate's onSuccess runs.
                mainHandler.post(new BitmapSetter(this, targetImageView, bitmap));
            }
            if (callbackThread == ThreadType.MAIN) {
                mainHandler.post(new SuccessNotifier(this, imageResponse));
            } else {
                if (delegate != null) {
                    delegate.onSuccess(imageResponse);
                }
            }
        }

        private boolean isTargetCurrent(ImageView imageView) {
            if (imageView != null) {
                Object targetRequestKey = imageView.getTag(1094453505);
                if (targetRequestKey != null && targetRequestKey.equals(requestKey)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Each setter returns the builder for chaining. load and into are terminal, and each call
     * creates and starts a new request from the current fields.
     */
    public static class Builder implements RequestBuilder {
        private String sourceUrl;
        private RequestCallback callback;
        private ImageView imageView;
        private ResultType resultType;
        private ThreadType callbackThread;
        private StepListener stepListener;
        private ImageView.ScaleType scaleType;
        private Bitmap.Config bitmapConfig;
        private ImageCacheControl cacheControl;
        private String key;
        private int width;
        private int height;
        private boolean noDiskCache;
        private boolean skipCache;

        @Override
        public RequestMarker load(RequestCallback callback) {
            this.callback = callback;
            ImageRequest request = new ImageRequest(this);
            request.start();
            return request;
        }

        public RequestBuilder from(String sourceUrl) {
            this.sourceUrl = sourceUrl;
            return this;
        }

        @Override
        public RequestBuilder width(int width) {
            this.width = width;
            return this;
        }

        @Override
        public RequestBuilder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public RequestBuilder key(String key) {
            this.key = key;
            return this;
        }

        /**
         * Stored inverted: useCache(false) sets noDiskCache to true.
         */
        @Override
        public RequestBuilder useCache(boolean useCache) {
            this.noDiskCache = !useCache;
            return this;
        }


        @Override
        public RequestBuilder scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        @Override
        public RequestBuilder config(Bitmap.Config config) {
            this.bitmapConfig = config;
            return this;
        }

        @Override
        public RequestBuilder listener(StepListener listener) {
            this.stepListener = listener;
            return this;
        }

        @Override
        public RequestBuilder resultType(ResultType resultType) {
            this.resultType = resultType;
            return this;
        }

        @Override
        public RequestMarker into(ImageView imageView) {
            this.imageView = imageView;
            ImageRequest request = new ImageRequest(this);
            request.start();
            return request;
        }
    }
}
