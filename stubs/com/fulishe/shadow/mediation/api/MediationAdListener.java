// Stand-in for the fulishe mediation: answer of a material load.
package com.fulishe.shadow.mediation.api;

public interface MediationAdListener<T> {
    boolean onLoad(T material);

    void onError(int code, String message);
}
