/*
 * Declares one boolean validity query on the implementer.
 */
package cn.lannenia.wlweather.adcallback;

public interface ValidityCheck {
    boolean isValid();
}
