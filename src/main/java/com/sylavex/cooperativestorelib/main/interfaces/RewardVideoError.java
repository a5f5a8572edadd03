/*
 * Immutable. A source error passes the SDK's own code and message through, and
 * KsFullScreenLoadListener uses -10 for a load that returned no ad.
 */
package com.sylavex.cooperativestorelib.main.interfaces;

/** Why a video chain failed: the source's code or the chain's own (-1 .. -10) and a message. */
public class RewardVideoError {
    private final int code;
    private final String message;

    public RewardVideoError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
