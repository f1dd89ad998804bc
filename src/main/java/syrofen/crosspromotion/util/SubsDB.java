/*
 * Stores ad click records, per-package share counts and a per-account coin and earned total keyed
 * by the address from MewardUtility.getPrimaryEmail, all in one SQLite file. Callers share one
 * helper obtained through getInstance, and closeDb or deleteDatabase clear it so the next call
 * builds a new one. Most writes are upserts: they either check for an existing row or try an
 * update first, then insert. Most methods catch exceptions and report them as false, zero or an
 * empty result instead of throwing.
 */
package syrofen.crosspromotion.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

import syrofen.crosspromotion.beans.ClickAppItem;

public class SubsDB extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "meward.db";

	private static final String CLICK_TABLE_TEMP = "clicked_app";

	private static final String INSTALLED_APP_TABLE = "installed_app";

	private static final String TOTAL_COIN_TABLE = "total_coin";

	private static final String COLUMN_ID = "_id";

	private static final String INSTALL_PACKAGE_NAME = "package_name";

	private static final String INSTALL_CLICKED_TIME = "click_time";
	
	private static final String COIN = "coin";
	
	private static final String SHARE_COUNT = "share_count";
	
	private static final String COLMUN_CAMPID = "campid";

	/**
	 * The schema does not make package_name unique; one row per package holds only because
	 * insertPackageCoin updates rather than inserts when a row already exists.
	 */
	private static final String CREATE_CLICK_TEMP = "create table "
			+ CLICK_TABLE_TEMP + "(" + COLUMN_ID
			+ " integer primary key AUTOINCREMENT, " + INSTALL_PACKAGE_NAME
			+ " text," + INSTALL_CLICKED_TIME + " long," + COIN + " integer," + COLMUN_CAMPID + " text)";

	private static final String CREATE_INSTALL_APP = "create table "
			+ INSTALLED_APP_TABLE + "(" + COLUMN_ID
			+ " integer primary key AUTOINCREMENT, " + INSTALL_PACKAGE_NAME
			+ " text," + COIN + " integer," + SHARE_COUNT + " integer)";

	/**
	 * Has one row per account, with _id holding the email; coin holds a total that is replaced on
	 * write, and share_count holds a running sum kept by insertEarnCoin.
	 */
	private static final String CREATE_TOTAL_COIN = "create table "
			+ TOTAL_COIN_TABLE + "(" + COLUMN_ID
			+ " text primary key ," + COIN + " integer," + SHARE_COUNT + " integer)";

	/**
	 * The shared instance. It stays null until the first getInstance call, and closeDb and
	 * deleteDatabase set it back to null.
	 */
	private static SubsDB db;

	private static final int DATABASE_VERSION = 1;

	/**
	 * Holds the result of the last getClickInfo call, so a lookup that fails before a new item is
	 * built returns the previous item, or null if there was none.
	 */
	ClickAppItem clickAppItem;

	private SubsDB(Context context) {
		
		super(context, DATABASE_NAME, null,DATABASE_VERSION);

	}
	
	/**
	 * Only the Context given on the call that creates the instance is used; contexts passed on
	 * later calls are ignored until the instance is cleared.
	 */
	public static SubsDB getInstance(Context context) {
		if (null != db)
		{
			System.out.println("heyheyheyehyheyheyheyheyheyhye");
			
			return db;
			
		}
		System.out.println("Hello SubsDB.getInstance()");
		db = new SubsDB(context); 
		return db;

	}

	/**
	 * Closes the shared instance rather than the receiver, then clears it so getInstance opens a
	 * new one.
	 */
	public void closeDb(){
		if(db!=null)
			db.close();
		db=null;
	}
	
	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(CREATE_CLICK_TEMP);
		database.execSQL(CREATE_INSTALL_APP);
		database.execSQL(CREATE_TOTAL_COIN);
	}

	/**
	 * Inserts or overwrites the click row for a package and stamps it with the current time. It
	 * returns true when the insert yields a row id above 0 or the update touches at least one row;
	 * any exception yields false.
	 */
	public boolean insertPackageCoin(String packagename,int coin,String campid) {
		long insertId=0l;
		try {
			
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put(INSTALL_PACKAGE_NAME, packagename);
			contentValues.put(INSTALL_CLICKED_TIME,
					System.currentTimeMillis());
			contentValues.put(COIN, coin);
			contentValues.put(COLMUN_CAMPID, campid);

			if (!checkpackgeExists(packagename,CLICK_TABLE_TEMP)) {
				
				insertId = database.insert(CLICK_TABLE_TEMP, null,
						contentValues);
			} else {
				// update the value
				insertId = database.update(CLICK_TABLE_TEMP, contentValues,
						INSTALL_PACKAGE_NAME + "=?",
						new String[] { String.valueOf(packagename) });
			}
			
			System.out.println("Hello SubsDB.insertPackageCoin() "+insertId);
		} catch (Exception e) {
			System.out.println("Hello SubsDB.insertPackageCoin() "+e);
		}
		return insertId > 0 ? true : false;

	}

	/*
	 * Deletes the clicked-app row of the given package.
	 */
	public boolean deleteRow(String packagename){
		
		boolean check = false;
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			long insertId = database.delete(CLICK_TABLE_TEMP, INSTALL_PACKAGE_NAME
					+ "=?", new String[] { String.valueOf(packagename) });
			if (insertId > 0) {
				check = true;
			}
		} catch (Exception e) {
			System.out.println("Hello SubsDB.deleteRow() inside catch "+e);
		}
		return check;
	}
	
	/*
	 * This method check if the row exists then it will find TRUE otherwise FALSE.
	 */
	public boolean checkpackgeExists(String packagename,String table) {
		Cursor cursor = null;
		try {
			SQLiteDatabase database = this.getReadableDatabase();
			cursor = database.rawQuery(
					"Select * from "+table+" where " + INSTALL_PACKAGE_NAME + "=?",
					new String[] { String.valueOf(packagename) });
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				return true;
			}
		} catch (Exception e) {
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Reads the first row for the package. If no row matches, moveToFirst fails and the first
	 * getLong throws after the new item is built, so the caller gets a ClickAppItem with no fields
	 * set rather than null.
	 */
	public ClickAppItem getClickInfo(String packagename){
		Cursor cur =null;
		try {
			SQLiteDatabase database = this.getReadableDatabase();
			cur = database.rawQuery("select * from "+CLICK_TABLE_TEMP+" where "+INSTALL_PACKAGE_NAME+"=?", new String[] { String.valueOf(packagename) });
			if(cur==null)
				return clickAppItem;
			cur.moveToFirst();
			clickAppItem = new ClickAppItem();
			clickAppItem.setTime(cur.getLong(cur.getColumnIndex(INSTALL_CLICKED_TIME)));
			clickAppItem.setCoin(cur.getInt(cur.getColumnIndex(COIN)));
			clickAppItem.setCampid(cur.getString(cur.getColumnIndex(COLMUN_CAMPID)));
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cur!=null)
				cur.close();
		}
		return clickAppItem;
    }
	

	/**
	 * Increments the package's share_count, for example from 3 stored to 4, or to 1 when no row
	 * exists because getCount then returns 0. Only package_name and share_count are written, so an
	 * update keeps the coin value and a new row has no coin.
	 */
	public boolean insertCount(String packagename) {
		long insertId=0l;
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put(INSTALL_PACKAGE_NAME, packagename);
			int num = getCount(packagename);
			contentValues.put(SHARE_COUNT, ++num);
			
			if(checkpackgeExists(packagename, INSTALLED_APP_TABLE)){
				insertId = database.update(INSTALLED_APP_TABLE, contentValues, INSTALL_PACKAGE_NAME+"=?", new String[] { String.valueOf(packagename) });
			}else{
				insertId = database.insert(INSTALLED_APP_TABLE, null, contentValues);
			}
		} catch (Exception e) {
		}
		
		return insertId>0?true:false;  
	}
	
	/**
	 * When no row matches, getInt throws on the empty cursor and the exception is swallowed,
	 * giving 0.
	 */
	private int getCount(String packagename){
		int count = 0 ;
		Cursor cursor  =null;
		try {
			SQLiteDatabase database = this.getReadableDatabase();
			cursor = database.rawQuery(
			        "SELECT  "+SHARE_COUNT+" FROM "+ INSTALLED_APP_TABLE+" where "+INSTALL_PACKAGE_NAME+"=?", new String[] { String.valueOf(packagename) });
			cursor.moveToFirst();
			count = cursor.getInt(cursor.getColumnIndex(SHARE_COUNT));
		} catch (Exception e) {
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return count;
	}

	/**
	 * Replaces, not adds to, the coin total of the current account. It tries an update first and,
	 * if no row was changed, inserts a row with the email as _id.
	 */
	public boolean insertTotalCoin(Context context,int coin) {
		long insertId=0l;
		try {
			
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put(COIN, coin);
			String email = MewardUtility.getPrimaryEmail(context);
			insertId = database.update(TOTAL_COIN_TABLE, contentValues, COLUMN_ID+"=?", new String[] { String.valueOf(email) });
			if(insertId<=0){
				contentValues.put(COLUMN_ID, email);
				insertId = database.insert(TOTAL_COIN_TABLE, null, contentValues);
			}
			
		} catch (Exception e) {
		}
		return insertId > 0 ? true : false;

	}
	
	/**
	 * Sums the column over the rows matching the email. Since _id is the primary key this is at
	 * most one row, and no match gives 0.
	 */
	private int getCurrentValue(SQLiteDatabase database,String email,String columnName){
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(
					"select "+columnName+" from total_coin"+" where "+COLUMN_ID+"=?", new String[] { String.valueOf(email) });
			cursor.moveToFirst();
			int temp = 0;
			while(!cursor.isAfterLast()){
				temp = temp+cursor.getInt(cursor.getColumnIndex(columnName));
				cursor.moveToNext();
			}
			return temp;
		} catch (Exception e) {
			return 0;
		}finally{
			if(cursor!=null)
				cursor.close();
		}
	}

	/**
	 * Adds coin to the stored share_count. For example, 40 stored plus 10 gives 50, while any
	 * negative coin resets it to 0. The update-then-insert order matches insertTotalCoin.
	 */
	public boolean insertEarnCoin(Context context,int coin) {
		long insertId=0l;
		try {
			
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			
			String email = MewardUtility.getPrimaryEmail(context); 
			contentValues.put(SHARE_COUNT, coin>=0?(getCurrentValue(database,email,SHARE_COUNT)+coin):0);
			insertId = database.update(TOTAL_COIN_TABLE, contentValues, COLUMN_ID+"=?", new String[] { String.valueOf(email) });
			if(insertId<=0){
				contentValues.put(COLUMN_ID, email);
				insertId = database.insert(TOTAL_COIN_TABLE, null, contentValues);
			}
		} catch (Exception e) {
		}
		return insertId > 0 ? true : false;
	}
	
	
	/**
	 * Unlike the other writers, this has no try/catch, so database errors reach the caller. It
	 * overwrites both coin and share_count for the package.
	 */
	public boolean insertInstalledAppShare(String packagename,int coin,int shareCount){
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(INSTALL_PACKAGE_NAME, packagename);
		contentValues.put(COIN, coin);
		contentValues.put(SHARE_COUNT, shareCount);
		long insertId = 0;
		
		if(checkpackgeExists(packagename,INSTALLED_APP_TABLE)){
			insertId = database.update(INSTALLED_APP_TABLE, contentValues, INSTALL_PACKAGE_NAME+"=?", new String[] { String.valueOf(packagename) });
		}else{
			insertId = database.insert(INSTALLED_APP_TABLE, null, contentValues);
		}
		
		return insertId>0?true:false;
		
	}
	
	/**
	 * Maps each package name to its share_count. If a name appears twice, the row read last wins,
	 * and an error partway through returns the entries read so far.
	 */
	public HashMap<String, Integer> getInstallPkgInfo(){
		  
		HashMap<String, Integer> hashInfo = new HashMap<String, Integer>();
		Cursor cursor = null;
		try {
			SQLiteDatabase database = this.getReadableDatabase();
			cursor = database.rawQuery("SELECT  * FROM " + INSTALLED_APP_TABLE, null);
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				hashInfo.put(cursor.getString(cursor.getColumnIndex(INSTALL_PACKAGE_NAME)), cursor.getInt(cursor.getColumnIndex(SHARE_COUNT)));
				cursor.moveToNext();
			}
		} catch (Exception e) {
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return hashInfo;
	}

	
	/**
	 * Sums coin over the current account's rows, giving 0 when there is no row or the query fails.
	 */
	public int getTotalCoins(Context context){
		int coin = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = this.getReadableDatabase();
			cursor = database.rawQuery("select "+COIN+" from total_coin where _id = ?", new String[] { String.valueOf(MewardUtility.getPrimaryEmail(context)) });
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					coin = coin+cursor.getInt(cursor.getColumnIndex(COIN));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			System.out.println("Hello SubsDB.getTotalCoins() "+e);
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return coin;
	}
	
	/**
	 * Returns the share_count total kept by insertEarnCoin for the current account, or 0 when
	 * there is no row or the query fails.
	 */
	public int getEarnCoins(Context context){
		int coin = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase database = this.getReadableDatabase();
			cursor = database.rawQuery("select "+SHARE_COUNT+" from total_coin where _id =?", new String[] { String.valueOf(MewardUtility.getPrimaryEmail(context)) });
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					coin+=cursor.getInt(cursor.getColumnIndex(SHARE_COUNT));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return coin;
	}
	
	/**
	 * Any version change drops all three tables and recreates them, so all stored data is lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + CLICK_TABLE_TEMP);
		db.execSQL("DROP TABLE IF EXISTS " + INSTALLED_APP_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + TOTAL_COIN_TABLE);
		onCreate(db);
	}

	
	
	/**
	 * Closes this helper before deleting the file, then clears the shared instance so getInstance
	 * recreates the database.
	 */
	public void deleteDatabase(Context context){
		try {
			close();
			context.deleteDatabase(DATABASE_NAME);
			db = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
