/*
 * Loads an ad configuration stored as JSON in preferences and turns it into provider weights, an
 * event table and a shared AdMob instance, then serves interstitial, banner and native ads from
 * it. initEngine must run first: it builds the preference, database and utility helpers and calls
 * parseJson, which rebuilds the event table when the stored text changes and copies interstitial
 * weights into EngineConstant through staticEntry. callMediaAd counts calls per cube id in the
 * database and, on every Nth call, hands off to fetchInterstitialAd, which picks a provider by
 * priority and remaining weight. Interstitial requests end either in AdsCallBAck.onDone or with
 * the callback passed to the chosen provider, while the lifecycle methods forward to whichever
 * provider objects exist.
 */
package com.dranemex.admobad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rest.AdCategoryBean;
import rest.AdTypeBean;
import rest.ProviderBean;
import rest.incoming.EngineConfigResponse;

public class EngineHandler {

    /**
     * Public and static, so one handler is shared by all screens; getInstance is the only place
     * that creates it.
     */
    public static EngineHandler engineHandler;
    private AuthorisedPreference preference;
    /**
     * Raw JSON text read from the "ads_config" preference by parseJson.
     */
    private String response;
    private Context context;
    /**
     * Parsed configuration; stays null until parseJson finds usable text, and the ad methods that
     * read it check it first.
     */
    private EngineConfigResponse config;
    private AdTypeBean adTypeBean;
    private EnginePref enginePref;
    private EngineDBase engineDBase;
    /**
     * Callback from the latest callMediaAd call; callMediaAd answers through this field, and
     * passes its parameter on only when it calls fetchInterstitialAd.
     */
    private AdsCallBAck adsCallBAck1;
    private static boolean isfistTime = false;
    private EngineUtillity engineUtillity;
    /**
     * Cube ids that have configured events, loaded from the database only while this list is
     * empty, so later changes to the table are not picked up by this instance.
     */
    private ArrayList<String> cubeIds = new ArrayList<>();
    private static String APPLICATIONID;
    /**
     * Provider lists per ad type. Each is assigned the matching configuration list itself, not a
     * copy, so sorting it also reorders the configuration.
     */
    private ArrayList<ProviderBean> listinter = new ArrayList<>();
    private ArrayList<ProviderBean> list_banner = new ArrayList<>();
    private ArrayList<ProviderBean> list_native = new ArrayList<>();
    /**
     * Provider objects created on demand; the lifecycle methods below forward only to those that
     * are non-null.
     */
    private AdmobAds admobAds;
    private MopubAds mobupAds;
    private AppBrainAds appBrainAds;
    private VungleAds vungleAds;

