/*
 * Static helpers for the coupon screens: toasts that explain how to use a coupon code, clipboard
 * copying, dates cut to midnight and their display text, the theme colour and currency symbol read
 * from stored preferences, a "COPY" popup shown one at a time, and labels with a drawable bullet
 * in front. The popup, the two preference objects and the SDK level live in static fields shared
 * by every caller. So a popup opened from one screen is closed when any caller next runs
 * setCopyPasteWindow or dismissCopyPasteWindow.
 */
package com.syrofen.megowallet.slave.utillity;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CouponUtil {
    /**
     * Codes passed to displayActionInfo: 250 shows the fromCart hint, 251 shows the fromMenu hint,
     * and any other value shows no toast.
     */
    public static final int FINISH_AND_GET_RESULT = 250;
    public static final int resultCode = 220;
    public static final int ALLOW_COPY_PASTE = 251;
    public static final String fromCart = "Tap to use this code";
    public static final String fromMenu = "Tap on the coupon to copy the code";
    /**
     * Read once when the class loads; both clipboard methods compare it against API level 11.
     */
    private static int sdk;
    /**
     * The single popup shared by setCopyPasteWindow, its click handler and dismissCopyPasteWindow;
     * it stays null until the first setCopyPasteWindow call.
     */
    private static PopupWindow popUp;
    private static CouponPreference couponPreference;
    /**
     * Created lazily by getThemeColor with the context of its first caller, then reused for every
     * later call.
     */
    private static AuthorisedPreference authorisedPreference;

    static {
        sdk = Build.VERSION.SDK_INT;
    }

    /**
     * Shows a long toast through the application context, so the toast does not depend on the
     * given screen staying alive.
     */
    public static void displayActionInfo(Context context, int camcardCode) {
        if (camcardCode == FINISH_AND_GET_RESULT) {
            Toast.makeText(context.getApplicationContext(), fromCart, Toast.LENGTH_LONG).show();
        } else if (camcardCode == ALLOW_COPY_PASTE) {
            Toast.makeText(context.getApplicationContext(), fromMenu, Toast.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("deprecation")
    public static void copyTextToClipboardFromString(Context context, String text) {
        // Below API level 11 only the older text-only android.text.ClipboardManager exists. From
        // 11 on, the text is wrapped in a plain-text ClipData labelled "Clip" and set as the
        // primary clip, which replaces whatever was copied before.
        if (sdk < 11) {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = ClipData.newPlainText("Clip", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Returns the same calendar day at 00:00:00.000 in the default time zone. Clearing the hour,
     * AM/PM, minute, second and millisecond fields leaves them unset, so getTime recomputes them
     * as zero. For example, 14:35:20.500 on some day becomes 00:00 on that day.
     */
    public static Date getDateFromMilli(long dateInMillis) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateInMillis);
        calendar.clear(Calendar.HOUR_OF_DAY);
        calendar.clear(Calendar.HOUR);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.MILLISECOND);
        calendar.clear(Calendar.AM_PM);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.DAY_OF_WEEK);
        Date date = calendar.getTime();
        System.out.println("<<<Date from milliseconds "+date.toString());
        return date;

    }

    /**
     * Formats the midnight date from getDateFromMilli as a two-digit day, the month's short name
     * in the default locale and a four-digit year, separated by spaces.
     */
    public static String getDateFromMilliInddmmmyyyy(long mili)
    {
        Date date = getDateFromMilli(mili);
        SimpleDateFormat outputFormatter = null;
        try {
            outputFormatter = new SimpleDateFormat("dd MMM yyyy",
                    Locale.getDefault());

            System.out.println("Output date is = " + outputFormatter.format(date));
        } catch (Exception e) {
            System.out.println("Parse Exception " + e.getMessage());
        }

        return outputFormatter.format(date);

    }

    /**
     * An empty stored colour falls back to "#FF0000"; any other stored string is returned
     * unchanged for the caller to parse.
     */
    public static String getThemeColor(Context context) {
        if (authorisedPreference == null) {
            authorisedPreference = new AuthorisedPreference(context);
        }
        String color = authorisedPreference.getThemeColor();
        if (color.equals("")) {
            color = "#" + "FF0000";
        }
        return color;
    }

    /**
     * Shows a black popup labelled COPY just under the anchor view; tapping it copies the current
     * text of textView and closes the popup.
     */
    public static void setCopyPasteWindow(final Context context, View view,
                                          final TextView textView) {
        TextView textViewCopy = new TextView(context);

        // Closes any popup still showing from an earlier call, because the static field is about
        // to point at the new one.
        if (popUp != null) {
            popUp.dismiss();
        }
        popUp = new PopupWindow(context);
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textViewCopy.setTextColor(context.getResources().getColor(R.color.megocoupon_white));
        textViewCopy.setText("COPY");
        textViewCopy.setTextSize(12.0f);
        textViewCopy.setGravity(Gravity.CENTER);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                copyTextToClipboard(context, textView);
                // Reads the static field at click time, so this closes the most recently created
                // popup.
                popUp.dismiss();
            }
        });
        layout.setBackgroundColor(context.getResources().getColor(R.color.megocoupon_black));
        layout.addView(textViewCopy, params);
        popUp.setContentView(layout);
        // Anchors the popup below view and raises it by 5 pixels so it overlaps the anchor
        // slightly.
        popUp.showAsDropDown(view, 0, -5);
        // Resizes the shown popup to 100 by 60 pixels; the content layout itself only wraps the
        // COPY label.
        popUp.update(100, 60);
    }

    /**
     * Any exception is swallowed, including the NullPointerException when no popup has been
     * created yet, so this can be called at any time.
     */
    public static void dismissCopyPasteWindow() {
        try {
            popUp.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Sets the static couponPreference from the CouponPreference singleton on every call before it
     * reads the symbol.
     */
    public static String getCouponCurrencySymbol(Context context) {
        couponPreference = CouponPreference.getInstance(context);
        String currency = couponPreference.getCouponCurrencySymbol();
        return currency;
    }

    /**
     * resId is a dimension resource. getDimension already returns pixels, and that value is then
     * rounded. For example, 10dp at density 2.0 is 20 px from getDimension, and 20 + 0.5 returns 20.
     */
    public static int getPxFromDp(Context context, int resId) {
        int dpAsPixels = (int) (context.getResources().getDimension(resId) + 0.5f);
        return dpAsPixels;
    }

    @SuppressWarnings("deprecation")
    public static void copyTextToClipboard(Context context, TextView textView) {
        if (sdk < 11) {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(textView.getText());
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = ClipData.newPlainText("Clip", textView.getText());
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Prepends two spaces and lays the dot drawable over the first one (range 0 to 1), so the
     * second space stays as a gap before the text. For example, "Free" becomes "  Free" with the
     * image drawn at index 0.
     */
    public static SpannableString getStringWithDot(Context context, String mystring) {
        System.out.println("<<<<<getStringWithDot called");
        String string = "  " + mystring;
        SpannableString spanned = new SpannableString(string);
        spanned.setSpan(new CenteredImageSpan(context, R.drawable.megocoupon_text_dot), 0, 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        System.out.println("spanned dot in method = " + spanned);
        return spanned;
    }
    /**
     * Builds the same two-space prefixed string as getStringWithDot, but draws the
     * megocoupon_dot_color drawable over the first space.
     */
    public static SpannableString getStringWithDotColor(Context context, String mystring, String color) {
        System.out.println("<<<<<getStringWithDot color  called");
        String string = "  "+mystring;
        SpannableString spanned=new SpannableString(string);
        spanned.setSpan(new CenteredImageSpan(context, R.drawable.megocoupon_dot_color), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        System.out.println("spanned dot in method = "+spanned);
        return spanned;
    }

    /**
     * Same layout as getStringWithDot, with the megocoupon_text_rect drawable over the first
     * space.
     */
    public static SpannableString getStringWithRect(Context context, String mystring) {
        System.out.println("<<<<<getStringWithDot called");
        String string = "  " + mystring;
        SpannableString spanned = new SpannableString(string);
        spanned.setSpan(new CenteredImageSpan(context, R.drawable.megocoupon_text_rect), 0, 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        System.out.println("spanned dot in method = " + spanned);
        return spanned;
    }
}
