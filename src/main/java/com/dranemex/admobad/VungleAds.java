package com.dranemex.admobad;

import android.content.Context;

import com.vungle.warren.InitCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

/**
 * Wraps a Vungle interstitial for one ad unit. adsCallBAck is told when the flow ends; a failed
 * start counts as a served turn of the rotation, as with the other providers.
 */
public class VungleAds {

    private Context context;
    private String unitId;
    private EngineHandler.AdsCallBAck adsCallBAck;

    public VungleAds(Context context, String id) {
        this.context = context;
        this.unitId = id;
    }

    public void callInterstitialAd(EngineHandler.AdsCallBAck adsCallBAck) {
        System.out.println("12345 VungleAds.callInterstitialAd " + unitId);
        this.adsCallBAck = adsCallBAck;
        Vungle.init(unitId, context.getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                Vungle.playAd(unitId, playAdCallback);
            }

            @Override
            public void onError(Throwable throwable) {
                System.out.println("VungleAds.onError " + throwable.getMessage());
                EngineConstant.VUNGLE_COUNT++;
                done();
            }
        });
    }

    private final PlayAdCallback playAdCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String placementId) {
            EngineConstant.VUNGLE_COUNT++;
        }

        @Override
        public void onAdEnd(String placementId) {
            // the caller goes on once the ad is closed
            done();
        }

        @Override
        public void onError(String placementId, Throwable throwable) {
            System.out.println("VungleAds.onError " + throwable.getMessage());
            EngineConstant.VUNGLE_COUNT++;
            done();
        }
    };

    private void done() {
        if (adsCallBAck != null)
            adsCallBAck.onDone();
        adsCallBAck = null;
    }

    /* an interstitial plays in its own screen: nothing to resume or pause here */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        adsCallBAck = null;
    }
}
