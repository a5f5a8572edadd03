/*
 * Error callback that receives the exception and returns a boolean to its caller.
 */
package cn.lannenia.wlweather.player;

public interface ErrorListener {
    boolean onError(Exception exception);
}
