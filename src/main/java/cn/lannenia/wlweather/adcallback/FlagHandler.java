/*
 * Declares one method that takes a boolean flag and returns a boolean.
 */
package cn.lannenia.wlweather.adcallback;

public interface FlagHandler {
    boolean applyFlag(boolean flag);
}
