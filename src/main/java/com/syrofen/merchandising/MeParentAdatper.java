/*
 * Feeds an ExpandableListView from a list of MeParent: each group row is a parent, and its child
 * rows are its first children, each followed by its own second children. Every row gets a label
 * and up to two buttons, each shown only when a MeConstants flag allows that mode and the amount
 * is positive. A tap opens a CustomDialog; on "unlock", a coin purchase checks the local balance
 * and then goes through ExceptionHandler and PurchaseManager, while a money purchase goes to the
 * IABController, which reports to the MeShoppingCart. The host activity must forward
 * onActivityResult here.
 */
package com.syrofen.merchandising;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.merchandising.dialogs.CustomDialog;
import com.syrofen.merchandising.exception.PurchaseException;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.PurchaseManager;
import com.syrofen.merchandising.handler.SyroFenDbHelper;
import com.syrofen.merchandising.utility.IABController;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's item tree: a group per top-level item, its children and their children as rows. Each row
 * offers the item for coins (confirmed in a CustomDialog, paid by the server from the balance) and for
 * money (through the app store); the results go to the shop screen.
 */
public class MeParentAdatper extends BaseExpandableListAdapter {

	private final Context context;
	private final ArrayList<MeParent> parents;
	private final MeShoppingCart shoppingCart;
	private final String boxID;
	private final IABController iabController;

	public MeParentAdatper(Context context, ArrayList<MeParent> parents, MeShoppingCart shoppingCart, String boxID) {
		this.context = context;
		this.parents = parents;
		this.shoppingCart = shoppingCart;
		this.boxID = boxID;
		// The context is cast to Activity, so building this adapter with any other Context throws
		// ClassCastException. The store is picked from MePreference before the cart is set to
		// receive purchase results.
		iabController = new IABController((Activity) context);
		iabController.initiateInAppStore(MePreference.getInstance(context).getStore());
		iabController.setPurchaseResult(shoppingCart);
	}

	/** The first children of a group, each followed by its own children. */
	private List<Object> rows(int groupPosition) {
		// Rebuilt on every call, so getChildrenCount and getChild match the current lists. For
		// example, children A (with a1 and a2) and B (with a null list) give the rows A, a1, a2,
		// B, and childPosition 2 is a2.
		List<Object> rows = new ArrayList<Object>();
		List<MeFirstChild> children = parents.get(groupPosition).getMeShopFirstChilds();
		if (children != null) {
			for (MeFirstChild child : children) {
				rows.add(child);
				if (child.getMeShopSecondChilds() != null) {
					rows.addAll(child.getMeShopSecondChilds());
				}
			}
		}
		return rows;
	}

