package com.syrofen.merchandising.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrofen.merchandising.MeFirstChild;
import com.syrofen.merchandising.MeParent;
import com.syrofen.merchandising.MeSecondChild;
import com.syrofen.merchandising.utility.MeConstants;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper that reads and writes the purchase-item tables ("temp", "meshop", "mecoin" and
 * others). Items form a tree of up to three levels: rows with group_id '0' are top-level, and a
 * child's group_id holds its parent's id.
 */
public class SyroFenDbHelper extends SQLiteOpenHelper {

	/**
	 * The table name is placed into the SQL as given, so it must be a known table name; only the
	 * id is bound through "?". Returns true when at least one row has that id.
	 */
	public boolean isCubeIDExists(String iDValue, String tableName) {

		SQLiteDatabase database = this.getWritableDatabase();
		// String.valueOf on a null id gives the text "null", so a null id matches only a row whose
		// id is literally "null".
		Cursor cursor = database.query(tableName, null, "id=?",
					new String[] { String.valueOf(iDValue) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
				cursor.close();
			return true;
		}
		return false;
	}

	/**
	 * Each of the following checks has the same shape as isCubeIDExists with a fixed table name.
	 */
	public boolean isboxIdexistsMeShopFull(String iDValue) {

		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query("meshop_full", null, "id=?",
				new String[] { String.valueOf(iDValue) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
				cursor.close();
			return true;
		}
		return false;
	}

	public boolean isboxIdexistsMePro(String iDValue) {

		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query("mepro", null, "id=?",
				new String[] { String.valueOf(iDValue) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
				cursor.close();
			return true;
		}
		return false;
	}

	public boolean isboxIdexistsMeCoin(String iDValue) {

		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query("mecoin", null, "id=?",
				new String[] { String.valueOf(iDValue) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
				cursor.close();
			return true;
		}
		return false;
	}

	public boolean isboxIdexistsMeCoinFull(String iDValue) {

		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query("mecoin_full", null, "id=?",
				new String[] { String.valueOf(iDValue) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
				cursor.close();
			return true;
		}
		return false;
	}

	public boolean isboxIdexistsTemp(String iDValue) {

		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query("temp", null, "id=?",
					new String[] { String.valueOf(iDValue) }, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
		return false;
	}

	public boolean isboxIdexistsSubscribed(String iDValue) {

		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query("subscribed", null, "id=?",
				new String[] { String.valueOf(iDValue) }, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
		return false;
	}
	

	
	/**
	 * Synchronized so two callers cannot rebuild "temp" at the same moment. The query is run only
	 * when IS_MESHOP_MECOIN or IS_ALL is set; otherwise nothing is read or written.
	 */
	public synchronized void createTempDataModel() {

		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = null;
		List<TempModel> tempModelList = null;
		System.out.println("Hello asdfhjhghghg called before");
		String sql= getQuery();
		System.out.println("Hello SyroFenDbHelper.createTempDataModel() sql>>>>>> "+ sql);
		if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){

			cursor = database.rawQuery(sql, null);			
		}
		
		// The list is created only when rows exist, so an empty result leaves it null and
		// insertTempData is skipped below.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			tempModelList = new ArrayList<TempModel>();
		}
		
		// An empty cursor reports isAfterLast as true, so the loop body never runs without rows.
		while (!cursor.isAfterLast()) {
			TempModel tempModel = new TempModel();
			// Columns are read by position, so the SELECT returned by getQuery must list its
			// columns in exactly this order, 0 through 28. Adding or reordering a column there
			// shifts every index here.
			tempModel.setId(cursor.getString(0));
			tempModel.setGroupId(cursor.getString(1));
			tempModel.setIcon(cursor.getString(2));
			tempModel.setName(cursor.getString(3));
			tempModel.setTotalCredits(cursor.getString(4));
			tempModel.setInappPrice(cursor.getString(5));
			tempModel.setInappID(cursor.getString(6));
			tempModel.setPurchaseStatus(cursor.getString(7));
			tempModel.setPurchaseTime(cursor.getString(8));
			tempModel.setAutoRenew(cursor.getString(9));
			tempModel.setCurrecnyType(cursor.getString(10));
			tempModel.setInappType(cursor.getString(11));
			tempModel.setPartialPeriod(cursor.getString(12));
			tempModel.setSubscriptionPeriod(cursor.getString(13));
			tempModel.setPartialRemain(cursor.getString(14));
			tempModel.setSubscriptionRemain(cursor.getString(15));
			tempModel.setFreeTrial(cursor.getString(16));
			tempModel.setFreeTrialRemain(cursor.getString(17));
			tempModel.setGracePeriod(cursor.getString(18));
			tempModel.setGracePeriodRemain(cursor.getString(19));
			// A null coin discount is stored as "0" here. The read methods below default the same
			// column to "0.00" instead.
			if (cursor.getString(20) == null) {
				tempModel.setDiscountCoin("0");			
			} else {
				tempModel.setDiscountCoin(cursor.getString(20));
			}
			tempModel.setDiscountPrice(cursor.getString(21));
			tempModel.setDiscountTypeCoin(cursor.getString(22));
			tempModel.setSeasonalFrom(cursor.getString(23));
			tempModel.setSeasonalTo(cursor.getString(24));
			tempModel.setSeasonalStatus(cursor.getString(25));
			tempModel.setDiscountedPrice(cursor.getString(26));
			tempModel.setDiscountedCredit(cursor.getString(27));
			tempModel.setDiscountTypePrice(cursor.getString(28));

			tempModelList.add(tempModel);
			cursor.moveToNext();

		}
		cursor.close();
		if(tempModelList != null ){

			insertTempData(tempModelList);
		}

	}

	/**
	 * Writes each model into "temp" keyed by id: a new id is inserted and an existing id is
	 * updated in place, so running this again refreshes rows without duplicating them.
	 */
	private void insertTempData(List<TempModel> tempModelList) {

		SQLiteDatabase database = this.getWritableDatabase();

		for (int i = 0; i < tempModelList.size(); i++) {

			ContentValues cv = new ContentValues();
			cv.put("id", tempModelList.get(i).getId());
			cv.put("group_id", tempModelList.get(i).getGroupId());
			cv.put("icon", tempModelList.get(i).getIcon());
			cv.put("auto_renew", tempModelList.get(i).getAutoRenew());
			cv.put("t_credit", tempModelList.get(i).getTotalCredits());
			cv.put("inapp_price", tempModelList.get(i).getInappPrice());
			cv.put("pu_status", tempModelList.get(i).getPurchaseStatus());
			cv.put("purchase_time", tempModelList.get(i).getPurchaseTime());
			cv.put("name", tempModelList.get(i).getName());
			cv.put("cur_type", tempModelList.get(i).getCurrecnyType());
			cv.put("inapp_type", tempModelList.get(i).getInappType());
			cv.put("inapp_id", tempModelList.get(i).getInappID());
			cv.put("partial_period", tempModelList.get(i).getPartialPeriod());
			cv.put("subscription_period", tempModelList.get(i)
					.getSubscriptionPeriod());
			cv.put("subs_remain", tempModelList.get(i).getSubscriptionRemain());
			cv.put("par_period_remain", tempModelList.get(i).getPartialRemain());
			cv.put("free_trial", tempModelList.get(i).getFreeTrial());
			cv.put("free_trial_left", tempModelList.get(i).getFreeTrialRemain());
			cv.put("grace_period", tempModelList.get(i).getGracePeriod());
			cv.put("grace_period_left", tempModelList.get(i)
					.getGracePeriodRemain());
			cv.put("discount_coin_zone", tempModelList.get(i).getDiscountCoin());
			cv.put("discount_shop_zone", tempModelList.get(i).getDiscountPrice());
			cv.put("discount_type_coin", tempModelList.get(i)
					.getDiscountTypeCoin());
			cv.put("discount_type_price", tempModelList.get(i)
					.getDiscountTypePrice());
			cv.put("seasonal_from", tempModelList.get(i).getSeasonalFrom());
			cv.put("seasonal_to", tempModelList.get(i).getSeasonalTo());

			cv.put("seasonal_status", tempModelList.get(i).getSeasonalStatus());
			cv.put("discounted_price", tempModelList.get(i).getDiscountedPrice());
			cv.put("discounted_credit", tempModelList.get(i).getDiscountedCredit());
			// subscribed_from has no matching column in the createTempDataModel read loop and is
			// taken from the model as it stands.
			cv.put("subscribed_from", tempModelList.get(i).getPurchaseFrom());

			// The existence check runs per item, so later items in the same list see rows written
			// for earlier items. Two models with the same id end as one row holding the last one's
			// values.
			if (!isboxIdexistsTemp(tempModelList.get(i).getId())) {
				long row = database.insert("temp", null, cv);
				System.out.println("Hello SyroFenDbHelper.insertTempData() data inserted: "+ row);

			} else {
				database.update("temp", cv,
						"id=?", new String[] { String.valueOf(tempModelList.get(i).getId()) });
			}

		}
	}

	/**
	 * Top level of the combined tree from "temp": rows with group_id '0' that are not purchased
	 * (pu_status other than '1').
	 */
	private ArrayList<MeParent> getTop() {

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;

		ArrayList<MeParent> parentMeShops = null;

		// Indexes used below follow this array: 0 is id, 8 is t_credit, and 9 to 14 are the
		// discount columns.
		String columns[] = new String[] { "id", "group_id", "icon", "name",
				"inapp_price", "inapp_id", "cur_type", "inapp_type", "t_credit",
				"discount_type_coin", "discount_coin_zone",
				"discounted_price", "discounted_credit","discount_shop_zone","discount_type_price"};

		if(MeConstants.IS_MESHOP_MECOIN  || MeConstants.IS_ALL){

			cursor = db.query("temp", columns, "group_id='0' AND pu_status!='1'",
					null, null, null, null);		
		}

		// An empty result still gives an empty list, because the loop below is skipped when there
		// are no rows.
		if (cursor != null) {
			cursor.moveToFirst();
			parentMeShops = new ArrayList<MeParent>();
		}

		while (!cursor.isAfterLast()) {

			MeParent parentMeShop = new MeParent();
			parentMeShop.setId(cursor.getString(0));
			parentMeShop.setGroupid(cursor.getString(1));
			parentMeShop.setIcon(cursor.getString(2));
			parentMeShop.setName(cursor.getString(3));
			parentMeShop.setInappprice(cursor.getString(4));
			parentMeShop.setInappid(cursor.getString(5));
			parentMeShop.setCurrency(cursor.getString(6));
			parentMeShop.setInapptype(cursor.getString(7));
			parentMeShop.setCoin(cursor.getString(8));

			// Null discount fields are replaced so callers always get text. Type fields become
			// "NA" and amount fields become "0.00".
			if (cursor.getString(9) == null) {

				parentMeShop.setDiscountTypeCoin("NA");

			} else {

				parentMeShop.setDiscountTypeCoin(cursor.getString(9));
			}

			if (cursor.getString(10) == null) {

				parentMeShop.setDiscountCoin("0.00");

			} else {

				parentMeShop.setDiscountCoin(cursor.getString(10));
			}

			if (cursor.getString(11) == null) {

				parentMeShop.setDiscountedPrice("0.00");
			} else {

				parentMeShop.setDiscountedPrice(cursor.getString(11));
			}

			if (cursor.getString(12) == null) {

				parentMeShop.setDiscountedCredits("0.00");
			} else {

				parentMeShop.setDiscountedCredits(cursor.getString(12));
			}

			if (cursor.getString(13) == null) {

				parentMeShop.setDiscountPrice("0.00");
			} else {

				parentMeShop.setDiscountPrice(cursor.getString(13));
			}

			if (cursor.getString(14) == null) {

				parentMeShop.setDiscountTypePrice("NA");

			} else {

				parentMeShop.setDiscountTypePrice(cursor.getString(14));
			}
			parentMeShops.add(parentMeShop);
			cursor.moveToNext();
		}
		cursor.close();
		return parentMeShops;
	}

	/**
	 * Children of one "temp" row: unpurchased rows whose group_id equals the given id. Same column
	 * layout and null defaults as getTop.
	 */
	private ArrayList<MeFirstChild> firstChild(String id) {

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = null;
		ArrayList<MeFirstChild> meShopFirstChilds = null;
		String columns[] = new String[] { "id", "group_id", "icon", "name",
				"inapp_price", "inapp_id", "cur_type", "inapp_type", "t_credit",
				"discount_type_coin", "discount_coin_zone",
				"discounted_price", "discounted_credit","discount_shop_zone","discount_type_price" };
		if(MeConstants.IS_MESHOP_MECOIN   || MeConstants.IS_ALL){

			cursor = db.query("temp", columns, "group_id=? AND pu_status!='1'",
					new String[] { String.valueOf(id) }, null, null, null);
		}
		try{
		// getCount() is never negative, so the list is created whenever a cursor exists. No
		// matching rows gives an empty list rather than null.
		if (cursor != null && cursor.getCount() >= 0) {

			cursor.moveToFirst();
			meShopFirstChilds = new ArrayList<MeFirstChild>();
		}

		while (!cursor.isAfterLast()) {

			MeFirstChild firstChild = new MeFirstChild();
			firstChild.setId(cursor.getString(0));
			firstChild.setGroupid(cursor.getString(1));
			firstChild.setIcon(cursor.getString(2));
			firstChild.setName(cursor.getString(3));
			firstChild.setInappprice(cursor.getString(4));
			firstChild.setInappid(cursor.getString(5));
			firstChild.setCurrency(cursor.getString(6));
			firstChild.setInapptype(cursor.getString(7));
			firstChild.setCoin(cursor.getString(8));

			if (cursor.getString(9) == null) {

				firstChild.setDiscountTypeCoin("NA");
			} else {
				firstChild.setDiscountTypeCoin(cursor.getString(9));
			}

			if (cursor.getString(10) == null) {

				firstChild.setDiscountCoin("0.00");
			} else {

				firstChild.setDiscountCoin(cursor.getString(10));
			}

			if (cursor.getString(11) == null) {

				firstChild.setDiscountedPrice("0.00");
			} else {
				firstChild.setDiscountedPrice(cursor.getString(11));
			}

			if (cursor.getString(12) == null) {

				firstChild.setDiscountedCredits("0.00");
			} else {
				firstChild.setDiscountedCredits(cursor.getString(12));
			}

			if (cursor.getString(13) == null) {

				firstChild.setDiscountPrice("0.00");

			} else {
				firstChild.setDiscountPrice(cursor.getString(13));
			}

			if (cursor.getString(14) == null) {

				firstChild.setDiscountTypePrice("NA");

			} else {

				firstChild.setDiscountTypePrice(cursor.getString(14));
			}

			meShopFirstChilds.add(firstChild);
			cursor.moveToNext();
		}
		}
		finally{
			cursor.close();
		}
		return meShopFirstChilds;
	}

	/**
	 * Third tree level. The query and the mapping match firstChild, with rows returned as
	 * MeSecondChild.
	 */
	private synchronized  ArrayList<MeSecondChild> secondChild(String id) {

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;
		ArrayList<MeSecondChild> meShopSecondChilds = null;
		String columns[] = new String[] { "id", "group_id", "icon", "name",
				"inapp_price", "inapp_id", "cur_type", "inapp_type", "t_credit",
				"discount_type_coin", "discount_coin_zone",
				"discounted_price", "discounted_credit","discount_shop_zone","discount_type_price" };
		if(MeConstants.IS_MESHOP_MECOIN   || MeConstants.IS_ALL){

			cursor = db.query("temp", columns, "group_id=? AND pu_status!='1'",
					new String[] { String.valueOf(id) }, null, null, null);
		}
		try{
		if (cursor != null && cursor.getCount() >= 0) {

			cursor.moveToFirst();
			meShopSecondChilds = new ArrayList<MeSecondChild>();
		}

		while (!cursor.isAfterLast()) {

			MeSecondChild secondChild = new MeSecondChild();
			secondChild.setId(cursor.getString(0));
			secondChild.setGroupid(cursor.getString(1));
			secondChild.setIcon(cursor.getString(2));
			secondChild.setName(cursor.getString(3));
			secondChild.setInappprice(cursor.getString(4));
			secondChild.setInappid(cursor.getString(5));
			secondChild.setCurrency(cursor.getString(6));
			secondChild.setInapptype(cursor.getString(7));
			secondChild.setCoin(cursor.getString(8));

			if (cursor.getString(9) == null) {

				secondChild.setDiscountTypeCoin("NA");

			} else {

				secondChild.setDiscountTypeCoin(cursor.getString(9));
			}

			if (cursor.getString(10) == null) {

				secondChild.setDiscountCoin("0.00");

			} else {

				secondChild.setDiscountCoin(cursor.getString(10));
			}

			if (cursor.getString(11) == null) {

				secondChild.setDiscountedPrice("0.00");
			} else {

				secondChild.setDiscountedPrice(cursor.getString(11));
			}

			if (cursor.getString(12) == null) {

				secondChild.setDiscountedCredits("0.00");
			} else {

				secondChild.setDiscountedCredits(cursor.getString(12));
			}

			if (cursor.getString(13) == null) {

				secondChild.setDiscountPrice("0.00");
			} else {

				secondChild.setDiscountPrice(cursor.getString(13));
			}

			if (cursor.getString(14) == null) {

				secondChild.setDiscountTypePrice("NA");

			} else {

				secondChild.setDiscountTypePrice(cursor.getString(14));
			}

			meShopSecondChilds.add(secondChild);
			cursor.moveToNext();
		}
		}
		finally{
			cursor.close();
		}
	
		return meShopSecondChilds;
	}

	/**
	 * Builds the three-level tree from "temp". It runs one query for the top level, one per parent
	 * and one per first-level child. For example, 3 parents with 4 children each cost 1 + 3 + 12 =
	 * 16 queries. Items nested deeper than the second child level are not loaded.
	 */
	public ArrayList<MeParent> getMeDataWithZoneCombination() {

		ArrayList<MeParent> listDataHeader = getTop();

		for (int i = 0; i < listDataHeader.size(); i++) {

			// Children must be set before the inner loop, because that loop iterates the list
			// stored here.
			listDataHeader.get(i).setMeShopFirstChilds(
					firstChild(listDataHeader.get(i).getId()));

			for (int j = 0; j < listDataHeader.get(i).getMeShopFirstChilds()
					.size(); j++) {

				((MeFirstChild) listDataHeader
						.get(i)
						.getMeShopFirstChilds()
						.get(j))
						.setMeShopSecondChilds(
								secondChild(((MeFirstChild) listDataHeader.get(i)
										.getMeShopFirstChilds().get(j)).getId()));
			}
		}

		return listDataHeader;
	}

	/**
	 * Top level from "meshop", sorted by name. It uses a shorter column set than getTop, so index
	 * 8 here is discount_type_price, not t_credit.
	 */
	private ArrayList<MeParent> getTopMeShopZone() {

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;

		ArrayList<MeParent> parentMeShops = null;

		String columns[] = new String[] { "id", "group_id", "icon", "name",
				"inapp_price", "inapp_id", "cur_type", "inapp_type",
				"discount_type_price", "discount_shop_zone",
				"discounted_price" };

		cursor = db.query("meshop", columns, "group_id='0' AND pu_status!='1'",
				null, null, null, "name ASC");

		if (cursor != null) {
			cursor.moveToFirst();
			parentMeShops = new ArrayList<MeParent>();
		}

		while (!cursor.isAfterLast()) {

			MeParent parentMeShop = new MeParent();
			parentMeShop.setId(cursor.getString(0));
			parentMeShop.setGroupid(cursor.getString(1));
			parentMeShop.setIcon(cursor.getString(2));
			parentMeShop.setName(cursor.getString(3));

			parentMeShop.setInappprice(cursor.getString(4));
			parentMeShop.setInappid(cursor.getString(5));
			parentMeShop.setCurrency(cursor.getString(6));
			parentMeShop.setInapptype(cursor.getString(7));
			// Unlike the "temp" readers, null discount fields are passed through as null with no
			// "NA" or "0.00" default.
			parentMeShop.setDiscountTypePrice(cursor.getString(8));
			parentMeShop.setDiscountPrice(cursor.getString(9));
			parentMeShop.setDiscountedPrice(cursor.getString(10));

			parentMeShops.add(parentMeShop);
			cursor.moveToNext();
		}
		cursor.close();
		return parentMeShops;
	}

	/**
	 * Children of one "meshop" row, sorted by name, with the same columns and no null defaults.
	 */
	private ArrayList<MeFirstChild> firstChildMeShop(String id) {

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;
		ArrayList<MeFirstChild> meShopFirstChilds = null;

		String columns[] = new String[] { "id", "group_id", "icon", "name",
				"inapp_price", "inapp_id", "cur_type", "inapp_type",
				"discount_type_price", "discount_shop_zone",
				"discounted_price" };

		cursor = db.query("meshop", columns,
				"group_id=? AND pu_status!='1'", new String[] { String.valueOf(id) }, null, null,
				"name ASC");

		// An empty match still yields an empty list. The cursor is closed in finally.
		try{
		if (cursor != null && cursor.getCount() >= 0) {

			cursor.moveToFirst();
			meShopFirstChilds = new ArrayList<MeFirstChild>();
		}

		while (!cursor.isAfterLast()) {

			MeFirstChild firstChild = new MeFirstChild();
			firstChild.setId(cursor.getString(0));
			firstChild.setGroupid(cursor.getString(1));
			firstChild.setIcon(cursor.getString(2));
			firstChild.setName(cursor.getString(3));

			firstChild.setInappprice(cursor.getString(4));
			firstChild.setInappid(cursor.getString(5));
			firstChild.setCurrency(cursor.getString(6));
			firstChild.setInapptype(cursor.getString(7));
			firstChild.setDiscountTypePrice(cursor.getString(8));
			firstChild.setDiscountPrice(cursor.getString(9));
			firstChild.setDiscountedPrice(cursor.getString(10));

			meShopFirstChilds.add(firstChild);
			cursor.moveToNext();
		}
		}
		finally{
			cursor.close();
		}
		return meShopFirstChilds;
	}

	/**
	 * Third level for "meshop". It mirrors firstChildMeShop but returns MeSecondChild.
	 */
	private synchronized ArrayList<MeSecondChild> secondChildMeShop(String id) {

		Cursor cursor = null;
		ArrayList<MeSecondChild> meShopSecondChilds = null;

		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = new String[] { "id", "group_id", "icon", "name",
				"inapp_price", "inapp_id", "cur_type", "inapp_type",
				"discount_type_price", "discount_shop_zone",
				"discounted_price" };

		cursor = db.query("meshop", columns,
				"group_id=? AND pu_status!='1'", new String[] { String.valueOf(id) }, null, null,
				"name ASC");

		try{
		if (cursor != null && cursor.getCount() >= 0) {

			cursor.moveToFirst();
			meShopSecondChilds = new ArrayList<MeSecondChild>();
		}

		while (!cursor.isAfterLast()) {

			MeSecondChild secondChild = new MeSecondChild();
			secondChild.setId(cursor.getString(0));
			secondChild.setGroupid(cursor.getString(1));
			secondChild.setIcon(cursor.getString(2));
			secondChild.setName(cursor.getString(3));

			secondChild.setInappprice(cursor.getString(4));
			secondChild.setInappid(cursor.getString(5));
			secondChild.setCurrency(cursor.getString(6));
			secondChild.setInapptype(cursor.getString(7));
			secondChild.setDiscountTypePrice(cursor.getString(8));
			secondChild.setDiscountPrice(cursor.getString(9));
			secondChild.setDiscountedPrice(cursor.getString(10));

			meShopSecondChilds.add(secondChild);
			cursor.moveToNext();
		}
		}
		finally{
			cursor.close();
		}
		return meShopSecondChilds;
	}

	/**
	 * Same three-level build as getMeDataWithZoneCombination, over "meshop", with each level
	 * ordered by name.
	 */
	public ArrayList<MeParent> getMeDataWithZoneMeShop() {

		ArrayList<MeParent> listDataHeader = getTopMeShopZone();

		for (int i = 0; i < listDataHeader.size(); i++) {

			listDataHeader.get(i).setMeShopFirstChilds(
					firstChildMeShop(listDataHeader.get(i).getId()));

			for (int j = 0; j < listDataHeader.get(i).getMeShopFirstChilds()
					.size(); j++) {
				((MeFirstChild) listDataHeader
						.get(i)
						.getMeShopFirstChilds()
						.get(j))
						.setMeShopSecondChilds(
								secondChildMeShop(((MeFirstChild) listDataHeader.get(i)
										.getMeShopFirstChilds().get(j)).getId()));
			}
		}
		return listDataHeader;
	}
	
	

	/**
	 * Top level from "mecoin", sorted by name. Index 4 is t_credit, read as the coin amount, and
	 * null discount values are passed through unchanged.
	 */
	private ArrayList<MeParent> getTopMeCoinZone() {

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;

		ArrayList<MeParent> parentMeShops = null;

		// tableName,columns, whereClause, whereArgs, groupBy, having, orderBy

		String columns[] = new String[] { "id", "group_id", "icon", "name",
				"t_credit", "inapp_type", "discount_type_coin",
				"discount_coin_zone", "discounted_credit" };

		cursor = db.query("mecoin", columns, "group_id='0' AND pu_status!='1'",
				null, null, null, "name ASC");

		if (cursor != null) {
			cursor.moveToFirst();
			parentMeShops = new ArrayList<MeParent>();
		}

		while (!cursor.isAfterLast()) {

			MeParent parentMeShop = new MeParent();
			parentMeShop.setId(cursor.getString(0));
			parentMeShop.setGroupid(cursor.getString(1));
			parentMeShop.setIcon(cursor.getString(2));
			parentMeShop.setName(cursor.getString(3));

			parentMeShop.setCoin(cursor.getString(4));
			parentMeShop.setInapptype(cursor.getString(5));
			parentMeShop.setDiscountTypeCoin(cursor.getString(6));
			parentMeShop.setDiscountCoin(cursor.getString(7));
			parentMeShop.setDiscountedCredits(cursor.getString(8));

			parentMeShops.add(parentMeShop);
			cursor.moveToNext();
		}
		cursor.close();
		return parentMeShops;
	}


}
