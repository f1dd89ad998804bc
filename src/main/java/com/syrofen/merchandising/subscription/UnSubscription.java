/*
 * Lists the subscribed products stored in the local database. A tap opens a confirmation dialog,
 * and choosing unsubscribe sends the request through CoinConversionManager. When the server
 * confirms, the local row is deleted and the list is rebuilt. The items field and the adapter rows
 * are always rebuilt together in showList, which keeps a tapped position pointing at the matching
 * item.
 */
package com.syrofen.merchandising.subscription;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.callback.IConvertCoinsIn;
import com.syrofen.merchandising.coinsetting.CoinConversionManager;
import com.syrofen.merchandising.coinsetting.IUpdatePurchaseSuccess;
import com.syrofen.merchandising.dialogs.CustomDialogUnsubscribe;
import com.syrofen.merchandising.handler.SyroFenDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscriptions bought on this device; a tap offers to turn off the subscription's auto-renewal,
 * which the server confirms.
 */
public class UnSubscription extends Activity implements IConvertCoinsIn {

	private ListView subscribedList;
	private TextView noData;
	/**
	 * Holds the items in the same order as the adapter's strings, so a tap's position indexes
	 * straight into it. It is replaced on each showList.
	 */
	private List<SubscribedItem> items = new ArrayList<SubscribedItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscription);
		subscribedList = (ListView) findViewById(R.id.subscribed_item_list);
		noData = (TextView) findViewById(R.id.no_data);
		subscribedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				confirm(items.get(position));
			}
		});
		// Runs last, because it needs subscribedList and noData to be assigned already.
		showList();
	}

	private void showList() {
		List<SubscribedItem> list = new SyroFenDbHelper(this).getSubscribedProductList();
		// A null from the database becomes an empty list, so the loop and the isEmpty check below
		// still work. With no rows, the no-data text shows.
		items = list == null ? new ArrayList<SubscribedItem>() : list;
		List<String> rows = new ArrayList<String>();
		for (SubscribedItem item : items) {
			// For example, name "Gold" with duration 30 gives the row "Gold (30 days)".
			rows.add(item.getName() + " (" + item.getDuration() + " days)");
		}
		subscribedList.setAdapter(new ArrayAdapter<String>(this, R.layout.subscribed_item, R.id.name, rows));
		noData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	private void confirm(final SubscribedItem item) {
		CustomDialogUnsubscribe dialog = new CustomDialogUnsubscribe(this, R.style.inapp_ThemeWithCorners, "Unsubscribe",
				item.getName(), "UNSUBSCRIBE", "SKIP");
		dialog.setOnDialogResult(new CustomDialogUnsubscribe.onDialogFinish() {
			@Override
			public void finish(String result) {
				// Only the exact lowercase result "unsubscribe" acts. Any other result, such as
				// skipping, leaves the subscription as it is.
				if (result.equals("unsubscribe")) {
					unsubscribe(item);
				}
			}
		});
		dialog.show();
	}

	private void unsubscribe(final SubscribedItem item) {
		new CoinConversionManager(this).setUnsubscription(this, item.getId(), new IUpdatePurchaseSuccess() {
			@Override
			public void onPurchaseSuccess(String message) {
				// The local row is removed only after the server confirms. showList then reloads,
				// so the item drops out and items again matches the rows.
				new SyroFenDbHelper(UnSubscription.this).deleteSubscribedProduct(item.getId());
				Toast.makeText(UnSubscription.this, "Auto-renewal turned off", Toast.LENGTH_SHORT).show();
				showList();
			}

			@Override
			public void onPurchaseFailure(String message) {
				// On failure the local row stays, so the item remains in the list.
				Toast.makeText(UnSubscription.this, "Auto-renewal could not be turned off", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void convertResult(int price, int errorcode) {
	}
}
