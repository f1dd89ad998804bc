/*
 * Holds app-wide constants shared as static values: media identifiers, request and return codes,
 * fully qualified class names, numbered themes with a default, type labels and numeric item codes.
 * Every member is static and final except two. REQ_CODE_SPEECH_INPUT is an instance field, so it
 * can only be read through an AppConstant object. MY_FAV_TITLE is not final, so any code can
 * reassign it for every reader.
 */
package com.syrofen.megopublish.util;

public class AppConstant {

    public static final String YOUTUBE_VIDEO_CODE = "ys80rZQDxEo";
    public static final String LOCAL_PATH = "NA";
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    public final int REQ_CODE_SPEECH_INPUT = 100;
    public static String MY_FAV_TITLE = "fav_title";
    public static final int WALLET_REQUEST_CODE_DUMMY = 188;


    
    /**
     * These class names are plain strings, so renaming or moving the named classes does not update
     * them and nothing checks them at compile time.
     */
    public static final String BOOKINGCLASSNAME = "com.syrofen.booking.BookingController";
    public static final String SEGMENTCLASSNAME = "com.syrofen.megosegment.MegoSegmentSDK";
    public static final String CARTCLASSNAME ="com.syrofen.megowallet.MegoCartController";
    public static final String INAPPCLASSNAME ="com.syrofen.merchandising.utility.IABManager";
    public static final String PUBLIC_IP = "10.25.11.123";

    /**
     * Theme numbers run without gaps from 1 to 29, in groups of ten, ten and nine.
     */
    public static final int THEME_ONE = 1;
    public static final int THEME_TWO = 2;
    public static final int THEME_THREE = 3;
    public static final int THEME_FOUR = 4;
    public static final int THEME_FIVE = 5;
    public static final int THEME_SIX = 6;
    public static final int THEME_SEVEN = 7;
    public static final int THEME_EIGHT = 8;
    public static final int THEME_NINE = 9;
    public static final int THEME_TEN = 10;

    public static final int THEME_XONE = 11;
    public static final int THEME_XTWO = 12;
    public static final int THEME_XTHREE = 13;
    public static final int THEME_XFOUR = 14;
    public static final int THEME_XFIVE = 15;
    public static final int THEME_XSIX = 16;
    public static final int THEME_XSEVEN = 17;
    public static final int THEME_XEIGHT = 18;
    public static final int THEME_XNINE = 19;
    public static final int THEME_XTEN = 20;

    public static final int THEME_XXONE = 21;
    public static final int THEME_XXTWO = 22;
    public static final int THEME_XXTHREE = 23;
    public static final int THEME_XXFOUR = 24;
    public static final int THEME_XXFIVE = 25;
    public static final int THEME_XXSIX = 26;
    public static final int THEME_XXSEVEN = 27;
    public static final int THEME_XXEIGHT = 28;
    public static final int THEME_XXNINE = 29;

   
    /**
     * Resolves to theme number 15.
     */
    public static final int DEFAULT_THEME = THEME_XFIVE;

    public static final String TYPE_BASIC = "Basic";
    public static final String  TYPE_STANDARD = "Standard";
    public static final String  TYPE_ADVANCE = "Advance";
    /**
     * Return codes 22 to 25 are distinct from each other and from the request codes 100 and 188
     * above.
     */
    public static final int VIDEO_RETURN = 25;
    public static final int FILTER_RETURN=22;
    public static final int SEARCH_RETURN=23;
    public static final int SETLOACATION_RETURN=24;


    /**
     * These numeric content codes pair by name with the ADV_ITEM string values below: 1 with
     * "media", 2 with "mediatext" and 3 with "text".
     */
    public static final int ADV_CONTENT_MEDIA =1;
    public static final int ADV_CONTENT_MEDIATEXT =2;
    public static final int ADV_CONTENT_TEXT =3;

    /**
     * Item levels are numbered from category 0 up to product 5, although they are declared in
     * reverse order.
     */
    public static final int TYPE_PRODUCT =5;
    public static final int TYPE_ALBUM =6;
    public static final int TYPE_ITEM =4;
    public static final int TYPE_PACK =3;
    public static final int TYPE_PACKDETAIL =2;
    public static final int TYPE_SUBCATAGORY =1;
    public static final int TYPE_CATEGORY = 0;


    public static final String ADV_ITEM_MEDIA ="media";
    public static final String ADV_ITEM_MEDIATEXT ="mediatext";
    public static final String ADV_ITEM_TEXT ="text";


}
