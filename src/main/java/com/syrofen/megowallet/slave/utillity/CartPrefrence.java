/*
 * Stores the cart's settings and checkout state as key-value pairs in one private preferences
 * file, behind typed getters and setters. Every setter writes through commit, so the value is on
 * disk when the setter returns, and the typed getters read back with a fixed default: "" for
 * strings, false for booleans, and 0 for ints other than the precision, which defaults to 2.
 * getInstance keeps one shared object on the application context, while the public constructor
 * makes further objects that read and write the same file.
 */
package com.syrofen.megowallet.slave.utillity;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

/**
 * The cart's settings and checkout state (theme, currency, store, addresses, payment choices),
 * kept in their own preferences file in the manner of AuthorisedPreference.
 */
public class CartPrefrence {

	/**
	 * The file name; every instance of this class opens the same file, so values set through one
	 * are seen by all.
	 */
	private static final String PREFRENCENAME = "cartprefrence";
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static CartPrefrence cartPrefrence;
	private WeakReference<Context> mContext;
	/**
	 * Opened once per instance in the constructor; all reads and writes go through it.
	 */
	private SharedPreferences sharedPreferences;

	/**
	 * Any context works, since the file is shared per app; instances made here and by getInstance
	 * see the same values.
	 */
	public CartPrefrence(Context context) {
		mContext = new WeakReference<Context>(context);
		// MODE_PRIVATE keeps the file readable only by this app.
		sharedPreferences = context.getSharedPreferences(PREFRENCENAME, Context.MODE_PRIVATE);
	}

	/**
	 * One instance per process, on the application context.
	 */
	public static CartPrefrence getInstance(Context context) {
		if (cartPrefrence == null) {
			// Using the application context means the shared object outlives any screen that first
			// asked for it.
			cartPrefrence = new CartPrefrence(context.getApplicationContext());
		}
		return cartPrefrence;
	}

	/**
	 * A missing value reads as "".
	 */
	public String getString(String key) {
		// So callers test for an empty string, not null, to see whether a key was ever set.
		return sharedPreferences.getString(key, "");
	}

	public void setString(String key, String value) {
		// commit writes to disk before returning, so a read right after, even through another
		// instance, sees the value.
		sharedPreferences.edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key) {
		// A key never set reads false.
		return sharedPreferences.getBoolean(key, false);
	}

