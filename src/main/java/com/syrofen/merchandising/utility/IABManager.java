/*
 * initializeSdk sets the mode flags and stops when no module is active. Otherwise it requests the
 * catalogue when asked to, or when the Pro, shop and coin tables are all empty. It also requests
 * coin settings in any mode that includes coins. Both answers return through onSuccessResponse and
 * are told apart by responseType. Errors are ignored, so the tables and stored settings keep their
 * earlier contents.
 */
package com.syrofen.merchandising.utility;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.merchandising.bean.request.AuthenticationRequest;
import com.syrofen.merchandising.bean.request.CoinsSettingRequest;
import com.syrofen.merchandising.handler.MeCoin;
import com.syrofen.merchandising.handler.MeCoinFull;
import com.syrofen.merchandising.handler.MePro;
import com.syrofen.merchandising.handler.MeShop;
import com.syrofen.merchandising.handler.MeShopFull;
import com.syrofen.merchandising.handler.SyroFenDbHelper;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the in-app SDK: sets the mode flags from the modules that the host lookup reports active,
 * then writes the server's catalogue (Pro features, shop and coin items, full unlocks) into the local
 * tables and keeps the coin balance and coin settings.
 */
public class IABManager implements IServerResponse {

	private final Context context;

	public IABManager(Context context) {
		this.context = context;
	}

	/**
	 * @param refresh fetch the catalogue even when one is stored already
	 */
	public void initializeSdk(boolean refresh) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		MeConstants.setModes(preference.isActive(AuthorisedPreference.MegoPro_STATUS),
				preference.isActive(AuthorisedPreference.MegoShop_STATUS),
				preference.isActive(AuthorisedPreference.MegoCoin_STATUS),
				preference.isActive(AuthorisedPreference.MegoRewardsINAPP_STATUS));
		// setModes sets PACKAGE_OWNED only when Pro, shop or coin is active. Without one of them,
		// nothing is fetched, not even coin settings.
		if (!MeConstants.PACKAGE_OWNED) {
			return;
		}
		SyroFenDbHelper helper = new SyroFenDbHelper(context);
		// Without refresh, one non-empty table is enough to skip the fetch. For example, with only
		// coin rows stored, no authentication request is sent.
		if (refresh || (helper.isTableBlank(SyroFenDbHelper.TABLE_MEPRO) && helper.isTableBlank(SyroFenDbHelper.TABLE_MESHOP)
				&& helper.isTableBlank(SyroFenDbHelper.TABLE_MECOIN))) {
			new RestAPIRequestController(context, this, RestAPIRequestController.AUTHENTICATION, false)
					.makeAuthenticationRequest(new AuthenticationRequest(context));
		}
		// True in the four modes that include coins: coin alone, Pro with coin, shop with coin,
		// and all three.
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
			new RestAPIRequestController(context, this, RestAPIRequestController.COINS_SETTING, false)
					.makeCoinsettingRequest(new CoinsSettingRequest(context));
		}
	}

	@Override
	public void onSuccessResponse(Object response, int responseType) {
		if (responseType == RestAPIRequestController.COINS_SETTING) {
			// The coin settings reply is kept as text and read back with
			// getUserObject("coinSetting").
			MePreference.getInstance(context).setUserObject("coinSetting", response.toString());
			return;
		}
		if (responseType != RestAPIRequestController.AUTHENTICATION) {
			return;
		}
		// Any response type other than the two handled here was already dropped above. The
		// authentication reply is expected to be a JSONObject.
		JSONObject catalogue = (JSONObject) response;
		SyroFenDbHelper helper = new SyroFenDbHelper(context);
		// The five sections are inserted in turn. A missing key gives an empty list rather than
		// null.
		helper.insertMeProData(this.<MePro>list(catalogue, "mepro", new TypeToken<List<MePro>>() {}.getType()));
		helper.insertMeShopData(this.<MeShop>list(catalogue, "meshop", new TypeToken<List<MeShop>>() {}.getType()));
		helper.insertMeCoinData(this.<MeCoin>list(catalogue, "mecoin", new TypeToken<List<MeCoin>>() {}.getType()));
		helper.insertMeShopFullData(this.<MeShopFull>list(catalogue, "meshop_full", new TypeToken<List<MeShopFull>>() {}.getType()));
		helper.insertMeCoinFullData(this.<MeCoinFull>list(catalogue, "mecoin_full", new TypeToken<List<MeCoinFull>>() {}.getType()));
		// The temporary data model is built only in the shop-with-coin and all-modules modes.
		if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
			helper.createTempDataModel();
		}
		// The balance is updated only when the reply carries "coins"; otherwise the stored total
		// stays.
		if (catalogue.has("coins")) {
			MePreference.getInstance(context).setTotalCoins(catalogue.optString("coins"));
		}
	}

	/**
	 * Gson decides the element class from the passed TypeToken Type, because the generic T is
	 * erased at run time.
	 */
	private <T> List<T> list(JSONObject catalogue, String key, Type type) {
		JSONArray array = catalogue.optJSONArray(key);
		return array == null ? new ArrayList<T>() : new Gson().<List<T>>fromJson(array.toString(), type);
	}

	@Override
	public void onErrorResponse(String errorMsg, int responseType) {
	}
}
