/*
 * Callback pair that reports when a named step of an image request starts and when it ends.
 */
package cn.lannenia.wlweather.imageloader;

import cn.lannenia.wlweather.image.ImageRequest;

public interface StepListener {
    void onStepStart(String name, ImageRequest request);

    void onStepEnd(String name, ImageRequest request);
}
