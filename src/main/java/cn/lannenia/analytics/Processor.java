package cn.lannenia.analytics;

/**
 * A step that a tracker may run over its events; trackers keep the processors they accept.
 */
public interface Processor {
}
