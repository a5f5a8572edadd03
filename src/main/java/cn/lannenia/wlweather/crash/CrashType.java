/*
 * The three crash kinds a registration can target: Java, native and ANR.
 */
package cn.lannenia.wlweather.crash;

/**
 * Kind of crash a callback or extra-info provider is registered for.
 */
public enum CrashType {
    JAVA,
    NATIVE,
    ANR
}
