/*
 * Stand-in for the Vungle ads SDK's play callback (see Vungle).
 */
package com.vungle.warren;

public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdEnd(String placementId);

    void onError(String placementId, Throwable throwable);
}
