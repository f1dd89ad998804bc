package com.syrofen.merchandising.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.syrofen.merchandising.transaction.PurchaseItem;
import com.syrofen.merchandising.utility.MeConstants;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and updates the "mepro", "meshop", "mecoin" and "temp" tables. Several methods choose the
 * table from the MeConstants product flags, so the same call can read a different table depending
 * on which flag is set.
 */
public class SyroFenDbHelper extends SQLiteOpenHelper {

	/**
	 * query MePro or (MeMarket Common Methods)
	 */

	// reads trial period and period left of a pro box into the item
	public void getTrialFeatureInfo(String boxID, PurchaseItem item) {
		String query = "";

		// All the listed flag combinations read the pro table.
		if (MeConstants.IS_MEPRO || MeConstants.IS_MECOIN
				|| MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MESHOP
				|| MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MESHOP_MECOIN
				|| MeConstants.IS_ALL)
			query = "mepro";

		SQLiteDatabase database = this.getWritableDatabase();

		Cursor cursor = database.query(query, new String[] { "id",
				"t_period", "pr_left" }, "id=?",
				new String[] { String.valueOf(boxID) }, null, null, null, null);

		// When no row matches, both fields become "0".
		if (cursor != null && cursor.getCount() > 0) {

			cursor.moveToFirst();

			item.totalDays = cursor.getString(1);
			item.remainingDays = cursor.getString(2);
		} else {
			item.totalDays = "0";
			item.remainingDays = "0";
		}
		cursor.close();

	}

	public boolean isGivenIDParent(String givenId) {
		boolean status = false;
		String query = "";

		// The first matching branch wins. Coin modes read mecoin, shop modes read meshop, and the
		// combined shop+coin or all modes read temp.
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			query = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			query = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
			query = "temp";
		}

		SQLiteDatabase database = this.getWritableDatabase();

