/*
 * Static helpers for an Android app's home screen: network checks, status bar shading, display and
 * banner-height math, Picasso image loading with a cache-first retry, and routing of
 * colon-separated deeplink strings to screens, some of it behind a media ad callback. The one
 * instance-based path starts in the private constructor, which loads the stored male and female
 * home configs through getConfig and getData into two card lists. callDeeplinkTitle then searches
 * those lists by title and routes the matched card's deeplink. The constructor also writes the
 * static context field that callDeeplinkTitle's ad callback uses later, so the most recently built
 * instance decides which Context launches screens. Banner heights flow from getBannerHeight
 * through getDevice to one of three size helpers that read MainApplication.width and height.
 */
package com.syrofen.megobase.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.ralveren.utility.AnatomyActivity;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.homepage.BlurTransformation;
import com.syrofen.megobase.homepage.MegoDefaultConstant;
import com.syrofen.megobase.homepage.RoundedTransformation;
import com.syrofen.megobase.homepage.RoundedTransformationNew;
import com.syrofen.megobase.rest.incoming.Card_configuration;
import com.syrofen.megobase.rest.incoming.HomeConfigResponse;
import com.syrofen.megobase.rest.incoming.HomeFilter;
import com.syrofen.megobase.rest.incoming.MainDefaultConfig;
import com.syrofen.megopublish.MegoPublishSDK;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import engage.mego.com.pageslibrary.PagesLibraryManager;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instances come only from getInstance through the private constructor and carry the two gender
 * card lists; every other helper is static and needs no instance.
 */
public class Utility {



    /**
     * Screen-size bucket that getDevice picks from MainApplication.height; the small and large
     * banner tables choose their ratio by this bucket, and the medium formula picks its reference
     * size by it.
     */
    private enum Device{
        SMALL, MEDIUM, LARGE, XLARGE
    }

    /**
     * Gender keys that callDeeplinkTitle and getData compare case-insensitively, so "Male" and
     * "MALE" both select the male list; any other value matches neither list.
     */
    private static String TYPE_MALE = "male";
    private static String TYPE_FEMALE = "female";
    /**
     * Parsed by getConfig from the stored female home config; it stays null when that stored
     * string is "NA" or has no text.
     */
    private HomeConfigResponse homeConfigResponsefemale ;
    /**
     * Parsed by getConfig from the stored male home config and passed straight to getData; it
     * stays null when that stored string is "NA" or has no text.
     */
    private HomeConfigResponse homeConfigResponsemale ;
    /**
     * Filled only by getData from the stored male config and null until then. callDeeplinkTitle
     * checks it for null before reading it.
     */
    public ArrayList<Card_configuration> card_configurationsmale ;
    /**
     * Female counterpart of card_configurationsmale: getData rebuilds it from the stored female
     * config, and callDeeplinkTitle reads it when the gender argument is female.
     */
    public ArrayList<Card_configuration> card_configurationsfemale;
    public static LoadCallBack loadCallBack;
    static Activity activity;
    /**
     * Static but written by each constructor call, so it holds the Context of the latest Utility
     * built; the ad callback in callDeeplinkTitle uses it to start activities and to fetch the ad
     * engine.
     */
    private static Context context;
    private static Utility utility;
    /**
     * Multiplier that changeColorHSB applies to each RGB channel; 0.8 darkens a color by one
     * fifth.
     */
    private static final float SHADE_FACTOR = 0.8f;

    public static String BASE_URL = "api.example";


    /**
     * Printed by getLink after the link in its MASTER log line.
     */
    public static final String MASTER_EXTENSION = "/MasterService/syrofen";
    public static final String MEUSER_EXTENSION = "/me_users/MeUser/meuser/";
    /**
     * Type codes for the first argument of getLink.
     */
    public static final int MASTER = 1;
    public static final int MEUSER = 2;
    /**
     * The URL that getLink returns.
     */
    public static String LOCAL_URL="http://203.0.113.10/backend/base/Base/base";

