/*
 * Declares one boolean query for whether the implementing object is available.
 */
package cn.lannenia.wlweather.adcallback;

/**
 * 获取当前对象是否可用
 */
public interface AdAvailability {
    boolean isAvailable();
}
