/*
 * Shows the user's coin total and two lists, earned and redeemed entries, all read from the stored
 * preference. onCreate draws the stored values first and then sends three AuthController requests.
 * Each reply comes back through onResponseObtained with the type its controller was built with.
 * The reply is written into the preference and only that part of the screen is redrawn from it, so
 * the screen is always drawn from stored values and never straight from a reply.
 */
package com.syrofen.megoauth.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoevent.R;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.outgoing.GetEarnHistory;
import com.syrofen.rest.outgoing.GetRedeemHistory;
import com.syrofen.rest.outgoing.TotalCointRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's coins and the history of credits earned and redeemed, from the master service. The last
 * answers are kept ("earndata", "redeemdata", "usercoins") and shown until the new ones arrive.
 */
public class AppHistoryActivity extends Activity implements AuthResponse {

	/**
	 * Read by showCoins and showList and written by onResponseObtained; it must be set before
	 * either show method runs.
	 */
	private AuthorisedPreference preference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_history_layout);
		setTitle(R.string.auth_apphistory);
		preference = new AuthorisedPreference(this);
		showCoins();
		showList(AuthController.EARNED_DETAIL);
		showList(AuthController.REDEEM_DETAIL);
		// The type constant given to each controller is the type that onResponseObtained receives,
		// and it decides where the reply is stored.
		new AuthController(this, this, AuthController.EARNED_DETAIL, false).getEarnedData(new GetEarnHistory(this));
		new AuthController(this, this, AuthController.REDEEM_DETAIL, false).getRedeemData(new GetRedeemHistory(this));
		new AuthController(this, this, AuthController.GETTOTALCOIN, false).gettotalcoin(new TotalCointRequest(this));
	}

	@Override
	public void onResponseObtained(Object data, int type, boolean showMessage) {
		try {
			JSONObject json = new JSONObject(data.toString());
			if (type == AuthController.GETTOTALCOIN) {
				// If the reply has no "coins" key, the stored count is its own fallback, so the
				// shown number stays as it was.
				preference.setString(AuthorisedPreference.USER_COINS, json.optString("coins", preference.getCoins()));
				showCoins();
			} else {
				JSONArray list = json.optJSONArray("data");
				// A reply with no "data" array stores "", which showList reads as no rows, so the
				// no-data view replaces the old list.
				preference.setString(type == AuthController.EARNED_DETAIL ? AuthorisedPreference.EARNDATA : AuthorisedPreference.REDEEMDATA,
						list == null ? "" : list.toString());
				showList(type);
			}
		} catch (Exception e) {
			// A reply that is not a JSON object ends here and leaves the stored values untouched.
			AuthLogger.logException(e);
		}
	}

	@Override
	public void onErrorObtained(String msg, int type) {
		AuthLogger.log("history not loaded: " + msg);
	}

	private void showCoins() {
		String coins = preference.getCoins();
		((TextView) findViewById(R.id.total_coins)).setText(getString(R.string.auth_credits) + " " + (coins.length() > 0 ? coins : "0"));
	}

	/** Each entry as "title: credits" with its date below. */
	private void showList(int type) {
		boolean earned = type == AuthController.EARNED_DETAIL;
		ArrayList<String> rows = new ArrayList<String>();
		try {
			String stored = preference.getString(earned ? AuthorisedPreference.EARNDATA : AuthorisedPreference.REDEEMDATA);
			// An empty stored string is parsed as "[]", which gives zero rows.
			JSONArray list = new JSONArray(stored.length() > 0 ? stored : "[]");
			for (int i = 0; i < list.length(); i++) {
				JSONObject row = list.getJSONObject(i);
				// Missing keys give "", so {"title":"Signup","credits":"10"} becomes "Signup: 10"
				// followed by an empty second line.
				rows.add(row.optString("title") + ": " + row.optString("credits") + "\n" + row.optString("date"));
			}
		} catch (Exception e) {
			// If an entry fails to parse, the rows already added are still shown.
			AuthLogger.logException(e);
		}
		ListView listView = (ListView) findViewById(earned ? R.id.inapp_earnlist : R.id.inapp_redeemlist);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		// The no-data view is shown only when no row was built.
		findViewById(earned ? R.id.inapp_no_data_earn : R.id.inapp_no_data_redeem).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