	@Override
	public int getGroupCount() {
		return parents.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return rows(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parents.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return rows(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions only, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		MeParent item = parents.get(groupPosition);
		// convertView is ignored and a fresh view is inflated each time, so every row is bound
		// from scratch.
		View view = LayoutInflater.from(context).inflate(R.layout.meshop_parent_layout_new, parent, false);
		bind(view, item.getId(), item.getName(), item.getCoin(), item.getDiscountedCredits(), item.getCurrency(),
				item.getInappprice(), item.getInappid(), item.getInapptype());
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		Object row = getChild(groupPosition, childPosition);
		View view;
		if (row instanceof MeFirstChild) {
			MeFirstChild item = (MeFirstChild) row;
			view = LayoutInflater.from(context).inflate(R.layout.meshop_firstchild_layout_new, parent, false);
			bind(view, item.getId(), item.getName(), item.getCoin(), item.getDiscountedCredits(), item.getCurrency(),
					item.getInappprice(), item.getInappid(), item.getInapptype());
		} else {
			// Any row that is not a MeFirstChild is cast to MeSecondChild, the only other type
			// that rows adds.
			MeSecondChild item = (MeSecondChild) row;
			view = LayoutInflater.from(context).inflate(R.layout.meshop_secondchild_layout_new, parent, false);
			bind(view, item.getId(), item.getName(), item.getCoin(), item.getDiscountedCredits(), item.getCurrency(),
					item.getInappprice(), item.getInappid(), item.getInapptype());
		}
		return view;
	}

	private void bind(View view, final String id, String name, final String coins, String discountedCoins,
			final String currency, final String price, final String inappId, final String inappType) {
		((TextView) view.findViewById(R.id.label)).setText(name);
		Button coinButton = (Button) view.findViewById(R.id.coin);
		Button priceButton = (Button) view.findViewById(R.id.price);
		// A positive discount wins: discountedCoins "80" with coins "100" gives "80", while a
		// discount that is "0", null or text falls back to coins.
		final String coinPrice = isAmount(discountedCoins) ? discountedCoins : coins;
		// Each button needs one of its mode flags set; IS_MESHOP_MECOIN and IS_ALL enable both
		// buttons.
		boolean coinZone = MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL;
		boolean shopZone = MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL;
		if (coinZone && isAmount(coinPrice)) {
			coinButton.setText(coinPrice + " coins");
			coinButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A price of "0" tells confirm to take the coin path.
					confirm(id, coinPrice, "0", inappType, inappId);
				}
			});
		} else {
			coinButton.setVisibility(View.GONE);
		}
		if (shopZone && isAmount(price) && inappId != null) {
			priceButton.setText((currency == null ? "" : currency + " ") + price);
			priceButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Coins of "0" with a positive price send the dialog's unlock to the store.
					confirm(id, "0", price, inappType, inappId);
				}
			});
		} else {
			priceButton.setVisibility(View.GONE);
		}
		// Marks the row of the item the adapter was opened for.
		if (id.equalsIgnoreCase(String.valueOf(boxID))) {
			view.setSelected(true);
		}
	}

	private static boolean isAmount(String value) {
		try {
			// Null, zero, negative and non-numeric values all count as no amount; "1.5" passes.
			return value != null && Float.parseFloat(value) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** Shows the purchase text; on "unlock" buys with coins when a coin price is given, else through the store. */
	private void confirm(final String id, final String coins, final String price, final String inappType, final String inappId) {
		SyroFenDbHelper helper = new SyroFenDbHelper(context);
		String type = inappType == null ? "permanent" : inappType;
		// Periods are read from SyroFenDbHelper by item id and turned into a code only for their
		// own type; other types pass empty strings.
		String duration = "subscription".equalsIgnoreCase(type) ? periodCode(helper.getSubscriptionPeriod(id)) : "";
		String partial = "partial".equalsIgnoreCase(type) ? periodCode(helper.getPartialPeriod(id)) : "";
		CustomDialog dialog = new CustomDialog(context, R.style.inapp_ThemeWithCorners, coins, price, type, duration, partial, id);
		dialog.setOnDialogResult(new CustomDialog.onDialogFinish() {
			@Override
			public void finish(String result) {
				// Any result other than "unlock" closes the dialog with no purchase.
				if (!result.equals("unlock")) {
					return;
				}
				if (price.equals("0")) {
					buyWithCoins(id, coins);
				} else {
					iabController.onBuyClicked(id, inappId, inappType);
				}
			}
		});
		dialog.show();
	}

	private void buyWithCoins(String id, String coins) {
		// The stored total must be an integer string. The coin price is truncated, so with 10
		// coins stored a price of "10.9" passes and "11" shows the toast.
		int available = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
		if ((int) Float.parseFloat(coins) > available) {
			Toast.makeText(context, "Credits required is not enough in your account.", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// A new PurchaseManager bound to the cart is made for each purchase; a missing
			// connection shows up here as a toast with the exception's message.
			new ExceptionHandler(context).startPurchase(id, new PurchaseManager(context, shoppingCart));
		} catch (PurchaseException e) {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/** A period in days as the dialog's code: wk, mo, qtr, hly or yr. */
	private static String periodCode(int days) {
		// Upper bounds are inclusive: 7 days is wk, 30 is mo, 90 is qtr, 180 is hly and 200 is yr.
		if (days <= 7) {
			return "wk";
		} else if (days <= 31) {
			return "mo";
		} else if (days <= 92) {
			return "qtr";
		} else if (days <= 183) {
			return "hly";
		}
		return "yr";
	}

	/**
	 * Must be called from the host activity's onActivityResult so that the controller receives the
	 * store's result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		iabController.onActivityResult(requestCode, resultCode, data);
	}
}
