/*
 * Steps act on the ImageRequest passed to execute and report through its callback, as ErrorStep
 * and StartStep do.
 */
package cn.lannenia.wlweather.step;

import cn.lannenia.wlweather.image.ImageRequest;

/**
 * One named step of an image request; RequestWorker runs the queued steps in order.
 */
public interface RequestStep {
    String getName();

    void execute(ImageRequest request);
}
