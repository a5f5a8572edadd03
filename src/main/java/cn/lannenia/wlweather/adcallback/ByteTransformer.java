/*
 * Declares one transform from a byte array and a length to bytes.
 */
package cn.lannenia.wlweather.adcallback;

public interface ByteTransformer {
    byte[] transform(byte[] feedbackRes, int length);
}
