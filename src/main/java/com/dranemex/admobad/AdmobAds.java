/*
 * Wraps the Google Mobile Ads SDK to show an interstitial, a smart banner and a native express ad,
 * and tells the caller through EngineHandler.AdsCallBAck when an interstitial step is over. The
 * interstitial is a static field that the two-argument getInstance builds only while it is still
 * null, so every instance shares one interstitial and its load state. showInterstitial attaches
 * its listener, then either shows a loaded ad or starts a load and calls the callback at once;
 * after a close it loads again so the next call can show. Each banner or native call builds a new
 * view that goes into the given container only on its first successful load, and onResume, onPause
 * and onDestroy pass the activity lifecycle on to the latest banner.
 */
package com.dranemex.admobad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.syrofen.megoauth.AuthorisedPreference;

public class AdmobAds {

    private static AdmobAds admobAds;
    private NativeExpressAdView expressAdView;
    /**
     * Callback for the current showInterstitial call; it is cleared before onDone runs on close,
     * or when no ad is ready, so a later event does not call it a second time.
     */
    private EngineHandler.AdsCallBAck adsCallBAck1;
    private static boolean first;
    private VideoController mVideoController;

    /**
     * Static, so every AdmobAds shares one interstitial; it is created at most once, by the first
     * getInstance(context, inter_id) call that finds it null.
     */
    private static InterstitialAd mInterstitialAd;
    /**
     * Holds only the banner from the latest callBannerAd, since each call replaces it, and the
     * lifecycle methods act on this one.
     */
    private AdView adView;

    /**
     * Set true by callBannerAd and false once the first load has placed the banner, so later loads
     * leave the container alone; one field serves every banner this instance builds.
     */
    private boolean is_first_time_banner = false;
    /**
     * Same rule as the banner flag, for the native express view.
     */
    private boolean is_first_time = false;
    private Context context;
    private AuthorisedPreference preference;


    private AdmobAds(Context context, String inter_id) {
        this.context = context;
        preference = new AuthorisedPreference(context);

    }

    /**
     * inter_id takes effect only while mInterstitialAd is null, so a later call with another id
     * keeps the first unit. The first load starts before any listener is attached, so a load event
     * that arrives before showInterstitial sets one reaches no callback.
     */
    public static AdmobAds getInstance(Context context, String inter_id) {
        if (admobAds == null) {
            if (mInterstitialAd == null) {
                mInterstitialAd = new InterstitialAd(context);
                System.out.println("AdmobAds.AdmobAds " + inter_id);
                mInterstitialAd.setAdUnitId(inter_id);
                callInterstitialAd();
            }
            return new AdmobAds(context, inter_id);
        } else
            return admobAds;
    }

    /**
     * Leaves the interstitial alone, so unless the two-argument overload ran first,
     * showInterstitial finds it null, callInterstitialAd does nothing, and onDone runs at once.
     */
    public static AdmobAds getInstance(Context context) {
        if (admobAds == null) {
            return new AdmobAds(context, null);
        } else
            return admobAds;
    }

