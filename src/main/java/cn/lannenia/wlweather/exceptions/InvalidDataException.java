/*
 * Unchecked exception carrying only a message, so callers need not declare or catch it.
 */
package cn.lannenia.wlweather.exceptions;

/**
 * An event or property that the analytics SDK does not accept.
 */
public class InvalidDataException extends RuntimeException {

    public InvalidDataException(String message) {
        super(message);
    }
}
