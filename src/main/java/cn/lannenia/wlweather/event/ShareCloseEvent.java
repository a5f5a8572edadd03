package cn.lannenia.wlweather.event;

/**
 * Posted on RxBus when the share screen closes.
 */
public class ShareCloseEvent {
}
