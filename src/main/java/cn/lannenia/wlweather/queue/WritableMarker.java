/*
 * Marker interface with a type parameter and no members.
 */
package cn.lannenia.wlweather.queue;

public interface WritableMarker<T> {
}
