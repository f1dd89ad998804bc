/*
 * Lists coin packs and starts their purchase. onCreate shows the stored coin total, starts billing
 * and asks the server for the pack list, with this activity as the listener. A successful reply
 * goes to recepiesManager, which is then asked for the list. buyCoinList fills the row adapter and
 * items from the same list, so a tapped row's position picks the pack passed to
 * purchaseCoinsBycredit. Activity results are forwarded to the manager.
 */
package com.syrofen.merchandising.buy.credits;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.BuyCoinsRequest;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.transaction.IBuyCoins;
import com.syrofen.merchandising.transaction.IPurchaseInfo;
import com.syrofen.merchandising.transaction.RecepiesManager;
import com.syrofen.merchandising.utility.MePreference;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin packs on sale, from the server; a tap buys one through the app store, and the server then
 * credits its coins.
 */
public class BuyCredits extends Activity implements IServerResponse, IBuyCoins, IPurchaseInfo {

	private RecepiesManager recepiesManager;
	private ListView creditsList;
	private TextView totalCoins, noData;
	/**
	 * Mirrors the adapter rows by position; it is replaced whole on each new list and never edited
	 * alone.
	 */
	private final List<BuyCreditsItem> items = new ArrayList<BuyCreditsItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_credits);
		creditsList = (ListView) findViewById(R.id.creditsItemListView);
		totalCoins = (TextView) findViewById(R.id.total_coins);
		noData = (TextView) findViewById(R.id.no_data);
		totalCoins.setText(MePreference.getInstance(this).getTotalCoins());

		recepiesManager = new RecepiesManager(this);
		recepiesManager.initializeIAB();
		new RestAPIRequestController(this, this, RestAPIRequestController.BUY_CREDITS, false)
				.buyCreditsRequest(new BuyCoinsRequest(this));

		creditsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The index matches the tapped row because buyCoinList built both the rows and
				// items from one list.
				BuyCreditsItem item = items.get(position);
				recepiesManager.purchaseCoinsBycredit(item.getCredits(), item.getBoxID(), item.getInappID(), BuyCredits.this);
			}
		});
	}

	@Override
	public void onSuccessResponse(Object response, int responseType) {
		// Order matters: the manager takes the reply first and is then asked for the list, with
		// this activity as the receiver.
		recepiesManager.onSuccessResponse(response, responseType);
		recepiesManager.getListBuyCoinsByCredit(this);
	}

	@Override
	public void onErrorResponse(String errorMsg, int responseType) {
		// Any failed request type, whatever its message, just shows the no_data view.
		noItemsList(errorMsg);
	}

	@Override
	public void buyCoinList(List<BuyCreditsItem> list) {
		items.clear();
		items.addAll(list);
		List<String> rows = new ArrayList<String>();
		for (BuyCreditsItem item : list) {
			// Example: credits "100", symbol "$" and price "0.99" make the row "100 coins - $
			// 0.99".
			rows.add(item.getCredits() + " coins - " + item.getCurrencySymbol() + " " + item.getBuyPrice());
		}
		creditsList.setAdapter(new ArrayAdapter<String>(this, R.layout.buy_credits_item, R.id.credits, rows));
		// An empty list shows no_data instead of a blank list view.
		noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void noItemsList(String message) {
		noData.setVisibility(View.VISIBLE);
	}

	@Override
	public void purchaseResult(int status) {
		// Only status 1 counts as bought; any other value shows the failure text.
		Toast.makeText(this, status == 1 ? "Coins bought, your balance is being updated." : "Coins not bought.", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		recepiesManager.onActivityResult(requestCode, resultCode, data);
	}
}
