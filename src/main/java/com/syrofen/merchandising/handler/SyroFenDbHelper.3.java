package com.syrofen.merchandising.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.syrofen.merchandising.subscription.SubscribedItem;
import com.syrofen.merchandising.utility.MeConstants;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and updates purchase, subscription and group data kept in the "mecoin", "meshop", "temp",
 * "mepro", "subscribed" and *_full tables; MeConstants flags choose which table a call uses.
 */
public class SyroFenDbHelper extends SQLiteOpenHelper{

	// subscribed products
	
	public void getSubscribedProductFromServer(){
		
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		List<SubscribedItem> list = null;
		
		// This branch also takes IS_MESHOP_MECOIN, so with that flag set the rows come from
		// "mecoin" and carry coins, not price.
		if(MeConstants.IS_MECOIN || MeConstants.IS_MESHOP_MECOIN){
			// Picks only auto-renewing subscriptions that are purchased (pu_status '1') and have a
			// known source ('NA' excluded).
			cursor = db.query("mecoin", 
					new String[]{"id", "name", "subscription_period", "subscribed_from", "t_credit", 
					"purchase_time", "pu_status"}, "inapp_type='subscription' AND auto_renew='1' AND pu_status='1' AND subscribed_from!='NA'",
					null, null, null, null, null);
	
			// The list stays null when no rows match, so the insert below runs only with at least
			// one item.
			if (cursor != null && cursor.getCount() > 0) {
				list = new ArrayList<SubscribedItem>();
				cursor.moveToFirst();
			}
			
			while (!cursor.isAfterLast()) {
				SubscribedItem item = new SubscribedItem();
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setDuration(cursor.getString(2));
				item.setSubscribedFrom(cursor.getString(3));
				item.setCoins(cursor.getString(4));
				item.setPurchaseTime(cursor.getString(5));
				item.setPurchaseStatus(cursor.getString(6));
				list.add(item);
				cursor.moveToNext();
			}
			cursor.close();
			
			if(list != null)
				insertSubscribedProductDataFromServer(list);
			
		}else if(MeConstants.IS_MESHOP){
			cursor = db.query("meshop", 
					new String[]{"id", "name", "subscription_period", "subscribed_from", "inapp_price",
					"purchase_time", "pu_status"}, "inapp_type='subscription' AND auto_renew='1' AND pu_status='1' AND subscribed_from!='NA'",
					null, null, null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				list = new ArrayList<SubscribedItem>();
				cursor.moveToFirst();
			}
			
			while (!cursor.isAfterLast()) {
				SubscribedItem item = new SubscribedItem();
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setDuration(cursor.getString(2));
				item.setSubscribedFrom(cursor.getString(3));
				// Shop rows carry inapp_price into the price field instead of coins.
				item.setPrice(cursor.getString(4));
				item.setPurchaseTime(cursor.getString(5));
				item.setPurchaseStatus(cursor.getString(6));
				list.add(item);
				cursor.moveToNext();
			}
			
			// Here the insert runs while the cursor is still open; it is closed after.
			if(list != null)
				insertSubscribedProductDataFromServer(list);
			
			cursor.close();
			
		}else if(MeConstants.IS_MESHOP_MECOIN){
			
			cursor = db.query("temp", 
					new String[]{"id", "name", "subscription_period", "subscribed_from"}, 
					"inapp_type='subscription' AND auto_renew='1' AND pu_status='1' AND subscribed_from!='NA'",
					null, null, null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				list = new ArrayList<SubscribedItem>();
				cursor.moveToFirst();
			}
			
			while (!cursor.isAfterLast()) {
				SubscribedItem item = new SubscribedItem();
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setDuration(cursor.getString(2));
				item.setSubscribedFrom(cursor.getString(3));
				list.add(item);
				cursor.moveToNext();
			}
			cursor.close();
			
			if(list != null)
				insertSubscribedProductDataFromServer(list);
			
		}
		
	}
	
	public void updateSubscribedFromColumn(String id, String subscribedFrom) {
		
		// The table follows the first matching flag, so when several flags are set, the order of
		// these checks decides which table is updated.
		String TABLE_NAME = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			TABLE_NAME = "mecoin";
		else if(MeConstants.IS_MESHOP)
			TABLE_NAME = "meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			TABLE_NAME = "temp";
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("subscribed_from", subscribedFrom);
		db.update(TABLE_NAME, values, "id=?", new String[]{String.valueOf(id)});
	}
	
