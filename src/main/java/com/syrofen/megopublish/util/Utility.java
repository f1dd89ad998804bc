package com.syrofen.megopublish.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.customfield.bean.Field;
import com.syrofen.megopublish.dependency.MegoPublishBooking;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.Theme;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.theme.bean.MecomMainView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import dmax.dialog.SpotsDialog;

/**
 * Shared helpers of the catalogue: the list view mode, prices and currency, images, the themed
 * bars and buttons, the cart and booking switches, and small system actions.
 */
public class Utility {

    /** The list mode of the item lists: 0 list, 1 grid, 2 small list. */
    public static int isLisView = 0;
    public static int isLisView_All = 0;
    /** "0" rows with images, "1" rows without images, "2" rows with partial images. */
    public static String isImage = "0";
    /** True while a full-screen video plays, so no interstitial covers it. */
    public static boolean isVideoopen = false;
    /** The currency symbol of the item last added to the cart from a detail screen. */
    public static String currency_parent = "";

    private static final String WALLET = "com.syrofen.megowallet.MegoCartController";
    private static final String BOOKING = "com.syrofen.booking.BookingController";

    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty() && !value.equalsIgnoreCase("null");
    }

    /** Whether an optional module (wallet, booking) is part of this app. */
    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Same check, for the list's load-more: a page is only asked for when it can arrive. */
    public static boolean isOnline1(Context context) {
        return isOnline(context);
    }

    public static void displayNoInternet(Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.megopublish_noconnection), Toast.LENGTH_SHORT).show();
    }

    /** Whether a store is chosen, which the cart needs. */
    public static boolean getStoreId() {
        return isValid(MainApplication.getStoreId());
    }

    /** Asks for a store to be chosen before items go to the cart. */
    public static void startLocationActivity(Activity activity) {
        Toast.makeText(activity, activity.getResources().getString(R.string.megopublish_choose_store), Toast.LENGTH_SHORT).show();
    }

    /** A currency code ("INR", "USD") as its symbol; anything else is taken as the symbol itself. */
    public static String getCurrencySymbol(String currency) {
        if (!isValid(currency))
            return "";
        try {
            return Currency.getInstance(currency.trim().toUpperCase()).getSymbol();
        } catch (IllegalArgumentException e) {
            return currency;
        }
    }

    /** The price with the configured number of decimals, e.g. "12.5" as "12.50"; non-numbers as given. */
    public static String getPricewithDecimal(String price) {
        if (!isValid(price))
            return price;
        try {
            int decimals = 2;
            String configured = MainApplication.getCurrencyDecimal();
            if (isValid(configured))
                decimals = Integer.parseInt(configured.trim());
            return new BigDecimal(price.trim()).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return price;
        }
    }

    public static String getPricewithSymbol(String symbol, String price) {
        String value = getPricewithDecimal(price);
        return isValid(symbol) ? symbol + " " + value : value;
    }

    public static float getStringtoFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /** The discount from the old to the new price in whole percent, with a leading space: " 20". */
    public static String calcDiscount(String oldPrice, String newPrice) {
        float old = getStringtoFloat(oldPrice);
        float now = getStringtoFloat(newPrice);
        if (old <= 0)
            return " 0";
        return " " + Math.round((old - now) * 100 / old);
    }

    /** A row's image: its own, else the thumbnail of its YouTube video. */
    public static String getImageUrl(MecomMainView view) {
        if (isValid(view.imageUrl))
            return view.imageUrl;
        if (isValid(view.youtube_file_name))
            return getDefaultvideoThumb(view.youtube_file_name);
        return "";
    }

    public static String getDefaultvideoThumb(String youtubeCode) {
        if (!isValid(youtubeCode))
            return "";
        return "https://img.youtube.com/vi/" + youtubeCode + "/0.jpg";
    }

    /** The placeholder behind a row without an image. */
    public static int getDefaultTypeImage(int index, int type) {
        return R.drawable.megopublish_default_imagenew;
    }

    /** Loads a row's image into its holder; false when the row has no image to load. */
    public static boolean makeImageRequest(final ThemeAdaptorAdvance.Type_Theme_holder holder, String url, Context context, int width, int height) {
        if (!isValid(url) || holder.content_image == null)
            return false;
        if (holder.spin_kit != null)
            holder.spin_kit.setVisibility(View.VISIBLE);
        load(context, url, width, height).into(holder.content_image, new Callback() {
            @Override
            public void onSuccess() {
                if (holder.spin_kit != null)
                    holder.spin_kit.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                if (holder.spin_kit != null)
                    holder.spin_kit.setVisibility(View.GONE);
                holder.content_image.setImageResource(R.drawable.megopublish_default_imagenew);
            }
        });
        return true;
    }

    public static void makeImageRequest(ImageView imageView, String url, Context context, int width, int height) {
        if (isValid(url) && imageView != null)
            load(context, url, width, height).placeholder(R.drawable.megopublish_default_imagenew)
                    .error(R.drawable.megopublish_default_imagenew).into(imageView);
    }

    /** Loads into imageView; progress (may be null) shows until the image is there. */
    public static void makeImageRequest(ImageView imageView, final View progress, String url, Context context) {
        if (!isValid(url) || imageView == null)
            return;
        if (progress != null)
            progress.setVisibility(View.VISIBLE);
        Picasso.with(context.getApplicationContext()).load(url).into(imageView, hideWhenDone(progress));
    }

    public static void makeImageRequest1(ImageView imageView, String url, Context context, int width, int height) {
        makeImageRequest(imageView, url, context, width, height);
    }

    /** Loads a card's image; over (may be null) is the play button shown once the image is there. */
    public static void makeImageRequest1(ImageView imageView, final View over, String url, Context context, int width, int height) {
        if (!isValid(url) || imageView == null)
            return;
        load(context, url, width, height).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (over != null)
                    over.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
            }
        });
    }

    /** Loads the detail's page image; the play and share buttons show once it is there. */
    public static void makeImageRequest_(ImageView imageView, final View playButton, String url, Context context, final View share) {
        if (!isValid(url) || imageView == null)
            return;
        Picasso.with(context).load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (playButton != null)
                    playButton.setVisibility(View.VISIBLE);
                if (share != null)
                    share.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
            }
        });
    }

    private static com.squareup.picasso.RequestCreator load(Context context, String url, int width, int height) {
        com.squareup.picasso.RequestCreator request = Picasso.with(context.getApplicationContext()).load(url);
        if (width > 0 && height > 0)
            request = request.resize(width, height).onlyScaleDown().centerCrop();
        return request;
    }

    private static Callback hideWhenDone(final View progress) {
        return new Callback() {
            @Override
            public void onSuccess() {
                if (progress != null)
                    progress.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                if (progress != null)
                    progress.setVisibility(View.GONE);
            }
        };
    }

    /** The i-th (0…2) custom icon of a row, over its image or beside its title. */
    public static ImageView getCustomImageView(ThemeAdaptorAdvance.Type_Theme_holder holder, int i, boolean isimage) {
        if (isimage)
            return i == 0 ? holder.customicon_image1 : i == 1 ? holder.customicon_image2 : holder.customicon_image3;
        return i == 0 ? holder.customicon_title1 : i == 1 ? holder.customicon_title2 : holder.customicon_title3;
    }

    public static void invalidatePicassoImages(Context context, List<String> pictures) {
        for (String picture : pictures) {
            if (isValid(picture))
                Picasso.with(context).invalidate(picture);
        }
    }

    /** A filled, rounded background in the given colour. */
    public static void getDrawableTheme(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(view.getResources().getDisplayMetrics().density * 4);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    /** A white, rounded background outlined in the given colour. */
    public static void getDrawableThemeStrokeGradient(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        float density = view.getResources().getDisplayMetrics().density;
        drawable.setCornerRadius(density * 4);
        drawable.setColor(Color.WHITE);
        drawable.setStroke((int) Math.max(1, density), color);
        view.setBackground(drawable);
    }

    /** Shows the host screen's list-mode button when the list is long enough to switch. */
    public static void setFabButtonProduct(Activity activity, int themeNumber, boolean show) {
        if (activity instanceof Theme && ((Theme) activity).fab != null)
            ((Theme) activity).fab.setVisibility(show && themeNumber != 17 ? View.VISIBLE : View.GONE);
    }

    /** The status bar in a darker shade of the given colour. */
    public static void setstatusBarColor(int color, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] *= 0.8f;
            window.setStatusBarColor(Color.HSVToColor(hsv));
        }
    }

    /** A screen's bar in the theme colour, titled, with back enabled. */
    public static void setThemeActionBar_Advance(Toolbar toolbar, Activity activity, ActionBar actionBar, int elevation, String title, String color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.parseColor(color));
            toolbar.setTitleTextColor(Color.WHITE);
        }
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setElevation(elevation);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setstatusBarColor(Color.parseColor(color), activity);
    }

    /** The bar shows the screen's own title view, not the bar's. */
    public static void setDisplayTitle(ActionBar actionBar) {
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);
    }

    public static void setDisplayHome(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /** Back is shown when the app configuration enables the bar's home button. */
    public static void setHomeIconActioBar(int themeNumber, Activity activity, ActionBar actionBar) {
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(new AppPreference(activity).getBoolean(AppPreference.MAINPAGE_HOMEENABLED));
    }

    public static void setTabBackground(TabLayout tabLayout, String color) {
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(color));
    }

    /** The title in the configured title colour (white when none is configured). */
    public static Spanned getHtmlTitle(String color, String title) {
        String c = isValid(color) ? color : "#ffffff";
        return Html.fromHtml("<font color='" + c + "'>" + Html.escapeHtml(title == null ? "" : title) + "</font>");
    }

    /** A dimension in pixels; scaled, it is taken as a share of a 640-pixel-high screen. */
    public static int getDimen(Context context, int dimenId, boolean scaled) {
        int value = (int) context.getResources().getDimension(dimenId);
        if (scaled && MainApplication.height > 0)
            value = value * MainApplication.height / (int) (640 * context.getResources().getDisplayMetrics().density);
        return value;
    }

    /** The height of the media on an item's detail: two fifths of the screen. */
    public static int getDetailHeight() {
        return MainApplication.height * 2 / 5;
    }

    /** The height of a row's image in the item lists: 16:9 of the screen width. */
    public static int getHeight() {
        return MainApplication.width * 9 / 16;
    }

    public static double getScreenInches(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        return Math.sqrt(x + y);
    }

    /** Whether the store type shows a title's initial letter where a row has no image. */
    public static boolean isVAlidStoreType(String type) {
        return isValid(type) && !type.equalsIgnoreCase("0");
    }

    public static boolean isCartPresent(Context context, String cubeId) {
        return isClassPresent(WALLET) && !isBookingEnable(context, cubeId);
    }

    public static boolean isBookingPresent(Context context, String cubeId) {
        return isBookingEnable(context, cubeId);
    }

    /** Whether this item is booked rather than bought: the booking module is there and the item is set up. */
    public static boolean isBookingEnable(Context context, String cubeId) {
        return isClassPresent(BOOKING)
                && MegoPublishBooking.getBooking(context).isCubeStorePublishConfigured(cubeId, MainApplication.getStoreId());
    }

    public static void callBookingInstance(Context context, String cubeId, String boxId) {
        MegoPublishBooking.getBooking(context).callBookTable((Activity) context, cubeId, boxId);
    }

    /** Adds (or removes) one of a row's item in the cart through its screen and returns the new count. */
    public static int getCartCount(Context context, MecomMainView item, boolean add, int position, String currency) {
        if (context instanceof AppMainActitivty)
            return ((AppMainActitivty) context).addtoCart(item, add);
        if (context instanceof AppSearchActivity)
            return ((AppSearchActivity) context).addtoCart(item, add);
        if (context instanceof MyFavActivity)
            return ((MyFavActivity) context).addtoCart(item, add);
        if (isClassPresent(WALLET))
            return new MegoPublishCart(context).addtoCart(item, add, currency);
        return 0;
    }

    /** How many of a row's item the cart holds. */
    public static int getCount(Context context, MecomMainView item) {
        if (context instanceof AppSearchActivity)
            return ((AppSearchActivity) context).getCount(item);
        if (isClassPresent(WALLET))
            return new MegoPublishCart(context).getCount(item);
        return 0;
    }

    /** The box of a row's category, the row's parent for its detail. */
    public static String getParentBox_is(Context context, String catId) {
        return isValid(catId) ? catId : "";
    }

    /** Opens a custom field's file (audio, image, document) with the app that shows it. */
    public static void callItem_CustomField(Context context, Field field) {
        if (field == null || field.fieldValue == null || field.fieldValue.size() == 0 || !isValid(field.fieldValue.get(0)))
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(field.fieldValue.get(0)));
        List<?> handlers = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (handlers.size() > 0)
            context.startActivity(intent);
        else
            Toast.makeText(context, field.fieldValue.get(0), Toast.LENGTH_SHORT).show();
    }

    /** A "please wait" dialog, returned unshown; back or an outside tap closes it. */
    public static Dialog startProgressDialog(Context context, String message) {
        SpotsDialog dialog = new SpotsDialog(context, message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /** A download's dialog, returned unshown; it stays until the download ends. */
    public static SpotsDialog startProgressDialogDownload(Context context, String message) {
        SpotsDialog dialog = new SpotsDialog(context, message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void phone_Calling(String number, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendMail(Context context, String mailId) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailId));
        context.startActivity(Intent.createChooser(intent, mailId));
    }

    /** An app screen by the part of its class name after the app package (".MyContactUsStoreId"), or null when the app has none. */
    public static Intent getIntentWithClassName(Context context, String className) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + className);
        intent.setPackage(context.getPackageName());
        List<?> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0 ? intent : null;
    }
}
