package com.syrofen.merchandising.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrofen.merchandising.MeFirstChild;
import com.syrofen.merchandising.MeParent;
import com.syrofen.merchandising.MeSecondChild;
import com.syrofen.merchandising.transaction.MevoItem;
import com.syrofen.merchandising.transaction.Mode;
import com.syrofen.merchandising.transaction.PurchaseItem;
import com.syrofen.merchandising.utility.MeConstants;
import java.util.ArrayList;
import java.util.List;

/**
 * Most methods pick their table from the MeConstants mode flags at call time, so the same id can
 * resolve to a different table when the flags change.
 */
public class SyroFenDbHelper extends SQLiteOpenHelper{

	/**
	 * 
	 * getFirstChildMeCoin is used to get the First Child of Me-Coin objects
	 * @param String parentId
	 * @return ArrayList<MeFirstChild>
	 */
	private ArrayList<MeFirstChild> getFirstChildMeCoin(String parentId) {
		ArrayList<MeFirstChild> meFirstChildList = null;
		MeFirstChild meFirstChild = null;
		SQLiteDatabase db = this.getWritableDatabase();
		
		
		String columns[] = {"id", "group_id",
				"icon", "name","t_credit","inapp_type",
				"discount_type_coin","discount_coin_zone","discounted_credit"};
		// A row whose pu_status is NULL is left out too, because NULL != '1' is not true in SQL.
		// The nine columns must stay in this order, since the loop reads them by index 0 to 8.
		String selection = "group_id = ? AND pu_status!='1'";
		// String.valueOf on a null id yields the text "null", which is then bound as the group_id
		// value. The same holds for every id bound this way in the class.
		Cursor cursor = db.query("mecoin", columns, selection, new String[]{String.valueOf(parentId)}, null, null, "name ASC");

		try{
			
			// A non-null cursor always passes getCount()>=0, so no matching rows gives an empty
			// list, not null.
			if(cursor != null && cursor.getCount()>=0){
				cursor.moveToFirst();
				meFirstChildList = new ArrayList<MeFirstChild>();
			}
			
			while(!cursor.isAfterLast())
			{
				meFirstChild = new MeFirstChild();
				meFirstChild.setId(cursor.getString(0));

				meFirstChild.setGroupid(cursor.getString(1));
				meFirstChild.setIcon(cursor.getString(2));

				meFirstChild.setName(cursor.getString(3));
				meFirstChild.setCoin(cursor.getString(4));
				meFirstChild.setInapptype(cursor.getString(5));
				meFirstChild.setDiscountTypeCoin(cursor.getString(6));
				meFirstChild.setDiscountCoin(cursor.getString(7));
				meFirstChild.setDiscountedCredits(cursor.getString(8));
				meFirstChildList.add(meFirstChild);
				cursor.moveToNext();
			}

		}finally{
			cursor.close();
		}
		

		return meFirstChildList;
	}

