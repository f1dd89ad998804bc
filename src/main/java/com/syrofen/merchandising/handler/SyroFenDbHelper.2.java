package com.syrofen.merchandising.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.syrofen.merchandising.subscription.SubscribedItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Every table here is created with text columns only, so counters and flags are stored as strings.
 * The int getters parse them with Integer.parseInt, and a stored value that is not a plain integer
 * throws NumberFormatException. Rows are matched by the text column id, which the schemas do not
 * declare unique.
 */
public class SyroFenDbHelper extends SQLiteOpenHelper {

	public void updateLimitValueLeft(String boxId, String limitValueleft) {

		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("limit_value_left", limitValueleft);

		// String.valueOf on a null id yields the text "null". The update then matches only rows
		// whose id is literally "null". If no row has the id, nothing changes and no row is added.
		sql.update("mepro", contentValues, "id=?", new String[] { String.valueOf(boxId) });

	}

	public void updateDontShowStatusInDB(String boxId, String dontShowStatus) {

		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("is_checked", dontShowStatus);

		sql.update("dont_show", contentValues, "id=?", new String[] { String.valueOf(boxId) });

	}

	/**
	 * Appends a row without looking for an existing one. Callers choose between this and
	 * updateDontShowStatusInDB, because that update has no effect when no row exists yet.
	 */
	public void insertDontShowStatusInDB(String boxId, String dontShowStatus) {

		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("id", boxId);

		contentValues.put("is_checked", dontShowStatus);

		sql.insert("dont_show", null, contentValues);

	}

	public void updateResetValue(String boxId, String resetValue) {

		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();


		contentValues.put("reset", resetValue);

		sql.update("mepro", contentValues, "id=?", new String[] { String.valueOf(boxId) });

	}

	/**
	 * Returns 0 when no row exists for the id, so "never set" and "set to 0" read the same. If
	 * several rows share the id, only the first row the query returns is used.
	 */
	public int getDontShowStatus(String boxId) {

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query("dont_show", new String[] {"is_checked"}, "id=?", new String[] { String.valueOf(boxId) }, null, null, null, null);

		if (cursor != null && cursor.getCount()>0 ) {
			cursor.moveToFirst();
			int dontShowStatus = Integer.parseInt(cursor.getString(0));
			cursor.close();
			return dontShowStatus;
		} else {
			return 0;
		}

	}

	/**
	 * No existence check is made, so inserting twice for one box leaves two rows.
	 * getUsedCountFromDB then returns both.
	 */
	public void insertUsedCountDataInDB(String boxId, String countUsed, String limitUsed, String maxUsed)
	{

			SQLiteDatabase sql = this.getWritableDatabase();

			ContentValues contentValues = new ContentValues();

			contentValues.put("id", boxId);

			contentValues.put("count_used", countUsed);

			contentValues.put("limit_used", limitUsed);

			contentValues.put("max_used", maxUsed);

			sql.insert("manage_count", null, contentValues);

	}
	
	public void updateUsedCountInDB(String boxId, String countUsed, String limitUsed, String maxUsed) {
		
		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("count_used", countUsed);

		contentValues.put("limit_used", limitUsed);

		contentValues.put("max_used", maxUsed);

		sql.update("manage_count", contentValues, "id=?", new String[] { String.valueOf(boxId) });
		
	}
	
	/**
	 * The two reset flags and the two day counters start at "0". Their getters therefore return 0
	 * for a new row instead of failing to parse a missing value.
	 */
	public void insertUsedCountDataInDBOnline(String boxID, String countUsed, String limitUsed, String maxUsed) {

		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("id", boxID);

		contentValues.put("count_used", countUsed);

		contentValues.put("limit_used", limitUsed);

		contentValues.put("reset_flag", "0");

		contentValues.put("reset_flag_limit", "0");

		contentValues.put("day_passed", "0");

		contentValues.put("day_passed_limit", "0");

		contentValues.put("max_used", maxUsed);

		sql.insert("manage_count_online", null, contentValues);

	}
	
