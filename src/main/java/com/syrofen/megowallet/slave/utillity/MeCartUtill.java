/*
 * Static helpers for the checkout screens, grouped around card payment. A card payment starts in
 * paymentOptionProceed, which uses a saved card if one is selected. Otherwise it gets the form
 * fields through a callback, checks them in one of the payment overloads, and builds the request
 * with makePayment. Every request builder reads the shared CartPrefrence and the cart rows from
 * CartDB, and passes each value through Encrypter.encryptString. A builder that returns null has
 * already shown a Toast explaining the refusal. Other helpers tint the status bar, action bar and
 * drawables with the stored theme colour, format amounts with a currency symbol, and show delivery
 * or stock dialogs.
 */
package com.syrofen.megowallet.slave.utillity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.syrofen.activities.MegoUserDBase;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventbuilder.bean.DiscountedProducts;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;
import com.syrofen.megouser.sdkinterfaces.UserDetails;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.activity.PaymentOptionMaxim;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.adapters.PaymentOptionAdapter;
import com.syrofen.megowallet.slave.adapters.SaveCardAdapter;
import com.syrofen.megowallet.slave.cart_database.CartDB;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.dialog.CartDialog;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.activity.PaymentSuccessful;
import com.syrofen.megowallet.slave.payu.MegoPayController;
import com.syrofen.megowallet.slave.rest.incoming.FinalPaymentResponse;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Payu.Payu;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class holds some utility methods
 *
 */
public class MeCartUtill {

    /**
     * SPC, BLK and NA are the three sentinel strings that isNotNull treats as empty, compared
     * ignoring case. NA is also the filler sent for every PaymentRequest field that has no value
     * on a given path.
     */
    private static final String SPC = " ";
    private static final String BLK = "";
    private static final String NA = "NA";
    /**
     * Returned by indexOfDifference when the two sequences have the same content, and mapped to an
     * empty result by difference.
     */
    private static final int INDEX_NOT_FOUND = -1;
    /**
     * Multiplier that darkenColor applies to each RGB channel of the theme colour for the status
     * bar. For example, a channel of 200 becomes 160.
     */
    public static final float SHADE_FACTOR = 0.8f;
    /**
     * Joins array elements in convertArrayToString and splits them again in convertStringToArray.
     * The field is public and not final, so reassigning it between a join and the later split
     * breaks the round trip. String.split reads it as a regex, but this value holds no regex
     * metacharacters.
     */
    public static String strSeparator = "__,__";

    /**
     * The constructor is private so the class cannot be instantiated; every member is static.
     */
    private MeCartUtill() {
    }