		Cursor cursor = database.query(query, new String[] { "group_id" },
				"id=?", new String[] { String.valueOf(givenId) }, null, null,
				null, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			// A parent is a row whose group_id is "0". Only the first matching row is checked, and
			// a missing row gives false.
			if (cursor.getString(0).equalsIgnoreCase("0")) {

				status = true;

			}
			cursor.close();
		} else {
			status = false;
		}
		return status;

	}

	// isboxidExists

	public boolean isProBoxIDExists(String boxID) {

		SQLiteDatabase database = this.getWritableDatabase();

		// The projection is null (all columns) because only the row count matters here.
		Cursor cursor = database.query("mepro",
				null, "id=?", new String[] { String.valueOf(boxID) }, null,
				null, null);

		if (cursor != null && cursor.getCount() > 0) {

			cursor.close();

			return true;

		} else {
			return false;
		}

	}

	public boolean isCoinBoxIDExists(String boxID) {

		SQLiteDatabase database = this.getWritableDatabase();

		Cursor cursor = database.query(
				"mecoin", null,
				"id=?", new String[] { String.valueOf(boxID) },
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {

			cursor.close();

			return true;

		} else {

			return false;

		}

	}

	public boolean isShopBoxIDExists(String boxID) {

		SQLiteDatabase database = this.getWritableDatabase();

		Cursor cursor = database.query(
				"meshop", null,
				"id=?", new String[] { String.valueOf(boxID) },
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {

			cursor.close();

			return true;

		} else {
			return false;

		}

	}

	// true when the shop item with this inapp id has purchase status "1"
	public boolean isUnlocked(String inappId) {

		SQLiteDatabase database = this.getWritableDatabase();

		Cursor cursor = database.query(
				"meshop",
				new String[] { "pu_status" },
				"inapp_id=?", new String[] { String.valueOf(inappId) },
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {

			cursor.moveToFirst();

			// Only the first row with this inapp id is looked at, and purchase status is compared
			// as the text "1".
			if (cursor.getString(0).equalsIgnoreCase("1")) {

				cursor.close();

				return true;
			}

			else {

				return false;
			}

		}
		return false;
	}

	/**
	 * pu_status is stored as text, so 1 becomes "1". Only shop-bearing modes fill the list. In the
	 * combined modes both meshop and temp are updated so the same inapp id reads the same status
	 * from either table. In any other mode nothing is written.
	 */
	public void updatePurchaseStatusShop(String inappID, int status) {
		// status 1 for purchased

		String query = "";
		List<String> list = new ArrayList<String>();

		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("pu_status",
				String.valueOf(status));

		if ((MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)) {
			query = "meshop";
			list.add(query);
		} else if (MeConstants.IS_ALL || MeConstants.IS_MESHOP_MECOIN) {

			// mecoin+meshop

			query = "meshop";
			list.add(query);

			query = "temp";
			list.add(query);

		}

		for (String s : list) {

			database.update(s, values, "inapp_id=?",
					new String[] { String.valueOf(inappID) });
		}
	}

	/**
	 * Returns null rather than an empty list when the group has no children, so callers must check
	 * for null.
	 */
	private List<String> getProChildIDList(String groupID) {
		List<String> ids = null;

		SQLiteDatabase database = this.getWritableDatabase();

		Cursor cursor = database.query("mepro",
				new String[] { "id" },
				"group_id=?", new String[] { String.valueOf(groupID) },
				null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			ids = new ArrayList<String>();

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				ids.add(cursor.getString(0));
				cursor.moveToNext();
			}

		}
		return ids;
	}

	/**
	 * @param id
	 * @category get All Second Pro Child Ids in ArrayList
	 * @return List of String IDS
	 */
	private List<String> getProSecondChildIDList(String id) {
		// create list
		List<String> childlist = getProChildIDList(id);
		List<String> secondChildList = new ArrayList<String>();

		/*
		 * collects the ids of the children of every child of the given id
		 */

		if (childlist != null && childlist.size() > 0) {
			for (String secid : childlist) {

				List<String> secondchidid = new ArrayList<String>();
				secondchidid = getProChildIDList(secid);

				if (secondchidid != null && secondchidid.size() > 0) {
					for (String thirdid : secondchidid) {

						secondChildList.add(thirdid);

					}
				}

			}
		}

		return secondChildList;
	}

	/**
	 * @category get Parents list
	 * 
	 * @return parents List
	 */
	private ArrayList<Feature> parentFeature() {
		String databaseQuery = "";
		String primaryId = "";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;

		if (MeConstants.IS_MEPRO || MeConstants.IS_ALL
				|| MeConstants.IS_MEPRO_MECOIN
				|| MeConstants.IS_MEPRO_MESHOP) {

			databaseQuery = "mepro";

			primaryId = "group_id";

			cursor = db.query(databaseQuery,
					new String[] { "id", "group_id",
							"name", "type", "ct_left",
							"pr_left" }, primaryId + "='0'" + " AND "
							+ "pu_status" + "!='1'", null, null,
					null, null);
		}
		ArrayList<Feature> features = null;

		if (cursor != null) {
			cursor.moveToFirst();

			features = new ArrayList<Feature>();
		}

		while (!cursor.isAfterLast()) {
			Feature eachFeature = new Feature();
			// Index order follows the projection above, so ct_left feeds setCount and pr_left
			// feeds setTrial.
			eachFeature.setId(cursor.getString(0));
			eachFeature.setGroupId(cursor.getString(1));
			eachFeature.setName(cursor.getString(2));
			eachFeature.setType(cursor.getString(3));
			eachFeature.setCount(cursor.getString(4));
			eachFeature.setTrial(cursor.getString(5));

			features.add(eachFeature);
			cursor.moveToNext();
		}
		cursor.close();
		return features;
	}

	/**
	 * Same columns and purchase filter as parentFeature, but matches rows whose group_id is the
	 * given id.
	 */
	private ArrayList<Feature> childFeature(String id) {

		String databaseQuery = "";
		String searchItem = "";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;

		if (MeConstants.IS_MEPRO || MeConstants.IS_ALL
				|| MeConstants.IS_MEPRO_MECOIN
				|| MeConstants.IS_MEPRO_MESHOP) {
			databaseQuery = "mepro";

			searchItem = "group_id";

			cursor = db.query(databaseQuery, new String[] { "id",
					"group_id", "name", "type",
					"ct_left", "pr_left" }, searchItem + "=?"
					+ " AND " + "pu_status" + "!='1'",
					new String[] { String.valueOf(id) },
					null, null, null);
		}

		ArrayList<Feature> features = null;
		if (cursor != null) {

			cursor.moveToFirst();

			features = new ArrayList<Feature>();
		}

		while (!cursor.isAfterLast()) {
			Feature eachFeature = new Feature();

			eachFeature.setId(cursor.getString(0));
			eachFeature.setGroupId(cursor.getString(1));
			eachFeature.setName(cursor.getString(2));
			eachFeature.setType(cursor.getString(3));
			eachFeature.setCount(cursor.getString(4));
			eachFeature.setTrial(cursor.getString(5));

			features.add(eachFeature);
			cursor.moveToNext();
		}
		cursor.close();
		return features;

	}

	/**
	 * Builds a two-level tree of parents, their children and the children's children, leaving out
	 * purchased rows at every level. Null when there are no parents to read.
	 */
	public List<Feature> getComparisonList() {
		List<Feature> features = parentFeature();
		if (features != null) {
			for (int i = 0; i < features.size(); i++) {
				features.get(i).setChild(
						childFeature(features.get(i).getId()));
				// second level children
				for (int j = 0; j < features.get(i).getChild().size(); j++) {
					features.get(i)
							.getChild()
							.get(j)
							.setChild(
									childFeature(features.get(i).getChild()
											.get(j).getId()));
				}
			}

			return features;
		} else {
			return null;
		}
	}

	/**
	 * Version upgrades leave the existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// to check table is blank

	public boolean isTableBlank(String tablename) {
		Cursor cursor = null;

		boolean status = false;

		SQLiteDatabase database = this.getWritableDatabase();

		try {

			cursor = database.rawQuery("SELECT COUNT(*) FROM "
					+ tablename, null);

		} catch (Exception e) {

		}
		if (cursor != null) {

			cursor.moveToFirst();

			if (cursor.getInt(0) == 0) {

				status = true;

				cursor.close();
			}

		}

		return status;

	}

	/**
	 * Null, not an empty list, when there are no subscription items.
	 */
	public ArrayList<String> getSubscriptionInappIDS() {
		SQLiteDatabase db = this.getWritableDatabase();
		String query = "meshop";
		String type_inapp = "inapp_type";

		Cursor cursor = null;

		cursor = db
				.query(query,
						new String[] { "inapp_id" },
						type_inapp + "='subscription'", null, null, null,
						null, null);

		ArrayList<String> inappsList = null;
		if (cursor != null && cursor.getCount() > 0) {

			cursor.moveToFirst();

			inappsList = new ArrayList<String>();

			while (!cursor.isAfterLast()) {

				inappsList.add(cursor.getString(0));
				cursor.moveToNext();
			}

			cursor.close();

		}
		return inappsList;
	}

	public ArrayList<String> getPermanentInappIDS() {

		String query = "meshop";
		String type_inapp = "inapp_type";

		Cursor cursor = null;

		SQLiteDatabase db = this.getWritableDatabase();

		// "partial" items are counted together with "permanent" ones here.
		cursor = db.query(query, new String[] { "inapp_id" },
				type_inapp + "='permanent' OR " + type_inapp
						+ "='partial'", null, null, null, null, null);

		ArrayList<String> inappsList = null;

		if (cursor != null && cursor.getCount() > 0) {

			cursor.moveToFirst();

			inappsList = new ArrayList<String>();

			while (!cursor.isAfterLast()) {

				inappsList.add(cursor.getString(0));

				cursor.moveToNext();

			}

			cursor.close();

		}

		return inappsList;
	}

	/**
	 * Every inapp id in meshop, with no type or purchase filter. Null when the table is empty.
	 */
	public ArrayList<String> getAllInappIDS() {
		String query = "meshop";
		Cursor cursor = null;

		SQLiteDatabase db = this.getWritableDatabase();
		cursor = db.query(query,
				new String[] { "inapp_id" }, null, null, null,
				null, null, null);

		ArrayList<String> inappsList = null;

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			inappsList = new ArrayList<String>();
			while (!cursor.isAfterLast()) {

				inappsList.add(cursor.getString(0));

				cursor.moveToNext();
			}

			cursor.close();

		}
		return inappsList;

	}

	/**
	 * Setter indices follow columnsToFetch, positions 0 to 26. Null when no row has this id.
	 */
	public MeShop getMeShopItem(String itemId) {

		String query = "meshop";

		String search_item = "id";
		String[] columnsToFetch = { "id", "group_id", "desc", "icon",
				"auto_renew", "inapp_price", "cur_type", "pu_status",
				"purchase_time", "name", "inapp_type", "inapp_id",
				"partial_period", "subscription_period", "subs_remain",
				"par_period_remain", "free_trial", "free_trial_left",
				"grace_period", "grace_period_left", "discount_shop_zone",
				"discount_type_price", "seasonal_from", "seasonal_to",
				"seasonal_status", "discounted_price", "connect" };

		Cursor cursor = null;

		SQLiteDatabase db = this.getWritableDatabase();

		cursor = db.query(query, columnsToFetch, search_item + "=?",
				new String[] { String.valueOf(itemId) }, null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {

			MeShop feature = new MeShop();

			cursor.moveToFirst();

			feature.setId(cursor.getString(0));
			feature.setGroupId(cursor.getString(1));
			feature.setDescription(cursor.getString(2));
			feature.setIcon(cursor.getString(3));
			feature.setAutoRenew(cursor.getString(4));
			feature.setInappPrice(cursor.getString(5));
			feature.setCurrencyType(cursor.getString(6));
			feature.setPurchaseStatus(cursor.getString(7));
			feature.setPurchaseTime(cursor.getString(8));
			feature.setName(cursor.getString(9));
			feature.setInappType(cursor.getString(10));
			feature.setInappID(cursor.getString(11));
			feature.setPartialPeriod(cursor.getString(12));
			feature.setSubscriptionPeriod(cursor.getString(13));
			feature.setSubscriptionRemain(cursor.getString(14));
			feature.setPartialRemain(cursor.getString(15));
			feature.setFreeTrial(cursor.getString(16));
			feature.setFreeTrialRemain(cursor.getString(17));
			feature.setGracePeriod(cursor.getString(18));
			feature.setGracePeriodRemain(cursor.getString(19));
			feature.setDiscount(cursor.getString(20));
			feature.setDiscountType(cursor.getString(21));
			feature.setSeasonalFromDate(cursor.getString(22));
			feature.setSeasonalToDate(cursor.getString(23));
			feature.setSeasonalStatus(cursor.getString(24));
			feature.setDiscountedPrice(cursor.getString(25));
			feature.setConnect(cursor.getString(26));

			cursor.close();
			return feature;
		}
		return null;
	}

	/**
	 * Builds one row per id across the coin and shop tables. The first half takes every mecoin row
	 * with its matching meshop row, if any. The second half does the same for meshop rows. GROUP
	 * BY id collapses an id present in both halves to a single row, and SQLite decides which half
	 * supplies its values.
	 */
	private String getQuery() {
		// Readers address results by position in this outer column list (0 = id ... 28 =
		// dis_type_price), so adding or reordering names shifts every index.
		String query = "SELECT id, gid, icon, name, coins, price, iid, ps, pt, arenew, ctype, intype, pp, sp, ppr, spr, ft, ftr, gp, gpr, dis_coin, dis_shop, dis_type_coin, ssnlf, ssnlt, ssnls, dis_price, dis_credit, dis_type_price "
				+ "FROM "
				+ "(SELECT mecoin.id AS id, mecoin.group_id AS gid, mecoin.icon AS icon, mecoin.auto_renew AS arenew, mecoin.t_credit AS coins, mecoin.pu_status AS ps, mecoin.purchase_time AS pt, mecoin.name AS name, mecoin.inapp_type AS intype,"
				+ "mecoin.partial_period AS pp, mecoin.subscription_period AS sp, "
				+ "meshop.inapp_price AS price, meshop.cur_type AS ctype, meshop.inapp_id AS iid, "
				+ "mecoin.par_period_remain AS ppr, mecoin.subs_remain AS spr, mecoin.free_trial AS ft, "
				+ "mecoin.free_trial_left AS ftr, mecoin.grace_period AS gp, mecoin.grace_period_left AS gpr, "
				+ "mecoin.discount_coin_zone AS dis_coin, meshop.discount_shop_zone AS dis_shop, "
				+ "mecoin.discount_type_coin AS dis_type_coin, mecoin.seasonal_from AS ssnlf, "
				+ "mecoin.seasonal_to AS ssnlt, mecoin.seasonal_status AS ssnls, "
				+ "meshop.discounted_price AS dis_price, mecoin.discounted_credit AS dis_credit, meshop.discount_type_price AS dis_type_price "
				+ "FROM mecoin "
				+ "LEFT JOIN meshop "
				+ "ON mecoin.id = meshop.id "
				+ "UNION ALL "
				+ "SELECT meshop.id AS id, meshop.group_id AS gid, "
				+ "meshop.icon As icon, meshop.auto_renew AS arenew, mecoin.t_credit AS coins, meshop.pu_status AS ps, meshop.purchase_time AS pt, meshop.name AS name, meshop.inapp_type AS intype, "
				+ "meshop.partial_period AS pp, meshop.subscription_period AS sp, "
				+ "meshop.inapp_price AS price, meshop.cur_type AS ctype, meshop.inapp_id AS iid, "
				+ "meshop.par_period_remain AS ppr, meshop.subs_remain AS spr, meshop.free_trial AS ft, "
				+ "meshop.free_trial_left AS ftr, meshop.grace_period AS gp, meshop.grace_period_left AS gpr, "
				+ "mecoin.discount_coin_zone AS dis_coin, meshop.discount_shop_zone AS dis_shop, "
				+ "mecoin.discount_type_coin AS dis_type_coin, meshop.seasonal_from AS ssnlf, "
				+ "meshop.seasonal_to AS ssnlt, meshop.seasonal_status AS ssnls, "
				+ "meshop.discounted_price AS dis_price, mecoin.discounted_credit AS dis_credit, meshop.discount_type_price AS dis_type_price "
				+ "FROM meshop " + "LEFT JOIN mecoin "
				+ "ON meshop.id = mecoin.id) " + "GROUP BY id";
		return query;
	}

	/**
	 * Returns the first top-level pro id (group_id '0') that has no child rows, or null if every
	 * top-level id has children.
	 */
	public String getProParentId() {

		String query = "mepro";

		String search = "group_id";

		String field = "id";

		Cursor cursor = null;

		SQLiteDatabase db = this.getWritableDatabase();

		cursor = db.query(query, new String[] { field },
				search + "='0'", null, null, null, null, null);

		try {

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
			}

			// first top level id that has no children
			while (!cursor.isAfterLast()) {
				String parentId = cursor.getString(0);

				String childParentId = getProChildParentId(parentId);

				// "NA" is what getProChildParentId returns when the id has no children.
				if (childParentId.equalsIgnoreCase("NA")) {

					return parentId;
				}
				cursor.moveToNext();

			}
		} finally {
			cursor.close();
		}

		return null;

	}

	/**
	 * Returns the id of the first row whose group_id equals parentId, or "NA" when there is none.
	 */
	public String getProChildParentId(String parentId) {

		String query = "mepro";

		String searchItem = "group_id";

		String field = "id";

		Cursor cursor = null;

		SQLiteDatabase db = this.getWritableDatabase();

		cursor = db.query(query, new String[] { field }, searchItem
				+ "=?", new String[] { String.valueOf(parentId) }, null, null,
				null, null);

		String id = "NA";

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			id = cursor.getString(0);

			cursor.moveToNext();

		}
		return id;

	}

	/**
	 * First top-level shop id that is not purchased. Null when none is found.
	 */
	public String getItemParentId() {

		String query = "meshop";

		String searchItem = "group_id";

		String idItem = "id";

		String puStatus = "pu_status";

		Cursor cursor = null;

		String address = null;

		SQLiteDatabase db = this.getWritableDatabase();

		cursor = db.query(query, new String[] { idItem }, searchItem
				+ "='0'" + " AND " + puStatus + "!='1'", null, null, null,
				null, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			address = cursor.getString(0);

			cursor.moveToNext();

		}

		return address;

	}

	/**
	 * Shop rows whose group_id equals groupId. Setter indices follow shopColumns, positions 0 to
	 * 26.
	 */
	public List<MeShop> getSecondChildMeShopItem(String groupId) {
		String[] shopColumns = { "id", "group_id", "desc", "icon",
				"auto_renew", "inapp_price", "cur_type", "pu_status",
				"purchase_time", "name", "inapp_type", "inapp_id",
				"partial_period", "subscription_period", "subs_remain",
				"par_period_remain", "free_trial", "free_trial_left",
				"grace_period", "grace_period_left", "discount_shop_zone",
				"discount_type_price", "seasonal_from", "seasonal_to",
				"seasonal_status", "discounted_price", "connect" };
		String query = "meshop";

		String searchItem = "group_id";

		Cursor cursor = null;

		SQLiteDatabase db = this.getWritableDatabase();
		try {

			cursor = db.query(query, shopColumns, searchItem + "=?",
					new String[] { String.valueOf(groupId) }, null, null, null);

		}

		catch (Exception e) {

		}
		List<MeShop> meshopItemList = null;

		try {

			// getCount() is never negative, so a query with no rows still yields an empty list. A
			// query that threw leaves cursor null instead.
			if (cursor != null && cursor.getCount() >= 0) {

				cursor.moveToFirst();

				meshopItemList = new ArrayList<MeShop>();

			}

			while (!cursor.isAfterLast()) {

				MeShop eachMeShopItem = new MeShop();

				eachMeShopItem.setId(cursor.getString(0));
				eachMeShopItem.setGroupId(cursor.getString(1));
				eachMeShopItem.setDescription(cursor.getString(2));
				eachMeShopItem.setIcon(cursor.getString(3));
				eachMeShopItem.setAutoRenew(cursor.getString(4));
				eachMeShopItem.setInappPrice(cursor.getString(5));
				eachMeShopItem.setCurrencyType(cursor.getString(6));
				eachMeShopItem.setPurchaseStatus(cursor.getString(7));
				eachMeShopItem.setPurchaseTime(cursor.getString(8));
				eachMeShopItem.setName(cursor.getString(9));
				eachMeShopItem.setInappType(cursor.getString(10));
				eachMeShopItem.setInappID(cursor.getString(11));
				eachMeShopItem.setPartialPeriod(cursor.getString(12));
				eachMeShopItem.setSubscriptionPeriod(cursor.getString(13));
				eachMeShopItem.setSubscriptionRemain(cursor.getString(14));
				eachMeShopItem.setPartialRemain(cursor.getString(15));
				eachMeShopItem.setFreeTrial(cursor.getString(16));
				eachMeShopItem.setFreeTrialRemain(cursor.getString(17));
				eachMeShopItem.setGracePeriod(cursor.getString(18));
				eachMeShopItem.setGracePeriodRemain(cursor.getString(19));
				eachMeShopItem.setDiscount(cursor.getString(20));
				eachMeShopItem.setDiscountType(cursor.getString(21));
				eachMeShopItem.setSeasonalFromDate(cursor.getString(22));
				eachMeShopItem.setSeasonalToDate(cursor.getString(23));
				eachMeShopItem.setSeasonalStatus(cursor.getString(24));
				eachMeShopItem.setDiscountedPrice(cursor.getString(25));
				eachMeShopItem.setConnect(cursor.getString(26));
				meshopItemList.add(eachMeShopItem);
				cursor.moveToNext();
			}
		} finally {
			cursor.close();
		}
		return meshopItemList;
	}

	/**
	 * Pro rows whose group_id equals groupId. Setter indices follow proColumns, positions 0 to 29.
	 */
	public List<ProItem> getSecondMeProItem(String groupId) {

		String[] proColumns = { "id", "group_id", "name", "pu_status",
				"type", "trial_type", "t_period", "pr_left", "t_count",
				"ct_left", "st_days", "maxtype", "max_count", "max_unit",
				"purchase_time", "ads_unlock", "limit_status", "limit_period",
				"limit_unit", "limit_value", "deep_link_url",
				"ownshop_status", "lock_status", "limit_value_left",
				"count_last_used", "limit_period_left", "max_count_left",
				"reset", "subscribed_from", "connect" };

		String query = "mepro";

		String searchItem = "group_id";

		Cursor cursor = null;

		// Returns null without querying when mepro has no rows. Otherwise a list is built even if
		// no row matches.
		boolean tableStatus = isMeproTableIsEmplty();

		if (tableStatus) {

			return null;
		}
		SQLiteDatabase db = this.getWritableDatabase();

		cursor = db.query(query, proColumns, searchItem + "=?",
				new String[] { String.valueOf(groupId) }, null, null, null);

		List<ProItem> meshopItemList = null;

		try {

			if (cursor != null && cursor.getCount() >= 0) {

				cursor.moveToFirst();

				meshopItemList = new ArrayList<ProItem>();

			}

			while (!cursor.isAfterLast()) {

				ProItem eachMeShopItem = new ProItem();

				eachMeShopItem.setId(cursor.getString(0));
				eachMeShopItem.setGroupId(cursor.getString(1));
				eachMeShopItem.setName(cursor.getString(2));
				eachMeShopItem.setPurchaseStatus(cursor.getString(3));
				eachMeShopItem.setFeatureType(cursor.getString(4));
				eachMeShopItem.setTrialType(cursor.getString(5));
				eachMeShopItem.setTrialPeriod(cursor.getString(6));
				eachMeShopItem.setPeriodLeft(cursor.getString(7));
				eachMeShopItem.setTotalCount(cursor.getString(8));
				eachMeShopItem.setCountLeft(cursor.getString(9));
				eachMeShopItem.setStartDays(cursor.getString(10));
				eachMeShopItem.setMaxType(cursor.getString(11));
				eachMeShopItem.setMaxCount(cursor.getString(12));
				eachMeShopItem.setMaxUnit(cursor.getString(13));
				eachMeShopItem.setPurchaseTime(cursor.getString(14));
				eachMeShopItem.setUnlockWithAds(cursor.getString(15));
				eachMeShopItem.setLimitStatus(cursor.getString(16));
				eachMeShopItem.setLimitPeriod(cursor.getString(17));
				eachMeShopItem.setLimitUnit(cursor.getString(18));
				eachMeShopItem.setLimitValue(cursor.getString(19));
				eachMeShopItem.setDeeepLinkUrl(cursor.getString(20));
				eachMeShopItem.setOwnShopStatus(cursor.getString(21));
				eachMeShopItem.setLockStatus(cursor.getString(22));
				eachMeShopItem.setLimitValueLeft(cursor.getString(23));
				eachMeShopItem.setLastCountUsedDateTime(cursor.getString(24));
				eachMeShopItem.setLimitPeriodLeft(cursor.getString(25));
				eachMeShopItem.setMaxCountLeft(cursor.getString(26));
				eachMeShopItem.setReset(cursor.getString(27));
				eachMeShopItem.setPurhcasedFrom(cursor.getString(28));
				eachMeShopItem.setConnect(cursor.getString(29));
				meshopItemList.add(eachMeShopItem);
				cursor.moveToNext();
			}

		} finally {
			cursor.close();
		}
		return meshopItemList;
	}

	/**
	 * Looks only in meshop, matching on id.
	 */
	public boolean isboxIdexistsInChoco(String boxId) {
		boolean status = false;
		SQLiteDatabase db = this.getWritableDatabase();

		List<String> secondTableList = new ArrayList<String>();

		secondTableList.add("meshop");
		Cursor cursor = db.query(secondTableList.get(0), null,
				"id=?", new String[] { String.valueOf(boxId) },
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			status = true;
		}

		return status;
	}

}
