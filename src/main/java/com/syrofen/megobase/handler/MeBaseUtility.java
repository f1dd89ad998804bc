/*
 * Static helpers used across the base module: reading the cached configuration, checking strings
 * for placeholder values, reformatting dates, mapping the theme id to an app id, and launching
 * mail, browser and no-internet screens. It also holds network and keyboard helpers. Two static
 * caches live for the whole process: meBaseConfig, parsed once from the JSON stored by the
 * configuration fetch, and authorisedPreference, created on the first getThemeColor call.
 */
package com.syrofen.megobase.handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.beans.Stores;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class MeBaseUtility {
    public final static String FRAGMENTTAG = "basefrag";
    public static final int RippleDurationTime = 150;
    public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"+
            "\\@" +"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"+"(\\."+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"+")+");

    /**
     * Parsed once and then reused; it is not refreshed when the stored JSON changes later in the
     * same process.
     */
    private static MeBaseConfig meBaseConfig;
    private static Gson mapper = new Gson();

    /**
     * Parses only while the cache is empty and the stored value is not "na", so it returns null
     * when nothing is stored. A parse exception is logged and leaves the cache null, so the next
     * call tries again.
     */
    public static MeBaseConfig getMeBaseConfigBean(Context context) {

        MeSharedPrefMegoBase sharedPrefMegoBase = MeSharedPrefMegoBase.getInstance(context);
        if (meBaseConfig == null && !"na".equalsIgnoreCase(sharedPrefMegoBase.getUserObject1())) {
            String s = sharedPrefMegoBase.getUserObject1();
            try {
                meBaseConfig = mapper.fromJson(s.toString(), MeBaseConfig.class);
            } catch (Exception e) {
               e.printStackTrace();
            }
        }

        return meBaseConfig;
    }
    /**
     * Shows a chooser for an ACTION_SEND intent with the one recipient as EXTRA_EMAIL; if no app
     * can handle it, the exception is logged.
     */
    public static void sendMail(Context context, String mailid) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri data = Uri.parse("mailto:");

        intent.setData(data);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailid});

        try {
            context.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * setBackground exists from API 16, but the check is strictly greater, so API 16 itself still
     * uses setBackgroundDrawable.
     */
    public static void setBackRoundDrawableImageView(ImageView imageView, Drawable drawable) {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setBackground(drawable);
        } else {
            imageView.setBackgroundDrawable(drawable);
        }

    }

    /**
     * Turns null, "", and "na" or "null" in any case into ""; anything else, including " ", is
     * returned unchanged.
     */
    public static String checknull(Context context, String value) {
        if (value == null || value.equals("") || value.equals(null) || value.equalsIgnoreCase("na")||value.equalsIgnoreCase("null"))
            value = "";
        return value;

    }
    /**
     * Turns a yyyy-MM-dd string into day, short month name, comma and year, with the month name
     * taken from the default locale. Returns null when parsing fails.
     */
    public static String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd MMM, yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * Theme ids 1 to 16 each map to a fixed id string and any other theme id gives "", so the
     * initial value is always replaced.
     */
    public static String getpublishid(Context context) {

        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        String key_name = String.valueOf(authorisedPreference.getThemeId());

        String androidAppID = "26";
        if (key_name.equals("1")) {
            androidAppID = "15";
        } else if (key_name.equals("2")) {
            androidAppID = "8";
        } else if (key_name.equals("3")) {
            androidAppID = "17";
        } else if (key_name.equals("4")) {
            androidAppID = "20";
        } else if (key_name.equals("5")) {
            androidAppID = "14";
        } else if (key_name.equals("6")) {
            androidAppID = "13";
        } else if (key_name.equals("7")) {
            androidAppID = "21";
        } else if (key_name.equals("8")) {
            androidAppID = "11";
        } else if (key_name.equals("9")) {
            androidAppID = "22";
        } else if (key_name.equals("10")) {
            androidAppID = "23";
        } else if (key_name.equals("11")) {
            androidAppID = "24";
        } else if (key_name.equals("12")) {
            androidAppID = "28";
        } else if (key_name.equals("13")) {
            androidAppID = "27";
        } else if (key_name.equals("14")) {
            androidAppID = "26";
        } else if (key_name.equals("15")){
            androidAppID="25";
        }else if (key_name.equals("16")){
            androidAppID="26";
        }else {
            androidAppID = "";
        }
             return androidAppID;
    }
    /**
     * The preference object is built from the first context passed and cached statically; later
     * contexts are ignored.
     */
    public static String getThemeColor(Context context) {
        if (authorisedPreference == null) {
            authorisedPreference = new AuthorisedPreference(context);
        }
        return authorisedPreference.getThemeColor();
    }

    /**
     * True as soon as any store has storetype "0" in any case. An empty list gives false, and a
     * null list or null storetype throws, which is caught and also gives false.
     */
    public static boolean isStoresShow(ArrayList<Stores> storesArrayList) {
        try {
            for (int i = 0; i < storesArrayList.size(); i++) {
                if (storesArrayList.get(i).storetype.equalsIgnoreCase("0")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Same rule as the context overload.
     */
    public static String checknull(String value) {
        if (value == null || "".equals(value) || "na".equalsIgnoreCase(value)||"null".equalsIgnoreCase(value))
            value = "";
        return value;

    }
    /**
     * Rules differ from checknull: " " counts as missing and gives false, but the text "null"
     * counts as present, so "null" gives true.
     */
    public static boolean isNotNull(String value) {
        if (value != null && !value.equalsIgnoreCase("NA") && !value.equalsIgnoreCase("") && !value.equalsIgnoreCase(" "))
            return true;
        else return false;
    }
    /**
     * Any failure, such as a null URL or no app to view it, is logged and ignored.
     */
    public static void urlHitMethod(String url, Context context) {
        Intent myIntent = null;
        try {
            myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upper-cases only the first character, so "hello" gives "Hello". An empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static String lowertoupperstring(String s1) {
        String s=String.valueOf(s1.charAt(0));
        String s2 = s.toUpperCase() + s1.substring(1);
        return s2;
    }
    /**
     * Counts only an active network that reports connected; a connecting network gives false.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }
    public static void hideKeyBoard(Activity context, View view)
    {
        InputMethodManager imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Uses request code 24 and silently does nothing when no matching activity resolves.
     */
    public static void startNoInternetActivity(Activity context) {
        Intent noInternetIntent = getIntentWithClassName(context, ".NoInternet");
        if (noInternetIntent != null) {
            noInternetIntent.addCategory("android.intent.category.DEFAULT");
            context.startActivityForResult(noInternetIntent, 24);
        }
    }
    public static void startNoInternetActivity(Activity context,String pkg_class_name) {
        Intent noInternetIntent = getIntentWithClassName(context, pkg_class_name);
        if (noInternetIntent != null) {
            noInternetIntent.addCategory("android.intent.category.DEFAULT");
            context.startActivityForResult(noInternetIntent, 24);
        }
    }
    /**
     * The class name is a fixed package prefix plus the given suffix, such as ".NoInternet",
     * inside the app's own package. Returns null when nothing resolves, and the context must be an
     * Activity for the cast.
     */
    public static Intent getIntentWithClassName(Context context, String className) {
        Intent i = new Intent();
        i.setClassName(context.getPackageName(), "com.talriza" + className);
        i.setPackage(context.getPackageName());
        if (isCallable((Activity) context, i)) {
            return i;
        } else {
            return null;
        }
    }
    /**
     * True when the package manager resolves at least one activity for the intent with
     * MATCH_DEFAULT_ONLY.
     */
    public static boolean isCallable(Activity activity, Intent intent) {
        List list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
    /**
     * Lazy cache filled by getThemeColor.
     */
    private static AuthorisedPreference authorisedPreference;
}