	/**
	 * Only max_used changes here. limit_used and the flag and day columns each have their own
	 * update method, so callers update them separately.
	 */
	public void updateUsedCountInDBOnline(String boxID, String maxUsed) {
		
		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("max_used", maxUsed);

		sql.update("manage_count_online", contentValues, "id=?", new String[] { String.valueOf(boxID) });
		
	}
	
	public void updateMaxUsedResetFlagOnline(String boxID, String resetFlag) {
		
		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("reset_flag", resetFlag);

		sql.update("manage_count_online", contentValues, "id=?", new String[] { String.valueOf(boxID) });
		
	}
	
	public void updateLimitUsedResetFlagOnline(String boxID, String resetFlag) {
		
		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("reset_flag_limit", resetFlag);

		sql.update("manage_count_online", contentValues, "id=?", new String[] { String.valueOf(boxID) });
		
	}
	
	/**
	 * Writes limit_used without touching reset_flag_limit or day_passed_limit, which are set
	 * through their own methods.
	 */
	public void updateLimitCountInDBOnline(String boxID, String limitUsed) {
		
		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("limit_used", limitUsed);

		sql.update("manage_count_online", contentValues, "id=?", new String[] { String.valueOf(boxID) });
		
	}
	
	public void updateMaxUsedDayPassedInDBOnline(String boxID, String dayPassed) {
		
		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("day_passed", dayPassed);

		sql.update("manage_count_online", contentValues, "id=?", new String[] { String.valueOf(boxID) });
		
	}
	
	public void updateLimitUsedDayPassedInDBOnline(String boxID, String dayPassed) {
		
		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("day_passed_limit", dayPassed);

		sql.update("manage_count_online", contentValues, "id=?", new String[] { String.valueOf(boxID) });
		
	}
	
	/**
	 * Falls back to 0 when no row matches the id. The same pattern is used by the other five
	 * online getters below.
	 */
	public int getUsedMaxUsedResetFlagOnline(String boxID) {
		
		int resetFlag = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query("manage_count_online", new String[] { "reset_flag" }, "id=?", new String[] { String.valueOf(boxID) },
				null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			resetFlag = Integer.parseInt(cursor.getString(0));
		}
		
		// Closed after the branch, so a matching row and an empty result both release the cursor.
		cursor.close();

		return resetFlag;
		
	}
	
	public int getUsedLimitUsedResetFlagOnline(String boxID) {
		
		int resetFlag = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query("manage_count_online", new String[] { "reset_flag_limit" }, "id=?", new String[] { String.valueOf(boxID) },
				null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			resetFlag = Integer.parseInt(cursor.getString(0));
		}
		
		cursor.close();

		return resetFlag;
		
	}
	
	public int getMaxUsedDayPassedOnline(String boxID) {
		
		int resetFlag = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query("manage_count_online", new String[] { "day_passed" }, "id=?", new String[] { String.valueOf(boxID) },
				null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			resetFlag = Integer.parseInt(cursor.getString(0));
		}
		
		cursor.close();

		return resetFlag;
		
	}
	
	
	public int getLimitUsedDayPassedOnline(String boxID) {
		
		int resetFlag = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query("manage_count_online", new String[] { "day_passed_limit" }, "id=?", new String[] { String.valueOf(boxID) },
				null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			resetFlag = Integer.parseInt(cursor.getString(0));
		}
		
		cursor.close();

		return resetFlag;
		
	}
	
	public int getUsedMaxCountOnline(String boxID) {
		
		int maxCount = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query("manage_count_online", new String[] { "max_used" }, "id=?", new String[] { String.valueOf(boxID) },
				null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			maxCount = Integer.parseInt(cursor.getString(0));
		}
		
		cursor.close();

		return maxCount;
		
	}
	