	public void setBoolean(String key, boolean value) {
		sharedPreferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * The theme id and store type are plain ints, 0 until set.
	 */
	public int getThemeId() {
		return sharedPreferences.getInt("themeid", 0);
	}

	public void setThemeId(int themeId) {
		sharedPreferences.edit().putInt("themeid", themeId).commit();
	}

	public int getStoreType() {
		return sharedPreferences.getInt("storetype", 0);
	}

	public void setStoreType(int storeType) {
		sharedPreferences.edit().putInt("storetype", storeType).commit();
	}

	/**
	 * Fraction digits of the amounts shown; 2 until the host sets it.
	 */
	public int getDecimalPrecision() {
		return sharedPreferences.getInt("decimalprecision", 2);
	}

	public void setDecimalPrecision(int precision) {
		// Stored as given; the getter returns 2 only while no value was ever stored.
		sharedPreferences.edit().putInt("decimalprecision", precision).commit();
	}

	/**
	 * The transaction id of the payment under way; who names the step that set it.
	 */
	public void setPaUTransID(String transactionId, String who) {
		// Each call replaces the previous id, since all share one key.
		setString("pautransid", transactionId);
	}

	public String getPaUTransID() {
		// Reads "" until setPaUTransID has been called.
		return getString("pautransid");
	}

	/**
	 * Whether the cart changed since the cart screen opened; tag names who changed it.
	 */
	public void setRefreshStatus(String tag, boolean status) {
		// One flag shared by every caller; the latest call wins.
		setBoolean("refreshstatus", status);
	}

	public boolean getRefreshStatus() {
		// False until setRefreshStatus is called with true.
		return getBoolean("refreshstatus");
	}

	/**
	 * True when the currency symbol is shown after the amount.
	 */
	public void setCurrencyStatus(boolean after) {
		setBoolean("currencystatus", after);
	}

	public boolean isAfter() {
		// Defaults to false, so the symbol goes before the amount until set.
		return getBoolean("currencystatus");
	}

	/**
	 * Black when no colour was set, as AuthorisedPreference does.
	 */
	public String getThemeColor() {
		String color = getString("themecolor");
		// Any stored value without a # is treated as unset; for example "ff0000" gives "#000000",
		// while "#ff0000" is returned unchanged.
		if (!color.contains("#")) {
			color = "#000000";
		}
		return color;
	}

	/**
	 * The value is stored as given; the # check happens only when reading.
	 */
	public void setThemeColor(String color) {
		setString("themecolor", color);
	}

	/**
	 * The last coupon list received, as JSON ("NA" when none).
	 */
	public void saveCouponResponse(String response) {
		// Overwrites the previous list each time.
		setString("couponresponse", response);
	}

	/**
	 * Each getter and setter pair below maps to one lowercase key and reads "" until set.
	 */
	public String getBAddress() {
		return getString("baddress");
	}

	public void setBAddress(String value) {
		setString("baddress", value);
	}

	public String getBCity() {
		return getString("bcity");
	}

	public void setBCity(String value) {
		setString("bcity", value);
	}

	public String getBPinCode() {
		return getString("bpincode");
	}

	public void setBPinCode(String value) {
		setString("bpincode", value);
	}

	public String getBState() {
		return getString("bstate");
	}

	public void setBState(String value) {
		setString("bstate", value);
	}

	public String getBookingDate() {
		return getString("bookingdate");
	}

	public void setBookingDate(String value) {
		setString("bookingdate", value);
	}

	public String getBookingTime() {
		return getString("bookingtime");
	}

	public void setBookingTime(String value) {
		setString("bookingtime", value);
	}

	public String getCardType() {
		return getString("cardtype");
	}

	/**
	 * CreditCardEditText writes the detected card type here, "NA" when nothing matches.
	 */
	public void setCardType(String value) {
		setString("cardtype", value);
	}

	public String getCountry() {
		return getString("country");
	}

	public void setCountry(String value) {
		setString("country", value);
	}

	public String getCreditCartName() {
		return getString("creditcartname");
	}

	public void setCreditCartName(String value) {
		setString("creditcartname", value);
	}

	public String getCurrencySymbol() {
		return getString("currencysymbol");
	}

	public void setCurrencySymbol(String value) {
		setString("currencysymbol", value);
	}

	public String getCurrencyType() {
		return getString("currencytype");
	}

	public void setCurrencyType(String value) {
		setString("currencytype", value);
	}

	public String getCustomerCareNo() {
		return getString("customercareno");
	}

	public void setCustomerCareNo(String value) {
		setString("customercareno", value);
	}

	public String getDeliveryStoreId() {
		return getString("deliverystoreid");
	}

	public void setDeliveryStoreId(String value) {
		setString("deliverystoreid", value);
	}

	public String getEmailId() {
		return getString("emailid");
	}

	public void setEmailId(String value) {
		setString("emailid", value);
	}

	public String getGateWayType() {
		return getString("gatewaytype");
	}

	public void setGateWayType(String value) {
		setString("gatewaytype", value);
	}

	/**
	 * One item's cube id is held at a time; setting it replaces the last.
	 */
	public String getItemCubeId() {
		return getString("itemcubeid");
	}

	public void setItemCubeId(String value) {
		setString("itemcubeid", value);
	}

	public String getItemType() {
		return getString("itemtype");
	}

	public void setItemType(String value) {
		setString("itemtype", value);
	}

	public String getPaymentPageTitle() {
		return getString("paymentpagetitle");
	}

	public void setPaymentPageTitle(String value) {
		setString("paymentpagetitle", value);
	}

	public String getPaymentType() {
		return getString("paymenttype");
	}

	public void setPaymentType(String value) {
		setString("paymenttype", value);
	}

	public String getPromoCode() {
		return getString("promocode");
	}

	/**
	 * A new promo code replaces the previous one; storing "" or null clears it, and either reads
	 * back as "".
	 */
	public void setPromoCode(String value) {
		setString("promocode", value);
	}

	public String getRedeemCoin() {
		return getString("redeemcoin");
	}

	public void setRedeemCoin(String value) {
		setString("redeemcoin", value);
	}

	public String getSAddress() {
		return getString("saddress");
	}

	public void setSAddress(String value) {
		setString("saddress", value);
	}

	public String getSCity() {
		return getString("scity");
	}

	public void setSCity(String value) {
		setString("scity", value);
	}

	public String getSCustName() {
		return getString("scustname");
	}

	public void setSCustName(String value) {
		setString("scustname", value);
	}

	public String getSCustPhNo() {
		return getString("scustphno");
	}

	public void setSCustPhNo(String value) {
		setString("scustphno", value);
	}

	public String getSPinCode() {
		return getString("spincode");
	}

	public void setSPinCode(String value) {
		setString("spincode", value);
	}

	public String getSState() {
		return getString("sstate");
	}

	public void setSState(String value) {
		setString("sstate", value);
	}

	public String getStoreId() {
		return getString("storeid");
	}

	public void setStoreId(String value) {
		setString("storeid", value);
	}

	public String getTaskPerCouponStatus() {
		return getString("taskpercouponstatus");
	}

	public void setTaskPerCouponStatus(String value) {
		setString("taskpercouponstatus", value);
	}

	public String getTaskPerformStatus() {
		return getString("taskperformstatus");
	}

	public void setTaskPerformStatus(String value) {
		setString("taskperformstatus", value);
	}

	/**
	 * The amount is kept as whatever text the caller passes, so its number format must match what
	 * the reader parses.
	 */
	public String getTotalCartAmount() {
		return getString("totalcartamount");
	}

	public void setTotalCartAmount(String value) {
		setString("totalcartamount", value);
	}

	public String getTotalPayU() {
		return getString("totalpayu");
	}

	public void setTotalPayU(String value) {
		setString("totalpayu", value);
	}

	public String getBEmailId() {
		return getString("bemailid");
	}

	public void setBEmailId(String value) {
		setString("bemailid", value);
	}

	public String getBAnnonyEmailId() {
		return getString("bannonyemailid");
	}

	public void setBAnnonyEmailId(String value) {
		setString("bannonyemailid", value);
	}

	public String getRemainingCoinCoinPricePayU() {
		return getString("remainingcoincoinpricepayu");
	}

	public void setRemainingCoinCoinPricePayU(String value) {
		setString("remainingcoincoinpricepayu", value);
	}

	public String getRewardBtnClick() {
		return getString("rewardbtnclick");
	}

	public void setRewardBtnClick(String value) {
		setString("rewardbtnclick", value);
	}

	public String getSupprtedCardType() {
		return getString("supprtedcardtype");
	}

	public void setSupprtedCardType(String value) {
		setString("supprtedcardtype", value);
	}

	/**
	 * The boolean flags below read false until set.
	 */
	public boolean getCouponOpenStatus() {
		return getBoolean("couponopenstatus");
	}

	public void setCouponOpenStatus(boolean value) {
		setBoolean("couponopenstatus", value);
	}

	public boolean getItemCubeIdStatus() {
		return getBoolean("itemcubeidstatus");
	}

	/**
	 * Kept apart from itemcubeid; setting one does not change the other.
	 */
	public void setItemCubeIdStatus(boolean value) {
		setBoolean("itemcubeidstatus", value);
	}

	public boolean getViewBool() {
		return getBoolean("viewbool");
	}

	public void setViewBool(boolean value) {
		setBoolean("viewbool", value);
	}
}
