// Stand-in for the Tencent X5 SslErrorHandler: go on with or cancel a load after an SSL error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
