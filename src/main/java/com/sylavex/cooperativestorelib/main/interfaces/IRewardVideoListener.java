/*
 * KsFullScreenLoadListener calls onError only when no source is left to try.
 */
package com.sylavex.cooperativestorelib.main.interfaces;

/** Events of a rewarded or full-screen video chain. */
public interface IRewardVideoListener {
    void onAdShow();

    void onAdClick();

    void onComplete(RewardVideoResult result);

    void onError(RewardVideoError error);
}
