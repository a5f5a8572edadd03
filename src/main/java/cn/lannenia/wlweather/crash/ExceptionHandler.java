package cn.lannenia.wlweather.crash;

/**
 * Handler information after an exception appears.
 */
public interface ExceptionHandler {

    /**
     * handle the exception.
     */
    boolean handleException(Throwable th, Thread thread);
}
