/* Stand-in for ExoPlayer (not served): a data source failure with a reason code. */
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public final class DataSourceException extends IOException {
    /** The requested position lies outside the resource. */
    public static final int POSITION_OUT_OF_RANGE = 0;

    public final int reason;

    public DataSourceException(int reason) {
        this.reason = reason;
    }
}
