package cn.lannenia.wlweather.video;

/** How a video fills its view. */
public enum VideoScaleType {
    /** Fills the view, cropping what overflows, keeping the aspect ratio. */
    CENTER_CROP,
    /** Fits inside the view, keeping the aspect ratio. */
    FIT_CENTER
}