    /**
     * Returns local midnight of the day that mSec falls on, in the default time zone. Clearing
     * every hour, minute, second, millisecond and AM/PM field makes getTime treat them as zero, so
     * 14:35:12.250 becomes 00:00:00.000. Clearing DAY_OF_WEEK as well leaves the date to be
     * resolved from the year, month and day-of-month fields.
     */
    public static Date getDateFromMilli(long mSec) {
        Calendar cal = Calendar.getInstance(); // locale-specific
        cal.setTimeInMillis(mSec);
        cal.clear(Calendar.HOUR_OF_DAY);
        cal.clear(Calendar.HOUR);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.MILLISECOND);
        cal.clear(Calendar.AM_PM);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.DAY_OF_WEEK);
        return cal.getTime();

    }

    /**
     * Formats the truncated date as a two-digit day, the month abbreviation in the default locale,
     * and a four-digit year. If building the SimpleDateFormat throws, the exception is logged at
     * INFO on the root logger (empty logger name) and "NA" is returned instead of a date.
     */
    public static String getDateFromMilliInddmmmyyyy(long mSec) {
        Date mDate = getDateFromMilli(mSec);
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        } catch (Exception e) {
            Logger.getLogger(BLK).log(Level.INFO, BLK, e);
        }
        if (sdf != null)
            return sdf.format(mDate);
        return NA;
    }


    /**
     * Returns the tail of str2 that starts at the first index where the two strings differ. For
     * example, "abc" and "abxyz" differ at index 2, so the result is "xyz". When str2 is a prefix
     * of str1 (for example "abcd" and "ab"), the index is 2 and str2.substring(2) is empty. A null
     * argument makes the other argument the whole result.
     */
    public static String difference(String str1, String str2) {
        if (str1 == null)
            return str2;
        if (str2 == null)
            return str1;
        int at = indexOfDifference(str1, str2);
        return (at == INDEX_NOT_FOUND ? BLK : str2.substring(at));

    }


    /**
     * Compares character by character up to the shorter length. The same reference, including two
     * nulls, gives INDEX_NOT_FOUND. A single null gives 0.
     */
    public static int indexOfDifference(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2)
            return INDEX_NOT_FOUND;

        if (cs1 == null || cs2 == null)
            return 0;

        int i;
        for (i = 0; i < cs1.length() && i < cs2.length(); ++i) {
            if (cs1.charAt(i) != cs2.charAt(i))
                break;
        }
        // The loop stops at the first mismatch or at the end of the shorter sequence. So "abc"
        // against "abcde" returns 3, the length of the prefix they share. Only sequences of equal
        // length and content fall through to INDEX_NOT_FOUND.
        if (i < cs2.length() || i < cs1.length())
            return i;

        return INDEX_NOT_FOUND;
    }

    /**
     * Does nothing below API 21, where Window.setStatusBarColor does not exist. The theme colour
     * comes from AuthorisedPreference as a string, so Color.parseColor throws
     * IllegalArgumentException if the stored value is not a valid colour string.
     */
    public static void setStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int colorInInt = Color.parseColor(new AuthorisedPreference(activity).getThemeColor());
            window.setStatusBarColor(darkenColor(colorInInt, SHADE_FACTOR));

        }
    }

    /**
     * Scales each RGB channel by factor and truncates toward zero; alpha is unchanged. For
     * example, 0xFF3366CC at 0.8 gives red 51 to 40, green 102 to 81, and blue 204 to 163.
     * Color.argb does not clamp, so factor must stay within 0 to 1 for each channel to stay within
     * 0 to 255.
     */
    public static int darkenColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a, (int) (r * factor),
                (int) (g * factor),
                (int) (b * factor));
    }

    /**
     * Scans left to right and returns false at the first of nineteen characters: # % ^ & * ( ) + =
     * ] [ } { > < / | @ and the dot. Digits, letters, spaces, commas and hyphens pass. An empty
     * string returns true, and a null string throws NullPointerException. For example, "12, Main
     * Rd" passes and "Flat #4" fails on '#'.
     */
    public static boolean validateAddress(String editable) {
        for (int i = 0; i < editable.length(); i++) {
            if (editable.charAt(i) == '#') {
                return false;
            } else if (editable.charAt(i) == '%') {
                return false;
            } else if (editable.charAt(i) == '^') {
                return false;
            } else if (editable.charAt(i) == '&') {
                return false;
            } else if (editable.charAt(i) == '*') {
                return false;
            } else if (editable.charAt(i) == '(') {
                return false;
            } else if (editable.charAt(i) == ')') {
                return false;
            } else if (editable.charAt(i) == '+') {
                return false;
            } else if (editable.charAt(i) == '=') {
                return false;
            } else if (editable.charAt(i) == ']') {
                return false;
            } else if (editable.charAt(i) == '[') {
                return false;
            } else if (editable.charAt(i) == '}') {
                return false;
            } else if (editable.charAt(i) == '{') {
                return false;
            } else if (editable.charAt(i) == '>') {
                return false;
            } else if (editable.charAt(i) == '<') {
                return false;
            } else if (editable.charAt(i) == '/') {
                return false;
            } else if (editable.charAt(i) == '|') {
                return false;
            } else if (editable.charAt(i) == '@') {
                return false;
            } else if (editable.charAt(i) == '.') {
                return false;
            }

        }
        return true;
    }

    /**
     * Rejects the same nineteen characters as validateAddress and also the digits 0 to 9. Letters
     * and spaces pass, so "Block A" is accepted and "Block 4" fails on '4'. An empty string
     * returns true.
     */
    public static boolean validateName(String editable) {
        for (int i = 0; i < editable.length(); i++) {
            if (editable.charAt(i) == '#') {
                return false;
            } else if (editable.charAt(i) == '%') {
                return false;
            } else if (editable.charAt(i) == '^') {
                return false;
            } else if (editable.charAt(i) == '&') {
                return false;
            } else if (editable.charAt(i) == '*') {
                return false;
            } else if (editable.charAt(i) == '(') {
                return false;
            } else if (editable.charAt(i) == ')') {
                return false;
            } else if (editable.charAt(i) == '+') {
                return false;
            } else if (editable.charAt(i) == '=') {
                return false;
            } else if (editable.charAt(i) == ']') {
                return false;
            } else if (editable.charAt(i) == '[') {
                return false;
            } else if (editable.charAt(i) == '}') {
                return false;
            } else if (editable.charAt(i) == '{') {
                return false;
            } else if (editable.charAt(i) == '>') {
                return false;
            } else if (editable.charAt(i) == '<') {
                return false;
            } else if (editable.charAt(i) == '/') {
                return false;
            } else if (editable.charAt(i) == '|') {
                return false;
            } else if (editable.charAt(i) == '@') {
                return false;
            } else if (editable.charAt(i) == '.') {
                return false;
            } else if (editable.charAt(i) == '0') {
                return false;
            } else if (editable.charAt(i) == '1') {
                return false;
            } else if (editable.charAt(i) == '2') {
                return false;
            } else if (editable.charAt(i) == '3') {
                return false;
            } else if (editable.charAt(i) == '4') {
                return false;
            } else if (editable.charAt(i) == '5') {
                return false;
            } else if (editable.charAt(i) == '6') {
                return false;
            } else if (editable.charAt(i) == '7') {
                return false;
            } else if (editable.charAt(i) == '8') {
                return false;
            } else if (editable.charAt(i) == '9') {
                return false;
            }

        }
        return true;
    }


    /**
     * Rejects the nineteen characters of validateAddress plus the space, but accepts digits.
     * Letters and hyphens also pass. For example, "98765-43210" is accepted, while "98765 43210"
     * fails on the space and "+1555" fails on '+'.
     */
    public static boolean validatePhoneNo(String editable) {
        for (int i = 0; i < editable.length(); i++) {
            if (editable.charAt(i) == ' ') {
                return false;
            } else if (editable.charAt(i) == '#') {
                return false;
            } else if (editable.charAt(i) == '%') {
                return false;
            } else if (editable.charAt(i) == '^') {
                return false;
            } else if (editable.charAt(i) == '&') {
                return false;
            } else if (editable.charAt(i) == '*') {
                return false;
            } else if (editable.charAt(i) == '(') {
                return false;
            } else if (editable.charAt(i) == ')') {
                return false;
            } else if (editable.charAt(i) == '+') {
                return false;
            } else if (editable.charAt(i) == '=') {
                return false;
            } else if (editable.charAt(i) == ']') {
                return false;
            } else if (editable.charAt(i) == '[') {
                return false;
            } else if (editable.charAt(i) == '}') {
                return false;
            } else if (editable.charAt(i) == '{') {
                return false;
            } else if (editable.charAt(i) == '>') {
                return false;
            } else if (editable.charAt(i) == '<') {
                return false;
            } else if (editable.charAt(i) == '/') {
                return false;
            } else if (editable.charAt(i) == '|') {
                return false;
            } else if (editable.charAt(i) == '@') {
                return false;
            } else if (editable.charAt(i) == '.') {
                return false;
            }

        }
        return true;
    }


    /**
     * Each level of the activity, window and decor view chain is null-checked, so a missing level
     * makes the call do nothing. The decor view's window token identifies the window whose soft
     * input is hidden.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            if (activity.getWindow() != null) {
                if (activity.getWindow().getDecorView() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.
                            getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                            .getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                }
            }
        }
    }


    /**
     * InputMethodManager.isActive() reports whether any view in the process is currently the input
     * method's target. This can differ from whether the keyboard is visible on screen. A null
     * activity, window or decor view returns false.
     */
    public static boolean isKeyboardActive(Activity activity) {
        if (activity != null) {
            if (activity.getWindow() != null) {
                if (activity.getWindow().getDecorView() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.
                            getSystemService(Context.INPUT_METHOD_SERVICE);

                    return inputMethodManager.isActive();
                }
            }
        }
        return false;
    }

    public static boolean isNotNull(String input) {
        // Returns true only for a non-null value that is not "NA" in any case, not the empty
        // string and not a single space. For example, "na" and " " are rejected, while "  " (two
        // spaces) is accepted.
        return input != null && !input.equalsIgnoreCase(NA) && !input.equalsIgnoreCase(BLK) && !input.equalsIgnoreCase(SPC);
    }

    /**
     * Lets Editable values from EditText.getText() go through the isNotNull rules; a null sequence
     * is rejected before toString is called.
     */
    public static boolean textStatus(CharSequence charSequence) {
        if (charSequence == null)
            return false;
        return isNotNull(charSequence.toString());
    }

    /**
     * Requires both strings to pass textStatus.
     */
    public static boolean addressStatus(String charSequence1, String charSequence2) {
        return textStatus(charSequence1) && textStatus(charSequence2);
    }

    /**
     * Checks that all five strings are non-empty before the length rules in isValidCard2 run; a
     * null argument throws NullPointerException. The length rules are applied to the third
     * argument, mName. makePayment passes the cardholder name as mChangedCard and the digits-only
     * card number as mName, so the 14 to 16 length check in isValidCard2 lands on the card number.
     */
    public static boolean isValidCard(CartPrefrence meCartPrefrence, final String mChangedCard, String mName, String mExpMon, String mExpYear, String mCvc) {
        System.out.println("<<card inside isValidCard");
        if (!mChangedCard.isEmpty()) {
            if (mName.length() != 0) {
                if (mExpMon.length() != 0) {
                    if (mExpYear.length() != 0) {
                        if (mCvc.length() != 0) {
                            System.out.println("<<card inside isValidCard if");

                            return isValidCard2(meCartPrefrence, mName, mExpMon, mExpYear, mCvc);
                        }
                    }
                }
            }
        }
        return false;

    }

    /**
     * The allowed card-number length depends on the stored card name. If getCreditCartName returns
     * null, the equalsIgnoreCase call throws NullPointerException.
     */
    private static boolean isValidCard2(CartPrefrence meCartPrefrence, String mName, String mExpMon, String mExpYear, String mCvc) {
        System.out.println("<<card check inside isValidCard2" + meCartPrefrence.getCreditCartName());
        if (meCartPrefrence.getCreditCartName().equalsIgnoreCase("Credit Card")) {
            System.out.println("<<card check inside isValidCard2===card lenght=" + mName.length() + "===month lenght=" + mExpMon.length() + "===year lenght=" + mExpYear.length() + "===cvv lenght=" + mCvc.length());

            // When the name is "Credit Card", card numbers of 14, 15 or 16 characters pass. Month
            // and year must each be exactly two characters and the CVC exactly three, so "2031" as
            // a year or a four-digit CVC is rejected.
            if (mName.length() == 14 && mExpMon.length() == 2 && mExpYear.length() == 2 && mCvc.length() == 3) {
                System.out.println("<<card check inside isValidCard2 if 14");
                return true;
            } else if (mName.length() == 15 && mExpMon.length() == 2 && mExpYear.length() == 2 && mCvc.length() == 3) {
                System.out.println("<<card check inside isValidCard2 if 15");

                return true;
            } else if (mName.length() == 16 && mExpMon.length() == 2 && mExpYear.length() == 2 && mCvc.length() == 3) {
                System.out.println("<<card check inside isValidCard2 if 16");

                return true;
            }
            System.out.println("<<card check inside isValidCard2 credit else");

            return false;
        } else if (mName.length() == 16 && mExpMon.length() == 2 && mExpYear.length() == 2 && mCvc.length() == 3) {
            System.out.println("<<card check inside isValidCard2 other else");

            return true;
        } else {
            System.out.println("<<card check inside isValidCard2 other if");

            return false;
        }
    }

    /**
     * Returns false only when the address is the default one and both its state and country pass
     * isNotNull. It returns true for a non-default address, or for one missing either field.
     */
    public static boolean checkAddress(Address businessAddress) {
        if (businessAddress.is_def && isNotNull(businessAddress.state) && isNotNull(businessAddress.country)) {
            return false;
        }
        return true;
    }

    /**
     * Adds up every discount from the promo response into one amount. Each entry counts only if
     * its discount type is "fixed" or "percentage", ignoring case; other types add nothing. A null
     * or empty list gives 0.
     */
    public static double getPromoDiscount(List<DiscountedProducts> discountedProducts, MegoCartController megoCartController) {
        CartItem cartItem;
        double todalSum = 0;
        if (discountedProducts != null && !discountedProducts.isEmpty()) {

            for (int i = 0; i < discountedProducts.size(); i++) {
                DiscountedProducts pojo = discountedProducts.get(i);
                if (isNotNull(pojo.discounttype) && pojo.discounttype.equalsIgnoreCase("fixed")) {
                    // A fixed discount adds its value as written; a non-numeric value throws
                    // NumberFormatException.
                    todalSum += Double.parseDouble(pojo.discount);
                } else if (isNotNull(pojo.discounttype) && pojo.discounttype.equalsIgnoreCase("percentage")) {
                    // A percentage discount applies to the line value of the cart item with the
                    // matching cubeid.
                    cartItem = megoCartController.fetchItem(pojo.cubeid);
                    // Items with zero quantity or zero price add nothing. For example, quantity 2
                    // at price 150 with a 10 percent discount adds 300 * 10 / 100 = 30. Combined
                    // with a fixed entry of "50", the result is 80.
                    if (cartItem.quantity > 0 && cartItem.price > 0) {
                        double cartValue = cartItem.quantity * cartItem.price;

                        todalSum = todalSum + cartValue * Double.valueOf(pojo.discount) / 100;
                    }
                }
            }
        }
        return todalSum;
    }

    /**
     * Appends " - " after the 4th, 8th and 12th character, so "1234" becomes "1234 - ". Other
     * lengths come back unchanged. Each call adds at most one separator, so this only groups a
     * number when called after each typed character.
     */
    public static String getCardNo(String cartNo) {
        if (cartNo.length() == 4 || cartNo.length() == 8 || cartNo.length() == 12) {
            cartNo = cartNo.concat(" - ");
        }
        return cartNo;
    }

    /**
     * Builds seven entries for an expiry-year picker: the placeholder text first, then the six
     * years after the current one. For example, if the current year is Y, the array is [selectTxt,
     * Y+1, ..., Y+6]; Y itself is not included.
     */
    public static String[] getYearArray(String selectTxt) {
        Calendar mCalendar = Calendar.getInstance();
        int lastYear = mCalendar.get(Calendar.YEAR);
        String[] years = new String[7];
        years[0] = selectTxt;
        for (int i = 1; i <= 6; i++) {
            years[i] = Integer.toString(lastYear + i);
        }
        return years;

    }

    /**
     * Checks a chosen expiry month and year. Both must pass isNotNull and differ from the
     * placeholder text, or the result is false. Both are parsed with Integer.parseInt, so
     * non-numeric text throws NumberFormatException.
     */
    public static boolean isTrue(String select_txt, String month, String year) {
        if (isNotNull(month) && !month.equalsIgnoreCase(select_txt) && isNotNull(year) && !year.equalsIgnoreCase(select_txt)) {
            Calendar mCalendar = Calendar.getInstance();

            System.out.println("============" + year);
            // The year is compared with the full four-digit Calendar.YEAR. Any other year value
            // returns true at the next return without a month comparison.
            if (Integer.parseInt(year) == mCalendar.get(Calendar.YEAR)) {
                // Calendar.MONTH is zero-based, so 1 is added. For example, in month 5 the value
                // "05" is rejected and "06" is accepted; the current month itself fails.
                return Integer.parseInt(month) > (mCalendar.get(Calendar.MONTH) + 1);
            }
            return true;
        }
        return false;
    }

    /**
     * Every colour argument of RecDrawable gets the same parsed colour. The literal 2 and the
     * size_2 dimension in pixels are the remaining arguments. pColor must be a string
     * Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
     */
    public static Drawable initThemeDrawable(final Context context, String pColor) {
        return new RecDrawable(Color.parseColor(pColor), Color.parseColor(pColor), Color.parseColor(pColor), 2, Color.parseColor(pColor), context.getResources().getDimension(R.dimen.size_2));

    }

    /**
     * Divides each RGB channel by factor and truncates. A factor below 1 brightens: 0xFF3366CC at
     * 0.8 gives 63, 127 and 255. Color.argb does not clamp, so a channel must not exceed 255 *
     * factor. After darkenColor with the same factor, truncation leaves a channel slightly lower,
     * for example 51 to 40 to 50.
     */
    public static int lightenColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a,
                (int) (r / factor),
                (int) (g / factor),
                (int) (b / factor));
    }

    /**
     * Differs from the two-argument overload only in its last two RecDrawable arguments. The
     * size_2 dimension, cast to whole pixels, takes the place of the literal 2, and the caller's
     * dimension takes the last place.
     */
    public static Drawable initThemeDrawable(final Context context, String pColor, float dimension) {
        return new RecDrawable(Color.parseColor(pColor), Color.parseColor(pColor), Color.parseColor(pColor), (int) context.getResources().getDimension(R.dimen.size_2), Color.parseColor(pColor), dimension);

    }

    /**
     * Same arguments as the two-argument initThemeDrawable, but builds a CircularDrawable.
     */
    public static Drawable circularDrawable(final Context context, String pColor) {
        return new CircularDrawable(Color.parseColor(pColor), Color.parseColor(pColor), Color.parseColor(pColor), 2, Color.parseColor(pColor), context.getResources().getDimension(R.dimen.size_2));

    }

    /**
     * Styles the cart summary's apply-credit and apply-promo controls. Each getter result is
     * null-checked, so a layout that lacks one of these views is simply skipped. Each view gets
     * its own newly built drawable, because a Drawable reports to only one callback view at a
     * time. The "#dedede" grey goes to the two view getters and the theme colour pColor to the
     * three buttons.
     */
    public static void setBackground(final Context context, CartSummaryFragement cartSummaryFragement, String pColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (cartSummaryFragement.getApplyCreditView() != null) {
                cartSummaryFragement.getApplyCreditView().setBackground(initThemeDrawable(context, "#dedede", context.getResources().getDimension(R.dimen.size_4)));
            }
            if (cartSummaryFragement.getApplyCredit() != null) {
                cartSummaryFragement.getApplyCredit().setBackground(initThemeDrawable(context, pColor, context.getResources().getDimension(R.dimen.size_4)));
            }
            if (cartSummaryFragement.getApplyPromo() != null) {
                cartSummaryFragement.getApplyPromo().setBackground(initThemeDrawable(context, pColor, context.getResources().getDimension(R.dimen.size_4)));
            }
            if (cartSummaryFragement.getApplyPromoView() != null) {
                cartSummaryFragement.getApplyPromoView().setBackground(initThemeDrawable(context, "#dedede"));
            }
            if (cartSummaryFragement.btnAvailableCredits() != null) {
                cartSummaryFragement.btnAvailableCredits().setBackground(initThemeDrawable(context, pColor, context.getResources().getDimension(R.dimen.size_4)));
            }

        } else {
            // Below API 16 View.setBackground is unavailable, so the deprecated setter is used
            // with the same drawables.
            setBackground2(context, cartSummaryFragement, pColor);
        }

    }

    /**
     * Must stay in step with setBackground: the same views, colours and dimensions, applied with
     * setBackgroundDrawable.
     */
    @SuppressWarnings("deprecation")
    private static void setBackground2(final Context context, CartSummaryFragement cartSummaryFragement, String pColor) {
        if (cartSummaryFragement.getApplyCreditView() != null) {
            cartSummaryFragement.getApplyCreditView().setBackgroundDrawable(initThemeDrawable(context, "#dedede", context.getResources().getDimension(R.dimen.size_4)));
        }
        if (cartSummaryFragement.getApplyCredit() != null) {
            cartSummaryFragement.getApplyCredit().setBackgroundDrawable(initThemeDrawable(context, pColor, context.getResources().getDimension(R.dimen.size_4)));
        }
        if (cartSummaryFragement.getApplyPromo() != null) {
            cartSummaryFragement.getApplyPromo().setBackgroundDrawable(initThemeDrawable(context, pColor, context.getResources().getDimension(R.dimen.size_4)));
        }
        if (cartSummaryFragement.getApplyPromoView() != null) {
            cartSummaryFragement.getApplyPromoView().setBackgroundDrawable(initThemeDrawable(context, "#dedede"));
        }
        if (cartSummaryFragement.btnAvailableCredits() != null) {
            cartSummaryFragement.btnAvailableCredits().setBackgroundDrawable(initThemeDrawable(context, pColor, context.getResources().getDimension(R.dimen.size_4)));
        }

    }

    /**
     * Builds the request sent after a PayU response, with no card details. The card fields are
     * "NA", the payment type is "coin", the gateway is "payu", and the PayU transaction id and
     * bank reference number are carried. It returns null after a Toast if the delivery store id is
     * blank. Unlike the other final builders, this one checks the store id whatever the item type.
     */
    public static PaymentRequest makeFinalRequest_PAYU_WithoutAmoumt(Context context, String payuResponse, CartPrefrence meCartPrefrence, ArrayList<String> jsonArray, String bankRefNo) {
        PaymentRequest paymentRequest = new PaymentRequest(context);
        paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
        paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
        paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
        paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
        paymentRequest.paymenttype = Encrypter.encryptString(context, "coin", 5);
        paymentRequest.gatewaytype = Encrypter.encryptString(context, "payu", 5);
        System.out.println("3655 payment gateway type in meCartUtil =" + meCartPrefrence.getGateWayType());
        // Set to "NA" first and replaced only when a card type is stored, so the field is never
        // left unset.
        paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);
        paymentRequest.savecards = Encrypter.encryptString(context, NA, 5);
        paymentRequest.customername = Encrypter.encryptString(context, meCartPrefrence.getSCustName(), 5);
        paymentRequest.phone = Encrypter.encryptString(context, meCartPrefrence.getSCustPhNo(), 5);
        paymentRequest.baddress = Encrypter.encryptString(context, meCartPrefrence.getBAddress(), 5);
        paymentRequest.bpincode = Encrypter.encryptString(context, meCartPrefrence.getBPinCode(), 5);
        paymentRequest.bcity = Encrypter.encryptString(context, meCartPrefrence.getBCity(), 5);
        paymentRequest.bstate = Encrypter.encryptString(context, meCartPrefrence.getBState(), 5);
        paymentRequest.spincode = Encrypter.encryptString(context, meCartPrefrence.getSPinCode(), 5);
        paymentRequest.saddress = Encrypter.encryptString(context, meCartPrefrence.getSAddress(), 5);
        paymentRequest.scity = Encrypter.encryptString(context, meCartPrefrence.getSCity(), 5);
        paymentRequest.country = Encrypter.encryptString(context, meCartPrefrence.getCountry(), 5);
        paymentRequest.cart_name = Encrypter.encryptString(context, "Test User", 5);
        if (isNotNull(meCartPrefrence.getPromoCode())) {
            paymentRequest.coupon_code = Encrypter.encryptString(context, meCartPrefrence.getPromoCode(), 5);
        } else {
            paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
        }
        if (isNotNull(meCartPrefrence.getRedeemCoin())) {
            paymentRequest.coin = Encrypter.encryptString(context, meCartPrefrence.getRedeemCoin(), 5);
        } else {
            paymentRequest.coin = Encrypter.encryptString(context, NA, 5);
        }
        if (isNotNull(meCartPrefrence.getCurrencyType())) {
            paymentRequest.currency = Encrypter.encryptString(context, meCartPrefrence.getCurrencyType(), 5);
        } else {
            paymentRequest.currency = Encrypter.encryptString(context, NA, 5);
        }
        if (isNotNull(meCartPrefrence.getCardType())) {
            paymentRequest.cartType = Encrypter.encryptString(context, meCartPrefrence.getCardType(), 5);
        }

        if (isNotNull(meCartPrefrence.getDeliveryStoreId())) {
            paymentRequest.storeid = Encrypter.encryptString(context, meCartPrefrence.getDeliveryStoreId(), 5);
        } else {
            Toast.makeText(context, "Delivery store can not be blank", Toast.LENGTH_SHORT).show();
            return null;
        }

        paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, payuResponse, 5);
        paymentRequest.bank_ref_no = Encrypter.encryptString(context, bankRefNo, 5);
        paymentRequest.card_number = Encrypter.encryptString(context, NA, 5);

        // A non-empty caller list is emptied. A null list is replaced only in this local variable,
        // so the caller sees no change. The products come from CartDB, not from this list.
        if (jsonArray == null) {
            jsonArray = new ArrayList<String>();
        } else if (jsonArray.size() > 0) {
            jsonArray.clear();
        }

        CartDB cartDB = new CartDB(context);
        // Replaces the request's products list with the list returned by CartDB. makePayment and
        // the other builders instead append to the list the request already holds.
        paymentRequest.products = cartDB.fetchPaymentCubes();
        return paymentRequest;
    }

    /**
     * Entry point of the proceed button; every path ends by calling listener.onClickProceed with a
     * request or null. A saved card is used when saveCardAdapter has a selection (index above -1).
     * That index must also be valid in savedCardDatas.
     */
    public static void paymentOptionProceed(final Context context, PaymentOptionAdapter adapter, final CartPrefrence meCartPrefrence, final List<String> jsonArray, SaveCardAdapter saveCardAdapter, List<SavedCardData> savedCardDatas, final MegoCartCallback.PaymentOptionListener listener) {
        if (saveCardAdapter != null && saveCardAdapter.getCurrentItem() > -1) {
            // The request can be null here if the CVV is short or the store id is blank;
            // makePaymentFromSaveCard has already shown the Toast.
            listener.onClickProceed(makePaymentFromSaveCard(context, saveCardAdapter, jsonArray, savedCardDatas.get(saveCardAdapter.getCurrentItem()), meCartPrefrence), false);
        } else {
            if (isNotNull(meCartPrefrence.getPaymentType())) {
                if (isNotNull(meCartPrefrence.getGateWayType())) {
                    // A form is needed only after both a payment type and a gateway type are
                    // chosen. Theme id 4 reads the form through the hosting activity; theme id 7
                    // reads it as plain strings. Any other theme reads it through the
                    // payment-option adapter, and with no adapter the listener receives (null,
                    // true).
                    if (meCartPrefrence.getThemeId() == 4) {
                        paymentOptionProceed2(context, meCartPrefrence, jsonArray, listener);
                    } else if (meCartPrefrence.getThemeId() == 7) {
                        paymentOptionProceed3(context, meCartPrefrence, jsonArray, listener, null);
                    } else if (adapter != null) {
                        paymentOptionProceed3(context, meCartPrefrence, jsonArray, listener, adapter);
                    } else {
                        listener.onClickProceed(null, true);
                    }
                } else {
                    // A missing gateway or payment type reports (null, false), unlike the
                    // form-validation failures, which report (null, true).
                    Toast.makeText(context, context.getResources().getString(R.string.select_gateway_type), Toast.LENGTH_SHORT).show();
                    listener.onClickProceed(null, false);
                }
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.select_payment_type), Toast.LENGTH_SHORT).show();
                listener.onClickProceed(null, false);
            }
        }
    }

    /**
     * Requires context to be a PaymentOptionMaxim, otherwise the cast throws ClassCastException.
     * The form views arrive through the CartFieldListener callback. payment runs only if all six
     * views are present; otherwise the listener gets (null, true).
     */
    private static void paymentOptionProceed2(final Context context, final CartPrefrence meCartPrefrence, final List<String> jsonArray, final MegoCartCallback.PaymentOptionListener listener) {
        UserCardDetail userDetail = ((PaymentOptionMaxim) context).getUserDetail();
        if (userDetail != null) {
            userDetail.getCardDetails(new MegoCartCallback.CartFieldListener() {
                @Override
                public void getCardDetails(EditText editText, EditText mEtCardNo, Spinner mSpnMon, Spinner mSpnYear, EditText mEtCvv, CheckBox mCbPref) {
                    if (editText != null && mEtCardNo != null && mSpnMon != null) {
                        if (mSpnYear != null && mEtCvv != null && mCbPref != null) {
                            payment(context, listener, meCartPrefrence, jsonArray, editText, mEtCardNo, mSpnMon, mSpnYear, mEtCvv, mCbPref);

                        } else {
                            listener.onClickProceed(null, true);
                        }
                    } else {
                        listener.onClickProceed(null, true);
                    }
                }
            });

        } else {
            listener.onClickProceed(null, true);
        }

    }

    /**
     * Theme id 7 casts context to PaymentOption and receives the field values as strings, handled
     * by the string overload of payment. Any other theme reads the views from
     * adapter.getDetailObject(). The null adapter passed for theme 7 is never used, because that
     * branch comes first.
     */
    private static void paymentOptionProceed3(final Context context, final CartPrefrence meCartPrefrence, final List<String> jsonArray, final MegoCartCallback.PaymentOptionListener listener, PaymentOptionAdapter adapter) {
        if (meCartPrefrence.getThemeId() == 7) {
            ((PaymentOption) context).getCardDetails(new MegoCartCallback.CartFieldListenerZomaato() {
                @Override
                public void getCardDetails(String cardName, String cardNumber, String month, String year, String cvv, boolean paySelected) {
                    payment(context, listener, meCartPrefrence, jsonArray, cardName, cardNumber, month, year, cvv, paySelected);
                }
            });

        } else {
            UserCardDetail userDetail = adapter.getDetailObject();
            if (userDetail != null) {
                userDetail.getCardDetails(new MegoCartCallback.CartFieldListener() {
                    @Override
                    public void getCardDetails(EditText editText, EditText mEtCardNo, Spinner mSpnMon, Spinner mSpnYear, EditText mEtCvv, CheckBox mCbPref) {
                        if (editText != null && mEtCardNo != null && mSpnMon != null) {
                            if (mSpnYear != null && mEtCvv != null && mCbPref != null) {
                                payment(context, listener, meCartPrefrence, jsonArray, editText, mEtCardNo, mSpnMon, mSpnYear, mEtCvv, mCbPref);
                            } else {
                                listener.onClickProceed(null, true);
                            }
                        } else {
                            listener.onClickProceed(null, true);
                        }
                    }
                });

            } else {
                listener.onClickProceed(null, true);
            }
        }


    }

    /**
     * Validates the form views in a fixed order and stops at the first failure. Each failure shows
     * a Toast and reports (null, true). The order is: name, card number, CVV, month placeholder,
     * year placeholder, then expiry. On success it reports the result of makePayment with false;
     * that result can still be null after makePayment's own Toast.
     */
    private static void payment(final Context context, final MegoCartCallback.PaymentOptionListener listener, CartPrefrence meCartPrefrence, List<String> jsonArray, EditText editText, EditText mEtCardNo, Spinner mSpnMon, Spinner mSpnYear, EditText mEtCvv, CheckBox mCbPref) {
        System.out.println("<<card check inside other than zomato validCads" + meCartPrefrence.getCreditCartName());

        System.out.println("<<card payment other than zomato theme pay==" + textStatus(mEtCardNo.getText()) + "==" + mEtCardNo.getText().toString().length() + "===" + mEtCardNo.getText().toString().length());

        if (!textStatus(editText.getText())) {
            Toast.makeText(context, context.getResources().getString(R.string.name_invalid), Toast.LENGTH_SHORT).show();
            listener.onClickProceed(null, true);
        } else if (!textStatus(mEtCardNo.getText()) || mEtCardNo.getText().toString().length() < 19) {
            System.out.println("<<card payment other than zomato theme");

            Toast.makeText(context, context.getResources().getString(R.string.card_no_invalid), Toast.LENGTH_SHORT).show();
            listener.onClickProceed(null, true);
        } else if (!textStatus(mEtCvv.getText()) || mEtCvv.getText().toString().length() < 3) {
            Toast.makeText(context, context.getResources().getString(R.string.cvv_invalid), Toast.LENGTH_SHORT).show();
            listener.onClickProceed(null, true);
        } else {
            // The spinners' selected items must be non-null, or toString throws. A spinner still
            // showing the select_txt placeholder is rejected with the month or year message.
            String getYear = mSpnYear.getSelectedItem().toString();
            String getMonth = mSpnMon.getSelectedItem().toString();
            if (getMonth != null && isNotNull(getMonth) && getMonth.equalsIgnoreCase(context.getResources().getString(R.string.select_txt))) {
                Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
                listener.onClickProceed(null, true);

            } else if (getYear != null && isNotNull(getYear) && getYear.equalsIgnoreCase(context.getResources().getString(R.string.select_txt))) {
                Toast.makeText(context, context.getResources().getString(R.string.year_invalid), Toast.LENGTH_SHORT).show();
                listener.onClickProceed(null, true);

            } else {
                // Only the first two characters of the month item are kept, so month items must
                // begin with a two-digit number such as "05".
                getMonth = getMonth.substring(0, 2);
                // The full four-digit year goes to isTrue so it can be compared with the current
                // year. Only afterwards is it cut to its last two digits, which isValidCard2
                // requires.
                if (isTrue(context.getResources().getString(R.string.select_txt), getMonth, getYear)) {
                    getYear = getYear.substring(getYear.length() - 2, getYear.length());
                    // Only hyphens are removed from the card number, so a number containing spaces
                    // keeps them and fails the length rules in isValidCard2.
                    PaymentRequest paymentRequest = makePayment(context, meCartPrefrence, jsonArray, editText.getText().toString(), mEtCardNo.getText().toString().contains("-") ? mEtCardNo.getText().toString().replaceAll("-", "") : mEtCardNo.getText().toString(), getMonth, getYear, mEtCvv.getText().toString(), mCbPref.isChecked());
                    listener.onClickProceed(paymentRequest, false);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
                    listener.onClickProceed(null, true);

                }

            }
        }
    }

    /**
     * Same check order as the view overload, for plain strings. A card value shorter than 19
     * characters gets a second chance here, but only when the stored card name is "Credit Card".
     */
    private static void payment(final Context context, final MegoCartCallback.PaymentOptionListener listener, CartPrefrence meCartPrefrence, List<String> jsonArray, String mName, String mCardNo, String mMonth, String mYear, String mCvv, boolean mPrefStatus) {
        System.out.println("<<card check inside zomato validCads" + meCartPrefrence.getCreditCartName());

        System.out.println("<<card payment zomato theme pay==" + textStatus(mCardNo) + "==" + mCardNo.length() + "===" + mCardNo.length());

        if (!isNotNull(mName)) {
            Toast.makeText(context, context.getResources().getString(R.string.name_invalid), Toast.LENGTH_SHORT).show();
            listener.onClickProceed(null, true);
        } else if (!textStatus(mCardNo) || mCardNo.length() < 19) {
            System.out.println("<<card payment zomato theme start");
            if (!(meCartPrefrence.getCreditCartName().equalsIgnoreCase("Credit Card"))) {
                System.out.println("<<card payment  zomato theme credit else");

                Toast.makeText(context, context.getResources().getString(R.string.card_no_invalid), Toast.LENGTH_SHORT).show();
                listener.onClickProceed(null, true);
            } else {
                if (mCardNo.length() == 17 || mCardNo.length() == 18 || mCardNo.length() == 19) {
                    System.out.println("<<card payment in credit if ");
                    checkCondiForCreditCard(context, listener, meCartPrefrence, jsonArray, mName, mCardNo, mMonth, mYear, mCvv, mPrefStatus);

                } else {
                    System.out.println("<<card payment zomato theme credit else inside");

                    Toast.makeText(context, context.getResources().getString(R.string.card_no_invalid), Toast.LENGTH_SHORT).show();
                    listener.onClickProceed(null, true);
                }
            }
        } else if (!isNotNull(mCvv) || mCvv.length() < 3) {
            Toast.makeText(context, context.getResources().getString(R.string.cvv_invalid), Toast.LENGTH_SHORT).show();
            listener.onClickProceed(null, true);
        } else if (!isNotNull(mMonth)) {

            Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
            listener.onClickProceed(null, true);

        } else if (!isNotNull(mYear)) {
            Toast.makeText(context, context.getResources().getString(R.string.year_invalid), Toast.LENGTH_SHORT).show();
            listener.onClickProceed(null, true);

        } else {
            // The month and year go to isTrue and makePayment exactly as received, with no
            // trimming. isValidCard2 later requires both to be exactly two characters.
            if (isTrue(context.getResources().getString(R.string.select_txt), mMonth, mYear)) {

                System.out.println("<<card value go from here");

                PaymentRequest paymentRequest = makePayment(context, meCartPrefrence, jsonArray, mName, mCardNo.contains("-") ?
                        mCardNo.replaceAll("-", "") :
                        mCardNo, mMonth, mYear, mCvv, mPrefStatus);
                listener.onClickProceed(paymentRequest, false);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
                listener.onClickProceed(null, true);
            }


        }
    }

    /**
     * Finishes the shorter credit-card path from the string overload of payment. It repeats that
     * overload's CVV, month, year and expiry checks, then builds the request with hyphens removed.
     * Each failure shows a Toast and reports (null, true).
     */
    public static void checkCondiForCreditCard(final Context context, final MegoCartCallback.PaymentOptionListener listener, CartPrefrence meCartPrefrence, List<String> jsonArray, String mName, String mCardNo, String mMonth, String mYear, String mCvv, boolean mPrefStatus) {
        if (!isNotNull(mCvv) || mCvv.length() < 3) {
            Toast.makeText(context, context.getResources().getString(R.string.cvv_invalid), Toast.LENGTH_SHORT).show();
            listener.onClickProceed(null, true);
        } else if (!isNotNull(mMonth)) {

            Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
            listener.onClickProceed(null, true);

        } else if (!isNotNull(mYear)) {
            Toast.makeText(context, context.getResources().getString(R.string.year_invalid), Toast.LENGTH_SHORT).show();
            listener.onClickProceed(null, true);

        } else {
            if (isTrue(context.getResources().getString(R.string.select_txt), mMonth, mYear)) {

                System.out.println("<<card value go from here");

                PaymentRequest paymentRequest = makePayment(context, meCartPrefrence, jsonArray, mName, mCardNo.contains("-") ?
                        mCardNo.replaceAll("-", "") :
                        mCardNo, mMonth, mYear, mCvv, mPrefStatus);
                listener.onClickProceed(paymentRequest, false);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.month_invalid), Toast.LENGTH_SHORT).show();
                listener.onClickProceed(null, true);
            }


        }
    }

    /**
     * Builds the encrypted request for a form-entered card and returns null after a Toast if
     * anything is refused. The checks are: the isValidCard length rules, a non-blank stored card
     * type, and, unless the cart holds booking items, a non-blank delivery store id. The PayU
     * transaction id and bank reference number are "NA", because no gateway response exists yet.
     */
    public static PaymentRequest makePayment(Context context, CartPrefrence meCartPrefrence, List<String> jsonArray, String mName, String mChangedCard, String mExpMon, String mExpYear, String mCvc, boolean mPrefStatus) {
        System.out.println("<<card inside make payment");
        System.out.println("isValidCard " + isValidCard(meCartPrefrence, mName, mChangedCard, mExpMon, mExpYear, mCvc));
        if (isValidCard(meCartPrefrence, mName, mChangedCard, mExpMon, mExpYear, mCvc)) {
            // The card type is checked once here, so the "NA" fallback further down is not reached
            // on this path.
            if (!isNotNull(meCartPrefrence.getCardType())) {
                Toast.makeText(context, "Cart Type is Null", Toast.LENGTH_LONG).show();

                return null;
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.invalid_card_details), Toast.LENGTH_SHORT).show();
            System.out.println("<<card check inside validCads other make payment toast");
            return null;
        }
        PaymentRequest paymentRequest = new PaymentRequest(context);
        paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
        paymentRequest.cart_name = Encrypter.encryptString(context, mName, 5);
        paymentRequest.card_number = Encrypter.encryptString(context, mChangedCard, 5);
        paymentRequest.card_cvc = Encrypter.encryptString(context, mCvc, 5);
        paymentRequest.card_expiry_month = Encrypter.encryptString(context, mExpMon, 5);
        paymentRequest.card_expiry_year = Encrypter.encryptString(context, mExpYear, 5);
        paymentRequest.paymenttype = Encrypter.encryptString(context, meCartPrefrence.getPaymentType(), 5);
        paymentRequest.gatewaytype = Encrypter.encryptString(context, meCartPrefrence.getGateWayType(), 5);
        paymentRequest.customername = Encrypter.encryptString(context, meCartPrefrence.getSCustName(), 5);
        paymentRequest.phone = Encrypter.encryptString(context, meCartPrefrence.getSCustPhNo(), 5);
        paymentRequest.baddress = Encrypter.encryptString(context, meCartPrefrence.getBAddress(), 5);
        paymentRequest.bpincode = Encrypter.encryptString(context, meCartPrefrence.getBPinCode(), 5);
        paymentRequest.bcity = Encrypter.encryptString(context, meCartPrefrence.getBCity(), 5);
        paymentRequest.bstate = Encrypter.encryptString(context, meCartPrefrence.getBState(), 5);
        paymentRequest.spincode = Encrypter.encryptString(context, meCartPrefrence.getSPinCode(), 5);
        paymentRequest.saddress = Encrypter.encryptString(context, meCartPrefrence.getSAddress(), 5);
        paymentRequest.scity = Encrypter.encryptString(context, meCartPrefrence.getSCity(), 5);
        paymentRequest.country = Encrypter.encryptString(context, meCartPrefrence.getCountry(), 5);


        paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, NA, 5);
        if (isNotNull(meCartPrefrence.getPromoCode()))
            paymentRequest.coupon_code = Encrypter.encryptString(context, meCartPrefrence.getPromoCode(), 5);
        else
            paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
        if (isNotNull(meCartPrefrence.getRedeemCoin())) {
            paymentRequest.coin = Encrypter.encryptString(context, meCartPrefrence.getRedeemCoin(), 5);
        } else
            paymentRequest.coin = Encrypter.encryptString(context, NA, 5);
        if (isNotNull(meCartPrefrence.getCurrencyType()))
            paymentRequest.currency = Encrypter.encryptString(context, meCartPrefrence.getCurrencyType(), 5);
        else
            paymentRequest.currency = Encrypter.encryptString(context, NA, 5);
        if (isNotNull(meCartPrefrence.getCardType()))
            paymentRequest.cartType = Encrypter.encryptString(context, meCartPrefrence.getCardType(), 5);
        else
            paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);
        // The non-blank test on the item type reads the CartPrefrence singleton, while the
        // "BOOKING_ITEMS" comparison reads the preference passed in. Both must agree for a booking
        // to skip the store id.
        CartPrefrence meCartPreference = CartPrefrence.getInstance(context);
        if (isNotNull(meCartPreference.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            paymentRequest.storeid = Encrypter.encryptString(context, NA, 5);
            System.out.println("getItemType in update method=" + meCartPreference.getItemType());
        } else {
            if (isNotNull(meCartPrefrence.getDeliveryStoreId())) {
                paymentRequest.storeid = Encrypter.encryptString(context, meCartPrefrence.getDeliveryStoreId(), 5);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
                return null;
            }

        }
        System.out.println("454545 value is here" + isNotNull(meCartPreference.getItemType()));
        // The same booking test sets purchaseType to "booking"; every other cart sends "NA".
        if (isNotNull(meCartPreference.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            System.out.println("454545 value is here executing if ");
            paymentRequest.purchaseType = Encrypter.encryptString(context, "booking", 5);
            System.out.println("getItemType in update method=" + meCartPreference.getItemType());
        } else {
            System.out.println("454545 value is here executing else so na goes on");
            paymentRequest.purchaseType = Encrypter.encryptString(context, NA, 5);
        }
        paymentRequest.bank_ref_no = Encrypter.encryptString(context, NA, 5);
        // The save-card checkbox state is sent as "1" or "0".
        if (mPrefStatus)
            paymentRequest.savecards = Encrypter.encryptString(context, "1", 5);
        else
            paymentRequest.savecards = Encrypter.encryptString(context, "0", 5);

        if (jsonArray == null) {
            jsonArray = new ArrayList<String>();
        } else if (jsonArray.size() > 0) {
            jsonArray.clear();
        }

        CartDB cartDB = new CartDB(context);
        List<String> jsonElements = cartDB.fetchPaymentCubes();

        // The cart's product rows are appended one by one to the products list the request already
        // holds.
        for (int i = 0; i < jsonElements.size(); i++) {
            System.out.println("kl value of cart db=" + jsonElements.get(i));
            paymentRequest.products.add(jsonElements.get(i));
        }
        System.out.println("<<check preference value before change" + meCartPrefrence.getCreditCartName());
        System.out.println("<<check payment json");
        return paymentRequest;

    }

    /**
     * Builds a request for a saved card. The card number is "NA"; the CVV is typed in the adapter,
     * and the customer id comes from the saved card record. A CVV of 3 or more characters is
     * required, otherwise the method shows enter_cvv_first and returns null.
     */
    public static PaymentRequest makePaymentFromSaveCard(Context context, SaveCardAdapter saveCardAdapter, List<String> jsonArray, SavedCardData savedCardData, CartPrefrence meCartPrefrence) {

        if (saveCardAdapter.getCvvText() != null && saveCardAdapter.getCvvText().length() > 2) {
            PaymentRequest paymentRequest = new PaymentRequest(context);
            paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
            paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);

            paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, NA, 5);
            paymentRequest.gatewaytype = Encrypter.encryptString(context, NA, 5);

            paymentRequest.paymenttype = Encrypter.encryptString(context, NA, 5);
            if (isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
                System.out.println("454545 value is here executing if ");
                paymentRequest.purchaseType = Encrypter.encryptString(context, "booking", 5);
                System.out.println("get purchase type ");
                System.out.println("getItemType in update method=" + meCartPrefrence.getItemType());
            } else {
                System.out.println("454545 value is here executing else so na goes on");
                paymentRequest.purchaseType = Encrypter.encryptString(context, NA, 5);
            }
            paymentRequest.card_cvc = Encrypter.encryptString(context, saveCardAdapter.getCvvText(), 5);
            paymentRequest.customer_id = Encrypter.encryptString(context, savedCardData.custmer_id, 5);
            // With a null preference, the customer, address, coupon, coin, currency, card type,
            // store id, cart name and bank reference fields are all left unset. The request is
            // still returned with products.
            if (meCartPrefrence != null) {
                paymentRequest.customername = Encrypter.encryptString(context, meCartPrefrence.getSCustName(), 5);
                paymentRequest.phone = Encrypter.encryptString(context, meCartPrefrence.getSCustPhNo(), 5);
                paymentRequest.baddress = Encrypter.encryptString(context, meCartPrefrence.getBAddress(), 5);
                paymentRequest.bpincode = Encrypter.encryptString(context, meCartPrefrence.getBPinCode(), 5);
                paymentRequest.bcity = Encrypter.encryptString(context, meCartPrefrence.getBCity(), 5);
                paymentRequest.bstate = Encrypter.encryptString(context, meCartPrefrence.getBState(), 5);
                paymentRequest.spincode = Encrypter.encryptString(context, meCartPrefrence.getSPinCode(), 5);
                paymentRequest.saddress = Encrypter.encryptString(context, meCartPrefrence.getSAddress(), 5);
                paymentRequest.scity = Encrypter.encryptString(context, meCartPrefrence.getSCity(), 5);
                paymentRequest.country = Encrypter.encryptString(context, meCartPrefrence.getCountry(), 5);
                paymentRequest.card_number = Encrypter.encryptString(context, NA, 5);
                if (isNotNull(meCartPrefrence.getPromoCode()))
                    paymentRequest.coupon_code = Encrypter.encryptString(context, meCartPrefrence.getPromoCode(), 5);
                else
                    paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
                if (isNotNull(meCartPrefrence.getRedeemCoin()))
                    paymentRequest.coin = Encrypter.encryptString(context, meCartPrefrence.getRedeemCoin(), 5);
                else
                    paymentRequest.coin = Encrypter.encryptString(context, NA, 5);
                if (isNotNull(meCartPrefrence.getCurrencyType()))
                    paymentRequest.currency = Encrypter.encryptString(context, meCartPrefrence.getCurrencyType(), 5);
                else
                    paymentRequest.currency = Encrypter.encryptString(context, NA, 5);
                if (isNotNull(meCartPrefrence.getCardType()))
                    paymentRequest.cartType = Encrypter.encryptString(context, meCartPrefrence.getCardType(), 5);
                else
                    paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);
                CartPrefrence meCartPreference = CartPrefrence.getInstance(context);
                if (isNotNull(meCartPreference.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
                    paymentRequest.storeid = Encrypter.encryptString(context, NA, 5);
                    System.out.println("getItemType in update method=" + meCartPreference.getItemType());
                } else {
                    // As in makePayment, non-booking carts need a delivery store id; without one
                    // the method returns null after a Toast.
                    if (isNotNull(meCartPrefrence.getDeliveryStoreId())) {
                        paymentRequest.storeid = Encrypter.encryptString(context, meCartPrefrence.getDeliveryStoreId(), 5);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
                        return null;
                    }


                }
                paymentRequest.cart_name = Encrypter.encryptString(context, NA, 5);
                paymentRequest.bank_ref_no = Encrypter.encryptString(context, NA, 5);
            }
            if (jsonArray == null) {
                jsonArray = new ArrayList<String>();
            } else if (jsonArray.size() > 0) {
                jsonArray.clear();
            }

            CartDB cartDB = new CartDB(context);
            List<String> jsonElements = cartDB.fetchPaymentCubes();

            for (int i = 0; i < jsonElements.size(); i++) {
                paymentRequest.products.add(jsonElements.get(i));
            }

            return paymentRequest;

        } else {
            Toast.makeText(context, context.getResources().getString(R.string.enter_cvv_first), Toast.LENGTH_SHORT).show();
            return null;
        }


    }


    /**
     * Same as makeFinalRequest_PAYU except that the gateway type is always "payu", not the stored
     * value. The payment type is "NA" here, not the "coin" used by
     * makeFinalRequest_PAYU_WithoutAmoumt.
     */
    public static PaymentRequest makeFinalRequest_PAYU_WithoutPayable_Amount(Context context, String payuResponse, CartPrefrence meCartPrefrence, ArrayList<String> jsonArray, String bankRefNo) {
        PaymentRequest paymentRequest = new PaymentRequest(context);
        paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
        paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
        paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
        paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
        paymentRequest.paymenttype = Encrypter.encryptString(context, NA, 5);
        paymentRequest.gatewaytype = Encrypter.encryptString(context, "payu", 5);
        paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);
        paymentRequest.savecards = Encrypter.encryptString(context, NA, 5);
        paymentRequest.customername = Encrypter.encryptString(context, meCartPrefrence.getSCustName(), 5);
        paymentRequest.phone = Encrypter.encryptString(context, meCartPrefrence.getSCustPhNo(), 5);
        paymentRequest.baddress = Encrypter.encryptString(context, meCartPrefrence.getBAddress(), 5);
        paymentRequest.bpincode = Encrypter.encryptString(context, meCartPrefrence.getBPinCode(), 5);
        paymentRequest.bcity = Encrypter.encryptString(context, meCartPrefrence.getBCity(), 5);
        paymentRequest.bstate = Encrypter.encryptString(context, meCartPrefrence.getBState(), 5);
        paymentRequest.spincode = Encrypter.encryptString(context, meCartPrefrence.getSPinCode(), 5);
        paymentRequest.saddress = Encrypter.encryptString(context, meCartPrefrence.getSAddress(), 5);
        paymentRequest.scity = Encrypter.encryptString(context, meCartPrefrence.getSCity(), 5);
        paymentRequest.country = Encrypter.encryptString(context, meCartPrefrence.getCountry(), 5);
        paymentRequest.cart_name = Encrypter.encryptString(context, "Sample Shop", 5);
        if (isNotNull(meCartPrefrence.getPromoCode())) {
            paymentRequest.coupon_code = Encrypter.encryptString(context, meCartPrefrence.getPromoCode(), 5);
        } else {
            paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
        }
        if (isNotNull(meCartPrefrence.getRedeemCoin())) {
            paymentRequest.coin = Encrypter.encryptString(context, meCartPrefrence.getRedeemCoin(), 5);
        } else {
            paymentRequest.coin = Encrypter.encryptString(context, NA, 5);
        }
        if (isNotNull(meCartPrefrence.getCurrencyType())) {
            paymentRequest.currency = Encrypter.encryptString(context, meCartPrefrence.getCurrencyType(), 5);
        } else {
            paymentRequest.currency = Encrypter.encryptString(context, NA, 5);
        }
        if (isNotNull(meCartPrefrence.getCardType())) {
            paymentRequest.cartType = Encrypter.encryptString(context, meCartPrefrence.getCardType(), 5);
        }
        CartPrefrence meCartPreference = CartPrefrence.getInstance(context);
        // Booking carts send "NA" as the store id. Other carts need a delivery store id and return
        // null after a Toast without one.
        if (isNotNull(meCartPreference.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            paymentRequest.storeid = Encrypter.encryptString(context, NA, 5);
            System.out.println("getItemType in update method=" + meCartPreference.getItemType());
        } else {
            if (isNotNull(meCartPrefrence.getDeliveryStoreId())) {
                paymentRequest.storeid = Encrypter.encryptString(context, meCartPrefrence.getDeliveryStoreId(), 5);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, payuResponse, 5);
        paymentRequest.bank_ref_no = Encrypter.encryptString(context, bankRefNo, 5);
        paymentRequest.card_number = Encrypter.encryptString(context, NA, 5);

        if (jsonArray == null) {
            jsonArray = new ArrayList<String>();
        } else if (jsonArray.size() > 0) {
            jsonArray.clear();
        }

        CartDB cartDB = new CartDB(context);
        ArrayList<String> jsonElements = cartDB.fetchPaymentCubes();

        for (int i = 0; i < jsonElements.size(); i++) {
            paymentRequest.products.add(jsonElements.get(i));
        }
        return paymentRequest;
    }

    /**
     * Builds the request sent after a PayU response, with the gateway type taken from the
     * preference. The PayU transaction id and bank reference number are carried, the card fields
     * are "NA", and the products are appended from CartDB.
     */
    public static PaymentRequest makeFinalRequest_PAYU(Context context, String payuResponse, CartPrefrence meCartPrefrence, ArrayList<String> jsonArray, String bankRefNo) {
        PaymentRequest paymentRequest = new PaymentRequest(context);
        paymentRequest.card_expiry_year = Encrypter.encryptString(context, NA, 5);
        paymentRequest.card_expiry_month = Encrypter.encryptString(context, NA, 5);
        paymentRequest.card_cvc = Encrypter.encryptString(context, NA, 5);
        paymentRequest.customer_id = Encrypter.encryptString(context, NA, 5);
        paymentRequest.paymenttype = Encrypter.encryptString(context, NA, 5);
        paymentRequest.gatewaytype = Encrypter.encryptString(context, meCartPrefrence.getGateWayType(), 5);
        paymentRequest.cartType = Encrypter.encryptString(context, NA, 5);
        paymentRequest.savecards = Encrypter.encryptString(context, NA, 5);
        paymentRequest.customername = Encrypter.encryptString(context, meCartPrefrence.getSCustName(), 5);
        paymentRequest.phone = Encrypter.encryptString(context, meCartPrefrence.getSCustPhNo(), 5);
        paymentRequest.baddress = Encrypter.encryptString(context, meCartPrefrence.getBAddress(), 5);
        paymentRequest.bpincode = Encrypter.encryptString(context, meCartPrefrence.getBPinCode(), 5);
        paymentRequest.bcity = Encrypter.encryptString(context, meCartPrefrence.getBCity(), 5);
        paymentRequest.bstate = Encrypter.encryptString(context, meCartPrefrence.getBState(), 5);
        paymentRequest.spincode = Encrypter.encryptString(context, meCartPrefrence.getSPinCode(), 5);
        paymentRequest.saddress = Encrypter.encryptString(context, meCartPrefrence.getSAddress(), 5);
        paymentRequest.scity = Encrypter.encryptString(context, meCartPrefrence.getSCity(), 5);
        paymentRequest.country = Encrypter.encryptString(context, meCartPrefrence.getCountry(), 5);
        paymentRequest.cart_name = Encrypter.encryptString(context, "Sample Shop", 5);
        if (isNotNull(meCartPrefrence.getPromoCode())) {
            paymentRequest.coupon_code = Encrypter.encryptString(context, meCartPrefrence.getPromoCode(), 5);
        } else {
            paymentRequest.coupon_code = Encrypter.encryptString(context, NA, 5);
        }
        if (isNotNull(meCartPrefrence.getRedeemCoin())) {
            paymentRequest.coin = Encrypter.encryptString(context, meCartPrefrence.getRedeemCoin(), 5);
        } else {
            paymentRequest.coin = Encrypter.encryptString(context, NA, 5);
        }
        if (isNotNull(meCartPrefrence.getCurrencyType())) {
            paymentRequest.currency = Encrypter.encryptString(context, meCartPrefrence.getCurrencyType(), 5);
        } else {
            paymentRequest.currency = Encrypter.encryptString(context, NA, 5);
        }
        if (isNotNull(meCartPrefrence.getCardType())) {
            paymentRequest.cartType = Encrypter.encryptString(context, meCartPrefrence.getCardType(), 5);
        }
        CartPrefrence meCartPreference = CartPrefrence.getInstance(context);
        if (isNotNull(meCartPreference.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
            paymentRequest.storeid = Encrypter.encryptString(context, NA, 5);
            System.out.println("getItemType in update method=" + meCartPreference.getItemType());
        } else {
            if (isNotNull(meCartPrefrence.getDeliveryStoreId())) {
                paymentRequest.storeid = Encrypter.encryptString(context, meCartPrefrence.getDeliveryStoreId(), 5);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.delivery_store_ould_not_be_blank), Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        paymentRequest.Payu_trans_ID = Encrypter.encryptString(context, payuResponse, 5);
        paymentRequest.bank_ref_no = Encrypter.encryptString(context, bankRefNo, 5);
        paymentRequest.card_number = Encrypter.encryptString(context, NA, 5);

        if (jsonArray == null) {
            jsonArray = new ArrayList<String>();
        } else if (jsonArray.size() > 0) {
            jsonArray.clear();
        }

        CartDB cartDB = new CartDB(context);
        ArrayList<String> jsonElements = cartDB.fetchPaymentCubes();

        for (int i = 0; i < jsonElements.size(); i++) {
            paymentRequest.products.add(jsonElements.get(i));
        }
        return paymentRequest;
    }


    /**
     * Starts a PayU payment only after the user details call comes back, because the parameters
     * are built inside onDone. The stored total and the PayU transaction id must both pass
     * isNotNull. A missing total shows invalid_amount and records an error event. A missing
     * transaction id only prints a line and starts nothing.
     */
    public static void startPayU(final Activity activity, final CartPrefrence meCartPrefrence, final String mKey, final String mSalt) {
        Payu.setInstance(activity);
        System.out.println("here is payu merchant details received");
        MegoUser.getInstance(activity).getUserDetails(new IUserDetail() {
            @Override
            public void onDone(UserDetails mUser) {
                if (MeCartUtill.isNotNull(meCartPrefrence.getTotalPayU())) {
                    System.out.println("here is payu transaction id is ==== " + meCartPrefrence.getPaUTransID());
                    if (MeCartUtill.isNotNull(meCartPrefrence.getPaUTransID())) {
                        Payu.setInstance(activity.getApplicationContext());
                        final PaymentParams paymentParams = new PaymentParams();
                        paymentParams.setKey(mKey);
                        if (MeCartUtill.isNotNull(meCartPrefrence.getTotalPayU())) {
                            System.out.println("here is payu total amount " + meCartPrefrence.getTotalPayU());
                            // Thousands separators are removed from the stored total, so
                            // "1,250.00" is sent as "1250.00".
                            if (meCartPrefrence.getTotalPayU().contains(",")) {
                                String amount = meCartPrefrence.getTotalPayU().replace(",", "");
                                paymentParams.setAmount(amount);

                                System.out.println("here is payu total amount if " + amount);
                            } else {
                                paymentParams.setAmount(meCartPrefrence.getTotalPayU());

                            }
                            paymentParams.setProductInfo("Sample Shop Purchase");
                            paymentParams.setFirstName(meCartPrefrence.getSCustName());
                            paymentParams.setEmail(meCartPrefrence.getEmailId());
                            System.out.println("here is startPayU=== if https://payments.example/me_base/MeBase/paymentsuccess===https://payments.example/me_base/MeBase/paymentfail");
                            paymentParams.setSurl("https://payments.example/me_base/MeBase/paymentsuccess");
                            paymentParams.setFurl("https://payments.example/me_base/MeBase/paymentfail");
                            paymentParams.setUdf1("udf1l");
                            paymentParams.setUdf2("udf2");
                            paymentParams.setUdf3("udf3");
                            paymentParams.setUdf4("udf4");
                            paymentParams.setUdf5("udf5");
                            // The transaction id stored in the preference becomes the PayU txnid.
                            // Together with mKey and mSalt, it is handed to MegoPayController,
                            // which runs the payment.
                            paymentParams.setTxnId(meCartPrefrence.getPaUTransID());
                            MegoPayController megoPayController = new MegoPayController(activity);
                            megoPayController.setPaymentBrick(paymentParams, mSalt, mKey);
                        }
                    } else {
                        System.out.println("here is payu transaction id is invalid==== " + meCartPrefrence.getPaUTransID());

                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.invalid_amount), Toast.LENGTH_SHORT).show();
                    ErrorHandlerEvent.setEventStatus(activity, "Payment Status", "error", "error onclick proceed btn to redirect ti end", "");
                    System.out.println(">>dmd error onclick proceed btn to payment end");
                }
            }
        });
    }

    /**
     * status is compared as the text "true", ignoring case; a null status is a failure. On failure
     * the server message is shown; a null msg appears as the text "null".
     */
    public static void paymentResponse(final Context context, FinalPaymentResponse response, final CartPrefrence meCartPreference) {
        System.out.println("payment done");
        if ("true".equalsIgnoreCase(response.status)) {
            System.out.println(">>dmd success payment req hit enter");
            System.out.println("payment done1");
            Intent success = new Intent(context, PaymentSuccessful.class);
            success.putExtra("transID", response.transactionid);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
            if (!(context instanceof Activity)) {
                success.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(success);
        } else {
            Toast.makeText(context, "" + response.msg, Toast.LENGTH_SHORT).show();

            ErrorHandlerEvent.setEventStatus(context, "Payment Status", "error", "payment error while receive payment resp status false exit", "");
            System.out.println(">>dmd payment error while receive payment resp status false exit");
        }
    }

    /**
     * Both the checked and unchecked states map to the same parsed colour, so the compound button
     * keeps one tint whatever its state.
     */
    public static ColorStateList setCompoundColor(String code) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // un-checked
                new int[]{android.R.attr.state_checked}, // checked
        };

        int[] colors = new int[]{Color.parseColor(code), Color.parseColor(code)};
        ColorStateList ccl = new ColorStateList(states, colors);
        return ccl;
    }

    /**
     * The activity must have a support action bar, otherwise getSupportActionBar returns null and
     * the first call on it throws. The title has to be set before setTitleColor, which wraps
     * whatever title is current.
     */
    public static void setActionBar(AppCompatActivity context, String mTitle) {
        setStatusBarColor(context);
        ActionBar actionBar = context.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(mTitle);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CartPrefrence.getInstance(context).getThemeColor())));
        setTitleColor(actionBar, context);

        // The back arrow drawable depends on the stored theme id; see setIndicator.
        setIndicator(actionBar, CartPrefrence.getInstance(context).getThemeId());
    }

    /**
     * Every value of id leads to the same steps as the AppCompatActivity overload: status bar
     * colour, title, theme background, white title and theme back arrow.
     */
    public static void setActionBar(BaseActivity context, String mTitle, int id) {
        if (id == 9) {
            setStatusBarColor(context);
            ActionBar actionBar = context.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(mTitle);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CartPrefrence.getInstance(context).getThemeColor())));
            setTitleColor(actionBar, context);
            setIndicator(actionBar, CartPrefrence.getInstance(context).getThemeId());

        } else {
            setStatusBarColor(context);
            ActionBar actionBar = context.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(mTitle);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CartPrefrence.getInstance(context).getThemeColor())));
            setTitleColor(actionBar, context);
            setIndicator(actionBar, CartPrefrence.getInstance(context).getThemeId());
        }
    }

    /**
     * Replaces the standard title with the cart_custom_action_bar layout and returns the inflated
     * view to the caller. Tapping ll_back returns RESULT_OK with the stored refresh status under
     * "ifRefreshed", then finishes the activity.
     */
    public static View setCustomActionBar(final BaseActivity context, String title, final CartPrefrence meCartPrefrence) {
        ActionBar actionBar = context.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        View view = View.inflate(context, R.layout.cart_custom_action_bar, null);
        TextView pgTitle = (TextView) view.findViewById(R.id.cart_page_title);
        pgTitle.setText(title);
        actionBar.setCustomView(view);
        actionBar.setDisplayShowCustomEnabled(true);
        view.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                System.out.println("if data is refreshed in onOption " + meCartPrefrence.getRefreshStatus());

                mIntent.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
                context.setResult(Activity.RESULT_OK, mIntent);
                context.finish();
            }
        });
        // The white circle behind iv_circle uses setBackground from API 16 and the deprecated
        // setter before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.findViewById(R.id.iv_circle).setBackground(MeCartUtill.circularDrawable(context, "#FFFFFF"));
        } else {
            view.findViewById(R.id.iv_circle).setBackgroundDrawable(MeCartUtill.circularDrawable(context, "#FFFFFF"));
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CartPrefrence.getInstance(context).getThemeColor())));
        return view;
    }

    /**
     * Like setCustomActionBar but inflates cart_action_bar_houzz and sets no circle background.
     * setDisplayOptions with DISPLAY_SHOW_CUSTOM alone clears every other display option before
     * the custom view is attached.
     */
    public static View setCustomActionBarHouzz(final BaseActivity context, String title, final CartPrefrence meCartPrefrence) {
        ActionBar actionBar = context.getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        View view = View.inflate(context, R.layout.cart_action_bar_houzz, null);
        TextView pgTitle = (TextView) view.findViewById(R.id.cart_page_title_houzz);
        pgTitle.setText(title);
        actionBar.setCustomView(view);
        actionBar.setDisplayShowCustomEnabled(true);
        view.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                System.out.println("if data is refreshed in onOption " + meCartPrefrence.getRefreshStatus());

                mIntent.putExtra("ifRefreshed", meCartPrefrence.getRefreshStatus());
                context.setResult(Activity.RESULT_OK, mIntent);
                context.finish();
            }
        });

        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CartPrefrence.getInstance(context).getThemeColor())));
        return view;
    }

    /**
     * The current title is wrapped in a SpannableString, and one ForegroundColorSpan in cart_white
     * covers all of it. The result is set back as the title.
     */
    private static void setTitleColor(ActionBar mActionBar, Activity context) {
        Spannable text = new SpannableString(mActionBar.getTitle());
        text.setSpan(new ForegroundColorSpan(getBackColor(context)), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mActionBar.setTitle(text);
    }

    private static int getBackColor(Activity context) {
        return context.getResources().getColor(R.color.cart_white);
    }

    /**
     * Theme ids 1, 6, 7 and 8 use megobase_back_zomato; 3, 4, 5, 9 and 13 use
     * megobase_back_maxima; and 2 uses back_illuana_megobase. Ids 10, 11, 12, 14 and 15 use
     * back_megogase_theme6blu_app. Any other id leaves the indicator unchanged.
     */
    private static void setIndicator(ActionBar actionBar, int mThemeId) {
        if (mThemeId == 1) {

            actionBar.setHomeAsUpIndicator(R.drawable.megobase_back_zomato);
        } else if (mThemeId == 2) {

            actionBar.setHomeAsUpIndicator(R.drawable.back_illuana_megobase);
        } else if (mThemeId == 3) {

            actionBar.setHomeAsUpIndicator(R.drawable.megobase_back_maxima);
        } else if (mThemeId == 4) {

            actionBar.setHomeAsUpIndicator(R.drawable.megobase_back_maxima);
        } else if (mThemeId == 5) {

            actionBar.setHomeAsUpIndicator(R.drawable.megobase_back_maxima);
        } else if (mThemeId == 6) {

            actionBar.setHomeAsUpIndicator(R.drawable.megobase_back_zomato);
        } else if (mThemeId == 7) {

            actionBar.setHomeAsUpIndicator(R.drawable.megobase_back_zomato);
        } else if (mThemeId == 8) {

            actionBar.setHomeAsUpIndicator(R.drawable.megobase_back_zomato);
        } else if (mThemeId == 9) {
            actionBar.setHomeAsUpIndicator(R.drawable.megobase_back_maxima);

        } else if (mThemeId == 10) {
            actionBar.setHomeAsUpIndicator(R.drawable.back_megogase_theme6blu_app);

        } else if (mThemeId == 11) {
            actionBar.setHomeAsUpIndicator(R.drawable.back_megogase_theme6blu_app);
        } else if (mThemeId == 12) {
            actionBar.setHomeAsUpIndicator(R.drawable.back_megogase_theme6blu_app);

        } else if (mThemeId == 13) {
            actionBar.setHomeAsUpIndicator(R.drawable.megobase_back_maxima);
        } else if (mThemeId == 14) {
            actionBar.setHomeAsUpIndicator(R.drawable.back_megogase_theme6blu_app);
        } else if (mThemeId == 15) {
            actionBar.setHomeAsUpIndicator(R.drawable.back_megogase_theme6blu_app);

        }
    }

    /**
     * The view's background must be a StateListDrawable whose first child is a GradientDrawable,
     * otherwise the casts throw ClassCastException. Only that first child gets the new fill
     * colour.
     */
    public static void setSelectorDrawable(View v, String code, Context mContext) {
        StateListDrawable drawable = (StateListDrawable) v.getBackground();
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
        Drawable[] drawableItems = dcs.getChildren();
        GradientDrawable shape0 = (GradientDrawable) drawableItems[0];
        shape0.setColor(Color.parseColor(code));
    }

    /**
     * Needs a StateListDrawable background with at least two GradientDrawable children. The first
     * two get a stroke of the size_1 dimension, truncated to whole pixels, in the parsed colour.
     */
    public static void setStrokeDrawable(View v, String code, Context mContext) {
        StateListDrawable drawable = (StateListDrawable) v.getBackground();
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
        Drawable[] drawableItems = dcs.getChildren();
        GradientDrawable shape0 = (GradientDrawable) drawableItems[0];
        shape0.setStroke((int) mContext.getResources().getDimension(R.dimen.size_1), Color.parseColor(code));
        GradientDrawable shape1 = (GradientDrawable) drawableItems[1];
        shape1.setStroke((int) mContext.getResources().getDimension(R.dimen.size_1), Color.parseColor(code));

    }

    /**
     * Reorders a sort-option array of at least five entries. It runs only when mChangedStr is
     * non-null and differs from mPrevious, ignoring case. The chosen value goes first, the
     * remaining values "1" to "4" follow in order, and the previous choice goes last. For example,
     * changed "3" with previous "1" gives ["3", "1", "2", "4", "1"].
     */
    public static String[] reInitializeArray(String[] mArrSortBy, String mChangedStr, String mPrevious) {
        if (mChangedStr != null && !mChangedStr.equalsIgnoreCase(mPrevious)) {
            // mChangedStr must be numeric or parseInt throws NumberFormatException. Values above 4
            // are followed by "1", "2" and "3". Zero or negative values match no branch and leave
            // the array unchanged.
            if (Integer.parseInt(mChangedStr) > 4) {
                mArrSortBy[0] = mChangedStr;

                mArrSortBy[1] = "1";
                mArrSortBy[2] = "2";
                mArrSortBy[3] = "3";

                mArrSortBy[4] = mPrevious;

            } else if (mChangedStr.equalsIgnoreCase("1")) {
                mArrSortBy[0] = mChangedStr;

                mArrSortBy[1] = "2";
                mArrSortBy[2] = "3";
                mArrSortBy[3] = "4";

                mArrSortBy[4] = mPrevious;
            } else if (mChangedStr.equalsIgnoreCase("2")) {
                mArrSortBy[0] = mChangedStr;

                mArrSortBy[1] = "1";

                mArrSortBy[2] = "3";
                mArrSortBy[3] = "4";

                mArrSortBy[4] = mPrevious;
            } else if (mChangedStr.equalsIgnoreCase("3")) {
                mArrSortBy[0] = mChangedStr;

                mArrSortBy[1] = "1";
                mArrSortBy[2] = "2";

                mArrSortBy[3] = "4";

                mArrSortBy[4] = mPrevious;
            } else if (mChangedStr.equalsIgnoreCase("4")) {
                mArrSortBy[0] = mChangedStr;

                mArrSortBy[1] = "1";
                mArrSortBy[2] = "2";
                mArrSortBy[3] = "3";
                mArrSortBy[4] = mPrevious;
            }
        }
        return mArrSortBy;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which gives false. A
        // network that is still connecting already counts as online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    /**
     * Joins the elements with strSeparator. Each element goes through string concatenation, so a
     * null element becomes "null". For example, ["a", "b"] becomes "a__,__b", and an empty array
     * becomes "".
     */
    public static String convertArrayToString(Object[] strArr) {
        String str = "";
        for (int i = 0; i < strArr.length; i++) {
            str = str + strArr[i];
            // Do not append the separator after the last element
            if (i < strArr.length - 1) {
                str = str + strSeparator;
            }
        }
        return str;

    }

    public static List<String> convertStringToArray(String str) {
        if (isNotNull(str)) {
            // String.split drops trailing empty strings, so "a__,__" gives ["a"]. An element that
            // itself contains the separator comes back as two elements.
            String[] arr = str.split(strSeparator);
            // Arrays.asList returns a fixed-size list, so add or remove on a non-empty result
            // throws UnsupportedOperationException. The empty result below is a normal ArrayList.
            return Arrays.asList(arr);
        }
        return new ArrayList<String>();

    }


    /**
     * Returns true when errItem is blank by the isNotNull rules, meaning every item can be
     * delivered. Otherwise it closes any dialog that is showing, shows a new CartDialog naming the
     * items, and returns false. The listener's buttons add no action of their own.
     */
    public static boolean isDeliverable(Context context, CartDialog customDialog, String errItem) {
        if (isNotNull(errItem)) {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
                customDialog.cancel();
            }
            // A comma in errItem selects the not_deliverable message; a single entry gets
            // not_deliverable2.
            String mMsgs = errItem.contains(",") ? context.getResources().getString(R.string.not_deliverable) : context.getResources().getString(R.string.not_deliverable2);
            new CartDialog(context, R.style.CartDialogTheme, errItem, mMsgs, new CartDialog.CustomDialogListener() {
                @Override
                public void onClickOk(String msg) {

                }

                @Override
                public void onClickCancel() {


                }
            }, CartDialog.DILAOG_DELIVERY).show();
            return false;
        }
        return true;

    }

    /**
     * Same flow as isDeliverable with the out_of_stock messages. A comma in errItem selects
     * out_of_stock, otherwise out_of_stock2, and the dialog type is also DILAOG_DELIVERY.
     */
    public static boolean isOutofStock(Context context, CartDialog customDialog, String errItem) {
        if (isNotNull(errItem)) {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
                customDialog.cancel();
            }
            String mMsgs = errItem.contains(",") ? context.getResources().getString(R.string.out_of_stock) : context.getResources().getString(R.string.out_of_stock2);
            new CartDialog(context, R.style.CartDialogTheme, errItem, mMsgs, new CartDialog.CustomDialogListener() {
                @Override
                public void onClickOk(String msg) {

                }

                @Override
                public void onClickCancel() {


                }
            }, CartDialog.DILAOG_DELIVERY).show();
            return false;

        }
        return true;
    }


    /**
     * Fills a new DisplayMetrics from the default display of the window manager and returns it.
     */
    public static DisplayMetrics getDisplay(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics;

    }

    /**
     * Formats an amount string for display with the stored currency symbol. Commas are removed
     * before parsing, and the NumberFormat inserts its own grouping. For example, "1,250.5" with
     * two minimum fraction digits becomes "1,250.50". The symbol goes after the number with a
     * space when isAfter is true, otherwise before it with a space. A blank msg returns "0" with
     * no symbol, and non-numeric text throws NumberFormatException.
     */
    public static String setValue(CartPrefrence cartPrefrence, NumberFormat decimalFormat, String msg) {
        if (MeCartUtill.isNotNull(msg)) {
            if (msg.contains(",")) {
                msg = msg.replace(",", "");
            }
            if (cartPrefrence.isAfter()) {
                return decimalFormat.format(Double.valueOf(msg)) + SPC + cartPrefrence.getCurrencySymbol();
            }
            return cartPrefrence.getCurrencySymbol() + SPC + decimalFormat.format(Double.valueOf(msg));
        }
        return "0";

    }

    /**
     * Attaches the currency symbol without number formatting. With isAfter the result is the
     * value, a space and the symbol; otherwise the symbol is placed directly before the value,
     * with no space. A blank msg still gets the symbol attached.
     */
    public static String setValue(CartPrefrence mCartPrefrence, String msg) {
        if (MeCartUtill.isNotNull(msg) && msg.contains(",")) {
            msg = msg.replace(",", "");
        }
        if (mCartPrefrence.isAfter()) {
            msg = msg + SPC + mCartPrefrence.getCurrencySymbol();
        } else {
            msg = mCartPrefrence.getCurrencySymbol() + msg;
        }
        return msg;
    }

    public static String encrypt(Context context, String text) {
        return text;
    }

    public static String decrypt(Context context, String text) {
        return text;

    }

    /**
     * The NumberFormat argument is replaced, never changed, so callers must use the returned
     * instance. The default-locale instance gets mDigit minimum fraction digits, or 2 when mDigit
     * is negative. Raising the minimum also raises the maximum when needed, so 12.5 with mDigit 2
     * prints as "12.50".
     */
    public static NumberFormat initDecimalFormate(NumberFormat decimalFormat, int mDigit) {
        decimalFormat = DecimalFormat.getInstance();
        if (mDigit > -1) {
            decimalFormat.setMinimumFractionDigits(mDigit);
        } else {
            decimalFormat.setMinimumFractionDigits(2);
        }
        return decimalFormat;
    }

    /**
     * Returns true as soon as any profile custom field has a value that Address.isEmpty rejects as
     * empty; the field's kind does not matter. An empty field list gives false.
     */
    public static boolean isDefaultAddressExist(Context context) {
        ArrayList<ProfileCustomField> fields = new MegoUserDBase(context).fetchProfileCustomFields();
        boolean ifAddressExist = false;
        for (int i = 0; i < fields.size(); i++) {
            if (!Address.isEmpty(fields.get(i).value)) {
                ifAddressExist = true;
                break;
            }
        }
        return ifAddressExist;
    }

    /**
     * Sets RESULT_OK with an empty Intent; it does not finish the activity.
     */
    public static void sendResult(Activity context, Address addr) {
        Intent rs = new Intent();
        context.setResult(Activity.RESULT_OK, rs);
    }

    public static String getCurrencySymbol(String rupee) {
        if (isNotNull(rupee)) {
            try {
                if (rupee.contains("\\u")) {
                    int intVal = Integer.parseInt(rupee.replace("\\u", "").trim(), 16);
                    return String.valueOf((char) intVal);
                } else {
                    return rupee;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return SPC;
            }

        }
        return SPC;
    }

    /**
     * The message is logged with a fixed prefix; any exception from AuthLogger is swallowed, so
     * logging never interrupts the caller.
     */
    public static void sendLog(Object obj, String msg) {
        try {
            AuthLogger.log("json==message====" + msg);
        } catch (Exception e) {
        }
    }

    public static boolean chekPayableAmountStatus(double totalRegularAmount, double payableAmount) {

        double actualPayable = (50 * totalRegularAmount) / 100;
        System.out.println("======chekPayableAmountStatus======" + (actualPayable) + "=======" + payableAmount + "===" + totalRegularAmount);
        return true;
    }

}
