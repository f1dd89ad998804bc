/*
 * Stand-in for the Vungle ads SDK's start-up callback (see Vungle).
 */
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();

    void onError(Throwable throwable);
}
