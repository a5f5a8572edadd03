package cn.lannenia.wlweather.core;

/**
 * Processor of the crash SDK's crash records. Plain: it processes nothing.
 */
public class CrashProcessor {
}
