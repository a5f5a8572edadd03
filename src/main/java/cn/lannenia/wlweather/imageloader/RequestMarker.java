/*
 * Marker type returned by load and into; it declares no methods.
 */
package cn.lannenia.wlweather.imageloader;

public interface RequestMarker {
}
