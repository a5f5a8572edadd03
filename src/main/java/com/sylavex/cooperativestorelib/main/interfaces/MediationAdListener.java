/*
 * onLoad takes the material as a plain Object and returns a boolean to its caller.
 */
package com.sylavex.cooperativestorelib.main.interfaces;

/** Told when an ad chain has put an ad in place, or has ended without one. */
public interface MediationAdListener {
    void onError(LoadMaterialError error);

    boolean onLoad(Object material);
}
