/*
 * Wraps one MoPub interstitial per instance, built from the ad unit id given at construction, plus
 * an optional banner placed into a caller's FrameLayout. callInterstitialAd stores the caller's
 * callback, then either shows a ready ad or starts a load whose success callback shows it at once.
 * The stored callback's onDone runs after the ad is dismissed or fails to load.
 * EngineConstant.MOPUB_COUNT goes up on each show and each failure. onDestroy releases the
 * interstitial and the latest banner view.
 */
package com.dranemex.admobad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.syrofen.megoauth.AuthorisedPreference;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class MopubAds implements MoPubInterstitial.InterstitialAdListener {
    private MoPubInterstitial mInterstitial;
    private Context context;
    /**
     * Set by the latest callInterstitialAd call, which replaces any earlier one. It is null before
     * the first call, so listener events then notify nobody.
     */
    private EngineHandler.AdsCallBAck adsCallBAck;
    private AuthorisedPreference preference;
    private MoPubView moPubView;

    public MopubAds(Activity activity, String id) {
        this.context = activity;
        preference = new AuthorisedPreference(activity);

        System.out.println("MopubAds.MopubAds " + id);

        mInterstitial = new MoPubInterstitial(activity, id);
        mInterstitial.setInterstitialAdListener(this);
    }


    /**
     * When the ad is not ready, showing waits for onInterstitialLoaded after the load.
     */
    public void callInterstitialAd(EngineHandler.AdsCallBAck adsCallBAck) {
        System.out.println("12345 MopubAds.callInterstitialAd ");
        this.adsCallBAck = adsCallBAck;
        if (mInterstitial != null) {
            if (mInterstitial.isReady()) {

                mInterstitial.show();
            } else {
                loadAd();
            }


        }
    }

    public void loadAd() {
        if (mInterstitial != null) {
            mInterstitial.load();
        }
    }

    /**
     * Shows the ad as soon as a load completes, whether the load came from callInterstitialAd or
     * from a direct loadAd call.
     */
    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        System.out.println("MopubAds.onInterstitialLoaded");
        if (moPubInterstitial.isReady()) {
            mInterstitial.show();
        }
    }

    /**
     * A failed load counts toward MOPUB_COUNT like a shown ad and still releases the caller
     * through onDone, so the caller is not left waiting.
     */
    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
        System.out.println("MopubAds.onInterstitialFailed " + moPubErrorCode.toString());
        EngineConstant.MOPUB_COUNT++;
        if (adsCallBAck != null)
            adsCallBAck.onDone();

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        EngineConstant.MOPUB_COUNT++;
        System.out.println("MopubAds.onInterstitialShown " + EngineConstant.MOPUB_COUNT);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
        System.out.println("MopubAds.onInterstitialClicked");
    }

    /**
     * onDone fires here rather than on show, so the caller resumes only after the user closes the
     * ad.
     */
    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        System.out.println("MopubAds.onInterstitialDismissed");
        if (adsCallBAck != null)
            adsCallBAck.onDone();
    }

    public void onDestroy() {
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        if (moPubView != null) {
            moPubView.destroy();
        }
    }

    /**
     * Each call builds a fresh MoPubView and keeps only the newest in moPubView, which is the one
     * onDestroy releases.
     */
    public void callBannerAd(final FrameLayout container, final String addId) {
        System.out.println("MopubAds.callBannerAd " + addId);
        moPubView = new MoPubView(context);
        moPubView.setAdUnitId(addId);
        moPubView.loadAd();
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                System.out.println("MopubAds.onBannerLoaded");
                // Earlier children are removed so the new banner replaces them instead of stacking
                // beside them.
                if (container != null && container.getChildCount() > 0)

                    container.removeAllViews();
                System.out.println("EngineHandler.onAdLoaded 2 " + container);
                if (container != null)
                    container.addView(moPubView);
                System.out.println("EngineHandler.onAdLoaded 3 " + container);
                container.setVisibility(View.VISIBLE);

            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                System.out.println("MopubAds.onBannerFailed " + errorCode.toString());

            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                System.out.println("MopubAds.onBannerClicked");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                System.out.println("MopubAds.onBannerExpanded");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                System.out.println("MopubAds.onBannerCollapsed");
            }
        });
    }
}