    public void showInterstitial(EngineHandler.AdsCallBAck adsCallBAck1) {
        System.out.println("AdmobAds.showInterstitial " + mInterstitialAd);
        this.adsCallBAck1 = adsCallBAck1;
        if (mInterstitialAd != null) {
            // Replaces any listener from an earlier call on the shared interstitial, so its events
            // reach only the callback stored by this call.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    System.out.println("AdmobAds EngineHandler.onAdClosed Interstitial");
                    // Starts the next load after a close so a later showInterstitial can find an
                    // ad ready; the guard avoids a second request while one is running or an ad is
                    // waiting.
                    if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                        AdRequest adRequest1 = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest1);
                    }
                    if (AdmobAds.this.adsCallBAck1 != null) {
                        // Taking the callback out before onDone lets a showInterstitial call made
                        // inside onDone store its own callback without having it cleared
                        // afterwards.
                        EngineHandler.AdsCallBAck done = AdmobAds.this.adsCallBAck1;
                        AdmobAds.this.adsCallBAck1 = null;
                        done.onDone();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // ADMOB_COUNT goes up both here and when an ad opens, so it is not a count of
                    // shown ads alone.
                    EngineConstant.ADMOB_COUNT++;
                    System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial");
                    // The callback is not cleared here; when showInterstitial took the no-ad path
                    // it was already set to null, so this call is skipped.
                    if (AdmobAds.this.adsCallBAck1 != null)
                        AdmobAds.this.adsCallBAck1.onDone();

                    // Only logs the reason; no error code changes the flow.
                    switch (errorCode) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial ERROR_CODE_INTERNAL_ERROR");
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial ERROR_CODE_INVALID_REQUEST");
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial ERROR_CODE_NETWORK_ERROR");
                            break;

                        case AdRequest.ERROR_CODE_NO_FILL:
                            System.out.println("AdmobAds EngineHandler.onAdFailedToLoad Interstitial ERROR_CODE_NO_FILL");
                            break;
                    }

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    System.out.println("AdmobAds EngineHandler.onAdLeftApplication Interstitial");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    EngineConstant.ADMOB_COUNT++;
                    System.out.println("AdmobAds EngineHandler.onAdOpened Interstitial " + EngineConstant.ADMOB_COUNT);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    System.out.println("AdmobAds EngineHandler.onAdLoaded Interstitial");

                }
            });

        }

        System.out.println("AdmobAds EngineHandler.showInterstitial Interstitial");

        // Shows only an ad that has finished loading; otherwise the caller is not kept waiting for
        // one.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
        } else {
            callInterstitialAd();
            // The caller goes on now, so the pending load's failure must not call it again.
            EngineHandler.AdsCallBAck done = this.adsCallBAck1;
            this.adsCallBAck1 = null;
            if (done != null) {
                done.onDone();
            }
        }
    }


    /**
     * Static because getInstance calls it before any instance exists. It requests an ad only when
     * none is loading or loaded, so the calls from getInstance, showInterstitial and onAdClosed do
     * not stack requests.
     */
    private static void callInterstitialAd() {
        System.out.println("AdmobAds EngineHandler.callInterstitialAd load");

        if (mInterstitialAd != null && !mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {

            AdRequest adRequest = new AdRequest.Builder().build();

            mInterstitialAd.loadAd(adRequest);
        }


    }


    /**
     * Builds and loads a new smart banner for unit_id on each call; the view joins
     * FrameLayout_banner only when its first ad arrives, so the container stays as it was if the
     * load fails.
     */
    public void callBannerAd(final FrameLayout FrameLayout_banner, String unit_id) {

        System.out.println("EngineHandler.callBannerAd unit_id " + unit_id);
        adView = new AdView(context);
        AdRequest adRequest = new AdRequest.Builder().build();
        is_first_time_banner = true;

        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(unit_id);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                System.out.println("EngineHandler.onAdClosed Banner");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println("EngineHandler.onAdFailedToLoad Banner");
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        System.out.println("EngineHandler.onAdFailed Banner ERROR_CODE_INTERNAL_ERROR");
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        System.out.println("EngineHandler.onAdFailed Banner ERROR_CODE_INVALID_REQUEST");
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        System.out.println("EngineHandler.onAdFailed Banner ERROR_CODE_NETWORK_ERROR");
                        break;

                    case AdRequest.ERROR_CODE_NO_FILL:
                        System.out.println("EngineHandler.onAdFailed Banner ERROR_CODE_NO_FILL");
                        break;
                }

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                System.out.println("EngineHandler.onAdLeftApplication Banner");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                System.out.println("EngineHandler.onAdOpened Banner");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("EngineHandler.onAdLoaded Banner");


                try {
                    // Later load events for this banner skip the block, so the view is added once
                    // and the container is not cleared again.
                    if (is_first_time_banner) {
                        System.out.println("EngineHandler.onAdLoaded 1 " + FrameLayout_banner);
                        // Emptying the container first keeps an earlier banner or placeholder from
                        // staying beside the new view, since a FrameLayout stacks its children.
                        if (FrameLayout_banner != null &&
                                FrameLayout_banner.getChildCount() > 0) {
                            FrameLayout_banner.removeAllViews();
                        }

                        System.out.println("EngineHandler.onAdLoaded 2 " + FrameLayout_banner);
                        if (FrameLayout_banner != null)
                            FrameLayout_banner.addView(adView);
                        System.out.println("EngineHandler.onAdLoaded 3 " + FrameLayout_banner);
                        // A null container gets here and throws; the empty catch swallows it, so
                        // the flag stays true and nothing is shown.
                        FrameLayout_banner.setVisibility(View.VISIBLE);
                        is_first_time_banner = false;
                        System.out.println("EngineHandler.onAdLoaded 4 " + FrameLayout_banner);

                    }

                } catch (Exception e) {
                }

            }

        });
        adView.loadAd(adRequest);


    }

    /*
     * Resume the ad when activity is resume if it is not null
     */
    public void onResume() {
        // Reaches only the banner from the latest callBannerAd, since each call replaces adView.
        if (adView != null) {
            adView.resume();
        }
    }

    /*
     * Pause the ad when activity is pause if it is not null
     */
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    /*
     * Destroy the ad when activity is destroyed if it is not null
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }


    // Admob native express ad
    public void makeNativeAdExoress(final FrameLayout container, int width, int height, int type, String unit_id) {


        // The string resource is read only for this log line; the ad unit comes from unit_id.
        System.out.println("EngineHandler.makeNativeAd1 " + width + "--" + height + "--" +
                context.getResources().getString(R.string.admob_native_express) + "  " + container);


        // The view and the flag are set before the size checks, so a rejected size still replaces
        // expressAdView with a view that is not loaded.
        expressAdView = new NativeExpressAdView(context);
        is_first_time = true;

        // Accepted sizes are width 280 to 1200 and height 132 to 1200, ends included; for example
        // 320 by 150 passes, while 250 by 150 returns at the width check with no load and no log.
        if (width > 1200)
            return;

        if (width < 280)
            return;

        if (height < 132)
            return;
        if (height > 1200)
            return;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenwidth = dm.widthPixels;

        float densityHere = dm.density;


        // The AdSize constructor takes width and height in dp, so 320 by 150 asks for
        // density-independent pixels, not screen pixels.
        expressAdView.setAdSize(new AdSize(width, height));

        expressAdView.setAdUnitId(unit_id);
        expressAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("EngineHandler.onAdLoaded native");

                try {
                    // Same first-load rule as the banner: the container is cleared and given the
                    // view once, and a null container throws at setVisibility into the empty
                    // catch.
                    if (is_first_time) {
                        if (container != null && container.getChildCount() > 0) {
                            container.removeAllViews();
                        }
                        if (container != null)
                            container.addView(expressAdView);
                        container.setVisibility(View.VISIBLE);
                        is_first_time = false;

                    }

                } catch (Exception e) {
                }

            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                System.out.println("EngineHandler.onAdClosed native");

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                System.out.println("EngineHandler.onAdFailedToLoad native" + i);

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        expressAdView.loadAd(adRequest);

    }


}
