/* Stand-in for the ByteDance downloader inside the CSJ ad SDK (not served): a download failure with its error code. */
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
    public final int errorCode;

    public BaseException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }
}
