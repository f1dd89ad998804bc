/*
 * Shows AppBrain interstitials under the level-complete ad id and reports back through
 * EngineHandler.AdsCallBAck. The constructor starts the SDK and preloads through one builder;
 * callInterstitialAd stores the callback, shows, then preloads again. The listener calls the
 * stored callback once when the ad is dismissed or fails to load, and counts presentations and
 * failures in EngineConstant.APPBRAIN_COUNT.
 */
package com.dranemex.admobad;

import android.content.Context;

import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;

public class AppBrainAds {

    private Context context;
    private InterstitialBuilder exitInterstitialBuilder;
    private EngineHandler.AdsCallBAck adsCallBAck;

    public AppBrainAds(Context context) {


        this.context = context;
        AppBrain.initApp(context);
        AppBrain.init(context);

        // listener is a field initialiser, which Java runs before the constructor body, so it is
        // already set when it is passed here.
        exitInterstitialBuilder = InterstitialBuilder
                .create()
                .setListener(listener)
                .setAdId(AdId.LEVEL_COMPLETE)
                .preload(context);

    }

    public void callInterstitialAd(EngineHandler.AdsCallBAck adsCallBAck) {
        System.out.println("12345 AppBrainAds.callInterstitialAd");
        this.adsCallBAck = adsCallBAck;
        if (exitInterstitialBuilder != null) {
            exitInterstitialBuilder.show(context);
            // Preloading right after show readies an ad for the following call.
            exitInterstitialBuilder.preload(context);
        } else
            exitInterstitialBuilder.preload(context);

    }

    final InterstitialListener listener = new InterstitialListener() {
        @Override
        public void onPresented() {
            EngineConstant.APPBRAIN_COUNT++;

            System.out.println("AppBrainAds.onPresented " + EngineConstant.APPBRAIN_COUNT);
            // An ad was shown
        }

        @Override
        public void onDismissed(boolean b) {
            System.out.println("AppBrainAds.onDismissed");

            if (adsCallBAck != null) {
                // The callback is cleared before onDone runs, so a callInterstitialAd made inside
                // onDone keeps its new callback and a later event cannot repeat this one.
                EngineHandler.AdsCallBAck callback = adsCallBAck;
                adsCallBAck = null;
                callback.onDone();
            }
            // The ad was dismissed

        }

        @Override
        public void onAdLoaded() {

            System.out.println("AppBrainAds.onAdLoaded");
        }

        @Override
        public void onAdFailedToLoad(InterstitialError interstitialError) {

            System.out.println("AppBrainAds.onAdFailedToLoad " + interstitialError.toString());
            if (adsCallBAck != null) {
                EngineHandler.AdsCallBAck callback = adsCallBAck;
                adsCallBAck = null;
                callback.onDone();
            }

            // Failures count toward APPBRAIN_COUNT along with presentations, so it is not a count
            // of shown ads alone.
            EngineConstant.APPBRAIN_COUNT++;
        }

        @Override
        public void onClick() {
            System.out.println("AppBrainAds.onClick");
        }
    };

    /**
     * Stores no callback, so onDone goes to the callback the last callInterstitialAd set, if it
     * has not been called yet.
     */
    public void onLevelCompleted() {
        exitInterstitialBuilder.maybeShow(context);
    }
}