	public int getUsedLimitCountOnline(String boxID) {
		
		int limitCount = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query("manage_count_online", new String[] { "limit_used" }, "id=?", new String[] { String.valueOf(boxID) },
				null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			limitCount = Integer.parseInt(cursor.getString(0));
		}
		
		cursor.close();

		return limitCount;
		
	}
	
	/**
	 * Removes every row with this id, including duplicates left by repeated inserts.
	 */
	public void deleteUsedCountInDB(String boxId) {
		
		SQLiteDatabase sql = this.getWritableDatabase();
		
		sql.delete("manage_count", "id=?", new String[] { String.valueOf(boxId) });
		
	}

	/**
	 * Returns null, not an empty list, when the table has no rows, so callers must check for null.
	 * The index passed to getString follows the projection order: 0 is id, 1 is count_used, 2 is
	 * limit_used and 3 is max_used.
	 */
	public List<UsedCountItem> getUsedCountFromDB() {

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query("manage_count", new String[] { "id", "count_used", "limit_used", "max_used" }, null,
				null, null, null, null, null);

		if (cursor != null && cursor.getCount()>0 ) {
			cursor.moveToFirst();

			List<UsedCountItem> usedCountItem = new ArrayList<UsedCountItem>();

			while (!cursor.isAfterLast()) {

				UsedCountItem countItem = new UsedCountItem();
				
				countItem.setBoxID(cursor.getString(0));
				
				countItem.setCountUsed(cursor.getString(1));
				
				countItem.setLimitUsed(cursor.getString(2));
				
				countItem.setMaxUsed(cursor.getString(3));

				usedCountItem.add(countItem);

				cursor.moveToNext();
			}
			
			cursor.close();

			return usedCountItem;

		} else {
			return null;
		}
		
	}

	public void insertSubscribedProductData(String id, String name, String subscriptionPeriod, String subscribedFrom,
			String tCredit, String purchaseTime, String inappPrice, String puStatus) {

		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("id", id);

		contentValues.put("name", name);

		contentValues.put("subscription_period", subscriptionPeriod);

		contentValues.put("subscribed_from", subscribedFrom);

		contentValues.put("t_credit", tCredit);

		contentValues.put("purchase_time", purchaseTime);

		contentValues.put("inapp_price", inappPrice);

		contentValues.put("pu_status", puStatus);

		sql.insert("subscribed", null, contentValues);

	}
	
	/**
	 * DROP TABLE has no IF EXISTS, so the subscribed table must already exist. If it does not,
	 * execSQL throws SQLiteException and the create is not reached.
	 */
	public void dropRecreateSubscribedTable() {
		
		SQLiteDatabase sql = this.getWritableDatabase();
		
		sql.execSQL("DROP TABLE subscribed");
		
		sql.execSQL(
				"create table subscribed(id text, name text, subscription_period text, t_credit text, inapp_price text, purchase_time text, pu_status text, subscribed_from text);");
		
	}
	
	/**
	 * Clears all offline usage counts by rebuilding the table. As with the other rebuild methods,
	 * the table must already exist.
	 */
	public void dropRecreateManageCountTable() {
		
		SQLiteDatabase sql = this.getWritableDatabase();
		
		sql.execSQL("DROP TABLE manage_count");
		
		sql.execSQL(
				"create table manage_count(id text, limit_used text, max_used text, count_used text);");
		
	}
	
	/**
	 * Resets every stored don't-show choice. Afterwards getDontShowStatus returns 0 for every id
	 * until a new row is inserted.
	 */
	public void dropRecreateDontShowTable() {

        SQLiteDatabase sql = this.getWritableDatabase();

        sql.execSQL("DROP TABLE dont_show");

        sql.execSQL("create table dont_show(id text, is_checked text);");

    }