	/**
	 * 
	 * getSecondChildMeCoin is used to get the Second Child of the Me-Coin Objects
	 * @param String parentId
	 * @return ArrayList<MeSecondChild>
	 */
	private ArrayList<MeSecondChild> getSecondChildMeCoin(String parentId) {
		ArrayList<MeSecondChild> meSecondChildList = null;
		MeSecondChild meSecondChild = null;
		SQLiteDatabase db = this.getWritableDatabase();
		
		String columns[] = {"id", "group_id",
				"icon", "name","t_credit",
				"inapp_type",
				"discount_type_coin",
				"discount_coin_zone",
				"discounted_credit"};
		// This reads the same mecoin table with the same filter as getFirstChildMeCoin. The second
		// level is the rows whose group_id equals a first child's id.
		String selection = "group_id = ? AND pu_status!='1'";
		
		Cursor cursor = db.query("mecoin", columns, selection, new String[]{String.valueOf(parentId)}, null, null,"name ASC");
		
		try{
			if(cursor != null && cursor.getCount()>=0){
				cursor.moveToFirst();
				meSecondChildList = new ArrayList<MeSecondChild>();
			}
			
			while(!cursor.isAfterLast())
			{
				meSecondChild = new MeSecondChild();
				meSecondChild.setId(cursor.getString(0));

				meSecondChild.setGroupid(cursor.getString(1));

				meSecondChild.setIcon(cursor.getString(2));

				meSecondChild.setName(cursor.getString(3));

				meSecondChild.setCoin(cursor.getString(4));
				meSecondChild.setInapptype(cursor.getString(5));
				meSecondChild.setDiscountTypeCoin(cursor.getString(6));
				meSecondChild.setDiscountCoin(cursor.getString(7));
				meSecondChild.setDiscountedCredits(cursor.getString(8));

				meSecondChildList.add(meSecondChild);
				cursor.moveToNext();
			}
		}finally{
			cursor.close();	
		}
		
		return meSecondChildList;
	}
	
	/**
	 * 
	 * getMeDataWithZoneMeCoin is used to get the MeCoin data
	 * @return ArrayList<MeParent>
	 */
	public ArrayList<MeParent> getMeDataWithZoneMeCoin(){
		// Each zone costs one child query and each first child costs another. For example, 3 zones
		// with 4 first children each run 3 + 12 = 15 queries after the zone list is loaded.
		ArrayList<MeParent> meParentList = getTopMeCoinZone();
		for(int i = 0; i < meParentList.size(); i++){
			meParentList.get(i).setMeShopFirstChilds(getFirstChildMeCoin(meParentList.get(i).getId()));
			for(int j = 0; j < meParentList.get(i).getMeShopFirstChilds().size(); j++){
				((MeFirstChild) meParentList.get(i).getMeShopFirstChilds().get(j)).setMeShopSecondChilds(getSecondChildMeCoin(((MeFirstChild) meParentList.get(i).getMeShopFirstChilds().get(j)).getId()));				
			}
		}
		return meParentList;
	}

	/**
	 * 
	 * getSubscriptionPeriodMeCoin is used to get the subscription period of the item
	 * @param String boxId
	 * @return int
	 */
	public int getSubscriptionPeriodMeCoin(String boxId)
	{
		String tableName = "";
		// The flags are checked in a fixed order, so a coin flag wins over a shop flag, which wins
		// over the combined modes. A combined mode reads the temp table. This block recurs in most
		// methods below.
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}
		int subsPeriod = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		String columns[] = { "subscription_period" };

		String selection = "id=?";
		
		Cursor cursor = db.query(tableName, columns, selection , new String[]{String.valueOf(boxId)}, null, null, null, null);
		