    private EngineHandler(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance; every call hands it the caller's Activity as the
     * context, so ads are built for the screen that asks and an earlier screen is not kept.
     */
    public static EngineHandler getInstance(Activity context) {
        if (engineHandler == null)
            engineHandler = new EngineHandler(context);
        engineHandler.context = context;
        return engineHandler;
    }

    /**
     * Must run before the ad methods, because it creates the engineUtillity and engineDBase
     * helpers they use and loads config. The parameter is not read. Any exception, including one
     * from parseJson or staticEntry, is printed and swallowed, leaving the handler partly set up.
     */
    public void initEngine(String str) {
        try {
            preference = new AuthorisedPreference(context);
            enginePref = new EnginePref(context);
            engineDBase = new EngineDBase(context);
            engineUtillity = EngineUtillity.getInstance(context);
            APPLICATIONID = context.getResources().getString(R.string.admob_applicationId);
            // The AdMob SDK is initialised with the application id from resources before any AdMob
            // request is made.
            MobileAds.initialize(context, APPLICATIONID);
            parseJson();
        } catch (Exception e) {
            System.out.println("EngineHandler.initEngine " + e.getMessage());
        }
    }

    public void parseJson() {
        Gson gson = new Gson();

        if (preference != null) {
            response = preference.getString("ads_config");
            System.out.println("EngineHandler.parseJson " + response.toString());
        }

        // "NA" and empty text count as no configuration, so config keeps its earlier value, which
        // is null on the first run.
        if (response != null && !response.equalsIgnoreCase("NA")
                && !response.equalsIgnoreCase("")) {
            config = gson.fromJson(response, EngineConfigResponse.class);
        }

        if (config != null) {
            // The stored engine version is the full configuration text, so any change in that text
            // clears and rebuilds the event table through dbWork1.
            if (enginePref != null && !enginePref.getEngineVersion().equalsIgnoreCase(preference.getString("ads_config"))) {
                enginePref.setEngineVersion(preference.getString("ads_config"));
                dbWork1();
            } else if (enginePref != null
                    && enginePref.getEngineVersion().equalsIgnoreCase("NA")
                    || enginePref.getEngineVersion().equalsIgnoreCase("")) {
                enginePref.setEngineVersion(preference.getString("ads_config"));
                dbWork1();
            }
            // Runs on every successful parse, not only after a rebuild, so EngineConstant weights
            // are reloaded each time.
            staticEntry();
        }
    }

    /**
     * Copies the weight of each interstitial provider into EngineConstant by name (admob, mopub,
     * vungle, appbrain; other names are ignored), plus the AdMob unit id. The caller must have set
     * config. A non-numeric weight makes Integer.parseInt throw NumberFormatException to the
     * caller. With several Interstitial entries, the last one wins for the providers it lists.
     */
    public void staticEntry() {
        System.out.println("EngineHandler.staticEntry 1");
        if (config.configuration != null) {
            System.out.println("EngineHandler.staticEntry 2");
            for (int i = 0; i < config.configuration.size(); i++) {
                System.out.println("EngineHandler.staticEntry 3");
                if (config.configuration.get(i).addtype.equalsIgnoreCase("Interstitial")) {
                    enginePref.setstartday(config.configuration.get(i).addstartdate);
                    for (int j = 0; j < config.configuration.get(i).provider.size(); j++) {
                        if (config.configuration.get(i).provider.get(j).name.equalsIgnoreCase("admob")) {
                            System.out.println("EngineHandler.staticEntry Pro_ADMOB " + Integer.parseInt(config.configuration.get(i).provider.get(j).weight));
                            EngineConstant.ADMOB = Integer.parseInt(config.configuration.get(i).provider.get(j).weight);
                            EngineConstant.ADMOB_PROVIDER_ID = config.configuration.get(i).provider.get(j).unit_id;
                        } else if (config.configuration.get(i).provider.get(j).name.equalsIgnoreCase("mopub")) {
                            System.out.println("EngineHandler.staticEntry Pro_MOPUb " + Integer.parseInt(config.configuration.get(i).provider.get(j).weight));
                            EngineConstant.MOPUB = Integer.parseInt(config.configuration.get(i).provider.get(j).weight);
                        } else if (config.configuration.get(i).provider.get(j).name.equalsIgnoreCase("vungle")) {
                            System.out.println("EngineHandler.staticEntry Pro_VUNGLE " + Integer.parseInt(config.configuration.get(i).provider.get(j).weight));
                            EngineConstant.VUNGLE = Integer.parseInt(config.configuration.get(i).provider.get(j).weight);
                        } else if (config.configuration.get(i).provider.get(j).name.equalsIgnoreCase("appbrain")) {
                            System.out.println("EngineHandler.staticEntry Pro_APPBRAIN " + Integer.parseInt(config.configuration.get(i).provider.get(j).weight));
                            EngineConstant.APPBRAIN = Integer.parseInt(config.configuration.get(i).provider.get(j).weight);
                        }
                    }
                }
            }

            // AdMob is prepared here only with a positive weight and a unit id other than "NA" or
            // empty; otherwise fetchInterstitialAd creates it later through getInstance(context).
            if (EngineConstant.ADMOB > 0 && !EngineConstant.ADMOB_PROVIDER_ID.equalsIgnoreCase("NA")&&!EngineConstant.ADMOB_PROVIDER_ID.equalsIgnoreCase("")) {
                admobAds = AdmobAds.getInstance(context,EngineConstant.ADMOB_PROVIDER_ID);
            }
        }
    }

    /**
     * Clears the events table, then inserts each showads entry whose type is video or Interstitial
     * in any letter case, rewriting addtype to that exact spelling first, so "INTERSTITIAL" is
     * stored as "Interstitial". Other types are dropped. The beans belong to config, so the
     * rewrite changes config too.
     */
    public void dbWork1() {
        // database work
        engineDBase.clearEventsData();
        System.out.println("EngineHandler.dbWork 1");
        /* Drop and add database fresh for custom configured events */
        if (config != null && config.showads != null) {
            for (int i = 0; i < config.showads.size(); i++) {
                System.out.println("EngineHandler.dbWork1 " + config.showads.get(i).addtype);
                if (config.showads.get(i).addtype.equalsIgnoreCase("video")) {
                    AdCategoryBean beanCustom = config.showads.get(i);
                    beanCustom.addtype = "video";
                    engineDBase.insertCustomFeildsadnew(beanCustom);
                } else if (config.showads.get(i).addtype.equalsIgnoreCase("Interstitial")) {
                    AdCategoryBean beanCustom = config.showads.get(i);
                    beanCustom.addtype = "Interstitial";
                    engineDBase.insertCustomFeildsadnew(beanCustom);
                }
            }
        }
    }

    /**
     * Tries interstitial providers in ascending priority and lets the first whose count is below
     * its weight show the ad. The counts are compared and reset here but not increased in this
     * class. Example: weights admob 2 and appbrain 1 (others 0), priorities admob 1 and appbrain
     * 2. Counts admob 2 and appbrain 0 select appbrain. Counts admob 2 and appbrain 1 meet every
     * weight, so all counts go to 0 and admob is selected.
     */
    public void fetchInterstitialAd(AdsCallBAck adsCallBAck) {
        System.out.println("12345 EngineHandler.fetchInterstitialAd total admob " + EngineConstant.ADMOB + " vungle " + EngineConstant.VUNGLE + " appbrain " + EngineConstant.APPBRAIN + " mobup " + EngineConstant.MOPUB);
        System.out.println("12345 EngineHandler.fetchInterstitialAd count admob " + EngineConstant.ADMOB_COUNT + " vungle " + EngineConstant.VUNGLE_COUNT + " appbrain " + EngineConstant.APPBRAIN_COUNT + " mobup " + EngineConstant.MOPUB_COUNT);

        if (config != null && config.configuration != null) {
            for (int i = 0; i < config.configuration.size(); i++) {
                if (config.configuration.get(i).addtype.equalsIgnoreCase("Interstitial")) {
                    Collections.sort(listinter = config.configuration.get(i).provider, new MyComparator());
                }
            }
        }

        // When no "Interstitial" entry exists, listinter is empty, no provider is called, and
        // adsCallBAck.onDone is called directly after the loop.
        int i = 0;
        for (; i < listinter.size(); i++) {
            // Checked inside the loop, so the reset happens before the first provider is tested,
            // and never when the list is empty.
            if (EngineConstant.ADMOB_COUNT >= EngineConstant.ADMOB
                    && EngineConstant.APPBRAIN_COUNT >= EngineConstant.APPBRAIN
                    && EngineConstant.MOPUB_COUNT >= EngineConstant.MOPUB
                    && EngineConstant.VUNGLE_COUNT >= EngineConstant.VUNGLE) {
                System.out.println("EngineHandler.fetchInterstitialAd  zero");

                EngineConstant.ADMOB_COUNT = EngineConstant.APPBRAIN_COUNT = EngineConstant.MOPUB_COUNT = EngineConstant.VUNGLE_COUNT = 0;
            }

            if (listinter.get(i).name.equalsIgnoreCase("admob") && EngineConstant.ADMOB_COUNT < EngineConstant.ADMOB) {
                if (admobAds == null) {
                    // Falls back to the AdMob instance without a unit id when staticEntry did not
                    // create one.
                    admobAds = AdmobAds.getInstance(context);
                }
                admobAds.showInterstitial(adsCallBAck);
                System.out.println("EngineHandler.fetchInterstitialAd Pro_ADMOB");
                break;
            } else if (listinter.get(i).name.equalsIgnoreCase("appbrain") && EngineConstant.APPBRAIN_COUNT < EngineConstant.APPBRAIN) {
                appBrainAds = new AppBrainAds(context);
                appBrainAds.callInterstitialAd(adsCallBAck);
                System.out.println("EngineHandler.fetchInterstitialAd Pro_APPBRAIN");
                break;
            } else if (listinter.get(i).name.equalsIgnoreCase("mopub") && EngineConstant.MOPUB_COUNT < EngineConstant.MOPUB) {
                // The cast holds because context is only ever set from the Activity given to
                // getInstance.
                mobupAds = new MopubAds((Activity) context, listinter.get(i).unit_id);
                mobupAds.callInterstitialAd(adsCallBAck);
                System.out.println("EngineHandler.fetchInterstitialAd Pro_MOPUb");
                break;
            } else if (listinter.get(i).name.equalsIgnoreCase("vungle") && EngineConstant.VUNGLE_COUNT < EngineConstant.VUNGLE) {
                vungleAds = new VungleAds(context, listinter.get(i).unit_id);
                vungleAds.callInterstitialAd(adsCallBAck);
                System.out.println("EngineHandler.fetchInterstitialAd Pro_VUNGLE");
                break;
            }
        }
        // i reaches the list size only when no branch broke out, so onDone fires exactly when no
        // provider took the request; otherwise the callback has gone to the chosen provider.
        if (i >= listinter.size() && adsCallBAck != null) {
            adsCallBAck.onDone();
        }


    }

    /**
     * Orders providers by ascending priority, so a smaller number is tried first; Collections.sort
     * is stable, so equal priorities keep their configuration order.
     */
    class MyComparator implements Comparator<ProviderBean> {
        @Override
        public int compare(ProviderBean o1, ProviderBean o2) {
            if (o1.priority > o2.priority)
                return 1;
            else if (o1.priority < o2.priority)
                return -1;
            else
                return 0;
        }
    }

    /**
     * Only Vungle and AdMob receive resume and pause; MoPub receives only destroy, and AppBrain
     * receives none.
     */
    public void onResume() {
        if (vungleAds != null) {
            vungleAds.onResume();
        }
        if (admobAds != null) {
            admobAds.onResume();
        }
    }

    public void onPause() {
        if (vungleAds != null) {
            vungleAds.onPause();
        }
        if (admobAds != null) {
            admobAds.onPause();
        }
    }

    public void onDestroy() {
        if (vungleAds != null) {
            vungleAds.onDestroy();
        }
        if (mobupAds != null) {
            mobupAds.onDestroy();
        }

        if (admobAds != null) {
            admobAds.onDestroy();
        }
    }

    /**
     * Counts a call for the given cube id and requests an interstitial on every Nth call, where N
     * is the stored clicks value. Each path that does not reach fetchInterstitialAd calls onDone,
     * including failures caught below.
     */
    public void callMediaAd(String cubeID1, AdsCallBAck adsCallBAck) {
        adsCallBAck1 = adsCallBAck;
        System.out.println("EngineHandler callMediaAd 1 " + cubeID1);
        if (EngineUtillity.isOnline(context)) {
            try {
                engineDBase = new EngineDBase(context);
                if (cubeIds != null && cubeIds.size() <= 0) {
                    cubeIds = engineDBase.fetchAllCubeIds();
                }
                // The Interstitial switch in engineUtillity must allow ads before anything is
                // counted; when it does not, the stored count is left unchanged.
                if (engineUtillity.fetchConfig("Interstitial")) {
                    if (cubeIds != null && cubeIds.size() > 0 && cubeIds.contains(cubeID1)) {
                        adTypeBean = engineDBase.fetchAppEvent(cubeID1);
                        // Example with clicks 3: user_click goes 1 and 2 (onDone), 3
                        // (interstitial), 4 and 5 (onDone), 6 (interstitial). A clicks value of 0
                        // makes the modulo throw ArithmeticException, which the catch turns into
                        // onDone without saving the count.
                        adTypeBean.user_click += 1;

                        if (adTypeBean != null && adTypeBean.user_click % adTypeBean.clicks == 0
                                && adTypeBean.user_click != 0) {
                            System.out.println("EngineHandler callMediaAd 2 " + adTypeBean.adtype);

                            // Events whose stored type is not Interstitial, such as video, are
                            // counted but only answered with onDone here.
                            if (adTypeBean.adtype.equalsIgnoreCase("Interstitial")) {
                                System.out.println("EngineHandler callMediaAd 3 " + cubeID1);
                                fetchInterstitialAd(adsCallBAck);
                            } else {
                                if (adsCallBAck1 != null)
                                    adsCallBAck1.onDone();
                            }
                        } else {
                            if (adsCallBAck1 != null)
                                adsCallBAck1.onDone();
                        }

                        System.out.println("EngineHandler callMediaAd 8 " + cubeID1);
                        // Saved after the ad request has started, so the new count is kept whether
                        // or not an ad appears.
                        engineDBase.updateCustomFeild(adTypeBean);
                    } else {
                        if (adsCallBAck1 != null)
                            adsCallBAck1.onDone();
                        System.out.println("EngineHandler callMediaAd Ad not enable to cubeid " + cubeID1);
                    }
                } else {
                    if (adsCallBAck1 != null)
                        adsCallBAck1.onDone();
                    System.out.println("EngineHandler.callMediaAd Ad not visible status or day diff");
                }
            } catch (Exception e) {
                System.out.println("EngineHandler.makeNativeAdExoress " + e.getMessage());
                // Any failure above still answers the caller, so a screen waiting on onDone is not
                // left hanging.
                if (adsCallBAck1 != null) {
                    adsCallBAck1.onDone();
                }
            }
        } else {
            // Offline calls neither count nor request an ad.
            System.out.println("EngineHandler.callMediaAd offline");
            if (adsCallBAck1 != null) {
                adsCallBAck1.onDone();
            }

        }
    }

    /* call default banner ad */
    public void callBannerAd(FrameLayout nativeExpressAdContainer) {
        System.out.println("EngineHandler.callBannerAd " + context);
        // Offline, the container is left as it is; when the Banner switch is off, it is hidden
        // instead.
        if (EngineUtillity.isOnline(context)) {
            try {
                if (EngineUtillity.getInstance(context).fetchConfig("Banner")) {
                    if (config != null && config.configuration != null) {
                        for (int i = 0; i < config.configuration.size(); i++) {
                            if (config.configuration.get(i).addtype.equalsIgnoreCase("Banner")) {
                                // Without a Banner entry the list keeps its previous contents,
                                // which are empty at first.
                                Collections.sort(list_banner = config.configuration.get(i).provider, new MyComparator());
                            }
                        }
                    }
                    // Every admob entry in the sorted list gets a call into the same container,
                    // and other provider names are skipped. An AdmobAds from getInstance here is
                    // not stored in admobAds.
                    if (list_banner != null && list_banner.size() > 0) {
                        for (int i = 0; i < list_banner.size(); i++) {
                            if (list_banner.get(i).name.equalsIgnoreCase("admob")) {
                                if (admobAds != null) {
                                    admobAds.callBannerAd(nativeExpressAdContainer, list_banner.get(i).unit_id);
                                } else {
                                    AdmobAds.getInstance(context).callBannerAd(nativeExpressAdContainer, list_banner.get(i).unit_id);
                                }
                            }
                        }
                    }
                } else {
                    nativeExpressAdContainer.setVisibility(View.GONE);
                    System.out.println("EngineHandler.callBannerAd Ad not visible status or day diff");
                }
            } catch (Exception e) {
                System.out.println("EngineHandler.makeNativeAdExoress " + e.getMessage());

            }
        } else {
            System.out.println("EngineHandler.callBannerAd offline");
        }
    }

    /* show native express ad when online and enabled */
    public void makeNativeAdExoress(FrameLayout nativeExpressAdContainer, int width, int height, int rowNO) {
        // Same flow as callBannerAd for the NativeAddExpress type, passing width, height and rowNO
        // through to AdmobAds with each admob unit id.
        if (EngineUtillity.isOnline(context)) {
            try {
                if (engineUtillity.fetchConfig("NativeAddExpress")) {
                    if (config != null && config.configuration != null) {
                        for (int i = 0; i < config.configuration.size(); i++) {
                            if (config.configuration.get(i).addtype.equalsIgnoreCase("NativeAddExpress")) {
                                Collections.sort(list_native = config.configuration.get(i).provider, new MyComparator());
                            }
                        }
                    }
                    if (list_native != null && list_native.size() > 0) {
                        for (int i = 0; i < list_native.size(); i++) {
                            if (list_native.get(i).name.equalsIgnoreCase("admob")) {
                                if (admobAds != null) {
                                    admobAds.makeNativeAdExoress(nativeExpressAdContainer, width, height, rowNO, list_native.get(i).unit_id);
                                } else {
                                    AdmobAds.getInstance(context).makeNativeAdExoress(nativeExpressAdContainer, width, height, rowNO, list_native.get(i).unit_id);
                                }
                            }
                        }
                    }
                } else {
                    System.out.println("EngineHandler.makeNativeAdExoress Ad not visible status or day diff");
                    nativeExpressAdContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                System.out.println("EngineHandler.makeNativeAdExoress " + e.getMessage());

            }
        } else {
            System.out.println("EngineHandler.makeNativeAdExoress offline");
        }
    }

    /**
     * Reads assets/<name>.json into one buffer sized by available() and decodes it as UTF-8;
     * returns null when an IOException occurs. It is static and does not touch the shared handler.
     */
    public static String loadJSONFromAsset(Context context, String name) {
        System.out.println("MegoBaseRestApiController.loadJSONFromAsset");
        String json = "";
        InputStream is;
        try {
            is = context.getAssets().open(name + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        System.out.println("MegoUserController.loadJSONFromAsset " + json);
        return json;
    }

    /* callback when the ad flow is finished */
    public interface AdsCallBAck {
        /**
         * Called by this class on each interstitial path that ends without a provider taking over:
         * offline, switched off, unknown cube id, not yet the Nth call, a caught error, or no
         * provider with weight left.
         */
        public void onDone();
    }


}
