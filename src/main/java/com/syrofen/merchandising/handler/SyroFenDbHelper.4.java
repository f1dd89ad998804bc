package com.syrofen.merchandising.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.syrofen.merchandising.utility.MeConstants;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes feature rows keyed by "id" in the tables mecoin, meshop, temp and mepro, plus
 * mecoin_full and meshop_full. The MeConstants mode flags pick the table, checked in the order
 * each method lists them. Numbers are stored as strings through String.valueOf.
 */
public class SyroFenDbHelper extends SQLiteOpenHelper 
{
	Context context;

	/**
	 * Writes puStatus into pu_status for every listed id in each table the mode uses. The
	 * ContentValues object is reused, but only pu_status is ever put, so each update writes just
	 * that column. An empty list writes nothing. Neither does IS_MEPRO alone, since it matches no
	 * branch.
	 */
	public void unlockSubChildFeatuesOfPurchasedParent(List<String> subChildFeatures, String puStatus)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
		{
			for (String childFeautreID : subChildFeatures) 
			{
				values.put("pu_status", puStatus);
				db.update("mecoin", values, "id" + "=?", new String[] { String.valueOf(childFeautreID) });
			}	
		}
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
		{
			for (String childFeautreID : subChildFeatures) 
			{
				values.put("pu_status", puStatus);
				db.update("meshop", values, "id" + "=?", new String[] { String.valueOf(childFeautreID) });
			}
		}
		else if(MeConstants.IS_MESHOP_MECOIN)
		{
			// The same ids go to temp, mecoin and meshop, so afterwards each id has one pu_status
			// across all three. An id missing from a table updates no row there.
			for (String childFeautreID : subChildFeatures) 
			{
				values.put("pu_status", puStatus);
				db.update("temp", values, "id" + "=?", new String[] { String.valueOf(childFeautreID) });
			}	
			for (String childFeautreID : subChildFeatures) 
			{
				values.put("pu_status", puStatus);
				db.update("mecoin", values, "id" + "=?", new String[] { String.valueOf(childFeautreID) });
			}
			for (String childFeautreID : subChildFeatures) 
			{
				values.put("pu_status", puStatus);
				db.update("meshop", values, "id" + "=?", new String[] { String.valueOf(childFeautreID) });
			}
		}
		else if(MeConstants.IS_ALL)
		{
			// IS_ALL adds mepro to the three tables written in IS_MESHOP_MECOIN.
			for (String childFeautreID : subChildFeatures) 
			{
				values.put("pu_status", puStatus);
				db.update("temp", values, "id" + "=?", new String[] { String.valueOf(childFeautreID) });
			}	
			for (String childFeautreID : subChildFeatures) 
			{
				values.put("pu_status", puStatus);
				db.update("mecoin", values, "id" + "=?", new String[] { String.valueOf(childFeautreID) });
			}
			for (String childFeautreID : subChildFeatures) 
			{
				values.put("pu_status", puStatus);
				db.update("meshop", values, "id" + "=?", new String[] { String.valueOf(childFeautreID) });
			}
			for (String childFeautreID : subChildFeatures) 
			{
				values.put("pu_status", puStatus);
				db.update("mepro", values, "id" + "=?", new String[] { String.valueOf(childFeautreID) });
			}
		}
	}
	
	/**
	 * The count is stored as text, so 5 becomes "5" in ct_left.
	 */
	public void updateCountInDB(String id, int count)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ct_left", String.valueOf(count));	

		db.update("mepro", values, "id" + "=?", new String[] { String.valueOf(id) });
	}
	
	/**
	 * Stored as text in max_count_left, so 10 becomes "10".
	 */
	public void updateMaxLimitInDB(String id, int maxlimit)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("max_count_left", String.valueOf(maxlimit));	

		db.update("mepro", values, "id" + "=?", new String[] { String.valueOf(id) });	
	}
	
	/**
	 * Stored as text in limit_value_left, so 3 becomes "3".
	 */
	public void updateLimitValueInDB(String id, int limitValue)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("limit_value_left", String.valueOf(limitValue));	

		db.update("mepro", values, "id" + "=?", new String[] { String.valueOf(id) });	
	}
	
	
	public void updatePurchasedFromMeProInDB(String iD, String purchasedFrom)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("subscribed_from", purchasedFrom);	

		db.update("mepro", values, "id" + "=?", new String[] { String.valueOf(iD) });	
	
	}
	
	public void updatePurchasedFrom(String iD, String purchasedFrom, String tableName)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("subscribed_from", purchasedFrom);	

		db.update(tableName, values, "id" + "=?", new String[] { String.valueOf(iD) });	
	}
	
	/**
	 * Returns "" when no row has this id. If several rows share the id, only the first is read.
	 */
	public String getPurchasedFrom(String iD, String tableName)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String purchasedFrom = "";
		Cursor c = db.query(tableName, new String[] {"subscribed_from"}, "id" + "=?", new String[] { String.valueOf(iD) }, null, null, null, null);
		if(c != null && c.getCount() > 0){
			c.moveToFirst();
			purchasedFrom = c.getString(0);
		}
		c.close();
		return purchasedFrom;
	}
	
	public void updateLastUsageCountInDB(String id, String currentCountLeft)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("count_last_used", currentCountLeft);	

		db.update("mepro", values, "id" + "=?", new String[] { String.valueOf(id) });	
	}
	
	public void updateLimitPeriodLeft(String id, String currentCountLeft)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("limit_period_left", currentCountLeft);	

		db.update("mepro", values, "id" + "=?", new String[] { String.valueOf(id) });	
	}
	
	public void updateTrialLeft(String id, String trialLeft)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("pr_left", trialLeft);	

		db.update("mepro", values, "id" + "=?", new String[] { String.valueOf(id) });	
	}
	
	/**
	 * The list is filled by the first true flag in this order, while the branches below test their
	 * own flags. The two agree only when exactly one mode flag is set. With no flag set the method
	 * returns false without querying.
	 */
	public boolean isTableEmpty(){
		List<String> classes = new ArrayList<String>();
		boolean empty = false;
		
		if(MeConstants.IS_MECOIN)
			classes.add("mecoin");
		else if(MeConstants.IS_MESHOP)
			classes.add("meshop");
		else if(MeConstants.IS_MESHOP_MECOIN)
			classes.add("temp");
		else if(MeConstants.IS_MEPRO)
			classes.add("mepro");
		else if(MeConstants.IS_ALL){
			classes.add("mepro");
			classes.add("temp");
		}
		else if(MeConstants.IS_MEPRO_MECOIN){
			classes.add("mepro");
			classes.add("mecoin");
		}
		else if(MeConstants.IS_MEPRO_MESHOP){
			classes.add("mepro");
			classes.add("meshop");
		}
		
		SQLiteDatabase db = this.getWritableDatabase();
		boolean isEmptyMeCoin= false;
		boolean isEmptyMePro = false;
		
		// In combined modes both tables have to be empty
		if(MeConstants.IS_ALL || MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MEPRO_MESHOP){
			// In the three combined modes, index 0 is always mepro.
			Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM "+classes.get(0), null);

			if (cursor != null){
				cursor.moveToFirst();
				if(cursor.getInt(0) == 0){
					isEmptyMePro = true;
				}
				cursor.close();
			}
			// Index 1 is temp, mecoin or meshop depending on the mode, whatever the name
			// isEmptyMeCoin suggests.
			Cursor cursor1 = db.rawQuery("SELECT COUNT(*) FROM "+classes.get(1), null);

			if (cursor1 != null){
				cursor1.moveToFirst();
				if(cursor1.getInt(0) == 0){
					isEmptyMeCoin = true;
				}
				cursor1.close();
			}

			if(isEmptyMePro && isEmptyMeCoin)
				return true;
			return false;
		}
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MECOIN || MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_MEPRO){
			Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM "+classes.get(0), null);

			if (cursor != null){
				cursor.moveToFirst();
				int count = cursor.getInt(0);
				cursor.close();
				if(count == 0){
					return true;
				}
				else
					return empty;

			}
		}
		return empty;
	}
	
	public boolean isMeproTableIsEmplty(){
		List<String> classes = new ArrayList<String>();
		boolean empty = false;
		
		classes.add("mepro");
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM "+classes.get(0), null);

		if (cursor != null){
			cursor.moveToFirst();
			int count = cursor.getInt(0);
			cursor.close();
			if(count == 0){
				return true;
			}
			else
				return empty;

		}
				
		return empty;
	}
	
	
	/**
	 * Returns true when a full table of the mode has zero rows. In the combined modes, mecoin_full
	 * with 0 rows and meshop_full with 3 rows gives true. Both with 3 rows gives false.
	 */
	public boolean isFullTableEmpty(){
		SQLiteDatabase db = this.getWritableDatabase();
		
		boolean isEmptyMeCoin= false;
		boolean isEmptyMeShop = false;
		List<String> fullTables = new ArrayList<String>();
		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
			fullTables.add("mecoin_full");
		}
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
			fullTables.add("meshop_full");
		}
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
			fullTables.add("mecoin_full");
			fullTables.add("meshop_full");
		}
		
		// In combined modes one empty full table is enough
		if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
		{
			Cursor fullCursorMeCoin = db.rawQuery("SELECT COUNT(*) FROM "+fullTables.get(0), null);

			if (fullCursorMeCoin != null){
				fullCursorMeCoin.moveToFirst();
				if(fullCursorMeCoin.getInt(0) == 0){
					isEmptyMeCoin = true;
				}
				fullCursorMeCoin.close();
			}

			Cursor fullCursorMeShop = db.rawQuery("SELECT COUNT(*) FROM "+fullTables.get(1), null);
			if (fullCursorMeShop != null)
			{
				fullCursorMeShop.moveToFirst();
				if(fullCursorMeShop.getInt(0) == 0){
					isEmptyMeShop = true;
				}
				fullCursorMeShop.close();
			}
			
			// Taken together, these two checks equal isEmptyMeCoin || isEmptyMeShop.
			if(isEmptyMeCoin && isEmptyMeShop)
			{
				return true;
			}
			else if((isEmptyMeCoin && !isEmptyMeShop) || (!isEmptyMeCoin && isEmptyMeShop))
			{
				return true;
			}
		}	
		else{
			Cursor fullCursor = db.rawQuery("SELECT COUNT(*) FROM "+fullTables.get(0), null);

			if (fullCursor != null){
				fullCursor.moveToFirst();
				int count = fullCursor.getInt(0);
				fullCursor.close();
				if(count == 0){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Writes free_trial_left only on the row with this id that has pu_status '1', inapp_type
	 * 'subscription' and purchase_time other than '0'. Any other row is left unchanged.
	 */
	public void updateFreePeriod(String id, int freePeriod) 
	{
		String className = "";

		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN) {
			className = "temp";
		}

            // The id is bound through "?" and the other values are fixed literals. pu_status must
            // equal the text '1' written by the puStatus setters.
            String Query = "id" + "=?" + " AND "
                    + "pu_status" + "=" + "'" + "1" + "'" + " AND "
                    + "inapp_type" + "=" + "'"
                    + "subscription" + "'" + " AND "
                    + "purchase_time" + "!="
                    + "'0'";
		
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("free_trial_left", String.valueOf(freePeriod));
		db.update(className, values, Query, new String[] { String.valueOf(id) });
		
	}
	
	/**
	 * Uses the same filter as updateFreePeriod, plus free_trial_left <= '0'. Grace time is
	 * therefore written only once the free trial count is at or below zero.
	 */
	public void updateGracePeriod(String id, int graceperiod)
	{
		String className = "";

		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN) {
			className = "temp";
		}

            String Query = "id" + "=?" + " AND "
                    + "pu_status" + "=" + "'" + "1" + "'" + " AND "
                    + "inapp_type" + "=" + "'"
                    + "subscription" + "'" + " AND "
                    + "purchase_time" + "!="       
                    + "'0'" + " AND " + "free_trial_left" + "<=" + "'0'";
		
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("grace_period_left", String.valueOf(graceperiod));
		
		db.update(className, values, Query, new String[] { String.valueOf(id) });
	}
	
	/**
	 * Uses the same row filter as updateFreePeriod, but writes subs_remain.
	 */
	public void updateSubscriptionRemain(String id, int subsRemain) {
		String className = "";

		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN) {
			className = "temp";
		}

		String Query = "id" + "=?" + " AND "
                + "pu_status" + "=" + "'" + "1" + "'" + " AND "
                + "inapp_type" + "=" + "'"
                + "subscription" + "'" + " AND "
                + "purchase_time" + "!="
                + "'0'";

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("subs_remain", String.valueOf(subsRemain));
		db.update(className, values, Query, new String[] { String.valueOf(id) });
	}

	/**
	 * Matches inapp_type 'partial' instead of 'subscription', and writes par_period_remain, the
	 * column getPartialRemain reads.
	 */
	public void updatePartialRemain(String id, int subsRemain) {
		String className = "";

		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN) {
			className = "temp";
		}

		String Query = "id" + "=?" + " AND "
                + "pu_status" + "=" + "'" + "1" + "'" + " AND "
                + "inapp_type" + "=" + "'"
                + "partial" + "'" + " AND "
                + "purchase_time" + "!="
                + "'0'";
		
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("par_period_remain", String.valueOf(subsRemain));
		db.update(className, values, Query, new String[] { String.valueOf(id) });
	}
	
	
	/**
	 * Changes pu_status only for subscription rows whose free_trial_left is not '0'. A row holding
	 * "3" is updated, while one holding "0" is left as is.
	 */
	public void stopSubscription(String id, String puStatus) {
		String className = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN) {
			className = "temp";
		}
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("pu_status", puStatus);
		db.update(className, values, "id" + "=?" + " AND " + "inapp_type" + "=" + "'" + "subscription" + "'" + " AND " + "free_trial_left" + "!=" + "'0'", new String[] { String.valueOf(id) });
	}
	
	/**
	 * puStatus 1 is stored as "1", the text the subscription filters compare with '1'.
	 * IS_MESHOP_MECOIN and IS_ALL write temp, mecoin and meshop. IS_MEPRO alone adds no table, so
	 * the loop does nothing.
	 */
	public void unlockParentWithAllChildPurchased(String boxId, int puStatus)
	{
		List<String> classes = new ArrayList<String>();
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("pu_status", String.valueOf(puStatus));
		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			classes.add("mecoin");
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			classes.add("meshop");
		else if(MeConstants.IS_MESHOP_MECOIN  || MeConstants.IS_ALL){
			classes.add("temp");
			classes.add("mecoin");
			classes.add("meshop");
		}
		
		for(String className : classes)
		{
			db.update(className, values, "id"+"=?", new String[] { String.valueOf(boxId) });
		}
	}
	
	/**
	 * In IS_MESHOP_MECOIN mode this targets temp rather than a _full table.
	 */
	public void updateFullFeaturePurchaseStatus(String boxId, int puStatus)
	{
		String className = "";
		
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin_full";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop_full";
		} else if (MeConstants.IS_MESHOP_MECOIN) {
			className = "temp";
		}
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("pu_status", String.valueOf(puStatus));
		
		db.update(className, values, "id"+"=?", new String[] { String.valueOf(boxId) });
		System.out.println("Hello SyroFenDbHelper.updateFullFeaturePurchaseStatus() unlocked with boxID>>>>"+boxId);	
	}
	
	/**
	 * Has no where clause, so every row of the mode's table gets puStatus.
	 */
	public void updateAllFeaturePurchaseStatus(int puStatus)
	{
		String className = "";
		
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN) {
			className = "temp";
		}
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("pu_status", String.valueOf(puStatus));
		
		db.update(className, values, null, null);
		
	}
	
	/**
	 * Has no where clause, so every row of the mode's table becomes "permanent". Those rows then
	 * no longer match the 'subscription' and 'partial' filters of the update methods above.
	 */
	public void changeAllFeatureTypeToPermanent()
	{
		String className = "";

		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN) {
			className = "temp";
		}
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("inapp_type", "permanent");
		
		db.update(className, values, null, null);
		System.out.println("Hello SyroFenDbHelper.changeFeatureTypeToPermanent() called successfully >>>>");
	}
	
	
	/**
	 * Returns "" when no row matches. Unlike the update methods, IS_ALL reads temp here.
	 */
	public String getSeasonalFromDate(String id){
		String className = "";
		String fromDate = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
			className = "mecoin";
		}else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
			className = "meshop";
		}else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
		{
			className = "temp";
		}

		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor  = db.query(className,  new String[] { "seasonal_from" }, "id" + "=?", new String[] { String.valueOf(id) }, null, null, null, null);
		if(cursor != null && cursor.getCount() > 0){		    
		    cursor.moveToFirst();
		    fromDate = cursor.getString(0);
		}
		cursor.close();
		return fromDate;
	}

	/**
	 * Follows the same table choice and empty result as getSeasonalFromDate.
	 */
	public String getSeasonalToDate(String id){
		String className = "";
		String toDate = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
			className = "mecoin";
		}else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
			className = "meshop";
		}else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
		{
			className = "temp";
		}

		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor  = db.query(className,  new String[] { "seasonal_to" }, "id" + "=?", new String[] { String.valueOf(id) }, null, null, null, null);
		if(cursor != null && cursor.getCount() > 0){		    
		    cursor.moveToFirst();
		    toDate = cursor.getString(0);
		}
		cursor.close();
		return toDate;
	}
	
	/**
	 * Follows the same table choice and empty result as getSeasonalFromDate.
	 */
	public String getSeasonalStatus(String id){
		String className = "";
		String seasonalStatus = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
			className = "mecoin";
		}else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
			className = "meshop";
		}else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
		{
			className = "temp";
		}

		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor  = db.query(className,  new String[] { "seasonal_status" }, "id" + "=?", new String[] { String.valueOf(id) }, null, null, null, null);
		if(cursor != null && cursor.getCount() > 0){		    
		    cursor.moveToFirst();
		    seasonalStatus = cursor.getString(0);
		}
		cursor.close();
		return seasonalStatus;
	}
	
	/**
	 * Returns 0 when no row matches. A stored value that is null or not a whole number makes
	 * Integer.parseInt throw NumberFormatException. "4" gives 4.
	 */
	public int getPartialRemain(String id)
	{
		String className = "";
		int parRemain = 0;
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
			className = "mecoin";
		}else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
			className = "meshop";
		}else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
		{
			className = "temp";
		}

		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor  = db.query(className, new String[] { "par_period_remain" }, "id" + "=?", new String[] { String.valueOf(id) }, null, null, null, null);
		if(cursor != null && cursor.getCount() > 0){		    
		    cursor.moveToFirst();
		    parRemain = Integer.parseInt(cursor.getString(0));
		}
		cursor.close();
		return parRemain;
	}	
	
	/**
	 * In combined modes the first table for which isTableBlank returns false is used, in the order
	 * mepro, mecoin, meshop. IS_ALL returns 0 without querying when all three are blank. With no
	 * matching row the result is 0.
	 */
	public int getConnectInfo(String boxId)
	{
		int info = 0;
		String className="";
		if(MeConstants.IS_MECOIN)
		
			className = "mecoin";	
		else if(MeConstants.IS_MESHOP)
		
			className = "meshop";
		else if(MeConstants.IS_MEPRO_MECOIN){
			if(!MeInappUtility.getInstance().isTableBlank(context, "mepro"))
				className = "mepro";
			else if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin"))
				className = "mecoin";
			else
				className = "";
		}
		else if(MeConstants.IS_MEPRO_MESHOP){
			if(!MeInappUtility.getInstance().isTableBlank(context, "mepro"))
				className = "mepro";
			else if(!MeInappUtility.getInstance().isTableBlank(context, "meshop"))
				className = "meshop";
			else
				className = "";
		}
		else if(MeConstants.IS_MESHOP_MECOIN){
			if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin"))
				className = "mecoin";
			else if(!MeInappUtility.getInstance().isTableBlank(context, "meshop"))
				className = "meshop";
			else
				className = "";	
		}
		else if(MeConstants.IS_ALL){
			if(!MeInappUtility.getInstance().isTableBlank(context, "mepro"))
				className = "mepro";
			else if(!MeInappUtility.getInstance().isTableBlank(context, "mecoin"))
				className = "mecoin";
			else if(!MeInappUtility.getInstance().isTableBlank(context, "meshop"))
				className = "meshop";
			else
				return info;	
		}
		else{
			className = "";	
		}
		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor  = db.query(className, new String[] { "connect" }, "id" + "=?", new String[] { String.valueOf(boxId) }, null, null, null, null);
		if(cursor != null && cursor.getCount() > 0){		    
		    cursor.moveToFirst();
		    // The connect column holds a numeric string, and parseInt throws on anything else.
		    info = Integer.parseInt(cursor.getString(0));
		    cursor.close();
		}
		return info;
	}
	
	/**
	 * The table is queried only when isTableBlank returns false for it. Otherwise, or when no row
	 * has this id, the result is 0.
	 */
	public int getCoinOrShopConnectInfo(String boxId, String className)
	{
		int info = 0;
		if(!MeInappUtility.getInstance().isTableBlank(context,className)){
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor  = db.query(className, new String[] { "connect" }, "id" + "=?", new String[] { String.valueOf(boxId) }, null, null, null, null);
			if(cursor != null && cursor.getCount() > 0){		    
			    cursor.moveToFirst();
			    info = Integer.parseInt(cursor.getString(0));
			    cursor.close();
			}
		}
		
		return info;
	}
	
}
