/*
 * Displays Google Mobile Ads for a host app: native ads that fill inflated layouts, fixed-size
 * native express ads placed into a caller's container, and interstitials that are shown or
 * reloaded on demand. initEngineSdk initializes MobileAds and should run before the load calls.
 * refreshAd asks an AdLoader for either native format and hands the result to the matching
 * populate method, which binds layout views and fills them. The interstitial methods act on an
 * InterstitialAd the caller owns, and startGame_new attaches a listener so that closing one ad
 * requests the next.
 */
package com.syrofen.megopublish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

public class EngineNative {
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";
    private static final String ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    /**
     * Returned by getInstance when set; getInstance itself returns a new object without storing it
     * here.
     */
    private static EngineNative engineNative;
    private Context context;
    private VideoController mVideoController;
    /**
     * Holds the view from the most recent makeNativeAd1 call, and is replaced even when that call
     * then returns early on a size check.
     */
    private NativeExpressAdView expressAdView;
    boolean is_first_time;
    public String nativeunitId = "ca-app-pub-3940256099942544/2177258514";
    public static int CLICKCOUNT;

    public EngineNative(Context mContext) {
        context = mContext;
        System.out.println("EngineNative.EngineNative chekc valye 1");
    }

    /**
     * Gives the stored instance when one exists, otherwise a new EngineNative bound to the given
     * Context.
     */
    public static EngineNative getInstance(Context mContext) {
        if (engineNative!=null){
            return engineNative;
        }
        else {
            return  new EngineNative(mContext);
        }
    }

    public void initNativeEngine(ViewGroup nativecontainer) {
    }

    /**
     * Views must be registered with the ad view before their assets are set, and setNativeAd comes
     * last so the registered views are tied to this ad.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        adView.setMediaView(mediaView);


        // These assets aren't guaranteed to be in every NativeAppInstallAd, so it's important to
        // check before trying to display them.
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        // INVISIBLE rather than GONE keeps the space of a missing price, store or rating in the
        // layout, so the other views do not shift between ads.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());

        }
        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());

        }
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);

        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Populates a {@link NativeContentAdView} object with data from a given
     * {@link NativeContentAd}.
     *
     * @param nativeContentAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        // Some assets are guaranteed to be in every NativeContentAd.
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        // Only the first image is shown; an empty list leaves the image view unchanged.
        List<NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Some aren't guaranteed, however, and should be checked.
        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Creates a request for a new native ad and calls the corresponding "populate" method
     * when one is successfully returned.
     *
     */
    private void refreshAd(final Context context, final ViewGroup contain) {


        // Both forAppInstallAd and forContentAd are registered on one builder, so each loaded ad
        // arrives in whichever listener matches its format.
        AdLoader.Builder builder = new AdLoader.Builder(context, ADMOB_AD_UNIT_ID);

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                // Inflated with no parent and then swapped in for the container's current
                // children, so the container holds one ad at a time.
                NativeAppInstallAdView adView = (NativeAppInstallAdView) LayoutInflater.from(context)
                        .inflate(R.layout.ad_app_install, null);
                populateAppInstallAdView(appInstallAd, adView);
                contain.removeAllViews();
                contain.addView(adView);

            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                NativeContentAdView adView = (NativeContentAdView) LayoutInflater.from(context)
                        .inflate(R.layout.ad_content, null);
                populateContentAdView(contentAd, adView);
                contain.removeAllViews();
                contain.addView(adView);
            }
        });

        // A failed load is ignored, so whatever the container already shows stays in place.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }


    public void initEngineSdk() {
        MobileAds.initialize(context, ADMOB_APP_ID);
    }


    /**
     * A loaded ad is shown at once; an ad that is not yet loaded only starts loading, and the
     * caller has to call again to show it. A null ad does nothing.
     */
    public void initFullAddCall(InterstitialAd interstitialAd) {
        System.out.println("740 EngineNative.EngineNative chekc valye 21" + interstitialAd + "\t\t" + (interstitialAd != null && interstitialAd.isLoaded()));
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            System.out.println("EngineNative.EngineNative chekc valye 2");
        } else if (interstitialAd != null) {
            System.out.println("EngineNative.EngineNative chekc valye 3");
            startGame(interstitialAd);
        }
    }

    /**
     * setAdListener replaces any earlier listener, so this must run before the ad is shown for
     * each close to request the next ad.
     */
    public void startGame_new(InterstitialAd mInterstitialAd) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startGame(mInterstitialAd);
            }
        });
    }

    public void startGame(InterstitialAd mInterstitialAd) {
        System.out.println("EngineNative.EngineNative chekc valye 4");
        // Loading is asynchronous, so isLoaded checked right after this call reports the state
        // before the request finishes.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        System.out.println("740 sdk is loadAd AppMainActitivty.onCreate " + mInterstitialAd.isLoaded());
    }

    /**
     * Sizes are in dp and accepted only for a width from 280 to 1200 and a height from 80 to 612,
     * inclusive; for example, 320 by 50 returns at the height check without loading.
     */
    public void makeNativeAd1(ViewGroup addContainer, int width, int height, String addid) {

        // make native ads
        System.out.println("EngineHandler.makeNativeAd1 " + width + "--" + height + "--" + addid);
        expressAdView = new NativeExpressAdView(context);
        final NativeExpressAdView adView = expressAdView;
        // A one-element array lets the listener below change the flag, since a captured local must
        // be effectively final.
        final boolean[] firstLoad = {true};
        is_first_time = true;
        if (width > 1200) return;
        if (width < 280) return;
        if (height < 80) return;
        if (height > 612) return;
        expressAdView.setAdSize(new AdSize(width, height));
        expressAdView.setAdUnitId(addid);
        expressAdView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());
        mVideoController = expressAdView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                System.out.println("EngineHandler.onVideoEnd");
                super.onVideoEnd();
            }
        });

        // Set an AdListener for the NativeExpressAdView.
        expressAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("EngineHandler.onAdLoaded");
                try {
                    // Only the first load puts the view into the container; later reloads refresh
                    // the same view that is already attached.
                    if (firstLoad[0]) {
                        if (addContainer!=null&&addContainer.getChildCount()>0){
                            addContainer.removeAllViews();
                        }
                        if (addContainer!=null)addContainer.addView(adView);
                        addContainer.setVisibility(View.VISIBLE);
                        firstLoad[0]=false;
                        is_first_time=false;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                System.out.println("EngineHandler.onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println("EngineHandler.onAdFailedToLoad");
            }

        });

        // Load the NativeExpressAdView.
        expressAdView.loadAd(new AdRequest.Builder().build());
    }

}
