package com.syrofen.merchandising.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.syrofen.merchandising.utility.MeConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Read and update helpers over the local tables mecoin, meshop, temp, mepro, their *_full copies,
 * pendingrequest and manage_count(_online). Most methods pick their table from the MeConstants
 * mode flags. A missing row yields 0, "" or false rather than an exception.
 */
public class SyroFenDbHelper extends SQLiteOpenHelper {
	
	/**
	 * Returns partial_period for the item, or 0 when no row matches. The stored text must be a
	 * plain integer; Integer.parseInt throws NumberFormatException on anything else, including
	 * null.
	 */
	public int  getPartialPeriod(String itemid){	
		
		String table="";		
		// The first matching flag wins, so IS_MEPRO_MECOIN reads mecoin and IS_MEPRO_MESHOP reads
		// meshop, never temp. The same order is repeated in every mode-based method below, and
		// they must stay in step. If no flag matches, table stays empty.
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			table="meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";		
			
		SQLiteDatabase db=this.getWritableDatabase();  
		    	
    	Cursor cursor = db.query(table, new String[]{"partial_period"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		int  partialPeriod=0;
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			partialPeriod= Integer.parseInt(cursor.getString(0));
		}
		cursor.close();
    	return partialPeriod;
	}
	
	/**
	 * Returns free_trial for the item, or 0 when no row matches. It has the same integer-text rule
	 * as getPartialPeriod.
	 */
	public  int getFreeTrial(String itemid){
		
		String table="";		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			table="meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		SQLiteDatabase db=this.getWritableDatabase();  
	    
    	Cursor cursor = db.query(table, new String[]{"free_trial"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		int  free_trial=0;
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			free_trial= Integer.parseInt(cursor.getString(0));
		}
		cursor.close();
    	return free_trial;
	}
	
	/**
	 * Returns free_trial_left, the remaining trial count as opposed to the configured one in
	 * getFreeTrial. It is 0 when no row matches.
	 */
	public  int getFreeTrialRemain(String itemid){

		String table="";		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			table="meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		SQLiteDatabase db=this.getWritableDatabase();  
	 
    	Cursor cursor = db.query(table, new String[]{"free_trial_left"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		int  free_trial=0;
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			free_trial= Integer.parseInt(cursor.getString(0));
		}
		cursor.close();
    	return free_trial;
	}
	
	/**
	 * Returns grace_status as an int, or 0 when no row matches.
	 */
	public  int getGraceStatus(String itemid){
		
		String table="";		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			table="meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		SQLiteDatabase db=this.getWritableDatabase();  
	    
    	Cursor cursor = db.query(table, new String[]{"grace_status"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		int  grace=0;
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			grace= Integer.parseInt(cursor.getString(0));
		}
		cursor.close();
    	return grace;
	}
	
	/**
	 * Returns the configured grace_period, or 0 when no row matches.
	 */
	public  int getGracePeriod(String itemid){
		
		String table="";		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			table="meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		SQLiteDatabase db=this.getWritableDatabase();  
	   
    	Cursor cursor = db.query(table, new String[]{"grace_period"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		int  grace_period=0;
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			grace_period= Integer.parseInt(cursor.getString(0));
		}
		cursor.close();
    	return grace_period;
		
	}
	
	/**
	 * Returns grace_period_left, or 0 when no row matches.
	 */
	public  int getGracePeriodRemain(String itemid){
		
		String table="";		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			table="meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		SQLiteDatabase db=this.getWritableDatabase();  
	   
    	Cursor cursor = db.query(table, new String[]{"grace_period_left"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		int  grace_period=0;
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			grace_period= Integer.parseInt(cursor.getString(0));
		}
		cursor.close();
    	return grace_period;
	}
	
	/**
	 * Returns the coin discount type in coin modes and the price discount type in shop modes. It
	 * is "" when no row matches, and null in every other mode, including the combined temp modes.
	 * Those use getDiscountTypeCoin or getDiscountTypeShop instead.
	 */
	public  String getDiscountType(String itemid){

		String discountType = "";

		SQLiteDatabase db=this.getWritableDatabase();

		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			Cursor cursor = db.query("mecoin", new String[]{"discount_type_coin"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
			if(cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				discountType= cursor.getString(0);
			}
			cursor.close();
		}
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			Cursor cursor = db.query("meshop", new String[]{"discount_type_price"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
			if(cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				discountType= cursor.getString(0);
			}
			cursor.close();
		}
		else
			return null;
    	return discountType;
	}
	
	/**
	 * Always reads temp, whatever the mode flags are. It is "" when no row matches.
	 */
	public String getDiscountTypeCoin( String itemid){
		SQLiteDatabase db=this.getWritableDatabase();  
	   
    	Cursor cursor = db.query("temp", new String[]{"discount_type_coin"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		String discountType = "";
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			discountType= cursor.getString(0);
		}
		cursor.close();
    	return discountType;
	}
	
	/**
	 * Always reads temp, whatever the mode flags are. It is "" when no row matches.
	 */
	public String getDiscountTypeShop( String itemid){
		SQLiteDatabase db=this.getWritableDatabase();  
	    
    	Cursor cursor = db.query("temp", new String[]{"discount_type_price"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		String discountType = "";
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			discountType= cursor.getString(0);
		}
		cursor.close();
    	return discountType;
	}
	
	/**
	 * Reads discount_coin_zone in every mode, meshop included. It is 0 when no row matches.
	 */
	public  int getDiscount(String itemid){
		
		String table="";		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			table="meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		SQLiteDatabase db=this.getWritableDatabase();  
	   
    	Cursor cursor = db.query(table, new String[]{"discount_coin_zone"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		int  grace_period=0;
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			grace_period= Integer.parseInt(cursor.getString(0));
		}
		cursor.close();
    	return grace_period;
		
	}
	
	
	/**
	 * Returns the name column as stored, or "" when no row matches.
	 */
	public String getFeatureName( String itemid){
		
		String table="";		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			table="meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		SQLiteDatabase db=this.getWritableDatabase();  
	    
    	Cursor cursor = db.query(table, new String[]{"name"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		String featureName = "";
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			featureName= cursor.getString(0);
		}
		cursor.close();
    	return featureName;
	}
	
	
	/**
	 * Only coin modes and the combined modes select a table here, since t_credit is read from
	 * mecoin or temp.
	 */
	public String getFeatureCredits( String itemid){
		
		String table="";		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
	
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		SQLiteDatabase db=this.getWritableDatabase();  
	    
    	Cursor cursor = db.query(table, new String[]{"t_credit"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		String featurecredits = "";
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			featurecredits= cursor.getString(0);
		}
		cursor.close();
    	return featurecredits;
	}
	
/**
 * Only shop modes and the combined modes select a table here, since inapp_price is read from
 * meshop or temp.
 */
public String getFeaturePrice( String itemid){
		
		String table="";		
		
		if(MeConstants.IS_MESHOP|| MeConstants.IS_MEPRO_MESHOP)	            	
			table="meshop";
	
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		SQLiteDatabase db=this.getWritableDatabase();  
	   
    	Cursor cursor = db.query(table, new String[]{"inapp_price"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		String featureprice = "";
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			featureprice= cursor.getString(0);
		}
		cursor.close();
    	return featureprice;
	}
	
/**
 * This is the only reader that trims before parsing, so " 30 " parses here but would throw in the
 * sibling getters.
 */
public       int     getSubscriptionPeriod(String itemid) {
		
		String table="";		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			table="meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		SQLiteDatabase db=this.getWritableDatabase();
		    
    	Cursor cursor = db.query(table, new String[]{"subscription_period"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		int  subscription_period=0;
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			subscription_period= Integer.parseInt(cursor.getString(0).trim());
		}
		cursor.close();
    	return subscription_period;
	    }
	
	
/**
 * Returns subs_remain, or 0 when no row matches.
 */
public   int     getSubscriptionRemain(String itemid) {
		String table="";		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			table="meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		SQLiteDatabase db=this.getWritableDatabase();  
	   
    	Cursor cursor = db.query(table, new String[]{"subs_remain"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		int  subscription_Remain=0;
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			subscription_Remain= Integer.parseInt(cursor.getString(0));
		}
		cursor.close();
    	return subscription_Remain;
	    }
	
	/**
	 * purchase_time is stored as text in the form yyyy-MM-dd HH:mm:ss and is converted here to
	 * epoch milliseconds.
	 */
	public long     getPurchaseTime(String itemid) {
		
		String table="";		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			table="meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		SQLiteDatabase db=this.getWritableDatabase();  
	     
    	Cursor cursor = db.query(table, new String[]{"purchase_time"}, "id=?", new String[]{String.valueOf(itemid)}, null, null, null, null);
		long  purchaseTime=0;
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			purchaseTime= changeDateFormat(cursor.getString(0));
		}
		cursor.close();
    	return purchaseTime;
	}
	
	/**
	 * Returns 0 when the text does not match the pattern, so 0 means both "no row" and
	 * "unparseable" to callers. Locale.US keeps the digit and field parsing independent of the
	 * device language.
	 */
	private long changeDateFormat(String dbDate) {
	    
			SimpleDateFormat dfEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			long purchaseTime=0;
			try {
				purchaseTime=dfEnd.parse(dbDate).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return purchaseTime;
				
	}
	
	
	/**
	 * Writes the formatted text form that getPurchaseTime reads back. The update changes nothing
	 * when no row has this id.
	 */
	public  void     setPurchaseTime(long purchaseTime,String itemid) {
	   
		String table="";		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)	            	
			table="mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			table="meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			table="temp";
		
		
		SQLiteDatabase db=this.getWritableDatabase();
		
		ContentValues cv=new ContentValues();
		cv.put("purchase_time", changeMilistoString(purchaseTime));
		db.update(table, cv, "id=?", new String[]{String.valueOf(itemid)});
	    
	}
	
	/**
	 * Formats in GMT, so 0 becomes "1970-01-01 00:00:00" on every device.
	 */
	private String changeMilistoString(long purchaseTime) {
	    String val="";
			SimpleDateFormat dfEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			dfEnd.setTimeZone(TimeZone.getTimeZone("GMT"));
			val=dfEnd.format(purchaseTime);
				
		return val;
				
	} 
	
	
	/**
	 * Unlike setPurchaseTime, this stores raw milliseconds as a decimal string, such as
	 * "1500000000000". It targets mepro and matches on inapp_id, not id.
	 */
	public void     updatePurchaseTime(long currentTIme,String inappId) {
	    
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put("purchase_time", String.valueOf(currentTIme));
		db.update("mepro", cv, "inapp_id=?", new String[]{String.valueOf(inappId)});
	    
	}
	
/**
 * Always writes temp. It is paired with getPurchaseFrom.
 */
public void updatePurchaseFrom(String id,String from) {
	    
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put("subscribed_from",from);
		db.update("temp", cv, "id=?", new String[]{String.valueOf(id)});
	    
	}
	
/**
 * Returns subscribed_from from temp, or "" when no row matches.
 */
public 	String  getPurchaseFrom(String id) {
	    
		SQLiteDatabase db=this.getWritableDatabase();
		
		Cursor cursor = db.query("temp", new String[]{"subscribed_from"}, "id=?", new String[]{String.valueOf(id)}, null, null, null, null);
		
		String  from="";
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			from= cursor.getString(0);
			
		}
		cursor.close();
    	return from;
	    
	}
	
	
	/**
	 * Checks whether the id exists in the table or tables of the current mode. Here plain
	 * IS_MECOIN and IS_MESHOP are tested first and alone, so the MEPRO_* variants fall through to
	 * the mepro+temp branch. This differs from the getters above.
	 */
	public  boolean isboxIdexists(String boxId){
		boolean isExists = false;
		SQLiteDatabase db=this.getWritableDatabase();

		List<String> boxIdList =new ArrayList<String>();

		// boxIdList holds the table names to search, in order, for the branch taken.
		if (MeConstants.IS_MECOIN){
			boxIdList.add("mecoin");

			Cursor cursor=db.query(boxIdList.get(0), null, "id=?", new String[]{String.valueOf(boxId)}, null, null, null);

			if(cursor != null && cursor.getCount() > 0) {
				isExists=true;
				cursor.close();
			}
			else
				return false;
		}
		else if(MeConstants.IS_MESHOP){
			boxIdList.add("meshop");
		
			Cursor cursor=db.query(boxIdList.get(0), null, "id=?", new String[]{String.valueOf(boxId)}, null, null, null);
		
			if(cursor != null && cursor.getCount() > 0) {
				isExists=true;
				cursor.close();
			}
			else
				return false;
		}
		else if(MeConstants.IS_MESHOP_MECOIN){
			boxIdList.add("temp");
		
			Cursor cursor=db.query(boxIdList.get(0), null, "id=?", new String[]{String.valueOf(boxId)}, null, null, null);
		
			if(cursor != null && cursor.getCount() > 0) {
				isExists=true;
				cursor.close();
			}
			else
				return false;
		}
		else if(MeConstants.IS_MEPRO||MeConstants.IS_MEPRO_MECOIN||MeConstants.IS_MEPRO_MESHOP){

			// Index 0 is mepro and index 1 is temp; both queries below rely on that order.
			boxIdList.add("mepro");
			boxIdList.add("temp");

			boolean flag1= false;
			boolean flag2= false;

			// The table name comes from the fixed list above; only the id is bound as a parameter.
			String query="SELECT * FROM "+boxIdList.get(0)+" WHERE id=?";
			Cursor c=db.rawQuery(query, new String[]{String.valueOf(boxId)});

			if(c != null && c.getCount() > 0) {
				flag1=true;
				c.close();
			}

			String query1="SELECT * FROM "+boxIdList.get(1)+" WHERE id=?";
			Cursor cursor1 = db.rawQuery(query1, new String[]{String.valueOf(boxId)});

			if(cursor1 != null && cursor1.getCount() > 0) {
				flag2=true;
				cursor1.close();
			}

			// a match in either table is enough
			if(flag1 || flag2){
				isExists =true;
			}
			else
				return false;
		}
		else if(MeConstants.IS_ALL){
			boxIdList.add("mepro");
			boxIdList.add("temp");


			boolean flag1= false;
			boolean flag2= false;


				String query="SELECT * FROM "+boxIdList.get(0)+" WHERE id=?";
				Cursor c=db.rawQuery(query, new String[]{String.valueOf(boxId)});

			if(c != null && c.getCount() > 0) {
				flag1=true;
				c.close();
			}

			String query1="SELECT * FROM "+boxIdList.get(1)+" WHERE id=?";
			Cursor cursor1 = db.rawQuery(query1, new String[]{String.valueOf(boxId)});

			if(cursor1 != null && cursor1.getCount() > 0) {
				flag2=true;
				cursor1.close();
			}

			// The four cases reduce to "found in mepro or temp".
			if (flag1 && flag2){
				isExists = true;
			}else if (!flag1 && flag2){
				isExists = true;
			}else if (flag1 && !flag2){
				isExists = true;
			}else if (!flag1 && !flag2){
				isExists = false;
			}
		}
		return isExists;
	}
	
	/**
	 * Returns true when the id already has a row in pendingrequest.
	 */
	public boolean isPendingBoxIDExists(String boxId){
		SQLiteDatabase db=this.getWritableDatabase();
		Cursor cursor=db.query("pendingrequest", null, "id=?", new String[]{String.valueOf(boxId)}, null, null, null);
		if(cursor != null && cursor.getCount() > 0){
			cursor.close();
			return true;
			
		}
		else 
		return false;
	
	}
	
// Use for check used count id exists in table or not.{ local }
	public boolean isUsedCountBoxIDExists(String boxId){
		SQLiteDatabase db=this.getWritableDatabase();
		Cursor cursor=db.query("manage_count", null, "id=?", new String[]{String.valueOf(boxId)}, null, null, null);
		if(cursor != null && cursor.getCount() > 0){
			cursor.close();
			return true;
			
		}
		else 
		return false;
	}

// Use for check used count id exists in table or not.{ online }  
	public boolean isUsedCountBoxIDExistsOnline(String boxId){
		SQLiteDatabase db=this.getWritableDatabase();
		Cursor cursor=db.query("manage_count_online", null, "id=?", new String[]{String.valueOf(boxId)}, null, null, null);
		if(cursor != null && cursor.getCount() > 0){
			cursor.close();
			return true;
			
		}
		else 
		return false;
	
	}


	/**
	 * Checks the *_full tables for the current mode. Combined modes search both mecoin_full and
	 * meshop_full, and a hit in either counts.
	 */
	public boolean isFullBoxIDExists(String boxId){
		boolean isExists = false;
		SQLiteDatabase db=this.getWritableDatabase();

		List<String> boxIdList =new ArrayList<String>();
		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
			boxIdList.add("mecoin_full");
		}else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
			boxIdList.add("meshop_full");
		}else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
			// Index 0 is mecoin_full and index 1 is meshop_full; the combined branch below reads
			// both indices.
			boxIdList.add("mecoin_full");
			boxIdList.add("meshop_full");
		}

		if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){

			boolean flag1= false;
			boolean flag2= false;


			Cursor cursor=db.query(boxIdList.get(0), null, "id=?", new String[]{String.valueOf(boxId)}, null, null, null);

			if(cursor != null && cursor.getCount() > 0) {
				flag1=true;
				cursor.close();
			}

			Cursor cursor1=db.query(boxIdList.get(1), null, "id=?", new String[]{String.valueOf(boxId)}, null, null, null);

			if(cursor1 != null && cursor1.getCount() > 0) {
				flag2=true;
				cursor1.close();
			}

			// The four cases reduce to "found in either full table".
			if (flag1 && flag2){
				isExists = true;
			}else if (!flag1 && flag2){
				isExists = true;
			}else if (flag1 && !flag2){
				isExists = true;
			}else if (!flag1 && !flag2){
				isExists = false;
			}
		}else {

			// Single-table modes use only index 0.
			Cursor cursor=db.query(boxIdList.get(0), null, "id=?", new String[]{String.valueOf(boxId)}, null, null, null);

			if(cursor != null && cursor.getCount() > 0) {
				isExists = true;
				cursor.close();
			}else {
				isExists = false;
			}
		}
		return isExists;
	}

	/**
	 * Sets pu_status on every mepro row with ads_unlock '1', not on a single item.
	 */
	public void unlockFeaturesWithAds(int status) {

		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("pu_status", String.valueOf(status));
		db.update("mepro", cv, "ads_unlock='1'", null);

	}
	
	/**
	 * Returns ads_unlock from mepro, or 0 when no row matches. The stored text must parse as an
	 * integer.
	 */
	public  int getUnlockWithAdsStatus(String itemId){
		
		SQLiteDatabase db=this.getWritableDatabase();
		 
    	Cursor cursor = db.query("mepro", new String[]{"ads_unlock"}, "id=?", new String[]{String.valueOf(itemId)}, null, null, null, null);
		int  adsStatus=0;
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			adsStatus= Integer.parseInt(cursor.getString(0));
			cursor.close();
		}
    	return adsStatus;
	}
	
	
	/**
	 * Returns lock_status from mepro, or 0 when no row matches.
	 */
	public int getLockStatus(String itemId) {
		
SQLiteDatabase db=this.getWritableDatabase();
		 
    	Cursor cursor = db.query("mepro", new String[]{"lock_status"}, "id=?", new String[]{String.valueOf(itemId)}, null, null, null, null);
		int  adsStatus=0;
		if(cursor != null && cursor.getCount() > 0) { 
			cursor.moveToFirst();
			adsStatus= Integer.parseInt(cursor.getString(0));
			
			cursor.close();
			return adsStatus;
		}
		return adsStatus;
		
		
	}
	/**
	 * Always checks meshop, whatever the mode flags are.
	 */
	public  boolean isboxIdexistsMeShop(String boxId){
		SQLiteDatabase db=this.getWritableDatabase();
		Cursor cursor=db.query("meshop", null, "id=?", new String[]{String.valueOf(boxId)}, null, null, null);
		if(cursor != null && cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		else
			return false;
	}
	
	
}