	/**
	 * Each statement runs on its own, outside a transaction. If one DROP fails because its table
	 * is missing, the tables dropped before it stay dropped and none of the creates run, so all
	 * twelve tables must exist first. All stored data is discarded.
	 */
	public void dropRecreateAllTable() {

		SQLiteDatabase sql = this.getWritableDatabase();

		sql.execSQL("DROP TABLE mepro");

		sql.execSQL("DROP TABLE meshop");

		sql.execSQL("DROP TABLE mecoin");

		sql.execSQL("DROP TABLE mecoin_full");

		sql.execSQL("DROP TABLE meshop_full");

		sql.execSQL("DROP TABLE index_map");

		sql.execSQL("DROP TABLE temp");

		sql.execSQL("DROP TABLE subscribed");

		sql.execSQL("DROP TABLE pendingrequest");

		sql.execSQL("DROP TABLE manage_count");

		sql.execSQL("DROP TABLE manage_count_online");

		sql.execSQL("DROP TABLE dont_show");

		// These column lists must keep the names the insert and update methods write, because
		// ContentValues keys are matched to column names when the row is written.
		sql.execSQL(
				"create table mepro(id text, icon text, group_id text, name text, desc text, pu_status text, subscribed_from text, type text, trial_type text, t_period text, pr_left text, t_count text, ct_left text, st_days text, maxtype text, max_count text, max_count_left text, reset text, max_unit text, purchase_time text, ads_unlock text, limit_status text, limit_period text, limit_period_left text, limit_unit text, limit_value text, limit_value_left text, deep_link_url text, ownshop_status text, count_last_used text, connect text, lock_status text);");

		sql.execSQL(
				"create table meshop(id text, group_id text, desc text, icon text, auto_renew text, inapp_price text, cur_type text, pu_status text, purchase_time text, name text, inapp_type text, inapp_id text, partial_period text, subscription_period text, subs_remain text, par_period_remain text, free_trial text, free_trial_left text, grace_period text, grace_period_left text, discount_shop_zone text, discount_type_price text, seasonal_from text, seasonal_to text, seasonal_status text, discounted_price text, connect text, subscribed_from text);");

		sql.execSQL(
				"create table mecoin(id text, group_id text, icon text, name text, t_credit text, auto_renew text, pu_status text, purchase_time text, inapp_type text, partial_period text, subscription_period text, subs_remain text, par_period_remain text, free_trial text, free_trial_left text, grace_status text, grace_period text, grace_period_left text, discount_coin_zone text, discount_type_coin text, desc text, seasonal_from text, seasonal_to text, seasonal_status text, discounted_credit text, connect text, subscribed_from text);");

		sql.execSQL(
				"create table mecoin_full(id text, group_id text, icon text, name text, t_credit text, auto_renew text, pu_status text, purchase_time text, inapp_type text, partial_period text, subscription_period text, discount_type_coin text, discount_coin_zone text, discounted_price text, desc text);");

		sql.execSQL(
				"create table meshop_full(id text, group_id text, desc text, icon text, auto_renew text, inapp_price text, cur_type text, pu_status text, purchase_time text, name text, inapp_type text, inapp_id text, partial_period text, discount_type_price text, discount_coin_zone text, discounted_price text, subscription_period text);");

		sql.execSQL("create table index_map(id text, indx text);");

		sql.execSQL(
				"create table temp(id text, group_id text, icon text, name text, t_credit text, inapp_price text, auto_renew text, cur_type text, pu_status text, purchase_time text, inapp_type text, inapp_id text, partial_period text, par_period_remain text, subscription_period text, subs_remain text, free_trial text, free_trial_left text, grace_period text, grace_period_left text, discount_coin_zone text, discount_shop_zone text, discount_type_coin text, discount_type_price text, seasonal_from text, seasonal_to text, seasonal_status text, discounted_price text, discounted_credit text, subscribed_from text);");

		sql.execSQL(
				"create table subscribed(id text, name text, subscription_period text, t_credit text, inapp_price text, purchase_time text, pu_status text, subscribed_from text);");

		sql.execSQL("create table pendingrequest(pending_request text, pending_flag text);");

		sql.execSQL("create table manage_count(id text, limit_used text, max_used text, count_used text);");

		sql.execSQL(
				"create table manage_count_online(id text, limit_used text, max_used text, reset_flag text, reset_flag_limit text, day_passed text, day_passed_limit text, count_used text);");
		
		sql.execSQL("create table dont_show(id text, is_checked text);");

	}
	
