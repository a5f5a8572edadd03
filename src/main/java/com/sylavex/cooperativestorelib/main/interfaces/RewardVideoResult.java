/*
 * Immutable. isVerified is true only for exactly 1, so 0, negatives or any other value count as
 * not rewarded.
 */
package com.sylavex.cooperativestorelib.main.interfaces;

/** The end of a shown video: verified 1 when the source granted the reward. */
public class RewardVideoResult {
    private final int verified;

    public RewardVideoResult(int verified) {
        this.verified = verified;
    }

    public boolean isVerified() {
        return verified == 1;
    }
}
