package com.syrofen.merchandising.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Settings and state of the in-app SDK (file "MePreference"). The service URLs are built from the module
 * base URLs that the host lookup stored in AuthorisedPreference; the theme comes from there too.
 */
public class MePreference {

	private static final String PREFERENCE_NAME = "MePreference";
	private static MePreference instance;
	private final Context context;
	private final SharedPreferences preferences;

	private MePreference(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The instance of the application the context belongs to; with a null context, the one made last.
	 */
	public static synchronized MePreference getInstance(Context context) {
		if (context != null) {
			Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			if (instance == null || instance.context != app) {
				instance = new MePreference(app);
			}
		}
		return instance;
	}

	private String module(String key) {
		return new AuthorisedPreference(context).getString(key);
	}

	public String getAuthURL() {
		return module(AuthorisedPreference.UNIFIED_KEY) + "MasterService/syrofen";
	}

	public String getAuthEncryptURL() {
		return module(AuthorisedPreference.UNIFIED_KEY) + "MasterService/syrofenencryption";
	}

	public String getCoinURL() {
		return module(AuthorisedPreference.MegoCoin_KEY) + "me_coin/MeCoin/mecoin/";
	}

	public String getCoinEncryptURL() {
		return module(AuthorisedPreference.MegoCoin_KEY) + "me_coin/MeCoinEncryption/mecoin/";
	}

	public String getShopURL() {
		return module(AuthorisedPreference.MegoShop_KEY) + "me_shop/MeShop/meshop/";
	}

	public String getProURL() {
		return module(AuthorisedPreference.MegoPro_KEY) + "me_pro/MePro/mepro/";
	}

	public int getThemeTypes() {
		return new AuthorisedPreference(context).getThemeId();
	}

	public String getThemeColor() {
		return new AuthorisedPreference(context).getThemeColor();
	}

	/** The store the app sells through: "1" is Google Play. */
	public String getStore() {
		return get("store", "1");
	}

	public String getGoogleLicenceKey() {
		return get("googlelicencekey", "NA");
	}

	public String getTotalCoins() {
		return get("totalcoins", "0");
	}

	public void setTotalCoins(String coins) {
		put("totalcoins", coins == null ? "0" : coins);
	}

	/** The choice made in a trial dialog: 1 buy, 2 unlock with ads, 0 none. */
	public int getFinishWith() {
		return preferences.getInt("finishwith", 0);
	}

	public void setFinishWith(int finishWith) {
		preferences.edit().putInt("finishwith", finishWith).apply();
	}

	/** The type (permanent, partial, subscription) of the item last sent to the store. */
	public String getInappType() {
		return get("inapptype", "NA");
	}

	public void setInappType(String inappType) {
		put("inapptype", inappType);
	}

	public String getPurchaseToken() {
		return get("purchasetoken", "NA");
	}

	public void setPurchaseToken(String token) {
		put("purchasetoken", token);
	}

	/** Coins of the coin pack being bought; "0" while no coin pack is. */
	public String getPurchasedCoins() {
		return get("purchasedcoins", "0");
	}

	public void setPurchasedCoins(String coins) {
		put("purchasedcoins", coins);
	}

	/** The body of the last request sent. */
	public String getRequestJson() {
		return get("requestjson", "NA");
	}

	public void setRequestJson(String json) {
		put("requestjson", json);
	}

	public String getMeVoPurchaseMode() {
		return get("mevopurchasemode", "Undefine_Mode");
	}

	public void setMeVoPurchaseMode(String mode) {
		put("mevopurchasemode", mode);
	}

	/** "inapp" while a store purchase is under way, "coins" for one paid with coins. */
	public String getPurchaseRequestFrom() {
		return get("purchaserequestfrom", "NA");
	}

	public void setPurchaseRequestFrom(String from) {
		put("purchaserequestfrom", from);
	}

	/** A JSON object stored under a key, or "NA". */
	public String getUserObject(String key) {
		return get("object_" + key, "NA");
	}

	public void setUserObject(String key, String json) {
		put("object_" + key, json);
	}

	public void setException(String status) {
		put("exception", status);
	}

	public void setExceptionMsg(String message) {
		put("exceptionmsg", message);
	}

	/** The Pro box whose count update is being sent to the server. */
	public void setUpdateCountBoxID(String boxID) {
		put("updatecountboxid", boxID);
	}

	private String get(String key, String fallback) {
		return preferences.getString(key, fallback);
	}

	private void put(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