	/**
	 * Returns null when no purchased row has this id. The projection order differs per table, so
	 * each branch reads its own indices.
	 */
	public SubscribedItem getSubscribedProduct(String id) {

		SubscribedItem item = null;
		Cursor cursor = null;
		SQLiteDatabase db = getWritableDatabase();
		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
			cursor = db.query("mecoin", new String[] { "id",
					"name", "subscription_period", "t_credit",
					"subscribed_from", "purchase_time",
					"pu_status" }, "id=? AND pu_status='1'",
					new String[] { String.valueOf(id) }, null, null, null, null);

			if (cursor != null && cursor.getCount() > 0) {
				item = new SubscribedItem();
				cursor.moveToFirst();

				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setDuration(cursor.getString(2));
				item.setCoins(cursor.getString(3));
				item.setSubscribedFrom(cursor.getString(4));
				item.setPurchaseTime(cursor.getString(5));
				item.setPurchaseStatus(cursor.getString(6));
			}
			
		}else if(MeConstants.IS_MESHOP){
			cursor = db.query("meshop", new String[] { "id",
					"name", "subscription_period", "inapp_price",
					"subscribed_from", "purchase_time",
					"pu_status" }, "id=? AND pu_status='1'", new String[] { String.valueOf(id) }, null,
					null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				item = new SubscribedItem();
				cursor.moveToFirst();
	
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setDuration(cursor.getString(2));
				item.setPrice(cursor.getString(3));
				item.setSubscribedFrom(cursor.getString(4));
				item.setPurchaseTime(cursor.getString(5));
				item.setPurchaseStatus(cursor.getString(6));
			}
	
		}else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
			// The "temp" projection has both t_credit and inapp_price, which shifts
			// subscribed_from to index 5 and the later columns by one; the indices below must
			// follow this column order.
			cursor = db.query("temp", new String[] { "id",
					"name", "subscription_period", "t_credit",
					"inapp_price", "subscribed_from",
					"purchase_time", "pu_status" }, "id=? AND pu_status='1'",
					new String[] { String.valueOf(id) }, null, null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				item = new SubscribedItem();
				cursor.moveToFirst();
	
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setDuration(cursor.getString(2));
				item.setCoins(cursor.getString(3));
				item.setPrice(cursor.getString(4));
				item.setSubscribedFrom(cursor.getString(5));
				item.setPurchaseTime(cursor.getString(6));
				item.setPurchaseStatus(cursor.getString(7));
			}
			
		}
		
		if (cursor != null)
			cursor.close();
		return item;
	}
	
	
	
	/**
	 * Reads the "subscribed" table regardless of flags; returns null, not an empty list, when no
	 * purchased row exists.
	 */
	public List<SubscribedItem> getSubscribedProductList() {
	
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query("subscribed", new String[] {
				"id", "name", "subscription_period",
				"subscribed_from", "t_credit", "inapp_price",
				"purchase_time" }, "pu_status='1'",
				null, null, null, null, null);
		
		List<SubscribedItem> list = null;
		if (cursor != null && cursor.getCount() > 0) {
			list = new ArrayList<SubscribedItem>();
			cursor.moveToFirst();
		}
		
		while (!cursor.isAfterLast()) {
			SubscribedItem item = new SubscribedItem();
			item.setId(cursor.getString(0));
			item.setName(cursor.getString(1));
			item.setDuration(cursor.getString(2));
			item.setSubscribedFrom(cursor.getString(3));
			item.setCoins(cursor.getString(4));
			item.setPrice(cursor.getString(5));
			item.setPurchaseTime(cursor.getString(6));
			list.add(item);
			cursor.moveToNext();
		}
		
		cursor.close();
		
		return list;
	}
	
	/**
	 * Returns every id in "subscribed" whatever its purchase status, or null when the table is
	 * empty.
	 */
	public List<String> getSubscribedProductBoxID() {
		
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query("subscribed", new String[] { "id" }, null,
				null, null, null, null, null);
		
		List<String> list = null;
		if (cursor != null && cursor.getCount() > 0) {
			list = new ArrayList<String>();
			cursor.moveToFirst();
		}
		
		while (!cursor.isAfterLast()) {
			list.add(cursor.getString(0));
			cursor.moveToNext();
		}
		
		cursor.close();
		
		return list;
	}
	

	/**
	 * Lists ids of purchased partial items; the flag-to-table mapping here includes
	 * IS_MEPRO_MESHOP but not IS_ALL.
	 */
	public List<String> getPartialPurchasedBoxIDs() {
		
		String TABLE_NAME = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			TABLE_NAME = "mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			TABLE_NAME = "meshop";
		else if(MeConstants.IS_MESHOP_MECOIN)
			TABLE_NAME = "temp";
		
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME, new String[] { "id" },
				"inapp_type='partial' AND pu_status='1'",
				null, null, null, null, null);
		
		List<String> list = null;
		if (cursor != null && cursor.getCount() > 0) {
			list = new ArrayList<String>();
			cursor.moveToFirst();
		}
		while (!cursor.isAfterLast()) {
			list.add(cursor.getString(0));
			cursor.moveToNext();
		}
		
		cursor.close();
		return list;
	}

	public void deleteSubscribedProduct(String id) {
	
		SQLiteDatabase db = getWritableDatabase();
		db.delete("subscribed", "id=?", new String[] { String.valueOf(id) });
		// This closes the shared database; the next getWritableDatabase call on this helper opens
		// it again.
		db.close();
	}
	

	// common method
	
	public ProItem getMeProItem(String id) {
		
		SQLiteDatabase db = getWritableDatabase();
		// Thirty columns are read by position; adding or moving a column here means shifting every
		// index below.
		Cursor cursor = db.query("mepro", new String[] { "id",
				"group_id", "name", "pu_status",
				"type", "trial_type", "t_period",
				"pr_left", "t_count", "ct_left",
				"st_days", "maxtype", "max_count",
				"max_unit", "purchase_time",
				"ads_unlock", "limit_status",
				"limit_period", "limit_unit",
				"limit_value", "deep_link_url",
				"ownshop_status", "lock_status",
				"limit_value_left", "count_last_used",
				"limit_period_left", "max_count_left",
				"reset", "subscribed_from", "connect" }, "id=?", new String[] { String.valueOf(id) },
				null, null, null, null);
		
		// Returns null when no row has this id.
		if (cursor != null && cursor.getCount() > 0) {
			ProItem item = new ProItem();
			cursor.moveToFirst();
			item.setId(cursor.getString(0));
			item.setGroupId(cursor.getString(1));
			item.setName(cursor.getString(2));
			item.setPurchaseStatus(cursor.getString(3));
			item.setFeatureType(cursor.getString(4));
			item.setTrialType(cursor.getString(5));
			item.setTrialPeriod(cursor.getString(6));
			item.setPeriodLeft(cursor.getString(7));
			item.setTotalCount(cursor.getString(8));
			item.setCountLeft(cursor.getString(9));
			item.setStartDays(cursor.getString(10));
			item.setMaxType(cursor.getString(11));
			item.setMaxCount(cursor.getString(12));
			item.setMaxUnit(cursor.getString(13));
			item.setPurchaseTime(cursor.getString(14));
			item.setUnlockWithAds(cursor.getString(15));
			item.setLimitStatus(cursor.getString(16));
			item.setLimitPeriod(cursor.getString(17));
			item.setLimitUnit(cursor.getString(18));
			item.setLimitValue(cursor.getString(19));
			item.setDeeepLinkUrl(cursor.getString(20));
			item.setOwnShopStatus(cursor.getString(21));
			item.setLockStatus(cursor.getString(22));
			item.setLimitValueLeft(cursor.getString(23));
			item.setLastCountUsedDateTime(cursor.getString(24));
			item.setLimitPeriodLeft(cursor.getString(25));
			item.setMaxCountLeft(cursor.getString(26));
			item.setReset(cursor.getString(27));
			item.setPurhcasedFrom(cursor.getString(28));
			item.setConnect(cursor.getString(29));
			
			cursor.close();
			
			return item;
		}
		
		return null;
	}

	public Item getItem(String id, String type) {
	
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		Item item = null;
		
		// The type is matched ignoring case; any value other than "coin" or "shop" returns null
		// without a query.
		if (type.equalsIgnoreCase("coin")) {
			
			cursor = db.query("mecoin", new String[] { "name",
					"t_credit", "partial_period",
					"par_period_remain", "subscription_period",
					"subs_remain", "grace_period",
					"grace_period_left", "purchase_time",
					"pu_status" }, "id=?", new String[] { String.valueOf(id) }, null,
					null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				item = new Item();
				cursor.moveToFirst();
			}else
				return null;
	
			item.setName(cursor.getString(0));
			// Integer.parseInt throws NumberFormatException on null or non-numeric text, so these
			// columns must hold whole numbers for the row to load.
			item.setCoins(Integer.parseInt(cursor.getString(1)));
			item.setPartialPeriod(Integer.parseInt(cursor.getString(2)));
			item.setPartialLeft(Integer.parseInt(cursor.getString(3)));
			item.setSubscriptionPeriod(Integer.parseInt(cursor.getString(4)));
			item.setSubscriptionLeft(Integer.parseInt(cursor.getString(5)));
			item.setGracePeriod(Integer.parseInt(cursor.getString(6)));
			item.setGraceLeft(Integer.parseInt(cursor.getString(7)));
			item.setPurchaseTime(cursor.getString(8));
			item.setPurchaseStatus(Integer.parseInt(cursor.getString(9)));
			cursor.close();
			return item;
	
		}else if (type.equalsIgnoreCase("shop")) {
			cursor = db.query("meshop", new String[] { "name",
					"inapp_price", "partial_period",
					"par_period_remain", "subscription_period",
					"subs_remain", "grace_period",
					"grace_period_left", "purchase_time",
					"pu_status", "inapp_type", "inapp_id" }, "id=?", new String[] { String.valueOf(id) }, null,
					null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				item = new Item();
				cursor.moveToFirst();
			}else
				return null;
	
			item.setName(cursor.getString(0));
			// Shop price is kept as text, while the period and status columns are parsed as
			// integers.
			item.setPrice(cursor.getString(1));
			item.setPartialPeriod(Integer.parseInt(cursor.getString(2)));
			item.setPartialLeft(Integer.parseInt(cursor.getString(3)));
			item.setSubscriptionPeriod(Integer.parseInt(cursor.getString(4)));
			item.setSubscriptionLeft(Integer.parseInt(cursor.getString(5)));
			item.setGracePeriod(Integer.parseInt(cursor.getString(6)));
			item.setGraceLeft(Integer.parseInt(cursor.getString(7)));
			item.setPurchaseTime(cursor.getString(8));
			item.setPurchaseStatus(Integer.parseInt(cursor.getString(9)));
			item.setInappType(cursor.getString(10));
			item.setInappID(cursor.getString(11));
			
			cursor.close();
			return item;
		} else{
			return null;
		}
		
	}

	
	
	// MeCoin Full
	
	public MeCoinFull getMeCoinFullItem() {

		SQLiteDatabase db = getWritableDatabase();
		// Picks a row not yet purchased; with no order clause, which row comes back when several
		// match is not fixed by this query.
		Cursor cursor = db.query("mecoin_full", new String[] { "id",
				"group_id", "icon", "name", "t_credit",
				"inapp_type", "desc",
				"pu_status", "discount_type_coin", "discount_coin_zone",
				"discounted_price"}, "pu_status!='1'",
				null, null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			MeCoinFull item = new MeCoinFull();
			
			cursor.moveToFirst();
			item.setId(cursor.getString(0));
			item.setGroupId(cursor.getString(1));
			item.setIcon(cursor.getString(2));
			item.setName(cursor.getString(3));
			item.setTotalCredit(cursor.getString(4));
			item.setInapptype(cursor.getString(5));
			item.setDescription(cursor.getString(6));
			item.setPurchaseStatus(cursor.getString(7));
			item.setDiscountType(cursor.getString(8));
			item.setDiscount(cursor.getString(9));
			item.setDiscountedPrice(cursor.getString(10));

			cursor.close();
			
			return item;
		}

		return null;
		
	}

	
	
	// MeShop Full
	
	public MeShopFull getMeShopFullItem() {

		SQLiteDatabase db = getWritableDatabase();
		// The shop table reads discount_type_price where the coin table reads discount_type_coin;
		// both read discount_coin_zone as the discount.
		Cursor cursor = db.query("meshop_full", new String[] { "id",
				"group_id", "icon", "name", "inapp_price",
				"inapp_type", "desc", "inapp_id",
				"pu_status", "discount_type_price", "discount_coin_zone",
				"discounted_price" }, "pu_status!='1'",
				null, null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			MeShopFull item = new MeShopFull();
			cursor.moveToFirst();
			item.setId(cursor.getString(0));
			item.setGroupId(cursor.getString(1));
			item.setIcon(cursor.getString(2));
			item.setName(cursor.getString(3));
			item.setInappPrice(cursor.getString(4));
			item.setInappType(cursor.getString(5));
			item.setDescription(cursor.getString(6));
			item.setInappID(cursor.getString(7));
			item.setPurchaseStatus(cursor.getString(8));
			item.setDiscountType(cursor.getString(9));
			item.setDiscount(cursor.getString(10));
			item.setDiscountedPrice(cursor.getString(11));
			
			cursor.close();
			
			return item;
		}

		return null;
	}

	
	// dependent features
	
	private MeItem getParent(String id){
		
		String TABLE_NAME = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			TABLE_NAME = "mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			TABLE_NAME = "meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			TABLE_NAME = "temp";

		SQLiteDatabase db = getWritableDatabase();
		// Looks up the row whose id equals the value passed in; getParentOfPurchasedChild passes
		// the child's group_id, so the parent is the row keyed by that group id.
		Cursor cursor = db.query(TABLE_NAME, new String[] { "id", "group_id"},
				"id=?", new String[] { String.valueOf(id) }, null, null, null);
		
		MeItem item = null;
		if(cursor != null && cursor.getCount() > 0){
			cursor.moveToFirst();
			item = new MeItem();
			item.setId(cursor.getString(0));
			item.setGroupId(cursor.getString(1));
			
			cursor.close();
		}
		
		return item;
	}
	
	
	/**
	 * Provides the parent item of the given child, if the child belongs to a group
	 * 
	 * @param id of the child
	 * @return MeItem
	 */
	public MeItem getParentOfPurchasedChild(String id) {
		
		String TABLE_NAME = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			TABLE_NAME = "mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			TABLE_NAME = "meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			TABLE_NAME = "temp";

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME, new String[] { "group_id"},
				"id=?", new String[] { String.valueOf(id) }, null, null, null, null);
		
		MeItem item = null;
		if(cursor != null && cursor.getCount() > 0){
			cursor.moveToFirst();
			String group_id = cursor.getString(0);
			cursor.close();
			
			// "NA" and an empty string both mean the item belongs to no group, so the result is
			// null. No purchase status is checked here.
			if(group_id != null && !group_id.equalsIgnoreCase("NA") && !group_id.equalsIgnoreCase("")){
				item = getParent(group_id);
			}
		}
		
		return item;
	}
	
	
	/**
	 * This function gets the list of all the children of a feature 
	 * 
	 * @param group_id of the parent
	 * @return list
	 */
	public ArrayList<MeItem> getAllChildOfParent(String group_id){
		
		String TABLE_NAME = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			TABLE_NAME = "mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			TABLE_NAME = "meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			TABLE_NAME = "temp";

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME, new String[] { "id", "group_id", "pu_status", "inapp_type"},
				"group_id=?", new String[] { String.valueOf(group_id) }, null, null, null);
		
		ArrayList<MeItem> list = null; 
		
		// A non-null cursor always has a count of zero or more, so this returns an empty list when
		// the group has no rows, unlike the other list readers here, which return null.
		if(cursor != null && cursor.getCount() >= 0){
			cursor.moveToFirst();
			list = new ArrayList<MeItem>();
		}

		while (!cursor.isAfterLast()) {
			MeItem item = new MeItem();
			item.setId(cursor.getString(0));
			item.setGroupId(cursor.getString(1));
			item.setPurchaseStatus(cursor.getString(2));
			item.setInappType(cursor.getString(3));
			list.add(item);
			cursor.moveToNext();
		}

		cursor.close();

		return list;

	}
	
	
	/**
	 * Sets the purchase status of all features of the given group
	 * 
	 * @param group_id
	 * @param status
	 */
	public void unlockChildFeaturesOfPurchasedParent(String group_id, int status) {

		// Every table listed for the active flag is updated, so a group spanning "mepro" and
		// "mecoin" is changed in both. With no flag set, the list is empty and nothing is written.
		List<String> list_tables = new ArrayList<String>();
		
		if(MeConstants.IS_MECOIN){
			list_tables.add("mecoin");
		}else if(MeConstants.IS_MESHOP){
			list_tables.add("meshop");
		}else if(MeConstants.IS_MESHOP_MECOIN){
			list_tables.add("temp");
			list_tables.add("mecoin");
			list_tables.add("meshop");
		}else if(MeConstants.IS_ALL){
			list_tables.add("temp");
			list_tables.add("mepro");
			list_tables.add("mecoin");
			list_tables.add("meshop");
		}else if(MeConstants.IS_MEPRO_MECOIN){
			list_tables.add("mepro");
			list_tables.add("mecoin");
		}else if(MeConstants.IS_MEPRO_MESHOP){
			list_tables.add("mepro");
			list_tables.add("meshop");
		}
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		// Status is stored as text so it matches the '1' comparisons used by every query in this
		// class; for example, status 1 makes these rows pass pu_status='1'.
		values.put("pu_status", String.valueOf(status));
		for(String TABLE_NAME : list_tables){
			db.update(TABLE_NAME, values, "group_id=?", new String[] { String.valueOf(group_id) });
		}

	}
	
	
	
}