    /**
     * Counts a network that is still connecting as online, while isNetworkAvailable needs a
     * finished connection. With no active network, getActiveNetworkInfo gives null and the result
     * is false.
     */
    public static boolean isOnline(Context mcontext) {
        ConnectivityManager connec = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connec.getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting()) {
            System.out.println("<<<checking InAppAccountUtility.isOnline() "+info.getTypeName() + "----" + info.getSubtypeName());
            return true;
        } else {
            return false;
        }
    }
    /**
     * Whatever the type, the result is LOCAL_URL; the link argument appears only in the message
     * printed for MASTER.
     */
    public static String getLink(int type, String link) {

        if (type == MASTER ) {
            System.out.println("<<<<<<<<<<<<<<<<<master=linkhttp://"+link + MASTER_EXTENSION);
            return LOCAL_URL;
        }else
            return LOCAL_URL;
    }

    /**
     * Reads the MAC address from the Wi-Fi service's current connection info; the Context passed
     * in must supply the Wi-Fi system service.
     */
    public static String getMacAddr(Context mcontext) {
        WifiManager wifiManager = (WifiManager) mcontext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    /**
     * Returns null when there is no active or connecting network. Mobile data gets a label from
     * the radio type, and other networks get their lower-cased type name, so a Wi-Fi connection
     * reports "wifi".
     */
    public static String getConnectionType(Context mcontext) {
        ConnectivityManager connManager = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();

        if (info != null && info.isConnectedOrConnecting()) {
            // Mobile data is labelled from the telephony radio type, because the connectivity type
            // by itself only says the link is mobile.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {


                TelephonyManager tm = (TelephonyManager) mcontext.getSystemService(Context.TELEPHONY_SERVICE);
                // Only these five radio types get their own label; any other mobile network type
                // returns "2g".
                if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA) {

                    return "3g";

                } else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP) {
                    // HSPA+ is reported as "4g", the same label as LTE below.
                    return "4g";

                } else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                    return "4g";

                } else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS) {
                    return "gprs";

                } else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE) {
                    return "edge 2g";

                } else
                    return "2g";


            } else {

                // Lower-casing uses the device's default locale, so the label follows that
                // locale's case rules.
                return info.getTypeName().toLowerCase(Locale.getDefault());
            }

        }
        return null;
    }

    public static void display(Context context, String content) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }

    /**
     * Does nothing below Lollipop, where Window.setStatusBarColor does not exist. The flag lets
     * the window draw the system bar background, which the status bar color needs before it shows.
     */
    public static void setstatusBarColor(int color, Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }
    }

    /**
     * Darkens a color by scaling each channel by SHADE_FACTOR and truncating. For example, red
     * 200, green 100, blue 51 becomes 160, 80, 40 (40.8 truncated). Color.rgb sets alpha to 255,
     * so any transparency in the input is dropped.
     */
    public static int changeColorHSB(int color) {
        return Color.rgb((int)(SHADE_FACTOR * Color.red(color)),
                (int)(SHADE_FACTOR * Color.green(color)),
                (int)(SHADE_FACTOR * Color.blue(color)));
    }

    /**
     * Builds the preference reader, then stores the Context in the shared static field, then loads
     * both card lists from storage.
     */
    private Utility(Context context){
        // Must run before getConfig, which reads both stored configs through this field and skips
        // everything when it is null.
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(context);

        // Written through this, but the field is static, so this overwrites the Context for every
        // later callDeeplinkTitle call on any instance.
        this.context = context;
        getConfig();
    }
    public static Utility getInstance(Context context){

        // The created instance is not cached, so every call reloads the stored config
        return utility == null ? new Utility(context) : utility;
    }
    /**
     * Finds the first card in the gender's list whose title contains deepLink, splits that card's
     * deeplink on colons, and routes it once the ad engine finishes media ad "204". If the gender
     * is neither male nor female, or the chosen list is null or empty, no card matches and the
     * method only logs.
     */
    public void callDeeplinkTitle(String deepLink, String gender) {
        System.out.println("Utility.callDeeplinkTitle "+deepLink+" sextype= "+gender);

        // Stays empty unless a card matches, so the length check after the search also rejects
        // unknown genders and missing titles.
        String[] Dparts = {};
        if (gender != null && gender.equalsIgnoreCase(TYPE_MALE)) {
            if (card_configurationsmale != null && card_configurationsmale.size() > 0) {
                System.out.println("Utility.callDeeplinkTitle male 1 "+card_configurationsmale.size());
                for (int j = 0; j < card_configurationsmale.size(); j++) {
                    System.out.println("Utility.callDeeplinkTitle male  2 " + card_configurationsmale.get(j).type);
                    if (card_configurationsmale.get(j).title != null) {
                        System.out.println("Utility.callDeeplinkTitle male 3 " + card_configurationsmale.get(j).title);
                        // A case-sensitive substring test: deepLink "Yoga" matches a title "Yoga
                        // Basics". The loop breaks at the first hit, so list order decides between
                        // cards with similar titles.
                        if (card_configurationsmale.get(j).title.contains(deepLink)) {
                            System.out.println("Utility.callDeeplinkTitle male 4 " + card_configurationsmale.get(j).deeplink);
                            // The card's whole deeplink is split, so "pages:Home:42" gives three
                            // parts: route "pages", then "Home" and "42".
                            Dparts = card_configurationsmale.get(j).deeplink.split(":");
                            break;
                        }
                    }
                }
            }
        } else if (gender != null && gender.equalsIgnoreCase(TYPE_FEMALE)) {
            if (card_configurationsfemale != null && card_configurationsfemale.size() > 0) {
                System.out.println("Utility.callDeeplinkTitle female 1 "+card_configurationsfemale.size());
                for (int j = 0; j < card_configurationsfemale.size(); j++) {
                    System.out.println("Utility.callDeeplinkTitle female 2 " + card_configurationsfemale.get(j).type);
                    if (card_configurationsfemale.get(j).title != null) {
                        System.out.println("Utility.callDeeplinkTitle female 3 " + card_configurationsfemale.get(j).title);
                        if (card_configurationsfemale.get(j).title.contains(deepLink)) {
                            System.out.println("Utility.callDeeplinkTitle female 4 " + card_configurationsfemale.get(j).deeplink);
                            Dparts = card_configurationsfemale.get(j).deeplink.split(":");
                            break;
                        }
                    }
                }
            }
        }
        // A route and at least one argument are needed; a deeplink with no colon gives a single
        // part and is only logged.
        if(Dparts.length > 1) {
            // Copied into a final local because the anonymous ad callback below captures it.
            final String[] finalDparts = Dparts;
            EngineHandler.AdsCallBAck mAdsCallBAck = new EngineHandler.AdsCallBAck() {
                @Override
                public void onDone() {
                    // Here the first part is a full activity class name. It is loaded by
                    // reflection and opened with the second part as the "title" extra and tab
                    // position "1"; a failed class lookup is caught and printed.
                    if (finalDparts[0].equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity")) {
                        try {
                            Class eventActivity = Class.forName(finalDparts[0]);
                            Intent intent = new Intent(context, eventActivity);
                            intent.putExtra("title", finalDparts[1]);
                            intent.putExtra("pos_tab", "1");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("MainFragment.callDeeplink  e--" + e);
                        }
                    }else if (finalDparts[0].equalsIgnoreCase("pages")) {
                        // Routes handled by MegoBaseController take the second and third parts.
                        // When the third part is absent they do nothing, and a MegoBaseException
                        // is only printed.
                        try {
                            if (finalDparts.length > 2)
                                MegoBaseController.getInstance(context).getpagebuilder(finalDparts[1], finalDparts[2]);
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }
                    } else if (finalDparts[0].equalsIgnoreCase("events")) {
                        try {
                            if (finalDparts.length > 2)
                                MegoBaseController.getInstance(context).getevent(finalDparts[1], finalDparts[2]);
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }
                    } else if (finalDparts[0].equalsIgnoreCase("url")) {
                        try {
                            if (finalDparts.length > 2)
                                MegoBaseController.getInstance(context).getmyUrl(finalDparts[1], finalDparts[2]);
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }
                    } else if (finalDparts[0].equalsIgnoreCase("web")) {
                        try {
                            if (finalDparts.length > 2)
                                MegoBaseController.getInstance(context).getwebview(finalDparts[1], finalDparts[2]);
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }
                    } else if (finalDparts[0].equalsIgnoreCase("contactus")) {
                        try {
                            if (finalDparts.length > 2)
                                MegoBaseController.getInstance(context).getcontactUs(finalDparts[1], finalDparts[2]);
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }
                    } else if (finalDparts[0].equalsIgnoreCase("detail")) {
                        // Reads parts 1 and 2 with no length check. With only two parts, the index
                        // exception is caught by the Exception handler and printed, so nothing
                        // opens.
                        try {
                            System.out.println("yyyyyyyuuu mainfragment thumbnail onclick--- hhh" + finalDparts);
                            MegoPublishSDK.callProductDetail(context, finalDparts[1], finalDparts[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (finalDparts[0].equalsIgnoreCase("instance")) {
                        try {
                            MegoPublishSDK.callCategoryList(context, finalDparts[1], finalDparts[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (finalDparts[0].equalsIgnoreCase("gallery")) {
                        try {
                            if (finalDparts.length > 2)
                                MegoBaseController.getInstance(context).getgallery(finalDparts[1], finalDparts[2]);
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }
                    } else if (finalDparts[0].equalsIgnoreCase("products")) {
                        try {
                            if (finalDparts.length > 2)
                                MegoBaseController.getInstance(context).getproduct(finalDparts[1], finalDparts[2]);
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other route opens a list with the arguments swapped: "article:News"
                        // calls callList(context, "News", "article").
                        MegoPublishSDK.callList(context, finalDparts[1], finalDparts[0]);
                    }
                }
            };

                // Cast to Activity for the ad engine, so the static context must be an Activity
                // here. The routing above runs only when the engine calls onDone.
                EngineHandler.getInstance((Activity) context).callMediaAd("204", mAdsCallBAck);
        }

        else
            System.out.println("Utility.callDeeplink is not proper set");
    }

    /**
     * Returns the default display's height in pixels, read through Display.getSize on Honeycomb
     * and later and through the older Display.getHeight before that.
     */
    public static int deviceheight(Activity context){
        int height = 0;
        Point size = new Point();
        WindowManager display1 = context.getWindowManager();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            display1.getDefaultDisplay().getSize(size);
            height = size.x;
            height = size.y;
        } else {
            Display display = display1.getDefaultDisplay();
            height = display.getWidth();
            height = display.getHeight();
        }

        return height;
    }

    /**
     * Returns the default display's width in pixels, with the same API split as deviceheight.
     */
    public static int devicewidth(Activity context) {
        int width = 0;
        Point size = new Point();
        WindowManager display1 = context.getWindowManager();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            display1.getDefaultDisplay().getSize(size);
            width = size.x;
        } else {
            Display display = display1.getDefaultDisplay();
            width = display.getWidth();
        }
        return width;
    }
    /**
     * Splits deepLink on colons and routes on the first part after media ad "101" finishes.
     * Compared with the three-argument overload, it opens pages and events through
     * PagesLibraryManager, adds homepage, and passes homeFilters to list screens as JSON. deepLink
     * must not be null, and mcontext must be an Activity because it is cast for the ad engine.
     */
    public static void callDeeplink(String deepLink, String gender, Context mcontext, ArrayList<HomeFilter> homeFilters) {
        // Final so that the ad callback can capture it; "pages:Home:42" splits into "pages",
        // "Home" and "42".
        final String[] parts = deepLink.split(":");
        Log.d("HomePrage Deeplink",deepLink);
        System.out.println("alex mainfragment thumbnail onclick---"+deepLink);
        if(parts.length > 1) {

            EngineHandler.AdsCallBAck mAdsCallBAck = new EngineHandler.AdsCallBAck() {
                @Override
                public void onDone() {
                    if (parts[0].equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity")) {
                        try {
                            Class eventActivity = Class.forName(parts[0]);
                            Intent intent = new Intent(mcontext, eventActivity);
                            intent.putExtra("title", parts[1]);
                            intent.putExtra("pos_tab", "1");
                            mcontext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("MainFragment.callDeeplink  e--" + e);
                        }
                    } else if (parts[0].equalsIgnoreCase("pages")) {
                        // Only the third part and the fixed kind "pages" reach callPages; a
                        // two-part link creates the manager but calls nothing.
                        PagesLibraryManager pagesLibraryManager = new PagesLibraryManager(mcontext);
                        System.out.println("Utility.callDeeplink");
                        try {
                            if (parts.length > 2) {
                                System.out.println("Utility.callDeeplink");
                                pagesLibraryManager.callPages(parts[2], "pages");
                            }
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }
                    } else if (parts[0].equalsIgnoreCase("events")) {
                        // Same as pages with the kind "events": the third part is the only value
                        // passed on.
                        PagesLibraryManager pagesLibraryManager = new PagesLibraryManager(mcontext);
                        try {
                            if (parts.length > 2)
                                pagesLibraryManager.callPages(parts[2], "events");
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }
                    } else if (parts[0].equalsIgnoreCase("url")) {
                        try {
                            if (parts.length > 2)
                                MegoBaseController.getInstance(mcontext).getmyUrl(parts[1], parts[2]);
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }
                    } else if (parts[0].equalsIgnoreCase("web")) {
                        try {
                            if (parts.length > 2)
                                MegoBaseController.getInstance(mcontext).getwebview(parts[1], parts[2]);
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }
                    } else if (parts[0].equalsIgnoreCase("contactus")) {
                        try {
                            if (parts.length > 2)
                                MegoBaseController.getInstance(mcontext).getcontactUs(parts[1], parts[2]);
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }
                    } else if (parts[0].equalsIgnoreCase("detail")) {
                        try {
                            System.out.println("yyyyyyyuuu mainfragment thumbnail onclick--- hhh" + deepLink);
                            MegoPublishSDK.callProductDetail(mcontext, parts[1], parts[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (parts[0].equalsIgnoreCase("instance")) {
                        try {
                            MegoPublishSDK.callCategoryList(mcontext, parts[1], parts[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (parts[0].equalsIgnoreCase("gallery")) {
                        try {
                            if (parts.length > 2)
                                MegoBaseController.getInstance(mcontext).getgallery(parts[1], parts[2]);
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }

                    } else if (parts[0].equalsIgnoreCase("products")) {
                        try {
                            if (parts.length > 2)
                                MegoBaseController.getInstance(mcontext).getproduct(parts[1], parts[2]);
                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }


                    } else if (parts[0].equalsIgnoreCase("homepage")) {
                        // getHomebuilder gets the Context and then the parts in reverse order,
                        // third part before second, and only when a third part exists.
                        try {

                            if (parts.length > 2)
                                MegoBaseController.getInstance(mcontext).getHomebuilder(mcontext, parts[2], parts[1]);

                        } catch (MegoBaseException e) {
                            e.printStackTrace();
                        }

                    } else if (parts[0].equalsIgnoreCase("shopproduct")) {
                        try {


                            // callCategory_cart also takes the third part before the second and
                            // reads both with no length check; a failure, including a missing
                            // part, is caught and printed.
                            MegoPublishSDK.callCategory_cart(mcontext, parts[2], parts[1]);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else if (parts[0].equalsIgnoreCase("bodypart")) {
                        // Opens the anatomy screen with empty male and female ids and the second
                        // part as the title; only the second part is used.
                        System.out.println("Utility.onDone bodypart "+parts[1]);
                        try {
                            Intent intent = new Intent(mcontext, AnatomyActivity.class);
                            intent.putExtra("maleId", "");
                            intent.putExtra("femaleId", "");
                            intent.putExtra("title", parts[1]);
                            mcontext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // With no filters the list opens with two arguments. Otherwise Gson
                            // serialises the filters, the result is wrapped as {"filterall":
                            // [...]}, and that string is passed as a fourth argument.
                            if (homeFilters == null || homeFilters.size() < 1)
                                MegoPublishSDK.callList(mcontext, parts[1], parts[0]);

                            else {
                                String json = new Gson().toJson(homeFilters);
                                JSONObject Jobj = new JSONObject();
                                Jobj.put("filterall", new JSONArray(json));
                                MegoPublishSDK.callList(mcontext, parts[1], parts[0], Jobj.toString());
                            }

                        } catch (Exception e) {
                            // If building the filter JSON throws, the list still opens, but
                            // without filters.
                            MegoPublishSDK.callList(mcontext, parts[1], parts[0]);
                            e.printStackTrace();
                        }

                    }
                }
            };
            // This path uses ad placement "101", where callDeeplinkTitle uses "204"; routing waits
            // for the engine's onDone either way.
            EngineHandler.getInstance((Activity) mcontext).callMediaAd("101", mAdsCallBAck);

        }
        else
            System.out.println("Utility.callDeeplink is not proper set");
    }

    /**
     * Routes a colon-separated deeplink right away, with no ad step. It covers the same routes as
     * the four-argument overload except homepage, and pages and events go to MegoBaseController.
     * Unknown routes open a list with the second part passed first.
     */
    public static void callDeeplink(String deepLink, String gender, Context mcontext) {
        final String[] parts = deepLink.split(":");
        Log.d("HomePrage Deeplink",deepLink);
        // A deeplink with no colon gives one part and is only logged; deepLink itself must not be
        // null.
        if(parts.length > 1) {
            if (parts[0].equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity")) {
                try {
                    Class eventActivity = Class.forName(parts[0]);
                    Intent intent = new Intent(mcontext, eventActivity);
                    intent.putExtra("title", parts[1]);
                    intent.putExtra("pos_tab", "1");
                    mcontext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("MainFragment.callDeeplink  e--" + e);
                }
            } else if (parts[0].equalsIgnoreCase("pages")) {
                // Pages and events here call MegoBaseController with both the second and third
                // parts, unlike the PagesLibraryManager path, which passes only the third.
                try {
                    if (parts.length > 2)
                        MegoBaseController.getInstance(mcontext).getpagebuilder(parts[1], parts[2]);
                } catch (MegoBaseException e) {
                    e.printStackTrace();
                }
            } else if (parts[0].equalsIgnoreCase("events")) {
                try {
                    if (parts.length > 2)
                        MegoBaseController.getInstance(mcontext).getevent(parts[1], parts[2]);
                } catch (MegoBaseException e) {
                    e.printStackTrace();
                }
            } else if (parts[0].equalsIgnoreCase("url")) {
                try {
                    if (parts.length > 2)
                        MegoBaseController.getInstance(mcontext).getmyUrl(parts[1], parts[2]);
                } catch (MegoBaseException e) {
                    e.printStackTrace();
                }
            } else if (parts[0].equalsIgnoreCase("web")) {
                try {
                    if (parts.length > 2)
                        MegoBaseController.getInstance(mcontext).getwebview(parts[1], parts[2]);
                } catch (MegoBaseException e) {
                    e.printStackTrace();
                }
            } else if (parts[0].equalsIgnoreCase("contactus")) {
                try {
                    if (parts.length > 2)
                        MegoBaseController.getInstance(mcontext).getcontactUs(parts[1], parts[2]);
                } catch (MegoBaseException e) {
                    e.printStackTrace();
                }
            } else if (parts[0].equalsIgnoreCase("gallery")) {
                try {
                    if (parts.length > 2)
                        MegoBaseController.getInstance(mcontext).getgallery(parts[1], parts[2]);
                } catch (MegoBaseException e) {
                    e.printStackTrace();
                }
            } else if (parts[0].equalsIgnoreCase("products")) {
                try {
                    if (parts.length > 2)
                        MegoBaseController.getInstance(mcontext).getproduct(parts[1], parts[2]);
                } catch (MegoBaseException e) {
                    e.printStackTrace();
                }
            } else if (parts[0].equalsIgnoreCase("detail")) {
                try {
                    System.out.println("yyyyyyyuuu mainfragment thumbnail onclick--- hhh" + deepLink);
                    MegoPublishSDK.callProductDetail(mcontext, parts[1], parts[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (parts[0].equalsIgnoreCase("instance")) {
                try {
                    MegoPublishSDK.callCategoryList(mcontext, parts[1], parts[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (parts[0].equalsIgnoreCase("shopproduct")) {
                // As in the other overload, the cart call takes the third part first and has no
                // length check; an index failure is caught and printed.
                try {
                    MegoPublishSDK.callCategory_cart(mcontext, parts[2], parts[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (parts[0].equalsIgnoreCase("bodypart")) {
                System.out.println("Utility.callDeeplink bodypart");
                try {
                    Intent intent = new Intent(mcontext, AnatomyActivity.class);
                    intent.putExtra("maleId", "");
                    intent.putExtra("femaleId", "");
                    intent.putExtra("title", parts[1]);
                    mcontext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (parts.length > 1)
                    MegoPublishSDK.callList(mcontext, parts[1], parts[0]);
            }
        }
        else
            System.out.println("Utility.callDeeplink is not proper set");
    }

    /**
     * Places the call directly with ACTION_CALL, which needs the CALL_PHONE runtime permission.
     * Without that permission the method returns silently and asks for nothing, so callers must
     * request it beforehand.
     */
    public static void phone_Calling(String mobileno,Context context) {

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            return;

        context.startActivity(new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + mobileno)));
    }

    /**
     * True only for a network that has finished connecting, stricter than isOnline; with no active
     * network it returns false.
     */
    public static boolean isNetworkAvailable(Context mcontext) {
        ConnectivityManager cm =
                (ConnectivityManager)mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * Loads pictureUrl into imageView in two tries: first from Picasso's disk cache only, then
     * from the network with that cache bypassed. defaultimg is hidden while an image is expected,
     * shown after the first try fails, and hidden again if the retry succeeds. defaultimg may be
     * null; imageView must not be.
     */
    public static void makeImageRequest(final ImageView defaultimg,final ImageView imageView, final String pictureUrl, final Context context){

        // A URL rejected by isValid does nothing, so neither view changes visibility.
        if(isValid(pictureUrl)){
            // Measured sizes are 0 before the view has been laid out. In that case the image loads
            // at full size; otherwise it is resized to fit and, with onlyScaleDown, never
            // enlarged.
            int width=imageView.getMeasuredWidth();
            int height=imageView.getMeasuredHeight();
            System.out.println("sam loadimage width " + width + " height " + height);
            // Resizing is skipped only when both sizes are 0; if just one is 0, the sized branch
            // below is used.
            if(height==0&&width==0){
                if(defaultimg!=null)
                    defaultimg.setVisibility(View.INVISIBLE);
                // First try: NetworkPolicy.OFFLINE limits Picasso to its disk cache,
                // MemoryPolicy.NO_CACHE skips the memory-cache lookup, and stableKey makes the URL
                // the cache key for both tries.
                Picasso.with(context.getApplicationContext())
                        .load(pictureUrl).memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.OFFLINE).stableKey(pictureUrl).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Evicts this URL from Picasso's memory cache once it is shown, so later
                        // calls go back to disk or network.
                        Picasso.with(context.getApplicationContext()).invalidate(pictureUrl);
                        Log.v("Picasso", "fetch image success in first time.");
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch image in first time...");
                        // The placeholder stays visible while the network retry runs.
                        if(defaultimg!=null)
                            defaultimg.setVisibility(View.VISIBLE);
                        // Second try goes to the network: NetworkPolicy.NO_CACHE skips reading the
                        // disk cache, so a missing or stale file there cannot block it.
                        Picasso.with(context).load(pictureUrl).stableKey(pictureUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Picasso.with(context.getApplicationContext()).invalidate(pictureUrl);
                                Log.v("Picasso", "fetch image success in try again.");
                                if(defaultimg!=null)
                                    defaultimg.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onError() {
                                // After the second failure nothing more is tried, and defaultimg
                                // stays visible as the fallback.
                                Log.v("Picasso", "Could not fetch image again...");
                            }
                        });
                    }
                });
            }
            else {
                if(defaultimg!=null)
                    defaultimg.setVisibility(View.INVISIBLE);

                // Sized first try: the same offline, memory-skipping policies as the unsized
                // branch, plus resize to the measured width and height.
                Picasso.with(context)
                        .load(pictureUrl).stableKey(pictureUrl).resize(width, height).onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.OFFLINE)
                        .into(imageView, new Callback() {
                    @Override

                    public void onSuccess() {
                        Log.v("Picasso", "fetch image success in first time.");
                        Picasso.with(context.getApplicationContext()).invalidate(pictureUrl);
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch image in first time...");

                        if(defaultimg!=null)
                            defaultimg.setVisibility(View.VISIBLE);
                        // The sized retry keeps the same resize and onlyScaleDown, so both tries
                        // produce the same size.
                        Picasso.with(context).load(pictureUrl).stableKey(pictureUrl).resize(width, height).onlyScaleDown()
                                .memoryPolicy(MemoryPolicy.NO_CACHE).
                                networkPolicy(NetworkPolicy.NO_CACHE).into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in try again.");
                                Picasso.with(context.getApplicationContext()).invalidate(pictureUrl);
                                if(defaultimg!=null)
                                    defaultimg.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image again...");
                            }
                        });
                    }
                });
            }
        }
    }
    /**
     * Same two-try load as makeImageRequest, except that the sized branch also center-crops to
     * fill the measured box.
     */
    public static void makeImageRequestGoogle(final ImageView defaultimg,final ImageView imageView, final String pictureUrl, final Context context){

        if(isValid(pictureUrl)){
            int width=imageView.getMeasuredWidth();
            int height=imageView.getMeasuredHeight();
            System.out.println("sam loadimage width " + width + " height " + height);
            if(height==0&&width==0){
                if(defaultimg!=null)
                    defaultimg.setVisibility(View.INVISIBLE);
                Picasso.with(context.getApplicationContext())
                        .load(pictureUrl).memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.OFFLINE).stableKey(pictureUrl).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Picasso.with(context.getApplicationContext()).invalidate(pictureUrl);
                        Log.v("Picasso", "fetch image success in first time.");
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch image in first time...");
                        if(defaultimg!=null)
                            defaultimg.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(pictureUrl).stableKey(pictureUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Picasso.with(context.getApplicationContext()).invalidate(pictureUrl);
                                Log.v("Picasso", "fetch image success in try again.");
                                if(defaultimg!=null)
                                    defaultimg.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image again...");
                            }
                        });
                    }
                });
            }
            else {
                if(defaultimg!=null)
                    defaultimg.setVisibility(View.INVISIBLE);
                // centerCrop appears only in this branch because Picasso needs a target size from
                // resize before it can crop; the unsized branch has none.
                Picasso.with(context)
                        .load(pictureUrl).stableKey(pictureUrl).resize(width, height).onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE).
                        centerCrop().
                        networkPolicy(NetworkPolicy.OFFLINE)
                        .into(imageView, new Callback() {
                    @Override

                    public void onSuccess() {
                        Log.v("Picasso", "fetch image success in first time.");
                        Picasso.with(context.getApplicationContext()).invalidate(pictureUrl);
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch image in first time...");

                        if(defaultimg!=null)
                            defaultimg.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(pictureUrl).stableKey(pictureUrl).resize(width, height).onlyScaleDown()
                                .memoryPolicy(MemoryPolicy.NO_CACHE).centerCrop().
                                networkPolicy(NetworkPolicy.NO_CACHE).into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in try again.");
                                Picasso.with(context.getApplicationContext()).invalidate(pictureUrl);
                                if(defaultimg!=null)
                                    defaultimg.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image again...");
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Rejects only null, "NA" in any case, and a single space; every other string counts as a URL
     * to load or invalidate.
     */
    private static boolean isValid(String picture) {

        if(picture!=null&&!picture.equalsIgnoreCase("NA")&&!picture.equalsIgnoreCase(" "))
            return true;
        else
            return false;
    }

    /**
     * Creates the dialog but does not show it, so the caller must call show and later dismiss.
     * Both a back press and a touch outside the dialog cancel it.
     */
    public static SpotsDialog startProgressDialog(Context context, String message){
        SpotsDialog dialog = new SpotsDialog(context,message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Hands the list to TaskInvalidateAsynch, so the evictions happen on a background thread and
     * this method returns at once.
     */
    public static void invalidatePicassoImages(Context context, ArrayList<String> pictures){

        System.out.println("<<<<<<<<<<Utility.invalidatePicassoImages");
        TaskInvalidateAsynch taskInvalidateAsynch = new TaskInvalidateAsynch(context,pictures);
        taskInvalidateAsynch.execute();
    }

    /**
     * Like makeImageRequest, but every try first blurs the image and then rounds it with
     * RoundedTransformation(5, 5, cardType, context). The URL is evicted from the memory cache
     * before loading instead of after success.
     */
    public static void makeImageRequestBlur(final ImageView defaultimg, final ImageView imageView, final String pictureUrl, final Context context, final int cardType){

        if(isValid(pictureUrl)){
            int width=imageView.getMeasuredWidth();
            int height=imageView.getMeasuredHeight();
            System.out.println("sam loadimage width " + width + " height " + height);
            // Evicted before either try, so a memory-cached copy is never reused; the success
            // callbacks here do not evict again.
            Picasso.with(context.getApplicationContext()).invalidate(pictureUrl);
            if(height==0&&width==0){
                if(defaultimg!=null)
                    defaultimg.setVisibility(View.INVISIBLE);
                // Transformations run in the order they are added, so the blur is applied before
                // the rounding.
                Picasso.with(context.getApplicationContext())
                        .load(pictureUrl).memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.OFFLINE).
                        stableKey(pictureUrl)
                        .transform(new BlurTransformation(context))
                        .transform(new RoundedTransformation(5, 5, cardType, context))
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in first time.");
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image in first time...");
                                if(defaultimg!=null)
                                    defaultimg.setVisibility(View.VISIBLE);
                                Picasso.with(context).load(pictureUrl).stableKey(pictureUrl).
                                        memoryPolicy(MemoryPolicy.NO_CACHE).
                                        networkPolicy(NetworkPolicy.NO_CACHE)
                                        .transform(new BlurTransformation(context))
                                        .transform(new RoundedTransformation(5, 5, cardType, context))
                                        .into(imageView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.v("Picasso", "fetch image success in try again.");
                                        if(defaultimg!=null)
                                            defaultimg.setVisibility(View.INVISIBLE);
                                    }

                                    @Override
                                    public void onError() {
                                        Log.v("Picasso", "Could not fetch image again...");
                                    }
                                });
                            }
                        });
            }
            else {
                if(defaultimg!=null)
                    defaultimg.setVisibility(View.INVISIBLE);

                Picasso.with(context)
                        .load(pictureUrl).stableKey(pictureUrl).resize(width, height).onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.OFFLINE)
                        .transform(new BlurTransformation(context))
                        .transform(new RoundedTransformation(5, 5,cardType,context)).into(imageView, new Callback() {
                    @Override

                    public void onSuccess() {
                        Log.v("Picasso", "fetch image success in first time.");
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch image in first time...");

                        // As in the other loaders, the placeholder shows while the network retry
                        // runs and stays visible if that retry also fails.
                        if(defaultimg!=null)
                            defaultimg.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(pictureUrl).stableKey(pictureUrl).resize(width, height).onlyScaleDown()
                                .memoryPolicy(MemoryPolicy.NO_CACHE).
                                networkPolicy(NetworkPolicy.NO_CACHE)
                                .transform(new BlurTransformation(context))
                                .transform(new RoundedTransformation(5, 5,cardType,context)).into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in try again.");
                                if(defaultimg!=null)
                                    defaultimg.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image again...");
                            }
                        });
                    }
                });
            }
        }

    }



    /**
     * Rounded-only form of makeImageRequestBlur: the same eviction up front and the same two
     * tries, with RoundedTransformation(5, 5, cardType, context) and no blur.
     */
    public static void makeImageRequestpint1(final ImageView defaultimg, final ImageView imageView, final String pictureUrl, final Context context, final int cardType){

        if(isValid(pictureUrl)){
            int width=imageView.getMeasuredWidth();
            int height=imageView.getMeasuredHeight();
            System.out.println("sam loadimage width " + width + " height " + height);
            Picasso.with(context.getApplicationContext()).invalidate(pictureUrl);
            if(height==0&&width==0){
                if(defaultimg!=null)
                    defaultimg.setVisibility(View.INVISIBLE);
                Picasso.with(context.getApplicationContext())
                        .load(pictureUrl).memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.OFFLINE).
                        stableKey(pictureUrl)
                        .transform(new RoundedTransformation(5, 5, cardType, context))
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in first time.");
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image in first time...");
                                if(defaultimg!=null)
                                    defaultimg.setVisibility(View.VISIBLE);
                                Picasso.with(context).load(pictureUrl).stableKey(pictureUrl).
                                        memoryPolicy(MemoryPolicy.NO_CACHE).
                                        networkPolicy(NetworkPolicy.NO_CACHE)
                                        .transform(new RoundedTransformation(5, 5, cardType, context))
                                        .into(imageView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.v("Picasso", "fetch image success in try again.");
                                        if(defaultimg!=null)
                                            defaultimg.setVisibility(View.INVISIBLE);
                                    }

                                    @Override
                                    public void onError() {
                                        Log.v("Picasso", "Could not fetch image again...");
                                    }
                                });
                            }
                        });
            }
            else {
                if(defaultimg!=null)
                    defaultimg.setVisibility(View.INVISIBLE);

                Picasso.with(context)
                        .load(pictureUrl).stableKey(pictureUrl).resize(width, height).onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.OFFLINE)
                        .transform(new RoundedTransformation(5,5,cardType,context))
                        .into(imageView, new Callback() {
                    @Override

                    public void onSuccess() {
                        Log.v("Picasso", "fetch image success in first time.");
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch image in first time...");

                        if(defaultimg!=null)
                            defaultimg.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(pictureUrl).stableKey(pictureUrl).resize(width, height).onlyScaleDown()
                                .memoryPolicy(MemoryPolicy.NO_CACHE).
                                networkPolicy(NetworkPolicy.NO_CACHE)
                                .transform(new RoundedTransformation(5, 5,cardType,context)).into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in try again.");
                                if(defaultimg!=null)
                                    defaultimg.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image again...");
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Same flow as makeImageRequestpint1, but each try rounds with RoundedTransformationNew built
     * from the caller's radius, margin and cornerType.
     */
    public static void makeImageRequestpintcheck(final ImageView defaultimg, final ImageView imageView, final String pictureUrl, final Context context, final RoundedTransformationNew.CornerType cornerType,final int radius,final int margin){

        if(isValid(pictureUrl)){
            int width=imageView.getMeasuredWidth();
            int height=imageView.getMeasuredHeight();
            System.out.println("sam loadimage width " + width + " height " + height);
            Picasso.with(context.getApplicationContext()).invalidate(pictureUrl);
            if(height==0&&width==0){
                if(defaultimg!=null)
                    defaultimg.setVisibility(View.INVISIBLE);
                Picasso.with(context.getApplicationContext())
                        .load(pictureUrl).memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.OFFLINE).
                        stableKey(pictureUrl)
                        .transform(new RoundedTransformationNew(radius, margin,cornerType))
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in first time.");
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image in first time...");
                                if(defaultimg!=null)
                                    defaultimg.setVisibility(View.VISIBLE);
                                Picasso.with(context).load(pictureUrl).stableKey(pictureUrl).
                                        memoryPolicy(MemoryPolicy.NO_CACHE).
                                        networkPolicy(NetworkPolicy.NO_CACHE)
                                        .transform(new RoundedTransformationNew(radius, margin,cornerType))
                                        .into(imageView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.v("Picasso", "fetch image success in try again.");
                                        if(defaultimg!=null)
                                            defaultimg.setVisibility(View.INVISIBLE);
                                    }

                                    @Override
                                    public void onError() {
                                        Log.v("Picasso", "Could not fetch image again...");
                                    }
                                });
                            }
                        });
            }
            else {
                if(defaultimg!=null)
                    defaultimg.setVisibility(View.INVISIBLE);

                Picasso.with(context)
                        .load(pictureUrl).stableKey(pictureUrl).resize(width, height).onlyScaleDown().memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.OFFLINE)
                        .transform(new RoundedTransformationNew(radius, margin,cornerType))
                        .into(imageView, new Callback() {
                            @Override

                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in first time.");
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image in first time...");

                                if(defaultimg!=null)
                                    defaultimg.setVisibility(View.VISIBLE);
                                Picasso.with(context).load(pictureUrl).stableKey(pictureUrl).resize(width, height).onlyScaleDown()
                                        .memoryPolicy(MemoryPolicy.NO_CACHE).
                                        networkPolicy(NetworkPolicy.NO_CACHE)
                                        .transform(new RoundedTransformationNew(radius, margin,cornerType))
                                        .into(imageView, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.v("Picasso", "fetch image success in try again.");
                                                if(defaultimg!=null)
                                                    defaultimg.setVisibility(View.INVISIBLE);
                                            }

                                            @Override
                                            public void onError() {
                                                Log.v("Picasso", "Could not fetch image again...");
                                            }
                                        });
                            }
                        });
            }
        }
    }

    /**
     * adType 3 picks the small table, 1 the large table, and 2 or any other value the medium
     * formula. The stored theme id selects the row in the small and large tables. For example,
     * theme 2, adType 3 and MainApplication.height 1920 give LARGE and 1920 * 163 / 1000 = 312.
     */
    public static int getBannerHeight(Context context, int adType){
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context.getApplicationContext());
        // The bucket comes from MainApplication.height alone, so that value must be set before
        // banners are sized.
        Utility.Device device = Utility.getDevice();
        int themeId = authorisedPreference.getThemeId();
        System.out.println("Utility.getBannerHeight "+themeId);
        switch (adType){
            case 3:{
                return getSmallBannerHeight(device,themeId);
            }
            case 1: {
                return getLargeBannerHeight(device, themeId);
            }
            case 2:{
                return getMediumBannerHeight(device,themeId);
            }
        }
        // Ad types other than 1, 2 and 3 fall back to the medium height.
        return getMediumBannerHeight(device,themeId);
    }

    // Scales the reference banner height to the current screen width
    private static int getMediumBannerHeight(Utility.Device device, int themeId) {
        // Reference width and height per bucket; the banner keeps the reference aspect ratio when
        // scaled to MainApplication.width.
        float OriginalHeight = 0;
        float OriginalWidth = 0;
        int currentWidth = 0;

        if (device == Device.SMALL) {
            OriginalHeight = 466;
            OriginalWidth = 1024;
            currentWidth = MainApplication.width;
        }
        else if(device == Device.MEDIUM) {
            OriginalHeight = 583;
            OriginalWidth = 1280;
            currentWidth = MainApplication.width;
        }
        else if(device == Device.LARGE) {
            OriginalHeight = 656;
            OriginalWidth = 1440;
            currentWidth = MainApplication.width;
        }
        else {
            OriginalHeight = 874;
            OriginalWidth = 1920;
            currentWidth = MainApplication.width;
        }

        // For MEDIUM and width 720: 1280 / 720 = 1.7778 and 583 / 1.7778 = 327.9, cast to 327. If
        // the width is 0, float division gives Infinity and the result is 0.
        return (int) (OriginalHeight / (OriginalWidth / currentWidth));
    }

    /**
     * Returns a share of MainApplication.height in thousandths, chosen by theme and then by
     * bucket; each listed theme returns for all four buckets. Integer math multiplies before
     * dividing, so height 800 with theme 1 on SMALL gives 92800 / 1000 = 92.
     */
    private static int getSmallBannerHeight(Device device, int themeId) {
        switch (themeId){
            case 1:{
                if(device == Device.SMALL)
                    return MainApplication.height * 116/1000;
                else if(device == Device.MEDIUM)
                    return MainApplication.height * 109/1000;
                else if(device == Device.LARGE)
                    return MainApplication.height * 109/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 117/1000;
            }
            // Theme 2 and themes 7 and 9 to 16 share one row in the small table.
            case 2:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:{
                if(device == Device.SMALL)
                    return MainApplication.height * 175/1000;
                else if(device == Device.MEDIUM)
                    return MainApplication.height * 164/1000;
                else if(device == Device.LARGE)
                    return MainApplication.height * 163/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 187/1000;
            }
            // Theme 3 uses one ratio for both MEDIUM and LARGE; only SMALL and XLARGE differ.
            case 3:{
                if(device == Device.SMALL)
                    return MainApplication.height * 150/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 161/1000;
                else
                    return MainApplication.height * 140/1000;
            }
            case 4:{
                if(device == Device.SMALL)
                    return MainApplication.height * 150/1000;
                else if(device == Device.MEDIUM)
                    return MainApplication.height * 140/1000;
                else if(device == Device.LARGE)
                    return MainApplication.height * 125/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 156/1000;
            }
            case 5:{
                if(device == Device.SMALL)
                    return MainApplication.height * 112/1000;
                else if(device == Device.MEDIUM)
                    return MainApplication.height * 103/1000;
                else if(device == Device.LARGE)
                    return MainApplication.height * 103/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 117/1000;
            }
            case 6:{
                if(device == Device.SMALL)
                    return MainApplication.height * 218/1000;
                else if(device == Device.MEDIUM)
                    return MainApplication.height * 204/1000;
                else if(device == Device.LARGE)
                    return MainApplication.height * 205/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 234/1000;
            }
            // Theme 8 also shares one ratio between MEDIUM and LARGE.
            case 8:{
                if(device == Device.SMALL)
                    return MainApplication.height * 191/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 204/1000;
                else
                    return MainApplication.height * 179/1000;
            }
        }
        // Reached for theme ids outside 1 to 16, which gives the full screen height.
        return MainApplication.height;
    }

    /**
     * Same layout as getSmallBannerHeight with larger thousandths. Theme 1 on MEDIUM at height
     * 1280 gives 1280 * 425 / 1000 = 544.
     */
    private static int getLargeBannerHeight(Device device, int themeId) {
        switch (themeId){
            case 1:{
                if(device == Device.SMALL)
                    return MainApplication.height * 455/1000;
                else if(device == Device.MEDIUM)
                    return MainApplication.height * 425/1000;
                else if(device == Device.LARGE)
                    return MainApplication.height * 425/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 485/1000;
            }
            case 2:{
                if(device == Device.SMALL)
                    return MainApplication.height * 330/1000;
                else if(device == Device.MEDIUM)
                    return MainApplication.height * 325/1000;
                else if(device == Device.LARGE)
                    return MainApplication.height * 320/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 402/1000;
            }
            case 3:{
                if(device == Device.SMALL)
                    return MainApplication.height * 382/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 410/1000;
                else
                    return MainApplication.height * 359/1000;
            }
            case 4:{
                if(device == Device.SMALL)
                    return MainApplication.height * 350/1000;
                else if(device == Device.MEDIUM)
                    return MainApplication.height * 328/1000;
                else if(device == Device.LARGE)
                    return MainApplication.height * 328/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 375/1000;
            }
            case 5:{
                if(device == Device.SMALL)
                    return MainApplication.height * 445/1000;
                else if(device == Device.MEDIUM)
                    return MainApplication.height * 416/1000;
                else if(device == Device.LARGE)
                    return MainApplication.height * 360/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 474/1000;
            }
            case 6:{
                if(device == Device.SMALL)
                    return MainApplication.height * 485/1000;
                else if(device == Device.MEDIUM)
                    return MainApplication.height * 454/1000;
                else if(device == Device.LARGE)
                    return MainApplication.height * 455/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 520/1000;
            }
            // Here themes 7 and 9 to 16 share a row, while theme 2 has a row of its own, unlike
            // the small table.
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:{
                if(device == Device.SMALL)
                    return MainApplication.height * 453/1000;
                else if(device == Device.MEDIUM)
                    return MainApplication.height * 468/1000;
                else if(device == Device.LARGE)
                    return MainApplication.height * 425/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 484/1000;
            }
            case 8:{
                if(device == Device.SMALL)
                    return MainApplication.height * 317/1000;
                else if(device == Device.MEDIUM)
                    return MainApplication.height * 298/1000;
                else if(device == Device.LARGE)
                    return MainApplication.height * 297/1000;
                else if(device == Device.XLARGE)
                    return MainApplication.height * 340/1000;
            }
        }
        // Theme ids outside 1 to 16 get the full screen height, as in the small table.
        return MainApplication.height;
    }

    /**
     * Buckets by height in pixels: up to 800 is SMALL, up to 1280 MEDIUM, up to 1920 LARGE, and
     * anything larger XLARGE. So 1920 is LARGE and 1921 is XLARGE.
     */
    private static Device getDevice(){
        System.out.println("<<<checking Utility.getDevice "+ MainApplication.height);
        if (MainApplication.height > 0 && MainApplication.height <= 800)
            return Device.SMALL;
        else if(MainApplication.height > 800 && MainApplication.height <= 1280)
            return Device.MEDIUM;
        else if(MainApplication.height > 1280 && MainApplication.height <= 1920)
            return Device.LARGE;
        // Also reached for a height of 0 or less, because the first range starts above 0; the
        // ratio tables then multiply 0 and return 0.
        return Device.XLARGE;
    }

    /**
     * Evicts each URL in the list from Picasso's memory cache on the background thread and returns
     * no result; entries rejected by isValid are skipped.
     */
    public static class TaskInvalidateAsynch extends AsyncTask<Void, Void, Void>{

        /**
         * The constructor replaces this with the caller's list; the list is iterated as given, not
         * copied.
         */
        ArrayList<String> images = new ArrayList<>();
        Context context;
        public TaskInvalidateAsynch(Context context, ArrayList<String> images){
            this.images = images;
            this.context = context;
        }
        @Override
        protected Void doInBackground(Void... params) {
            for(String image: images){
                if(isValid(image))
                    Picasso.with(context).invalidate(image);
            }
            return null;
        }
    }

    /**
     * Type of the static loadCallBack field; an implementer receives the ImageView it is told
     * about through onSucces.
     */
    public interface LoadCallBack{
        void onSucces(ImageView imageView);
    }


    /**
     * Prints sop to standard output.
     */
    public void getSop(String sop) {

        System.out.println(sop);
    }

    /**
     * Source of the stored male and female home-config JSON strings; the constructor sets it
     * before calling getConfig.
     */
    private MeSharedPrefMegoBase meSharedPrefMegoBase;

    /**
     * Parses each stored gender config with Gson and hands it to getData, male first and then
     * female. A gender whose stored string is "NA" or has no text is skipped, and its card list
     * keeps its previous value.
     */
    private void getConfig() {

        Gson gson = new Gson();
        // The checks keep placeholder text from reaching Gson.
        if (meSharedPrefMegoBase != null && !meSharedPrefMegoBase.getHomePageRequestMale().equalsIgnoreCase("NA") && !meSharedPrefMegoBase.getHomePageRequestMale().equalsIgnoreCase("")) {
            System.out.println("HouzzFragment.onViewCreated male " + meSharedPrefMegoBase.getHomePageRequestMale() );
            // Kept in a field; getData then walks its default_pages_config.
            homeConfigResponsemale = gson.fromJson(meSharedPrefMegoBase.getHomePageRequestMale(), HomeConfigResponse.class);
            getData(homeConfigResponsemale,TYPE_MALE);
            System.out.println("HouzzFragment.onViewCreated male " + homeConfigResponsemale.toString());
        }

        if (meSharedPrefMegoBase != null && !meSharedPrefMegoBase.getHomePageRequestFemale().equalsIgnoreCase("NA") && !meSharedPrefMegoBase.getHomePageRequestFemale().equalsIgnoreCase("")) {
            System.out.println("HouzzFragment.onViewCreated female " + meSharedPrefMegoBase.getHomePageRequestFemale() );
            homeConfigResponsefemale = gson.fromJson(meSharedPrefMegoBase.getHomePageRequestFemale(), HomeConfigResponse.class);
            getData(homeConfigResponsefemale,TYPE_FEMALE);
            System.out.println("HouzzFragment.onViewCreated female " + homeConfigResponsefemale.toString());
        }


    }

    /**
     * Flattens the config's default_pages_config into one card list per gender, keeping config
     * order. Types 1 to 5 keep only cards that pass MegoDefaultConstant.showItem, and type 6 keeps
     * every card. For example, a type "2" block with three cards, two passing, followed by a type
     * "6" block with one card, yields three cards: two tagged 1, then one tagged 6.
     */
    private void getData(HomeConfigResponse homeConfigResponse, String type) {
        System.out.println("Utility.getData "+type);
        try {
            // Any type other than male or female leaves both lists untouched.
            if (type != null && type.equalsIgnoreCase(TYPE_MALE)) {
                // A new list replaces the old one, so each call rebuilds the gender's cards from
                // scratch.
                card_configurationsmale = new ArrayList<>();
                ArrayList<MainDefaultConfig> mainDefaultConfigs = homeConfigResponse.default_pages_config;
                System.out.println("MainFragment.getData size ----" + mainDefaultConfigs.size());
                // Blocks with card types other than 1 to 6 add nothing to the list.
                for (int i = 0; i < mainDefaultConfigs.size(); i++) {
                    final String card_type = mainDefaultConfigs.get(i).card_type;
                    // card_type is a string. A non-numeric value throws NumberFormatException,
                    // which the outer catch logs, and the list keeps only the cards added before
                    // that block.
                    if (Integer.parseInt(card_type) == 1) {
                        ArrayList<Card_configuration> temp = new ArrayList<>();
                        ArrayList<Card_configuration> card_configuration = mainDefaultConfigs.get(i).card_configuration;

                        for (int j = 0; j < card_configuration.size(); j++) {
                            // A card is dropped when its publish flag or its start and end dates
                            // fail MegoDefaultConstant.showItem.
                            if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                                // Tags the parsed card object itself, so homeConfigResponsemale
                                // holds the same tag.
                                card_configuration.get(j).type = 1;
                                temp.add(card_configuration.get(j));
                            }

                        }
                        if (temp.size() > 0) {
                            card_configurationsmale.addAll(temp);
                        }
                        // Clearing after addAll does not empty the gender list, because addAll
                        // already copied the references into it.
                        temp.clear();
                        System.out.println("alex list size large " + temp.size());

                    } else if (Integer.parseInt(card_type) == 2) {
                        ArrayList<Card_configuration> temp = new ArrayList<>();
                        ArrayList<Card_configuration> card_configuration = mainDefaultConfigs.get(i).card_configuration;

                        for (int j = 0; j < card_configuration.size(); j++) {
                            if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                                // Type 2 cards are tagged 1, the same tag as type 1, so code
                                // reading the tag cannot tell the two apart.
                                card_configuration.get(j).type = 1;
                                temp.add(card_configuration.get(j));
                            }
                        }
                        if (temp.size() > 0) {
                            card_configurationsmale.addAll(temp);
                            System.out.println("alex list size medium " + temp.size());

                        }
                        temp.clear();
                    } else if (Integer.parseInt(card_type) == 3) {
                        ArrayList<Card_configuration> temp = new ArrayList<>();
                        ArrayList<Card_configuration> card_configuration = mainDefaultConfigs.get(i).card_configuration;

                        for (int j = 0; j < card_configuration.size(); j++) {
                            if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                                // Type 3 and the blocks below keep their own number as the tag.
                                card_configuration.get(j).type = 3;
                                temp.add(card_configuration.get(j));
                            }
                        }
                        if (temp.size() > 0) {
                            card_configurationsmale.addAll(temp);
                            System.out.println("alex list size small " + temp.size());

                        }
                        temp.clear();
                    } else if (Integer.parseInt(card_type) == 5) {
                        ArrayList<Card_configuration> temp = new ArrayList<>();
                        ArrayList<Card_configuration> card_configuration = mainDefaultConfigs.get(i).card_configuration;

                        for (int j = 0; j < card_configuration.size(); j++) {
                            System.out.println("Utility.getData CARDTYPE_ICON 1"+card_configuration.get(j).title);
                            if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                                System.out.println("Utility.getData CARDTYPE_ICON 2 "+card_configuration.get(j).title);
                                card_configuration.get(j).type = 5;
                                temp.add(card_configuration.get(j));
                            }
                        }
                        if (temp.size() > 0) {
                            card_configurationsmale.addAll(temp);
                        }
                        System.out.println("alex list size icon " + temp.size());
                        temp.clear();
                    } else if (Integer.parseInt(card_type) == 4) {
                        ArrayList<Card_configuration> temp = new ArrayList<>();
                        ArrayList<Card_configuration> card_configuration = mainDefaultConfigs.get(i).card_configuration;

                        for (int j = 0; j < card_configuration.size(); j++) {
                            if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                                card_configuration.get(j).type = 4;
                                temp.add(card_configuration.get(j));
                            }
                        }
                        if (temp.size() > 0) {
                            card_configurationsmale.addAll(temp);
                            System.out.println("alex list size thumbnail " + temp.size());
                        }
                        temp.clear();
                    }else if(Integer.parseInt(card_type) == 6){
                        System.out.println("Home IlluianaFragment.getData "+mainDefaultConfigs.get(i).card_configuration.size());
                        ArrayList<Card_configuration> temp = new ArrayList<>();
                        ArrayList<Card_configuration> card_configuration = mainDefaultConfigs.get(i).card_configuration;

                        for(int j = 0; j < card_configuration.size(); j++){
                            System.out.println("Home IlluianaFragment.getData "+card_configuration.get(j).title+"--"+card_configuration.get(j).sub_title+"---"+card_configuration.get(j).description);
                            card_configuration.get(j).type = 6;
                            card_configuration.get(j).title = card_configuration.get(j).title;
                            temp.add(card_configuration.get(j));
                        }
                        if(temp.size() > 0){
                            card_configurationsmale.addAll(temp);
                            System.out.println("alex list size small " + temp.size());
                        }
                        temp.clear();
                    }
                }
                System.out.println("Utility.getData "+card_configurationsmale.size());
            }
            else if(type != null && type.equalsIgnoreCase(TYPE_FEMALE)){
                // Same walk and tagging as the male branch, writing to card_configurationsfemale
                // instead.
                card_configurationsfemale = new ArrayList<>();
                ArrayList<MainDefaultConfig> mainDefaultConfigs = homeConfigResponse.default_pages_config;
                System.out.println("MainFragment.getData size ----" + mainDefaultConfigs.size());
                for (int i = 0; i < mainDefaultConfigs.size(); i++) {
                    final String card_type = mainDefaultConfigs.get(i).card_type;
                    // As in the male branch, a non-numeric card_type ends the walk early through
                    // the outer catch.
                    if (Integer.parseInt(card_type) == 1) {
                        ArrayList<Card_configuration> temp = new ArrayList<>();
                        ArrayList<Card_configuration> card_configuration = mainDefaultConfigs.get(i).card_configuration;

                        for (int j = 0; j < card_configuration.size(); j++) {
                            if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                                card_configuration.get(j).type = 1;
                                temp.add(card_configuration.get(j));
                            }

                        }
                        if (temp.size() > 0) {
                            card_configurationsfemale.addAll(temp);
                        }
                        temp.clear();
                        System.out.println("alex list size large " + temp.size());

                    } else if (Integer.parseInt(card_type) == 2) {
                        ArrayList<Card_configuration> temp = new ArrayList<>();
                        ArrayList<Card_configuration> card_configuration = mainDefaultConfigs.get(i).card_configuration;

                        for (int j = 0; j < card_configuration.size(); j++) {
                            if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                                // Female type 2 cards are also tagged 1.
                                card_configuration.get(j).type = 1;
                                temp.add(card_configuration.get(j));
                            }
                        }
                        if (temp.size() > 0) {
                            card_configurationsfemale.addAll(temp);
                            System.out.println("alex list size medium " + temp.size());

                        }
                        temp.clear();
                    } else if (Integer.parseInt(card_type) == 3) {
                        ArrayList<Card_configuration> temp = new ArrayList<>();
                        ArrayList<Card_configuration> card_configuration = mainDefaultConfigs.get(i).card_configuration;

                        for (int j = 0; j < card_configuration.size(); j++) {
                            if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                                card_configuration.get(j).type = 3;
                                temp.add(card_configuration.get(j));
                            }
                        }
                        if (temp.size() > 0) {
                            card_configurationsfemale.addAll(temp);
                            System.out.println("alex list size small " + temp.size());

                        }
                        temp.clear();
                    } else if (Integer.parseInt(card_type) == 5) {
                        ArrayList<Card_configuration> temp = new ArrayList<>();
                        ArrayList<Card_configuration> card_configuration = mainDefaultConfigs.get(i).card_configuration;

                        for (int j = 0; j < card_configuration.size(); j++) {
                            System.out.println("Utility.getData CARDTYPE_ICON 1"+card_configuration.get(j).title);
                            if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                                System.out.println("Utility.getData CARDTYPE_ICON 2 "+card_configuration.get(j).title);
                                card_configuration.get(j).type = 5;
                                temp.add(card_configuration.get(j));
                            }
                        }
                        if (temp.size() > 0) {
                            card_configurationsfemale.addAll(temp);
                        }
                        System.out.println("alex list size icon " + temp.size());
                        temp.clear();
                    } else if (Integer.parseInt(card_type) == 4) {
                        ArrayList<Card_configuration> temp = new ArrayList<>();
                        ArrayList<Card_configuration> card_configuration = mainDefaultConfigs.get(i).card_configuration;

                        for (int j = 0; j < card_configuration.size(); j++) {
                            if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                                card_configuration.get(j).type = 4;
                                temp.add(card_configuration.get(j));
                            }
                        }
                        if (temp.size() > 0) {
                            card_configurationsfemale.addAll(temp);
                            System.out.println("alex list size thumbnail " + temp.size());
                        }
                        temp.clear();
                    }
                    else if(Integer.parseInt(card_type) == 6){
                        // Female type 6 blocks are likewise added unfiltered.
                        System.out.println("Home IlluianaFragment.getData "+mainDefaultConfigs.get(i).card_configuration.size());
                        ArrayList<Card_configuration> temp = new ArrayList<>();
                        ArrayList<Card_configuration> card_configuration = mainDefaultConfigs.get(i).card_configuration;

                        for(int j = 0; j < card_configuration.size(); j++){
                            System.out.println("Home IlluianaFragment.getData "+card_configuration.get(j).title+"--"+card_configuration.get(j).sub_title+"---"+card_configuration.get(j).description);
                            card_configuration.get(j).type = 6;
                            card_configuration.get(j).title = card_configuration.get(j).title;
                            temp.add(card_configuration.get(j));
                        }
                        if(temp.size() > 0){
                            card_configurationsfemale.addAll(temp);
                            System.out.println("alex list size small " + temp.size());
                        }
                        temp.clear();
                    }
                }
                System.out.println("Utility.getData "+card_configurationsfemale.size());
            }

        }catch (Exception e){
            // Any failure stops the walk for this gender only; its list keeps the cards added
            // before the failure, and the other gender's list is unaffected.
            System.out.println("alex list size Exception "+e);
            e.printStackTrace();
        }
    }

}