	/**
	 * For each item, rows whose id makes isboxIdexistsSubscribed return true are overwritten in
	 * place, and otherwise a new row is added. All eight columns are written in both cases.
	 */
	public void insertSubscribedProductDataFromServer(List<SubscribedItem> subItem) {
		
		SQLiteDatabase sql = this.getWritableDatabase();
		
		for(int i=0;i<subItem.size();i++) {
			
			ContentValues contentValues = new ContentValues();
			
			contentValues.put("id", subItem.get(i).getId());

			contentValues.put("name", subItem.get(i).getName());

			contentValues.put("subscription_period", subItem.get(i).getDuration());

			contentValues.put("subscribed_from", subItem.get(i).getSubscribedFrom());

			contentValues.put("t_credit", subItem.get(i).getCoins());

			contentValues.put("inapp_price", subItem.get(i).getPrice());

			contentValues.put("pu_status", subItem.get(i).getPurchaseStatus());

			contentValues.put("purchase_time", subItem.get(i).getPurchaseTime());
			
			if(!isboxIdexistsSubscribed(subItem.get(i).getId())) {
				
				sql.insert("subscribed", null, contentValues);
				
			} else {

				sql.update("subscribed", contentValues, "id=?", new String[] { String.valueOf(subItem.get(i).getId()) });
				
			}
			
		}
		
	}

	/**
	 * Nothing is queued when isPendingBoxIDExists reports the id, so a later request for the same
	 * id is dropped rather than replacing the first one.
	 */
	public void insertPendingRequest(String pendingRequest, String pendingRequestFlag, String id) {

		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("pending_request", pendingRequest);

		contentValues.put("pending_flag", pendingRequestFlag);

        contentValues.put("id", id);

		if(!isPendingBoxIDExists(id)) {

			sql.insert("pendingrequest", null, contentValues);

		}

	}

	/**
	 * Matches on the request text itself, so every queued row with identical text is removed at
	 * once.
	 */
	public void deletePendingRequest(String pendingRequest) {

		SQLiteDatabase sql = this.getWritableDatabase();

		sql.delete("pendingrequest", "pending_request=?", new String[] { String.valueOf(pendingRequest) });

	}

	/**
	 * No ORDER BY is given, so the list order is whatever SQLite returns and is not guaranteed to
	 * be insertion order. Returns null when the queue is empty.
	 */
	public List<String> getPendingRequestQueue() {

		SQLiteDatabase sql = this.getWritableDatabase();

		Cursor cursor = sql.query("pendingrequest", new String[] { "pending_request" }, null, null, null, null, null, null);

		if (cursor != null && cursor.getCount()>0 ) {

			cursor.moveToFirst();

			List<String> pendingRequest = new ArrayList<String>();

			while (!cursor.isAfterLast()) {

				pendingRequest.add(cursor.getString(0));

				cursor.moveToNext();

			}

			cursor.close();

			return pendingRequest;

		} else {

			return null;

		}

	}

	/**
	 * Returns null instead of an empty list when mepro has no rows.
	 */
	public List<String> getMeProBoxIDs() {

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query("mepro", new String[] { "id" }, null, null, null, null, null, null);

		if (cursor != null && cursor.getCount()>0 ) {

			cursor.moveToFirst();

			List<String> boxIDArr = new ArrayList<String>();

			while (!cursor.isAfterLast()) {

				String boxID = cursor.getString(0);

				boxIDArr.add(boxID);

				cursor.moveToNext();

			}

			cursor.close();

			return boxIDArr;

		} else {
			return null;
		}
	}

