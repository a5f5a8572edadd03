/*
 * Two thread choices: IO for worker threads and MAIN.
 */
package cn.lannenia.wlweather.imageloader;

public enum ThreadType {
    // 工作线程
    IO,
    MAIN
}