		if(cursor != null && cursor.getCount()>0){
			cursor.moveToFirst();
			// The stored text is trimmed before parsing, so " 30 " gives 30. A value that is null
			// or not an integer throws. With no matching row the result is 0.
			subsPeriod = Integer.parseInt(cursor.getString(0).trim());
		}
		cursor.close();
		return subsPeriod;

	}
	
	/**
	 * 
	 * getSubscriptionPeriodMeTempData is used to get the subscription period of the MeTempRecipe item
	 * @param String boxId
	 * @return int
	 */
	public int getSubscriptionPeriodMeTempData(String boxId)
	{
		String tableName = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}

		int subsPeriod = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "subscription_period" };
		String selection = "id=?";

		Cursor cursor = db.query(tableName, columns, selection , new String[]{String.valueOf(boxId)}, null, null, null, null);
		
		if(cursor != null && cursor.getCount()>0){
			cursor.moveToFirst();
			subsPeriod = Integer.parseInt(cursor.getString(0).trim());
		}
		cursor.close();
		return subsPeriod;

	}

	/**
	 * 
	 * getPartialPeriodMeCoin is used to get the partial period of the item
	 * @param String boxId
	 * @return int
	 */
	public int getPartialPeriodMeCoin(String boxId)
	{
		String tableName = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}

		int partialPeriod = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "partial_period" };
		String selection = "id=?";

		Cursor cursor = db.query(tableName, columns, selection , new String[]{String.valueOf(boxId)}, null, null, null, null);
		
		if(cursor != null && cursor.getCount()>0){
			cursor.moveToFirst();
			// As with the subscription period, a missing row gives 0, and the text must parse as
			// an int after trimming.
			partialPeriod = Integer.parseInt(cursor.getString(0).trim());
		}
		cursor.close();
		return partialPeriod;

	}

	/**
	 * 
	 * getPartialPeriodMeTempData is used to get the partial period of the item
	 * @param String boxId
	 * @return int
	 */
	public int getPartialPeriodMeTempData(String boxId)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String tableName = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}

		int partialPeriod = 0;
		
		String columns[] = { "partial_period" };
		String selection = "id=?";

		Cursor cursor = db.query(tableName, columns, selection , new String[]{String.valueOf(boxId)}, null, null, null, null);
		
		if(cursor != null && cursor.getCount()>0){
			cursor.moveToFirst();
			partialPeriod = Integer.parseInt(cursor.getString(0).trim());
		}
		cursor.close();
		return partialPeriod;

	}

	/**
	 * 
	 * getMeCoinItem is used to get the full detail of MeCoin item
	 * @param String boxId
	 * @return MeItem
	 */
	public MeItem getMeCoinItem(String boxId) {

		String tableName = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}

		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "id", "group_id",
				"pu_status",
				"purchase_time",
				"partial_period",
				"subscription_period",
				"auto_renew",
				"name"
		};
		String selection = "id=?";
		
		Cursor cursor = db.query(tableName, columns, selection, new String[]{String.valueOf(boxId)}, null, null, null, null);
		// When no row has this id the method returns null. Only the first matching row is read.
		if(cursor != null && cursor.getCount()>0){
			MeItem meCoinItem = new MeItem();
			cursor.moveToFirst();	

			meCoinItem.setId(cursor.getString(0));
			meCoinItem.setGroupId(cursor.getString(1));
			meCoinItem.setPurchaseStatus(cursor.getString(2));
			meCoinItem.setPurchaseTime(cursor.getString(3));
			meCoinItem.setPartialPeriod(cursor.getString(4));
			meCoinItem.setSubscriptionPeriod(cursor.getString(5));
			meCoinItem.setAutoRenew(cursor.getString(6));
			meCoinItem.setName(cursor.getString(7));
			cursor.close();
			return meCoinItem;
		}
		return null;
	
	}

	/**
	 * 
	 * getMeItemDetails is used to get the full detail of MeCoin/MeShop/MeTempRecepies item
	 * @param String boxId
	 * @return MeItem
	 */
	public MeItem getMeItemDetails(String boxId) {

		String tableName = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}

		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "id", "group_id",
				"pu_status",
				"purchase_time",
				"partial_period",
				"subscription_period", 
				"auto_renew",
				"name"
		};
		String selection = "id=?";
		Cursor cursor = db.query(tableName, columns, selection, new String[]{String.valueOf(boxId)}, null, null, null, null);
		if(cursor != null && cursor.getCount()>0){
			MeItem meCoinItem = new MeItem();
			cursor.moveToFirst();	

			meCoinItem.setId(cursor.getString(0));
			meCoinItem.setGroupId(cursor.getString(1));
			meCoinItem.setPurchaseStatus(cursor.getString(2));
			meCoinItem.setPurchaseTime(cursor.getString(3));
			meCoinItem.setPartialPeriod(cursor.getString(4));
			meCoinItem.setSubscriptionPeriod(cursor.getString(5));
			meCoinItem.setAutoRenew(cursor.getString(6));
			meCoinItem.setName(cursor.getString(7));
			cursor.close();
			return meCoinItem;
		}
		return null;
	
	}

	/**
	 * 
	 * isIdExists is used to check whether particular id exist in database or not
	 * @param String boxId
	 * @return boolean
	 */
	public boolean isIdExists(String boxId) {
		

		String tableName = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}
		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "id"};
		
		Cursor cursor = db.query(tableName, columns, null, null, null, null, null);
		if(cursor != null){
			cursor.moveToFirst();
		}
		while(!cursor.isAfterLast())
		{
			
			// The match ignores case, so "ABC" finds a row stored as "abc". Every row is scanned
			// rather than filtered in SQL.
			if(cursor.getString(0).equalsIgnoreCase(boxId))
			{
				cursor.close();
				return true;
			}
			cursor.moveToNext();
		}
		 return false;
	}

	/**
	 * 
	 * updateFeaturePurchaseStatus is used to updated the purchase status of item
	 * @param String boxId
	 * @param int value
	 */
	public void updateFeaturePurchaseStatus(String id, int value) {
		
		List<String> tableList = new ArrayList<String>();
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		// The status is stored as text, so value 1 becomes "1". That is the form the
		// pu_status!='1' filters and getPurchaseInfo compare against.
		contentValues.put("pu_status",String.valueOf(value));
		
		// The else-if order sets precedence: with both IS_MECOIN and IS_ALL true, only mecoin is
		// updated. The MEPRO modes update mepro as well, while the readers in this class map those
		// modes to mecoin or meshop only.
		if(MeConstants.IS_MECOIN){
			tableList.add("mecoin");
		}else if(MeConstants.IS_MESHOP){
			tableList.add("meshop");
		}else if(MeConstants.IS_MESHOP_MECOIN){
			tableList.add("temp");			
			tableList.add("mecoin");
			tableList.add("meshop");
		}else if(MeConstants.IS_ALL){
			tableList.add("temp");	
			tableList.add("mepro");	
			tableList.add("mecoin");
			tableList.add("meshop");
		}else if(MeConstants.IS_MEPRO_MECOIN){
			tableList.add("mepro");	
			tableList.add("mecoin");
		}else if(MeConstants.IS_MEPRO_MESHOP){
			tableList.add("mepro");	
			tableList.add("meshop");
		}
		for (String tableName : tableList) {
			db.update(tableName, contentValues, "id = ?", new String[]{String.valueOf(id)});
		}

	}
	
	/**
	 * 
	 * getChildListofPurchasedParent is used to get the child list of a parent
	 * @param String parentId
	 * @return ArrayList<MeItem>
	 */
	public ArrayList<MeItem> getChildListofPurchasedParent(String Pid)
	{
		String tableName = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}
		// Despite the method name, no pu_status filter is applied, so purchased and unpurchased
		// rows in the group are both returned, in no fixed order.
		ArrayList<MeItem> meItemlist = null;
		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "id", "group_id"};
		String selection = "group_id=?";

		Cursor cursor = db.query(tableName, columns, selection, new String[]{String.valueOf(Pid)}, null, null, null);
		
		if(cursor != null && cursor.getCount()>=0){
			cursor.moveToFirst();
			meItemlist = new ArrayList<MeItem>();
		}
		while(!cursor.isAfterLast())
		{
			MeItem mItem = new MeItem();
			mItem.setId(cursor.getString(0));
			mItem.setGroupId(cursor.getString(1));
			meItemlist.add(mItem);
			cursor.moveToNext();
		}

		cursor.close();
		return meItemlist;
	}
	
	/**
	 * 
	 * getInappType is used to get the In-app Type of the item
	 * @param boxId
	 * @return String
	 */
	public String getInappType(String boxId)
	{
		String tableName = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}

		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "inapp_type" };
		String selection = "id= ?";

		Cursor cursor = db.query(tableName, columns, selection, new String[]{String.valueOf(boxId)}, null, null, null, null);
		if(cursor != null && cursor.getCount()>0){
			cursor.moveToFirst();
			String type = cursor.getString(0);
			cursor.close();
			return type;
		}
		return null;
	}
	
	/**
	 * 
	 * getInappID is used to get the In-app id of the item
	 * @param boxId
	 * @return String
	 */
	public String getInappID(String boxId)
	{
		String tableName = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}

		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "inapp_id" };
		String selection = "id= ?";
		
		Cursor cursor = db.query(tableName, columns, selection, new String[]{String.valueOf(boxId)}, null, null, null, null);
		
		if(cursor != null && cursor.getCount()>0){
			cursor.moveToFirst();
			String type = cursor.getString(0);
			cursor.close();
			return type;
		}
		return null;
	}

	/**
	 * 
	 * getPurchaseStatus is used to get the status of the item whether the item is purchased or not
	 * @param boxId
	 * @param Mode
	 * @return String
	 */
	public String getPurchaseStatus(String boxId, Mode mode)
	{
		String tableName = "";
		// Only COIN and SHOP choose a table here, and the MeConstants flags are not consulted.
		if (mode == Mode.COIN) {

			tableName = "mecoin";

		} else if (mode == Mode.SHOP) {

			tableName = "meshop";

		}

		SQLiteDatabase db = this.getWritableDatabase();

		String columns[] = { "pu_status" };

		String selection = "id= ?";

		Cursor cursor = db.query(tableName, columns, selection, new String[]{String.valueOf(boxId)}, null, null, null, null);
		if(cursor != null && cursor.getCount()>0){
			cursor.moveToFirst();
			String status = cursor.getString(0);
			cursor.close();
			return status;
		}
		return null;
	}

	/**
	 * 
	 * getCurrencyType is used to get the currency type of recepie item
	 * @param boxId
	 * @return String
	 */
	public String getCurrencyType(String boxId)
	{
		String tableName = "";
		// No coin mode is handled here, so cur_type is read only from meshop or temp.
		if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}
		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "cur_type"};
		String selection = "id= ?";

		Cursor cursor = db.query(tableName, columns, selection, new String[]{String.valueOf(boxId)}, null, null, null, null);
		if(cursor != null && cursor.getCount()>0){
			cursor.moveToFirst();
			String currencyType = cursor.getString(0);
			cursor.close();
			return currencyType;
		}
		return null;
	}

	/**
	 * 
	 * getCurrencyTypeMeShopFull is used to get the currency type of MeShopFull item
	 * @param boxId
	 * @return String
	 */
	public String getCurrencyTypeMeShopFull(String boxId)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "cur_type"};
		String selection = "id= ?";

		// This reads meshop_full directly and does not consult the mode flags.
		Cursor cursor = db.query("meshop_full", columns, selection, new String[]{String.valueOf(boxId)}, null, null, null, null);
		if(cursor != null && cursor.getCount()>0){
			cursor.moveToFirst();
			String currencyType = cursor.getString(0);
			cursor.close();
			return currencyType;
		}
		return null;
	}

	/**
	 * 
	 * getIDPro is used to get the box id from the In-App id
	 * @param ProId
	 * @return boxID
	 */
	public String getIDPro(String Proid)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "id"};
		String selection = "inapp_id= ?";

		// This is a reverse lookup from inapp_id to box id. If several rows share an inapp_id, the
		// first returned row wins, and with no ORDER BY that row is not fixed.
		Cursor cursor = db.query("mepro", columns, selection, new String[]{String.valueOf(Proid)}, null, null, null, null);
		if(cursor != null && cursor.getCount()>0){
			cursor.moveToFirst();
			String Boxid = cursor.getString(0);
			cursor.close();
			return Boxid;
		}
		return null;
	}
	
	/**
	 * 
	 * getIDCoin is used to get the box id from the In-App id
	 * @param coinId
	 * @return boxID
	 */
	public String getIDCoin(String coinId)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "id"};
		String selection = "inapp_id= ?";

		Cursor cursor = db.query("mecoin", columns, selection, new String[]{String.valueOf(coinId)}, null, null, null, null);
		
		if(cursor != null && cursor.getCount()>0){
			cursor.moveToFirst();
			String Boxid = cursor.getString(0);
			cursor.close();
			return Boxid;
		}
		return null;
	}

	/**
	 * 
	 * getIDShop is used to get the box id from the In-App id
	 * @param shopId
	 * @return boxID
	 */
	public String getIDShop(String shopId)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "id"};
		String selection = "inapp_id= ?";

		Cursor cursor = db.query("meshop", columns, selection, new String[]{String.valueOf(shopId)}, null, null, null, null);
		if(cursor != null && cursor.getCount()>0){
			cursor.moveToFirst();
			String Boxid = cursor.getString(0);
			cursor.close();
			return Boxid;
		}
		return null;
	}

	/**
	 * 
	 * updatePurchaseCoin is used to updated the purchase status of item
	 * @param String boxId
	 * @param int value
	 */
	public void updatePurchaseCoin(String id, int value) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("pu_status",
				String.valueOf(value));
		// This always targets mecoin, whatever mode flags are set.
		db.update("mecoin", contentValues,
				"id = ?", new String[]{String.valueOf(id)});

	}

	/**
	 * 
	 * updatePurchasePro is used to updated the purchase status of item
	 * @param String boxId
	 * @param int value
	 */
	public void updatePurchasePro(String boxId, int value) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("pu_status",
				String.valueOf(value));

		// This always targets mepro, whatever mode flags are set.
		db.update("mepro", contentValues,
				"id = ?", new String[]{String.valueOf(boxId)});

	}

	/**
	 * 
	 * getGrandParentID is used to get the parent id of spicific id 
	 * @param String orderId
	 * @return String
	 */
	public String getGrandParentID(String orderID) {
		
		String tableName = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}
		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "group_id"};
		// When no row matches, the caller gets this sentinel string rather than null. Otherwise
		// the result is the row's group_id.
		String ID =  "ID_NOT_FOUND";
		String selection = "id=?";
		
		Cursor cursor = db.query(tableName, columns, selection, 
				new String[]{String.valueOf(orderID)}, null, null, null,null);

		if(cursor != null)
		{
			if(cursor.getCount()>0)
			{
				cursor.moveToFirst();
				ID = cursor.getString(0);
			}
		}	
		cursor.close();
		return ID;
	}

	/**
	 * 
	 * getRecepiesItemList is used to get the list of recepies item
	 * @param String grandParentId
	 * @return List<MevoItem>
	 */
	public List<MevoItem> getRecepiesItemList(String grandParentId) {
		List<MevoItem> meRecepiesItemList = null;
		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = new String[] { "id",
				"name",
				"t_credit",
				"inapp_price",
				"pu_status" };
		
		String selection = "group_id=? AND pu_status!='1'";

		Cursor cursor = db.query("temp", columns,
				selection, new String[]{String.valueOf(grandParentId)}, null, null,
				null);

		try {
			// Unlike the child queries above, this checks getCount()>0, so a group with no
			// unpurchased rows returns null, not an empty list.
			if (cursor != null && cursor.getCount()>0) {
				cursor.moveToFirst();
				meRecepiesItemList = new ArrayList<MevoItem>();
				while (!cursor.isAfterLast()) {
					MevoItem meMevoItem = new MevoItem();

					meMevoItem.setId(cursor.getString(0));

					meMevoItem.setName(cursor.getString(1));

					meMevoItem.setCredits(cursor.getString(2));

					meMevoItem
							.setPrice(cursor.getString(3));

					meMevoItem
							.setPurchaseInfo(cursor.getString(4));

					meRecepiesItemList.add(meMevoItem);
					cursor.moveToNext();

				}
			}
		} finally {
			cursor.close();
		}

		return meRecepiesItemList;
	}

	/**
	 * 
	 * getMevoItem is used to get the detail of the item
	 * @param String boxId
	 * @return MevoItem
	 */
	public MevoItem getMevoItem(String boxId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selection = "id = ?";
		String columns[] = new String[] { "id",
				"name",
				"t_credit",
				"inapp_price",
				"pu_status",
				"cur_type" };

		Cursor cursor = db.query("temp", columns,
				selection, new String[]{String.valueOf(boxId)}, null, null,
				null);

		try {
			if (cursor != null &&cursor.getCount()>0) {
				cursor.moveToFirst();
				MevoItem meMevoItem = new MevoItem();

				meMevoItem.setId(cursor.getString(0));

				meMevoItem.setName(cursor.getString(1));

				meMevoItem.setCredits(cursor.getString(2));

				meMevoItem.setPrice(cursor.getString(3));
				meMevoItem.setPurchaseInfo(cursor.getString(4));
				meMevoItem.setCurrencyType(cursor.getString(5));

				// The finally block still closes the cursor when this return leaves the try.
				return meMevoItem;

			}
		} finally {
			cursor.close();
		}

		return null;
	}

	/**
	 * 
	 * getPurchaseInfo is used to get the purchase status of the item
	 * @param String boxId
	 * @return PurchaseItem
	 */
	public PurchaseItem getPurchaseInfo(String boxId) {
		
		System.out.println("SyroFenDbHelper.getPurchaseInfo="+MeConstants.IS_MECOIN+"=="+MeConstants.IS_MEPRO_MECOIN+"=="+MeConstants.IS_MESHOP+"=="+MeConstants.IS_MEPRO_MESHOP+"=="+MeConstants.IS_MESHOP_MECOIN+"=="+MeConstants.IS_ALL);
		// with no mode flag set, fall back to the combined table
		if (!(MeConstants.IS_ALL || MeConstants.IS_MECOIN
				|| MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MESHOP
				|| MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MESHOP_MECOIN)) {
			// This writes the shared static flag, so it stays set after this call returns, and
			// later table choices and updateFeaturePurchaseStatus in this class then act in
			// combined mode, touching temp, mepro, mecoin and meshop, unless another flag was set
			// first.
			MeConstants.IS_ALL = true;
			
			System.out.println("SyroFenDbHelper.getPurchaseInfo>>>>checkDB");
		}
		String tableName = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}

		SQLiteDatabase db = this.getWritableDatabase();
		String selection = "id = ?";
		String columns[] = new String[] { "id",
				"pu_status",
				"subs_remain" };

		Cursor cursor = db.query(tableName, columns,
				selection, new String[]{String.valueOf(boxId)}, null, null,
				null, null);
		PurchaseItem item = new PurchaseItem();

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			item.boxID = cursor.getString(0);
			// pu_status is stored as text, and only "1" counts as purchased, matching what
			// updateFeaturePurchaseStatus(id, 1) writes. A matched row needs non-null pu_status
			// and subs_remain, since both are compared through String methods.
			if (cursor.getString(1).equalsIgnoreCase("1")) {
				item.purchaseStatus = true;
			} else {
				item.purchaseStatus = false;
			}
			// Only a subs_remain of exactly "0" disables the item; any other text, such as "5",
			// leaves it enabled.
			if (cursor.getString(2).equalsIgnoreCase("0")) {
				item.isEnabled = false;
			} else {
				item.isEnabled = true;
			}
		} else {
			// This method never returns null. A missing row gives the "INVALID_BOXID" sentinel
			// with both flags false.
			item.boxID = "INVALID_BOXID";
			item.purchaseStatus = false;
			item.isEnabled = false;
		}
		cursor.close();

		return item;
	}


}