	public List<String> getAllProCountBoxID() {
		
		SQLiteDatabase db = this.getWritableDatabase();

		// The columns are text, so the comparison is against string literals. A stored "00" or "
		// 0" would not count as zero credits left.
		Cursor cursor = db.query("mepro", new String[] { "id" }, "(trial_type='2' OR trial_type='4') AND ct_left='0'", null, null, null, null, null);

		if (cursor != null && cursor.getCount()>0 ) {

			cursor.moveToFirst();

			List<String> boxIDArr = new ArrayList<String>();

			while (!cursor.isAfterLast()) {

				String boxID = cursor.getString(0);

				boxIDArr.add(boxID);

				cursor.moveToNext();

			}

			cursor.close();

			return boxIDArr;

		} else {
			return null;
		}
		
	}

	/**
	 * Each item is matched by id through isboxIdexistsMeShopFull, so a later call overwrites that
	 * item's columns instead of adding a row.
	 */
	public void insertMeShopFullData(List<MeShopFull> meShopFull) {

		SQLiteDatabase sql = this.getWritableDatabase();

		for (int i = 0; i < meShopFull.size(); i++) {

			ContentValues contentValues = new ContentValues();

			contentValues.put("id", meShopFull.get(i).getId());

			contentValues.put("group_id", meShopFull.get(i).getGroupId());

			contentValues.put("desc", meShopFull.get(i).getDescription());

			contentValues.put("icon", meShopFull.get(i).getIcon());

			contentValues.put("auto_renew", meShopFull.get(i).getAutoRenew());

			contentValues.put("inapp_price", meShopFull.get(i).getInappPrice());

			contentValues.put("pu_status", meShopFull.get(i).getPurchaseStatus());

			contentValues.put("purchase_time", meShopFull.get(i).getPurchaseTime());

			contentValues.put("name", meShopFull.get(i).getName());

			contentValues.put("inapp_type", meShopFull.get(i).getInappType());

			contentValues.put("partial_period", meShopFull.get(i).getPartialPeriod());

			contentValues.put("subscription_period", meShopFull.get(i).getSubscriptionPeriod());

			contentValues.put("inapp_id", meShopFull.get(i).getInappID());

			contentValues.put("cur_type", meShopFull.get(i).getCurrencyType());

			contentValues.put("discount_type_price", meShopFull.get(i).getDiscountType());

			// The value from getDiscount goes into the discount_coin_zone column, which is the
			// discount column the meshop_full schema defines.
			contentValues.put("discount_coin_zone", meShopFull.get(i).getDiscount());

			contentValues.put("discounted_price", meShopFull.get(i).getDiscountedPrice());

			if(!isboxIdexistsMeShopFull(meShopFull.get(i).getId())) {

				sql.insert("meshop_full", null, contentValues);

			} else {

				sql.update("meshop_full", contentValues, "id=?", new String[] { String.valueOf(meShopFull.get(i).getId()) });

			}

		}

	}

	public void insertCoinsSettingData(List<CoinSetItem> coinSetting) {

		this.getWritableDatabase();

		for (int i = 0; i < coinSetting.size(); i++) {

			ContentValues contentValues = new ContentValues();

			contentValues.put("expiry_limit_status", coinSetting.get(i).getExpiry_limit_status());

			contentValues.put("points_days", coinSetting.get(i).getPoints_days());

			contentValues.put("currency_name", coinSetting.get(i).getCurrency_name());

			contentValues.put("currency_type_set", coinSetting.get(i).getCurrency_type_set());

			contentValues.put("price_points", coinSetting.get(i).getPrice_points());

			contentValues.put("currency_price", coinSetting.get(i).getCurrency_price());

			contentValues.put("currency_type", coinSetting.get(i).getCurrency_type_redem());

			contentValues.put("redeem_currency_price", coinSetting.get(i).getRedeem_currency_price());

			contentValues.put("redeem_price_points", coinSetting.get(i).getRedeem_price_points());

		}

	}

}
