// Stand-in for the Tencent X5 SslError: the failing certificate's error and URL.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
