/*
 * Keeps the app's local SQLite data through one shared SQLiteOpenHelper: recently opened products,
 * seen products with per-category completion flags, daily exercise time, downloads, custom user
 * records and recent searches. Writers fill ContentValues and insert, and tables declaring a
 * unique column with ON CONFLICT replace turn a repeated insert into an overwrite. Readers open a
 * cursor, copy columns by position into ProductDetail, SearchData, CustomUserData or GrafData,
 * then close it. Dates are stored as separate day, month and year integers read from Calendar, so
 * the month is zero-based and every date query must pass months the same way.
 */
package com.syrofen.megopublish.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrofen.megopublish.graph.GrafData;
import com.syrofen.megopublish.view.Details.CustomUserData;

import java.util.ArrayList;
import java.util.Calendar;

public class MegoPublishDatabase extends SQLiteOpenHelper{

	
	/**
	 * Single shared helper, created on the first getInstance call and reused afterwards.
	 */
	private static MegoPublishDatabase megoPublishDatabase;
	private static final String DATABASE_NAME = "megopublish.db";
	/**
	 * onUpgrade runs its version steps only when an existing file has a lower number than this.
	 */
	private static final int DATABASE_VERSION = 3;
	
	
	private static final String PRODUCT_TABLE = "product_table";
	private static final String PRODUCT_TABLESEEN = "product_tableseen";
	private static final String PRODUCT_TABLESEENSTATUS = "product_tableseenstatus";
	private static final String PRODUCT_TABLEDOWNLOAD = "product_tabledownload";
	
	
	
	private static final String PRODUCT_ID = "product_id";
	private static final String PRODUCT_BOXID = "product_boxid";
	private static final String PRODUCT_BOXIDNEW = "product_boxidnew";
	private static final String PRODUCT_TITLE = "product_title";
	private static final String PRODUCT_IMAGE = "product_image";
	private static final String PRODUCT_CATEGORY = "product_category";
	private static final String PRODUCT_TYPE = "product_type";
	
	
	/**
	 * product_id grows with each insert, so ordering by it gives insertion order; a repeated
	 * product_boxid deletes the old row and inserts a fresh one with a new, higher id.
	 */
	private static final String CREATE_PRODUCT_TABLE = "create table product_table(product_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , product_boxid text unique ON CONFLICT replace , product_title text , product_image text );";
	private static final String CREATE_PRODUCT_TABLESEEN = "create table product_tableseen(product_boxid text unique ON CONFLICT replace , product_category text );";
	/**
	 * Keyed by category: insertProductSeen writes the category name into product_boxidnew, and the
	 * unique key keeps one status row per category.
	 */
	private static final String CREATE_PRODUCT_TABLESEENSTATUS = "create table product_tableseenstatus(product_boxidnew text unique ON CONFLICT replace , category_status text );";
	private static final String CREATE_PRODUCT_TABLEDOWNLOAD = "create table product_tabledownload(product_boxid text unique ON CONFLICT replace , product_title text , product_image text );";
	private static final String USER_CUSTOMDATA = "user_customdata";
	private static final String EXERCISE_TIME = "exercise_time";
	private static final String TIME_SECOND = "time_second";
	
	/**
	 * One row per product_boxidnew and day is kept, so a later time for the same category on the
	 * same day replaces the earlier one, and the times of other days stay.
	 */
	private static final String CREATE_EXERCISE_TIME = "create table exercise_time(product_boxidnew text , time_second REAL , day integer , month integer , year integer , unique(product_boxidnew , day , month , year) ON CONFLICT replace );";
	
	
	private static final String CATEGORY_STATUS = "category_status";
	
	private static final String DAY = "day";
	private static final String MONTH = "month";
	private static final String YEAR = "year";
	
	
	private static final String REPETITION = "repetition";
	private static final String RESTTIME = "resttime";
	
	
	/**
	 * No unique key here, so every insertUserBaseData call adds a row and the read queries sum
	 * them.
	 */
	private static final String CREATE_USER_CUSTOMDATA = "create table user_customdata(product_boxidnew text , product_title text , time_duration integer , repetition integer , resttime integer , day integer , month integer , year integer );";
	
	
	private static final String TIME_DURATION = "time_duration";
	private static final String CURRENT_DATE = "current_date";
	
	private static final String SEARCH_TABLE = "search_table";
	/**
	 * Same layout as product_table with a type column in place of the image, so repeats also move
	 * to the newest id.
	 */
	private static final String CREATE_SEARCH_TABLE = "create table search_table(product_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , product_boxid text unique ON CONFLICT replace , product_title text , product_type text );";
	
	
	
	
	
	
	/**
	 * Later calls return the first instance whatever context they pass in.
	 */
	public static MegoPublishDatabase getInstance(Context context){
		
		if(megoPublishDatabase==null){
			megoPublishDatabase = new MegoPublishDatabase(context);
		}
		return megoPublishDatabase;
	}
	
	
	public MegoPublishDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_PRODUCT_TABLE);
		db.execSQL(CREATE_PRODUCT_TABLESEEN);
		db.execSQL(CREATE_PRODUCT_TABLESEENSTATUS);
		db.execSQL(CREATE_EXERCISE_TIME);
		db.execSQL(CREATE_PRODUCT_TABLEDOWNLOAD);
		db.execSQL(CREATE_USER_CUSTOMDATA);
		db.execSQL(CREATE_SEARCH_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Databases older than version 2 lack the search table.
		if (oldVersion < 2) {
			db.execSQL(CREATE_SEARCH_TABLE);
		}
		if (oldVersion < 3) {
			// exercise_time was made with one row per category; its rows move to the new table.
			db.execSQL("ALTER TABLE exercise_time RENAME TO exercise_time_old");
			db.execSQL(CREATE_EXERCISE_TIME);
			db.execSQL("INSERT INTO exercise_time SELECT * FROM exercise_time_old");
			db.execSQL("DROP TABLE exercise_time_old");
		}
		// The tables normally exist by now, so the first CREATE throws; the catch absorbs it, and
		// the statements after the one that throws are not run.
		try {
			db.execSQL(CREATE_PRODUCT_TABLE);
			db.execSQL(CREATE_PRODUCT_TABLESEEN);
			db.execSQL(CREATE_PRODUCT_TABLESEENSTATUS);
			db.execSQL(CREATE_EXERCISE_TIME);
			db.execSQL(CREATE_PRODUCT_TABLEDOWNLOAD);
			db.execSQL(CREATE_USER_CUSTOMDATA);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * A product whose boxid is already stored replaces its old row and so moves to the top of
	 * getAllProducts.
	 */
	public void insertProduct(ProductDetail detail){
		
		System.out.println("megopublish.insertCube   value "+detail.image_url+"\t\t"+detail.boxid+"\t\t"+detail.title);
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		cv.put(PRODUCT_BOXID, detail.boxid);
		cv.put(PRODUCT_TITLE, detail.title);
		cv.put(PRODUCT_IMAGE, detail.image_url);
		
		db.insert(PRODUCT_TABLE, null, cv);
		
	}
	
	public ArrayList<ProductDetail> getAllProducts(){
		
		SQLiteDatabase db = this.getReadableDatabase();
		// Newest first, since higher product_id means a later insert.
		Cursor c = db.rawQuery("SELECT * FROM "+PRODUCT_TABLE+" order by "+PRODUCT_ID+" desc", null);
		ArrayList<ProductDetail> arrayProduct = new ArrayList<ProductDetail>();
		// Past ten entries, drop the oldest one
		if(c.getCount()>10){
		// Only the single lowest product_id row is removed per call, so a table holding 13 rows
		// needs three calls to drop back to 10.
		db.execSQL("delete from "+ PRODUCT_TABLE+" where " + PRODUCT_ID + " IN (SELECT " + PRODUCT_ID +" from " + PRODUCT_TABLE + " order by " + PRODUCT_ID + " asc limit 1)");
		}
		
		if ( c != null && c.getCount() > 0){   	

			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){                                   

				ProductDetail detail = new ProductDetail();
				// Positions follow CREATE_PRODUCT_TABLE: 0 is product_id, then boxid, title and
				// image.
				detail.boxid = c.getString(1);
				detail.title = c.getString(2);
				detail.image_url = c.getString(3);
				arrayProduct.add(detail);

				System.out.println("Megopublishdb value in "+c.getString(0));
				System.out.println("Megopublishdb value in "+c.getString(1));
				System.out.println("Megopublishdb value in "+c.getString(2));
				System.out.println("Megopublishdb value in "+c.getString(3));
				
			}
			c.close();
		}

		return arrayProduct;
	}
	
	
	/**
	 * Scans every row of the seen table and compares column 0 (product_boxid) without regard to
	 * case; returns false when nothing matches, the table is empty or the query throws.
	 */
	public boolean getSceneProducts(String boxid){
		
	
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT * FROM "+PRODUCT_TABLESEEN, null);

			if ( c != null && c.getCount() > 0){   	

				for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){                                   

					String boxidnew = c.getString(0);
					System.out.println("Megopublishdb value in before "+boxidnew+"\t\t"+boxid);
					if(boxid.equalsIgnoreCase(boxidnew)){

						System.out.println("Megopublishdb value in "+boxidnew);
						c.close();
						return true;
					}
					else{

						System.out.println("Megopublishdb value in "+boxidnew);
					}
				}

				c.close();
			}

			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
		}

		/**
		 * Records one product as seen, then rewrites the category's status row, "1" when the
		 * number of seen products equals count and "0" otherwise. Because product_boxid is unique,
		 * seeing the same product twice does not raise the count.
		 */
		public void insertProductSeen(String product_category,String product_box_id,int count){

			System.out.println("megopublish.insertCube   value "+product_category+"\t\t"+product_box_id+"\t\t"+count);
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();

			cv.put(PRODUCT_BOXID, product_box_id);
			cv.put(PRODUCT_CATEGORY, product_category);


			long val= db.insert(PRODUCT_TABLESEEN, null, cv);
			System.out.println("MegoPublishDatabase.insertProductSeen check pppppppp if yy"+val);
			// Counted after the insert so the product just seen is included; with count 5, the
			// fourth distinct product gives 4 and status "0", the fifth gives 5 and status "1".
			int readcount = readCountData(product_category);

			// The category counts as fully seen once every product in it has been seen
			if(readcount==count){

				System.out.println("MegoPublishDatabase.insertProductSeen check value after all products"+readcount);
				SQLiteDatabase db1 = this.getWritableDatabase();
				ContentValues cv1 = new ContentValues();

				cv1.put(PRODUCT_BOXIDNEW, product_category);
				cv1.put(CATEGORY_STATUS, "1");

				long val1= db1.insert(PRODUCT_TABLESEENSTATUS, null, cv1);
				System.out.println("MegoPublishDatabase.insertProductSeen check pppppppp if"+val1);

			}else{

				SQLiteDatabase db1 = this.getWritableDatabase();
				ContentValues cv1 = new ContentValues();

				cv1.put(PRODUCT_BOXIDNEW, product_category);
				cv1.put(CATEGORY_STATUS, "0");


				long val1= db1.insert(PRODUCT_TABLESEENSTATUS, null, cv1);
				System.out.println("MegoPublishDatabase.insertProductSeen check pppppppp"+val1);
				System.out.println("MegoPublishDatabase.insertProductSeen check value after all products else"+readcount);
			}
		}



		/**
		 * Number of seen rows whose product_category matches, as used by insertProductSeen.
		 */
		public int readCountData(String category) {

			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.query(PRODUCT_TABLESEEN, null, PRODUCT_CATEGORY + " = ?",
					new String[] { category }, null, null, null);
			
			System.out.println("MegoPublishDatabase.readCountData check count value "+cursor.getCount());
			if (cursor != null ){
				int count = cursor.getCount();
				cursor.close();
				return count;
			}else{
				return -1;
			}
		}


		/**
		 * True only when the category has a status row whose category_status equals "1"; a missing
		 * row gives false.
		 */
		public boolean readCategoryStatus(String product_category) {

			SQLiteDatabase db = this.getReadableDatabase();
			System.out.println("MegoPublishDatabase.readCategoryStatus check box id hhhhhhhhhhhhhh"+product_category);
			Cursor cursor = db.query(PRODUCT_TABLESEENSTATUS, null, PRODUCT_BOXIDNEW + " = ?",
					new String[] { product_category }, null, null, null);

			System.out.println("MegoPublishDatabase.readCountData check count value readCategoryStatus"+cursor.getCount());
			if (cursor != null && cursor.getCount()>0 ){

				cursor.moveToFirst();

				// Column 1 is category_status and column 0 the category, per
				// CREATE_PRODUCT_TABLESEENSTATUS.
				String status = cursor.getString(1);
				String boxidnew = cursor.getString(0);
				System.out.println("Megopublishdb value in before "+status+"\t\t"+boxidnew);

				cursor.close();
				if(status.equalsIgnoreCase("1")){
					return true;
				}
			} else if (cursor != null) {
				cursor.close();
			}
			return false;
		}


		/**
		 * Stores temp divided by 60 against today's date, e.g. temp 90 is saved as 1.5. A second
		 * call for the same category on the same day replaces that day's value rather than adding
		 * to it.
		 */
		public void insertProductTime(float temp,String product_category){

			System.out.println("megopublish.insertCube   value  for time save"+temp+"\t\t"+temp/60+"\t\t"+product_category+"\t\t count "+readCountDataTime());
			SQLiteDatabase db = this.getWritableDatabase();
			Calendar cl = Calendar.getInstance();
			ContentValues cv = new ContentValues();

			cv.put(PRODUCT_BOXIDNEW, product_category);
			cv.put(TIME_SECOND, temp/60);
			cv.put(DAY, cl.get(Calendar.DAY_OF_MONTH));
			// Calendar.MONTH is zero-based, so January is stored as 0.
			cv.put(MONTH, cl.get(Calendar.MONTH));
			cv.put(YEAR, cl.get(Calendar.YEAR));


			db.insert(EXERCISE_TIME, null, cv);

		}



		/**
		 * Total rows in exercise_time across all categories and days.
		 */
		public int readCountDataTime() {

			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.query(EXERCISE_TIME, null, null,
					null, null, null, null);
			
			System.out.println("MegoPublishDatabase.readCountData check count value for time save"+cursor.getCount());
			if (cursor != null ){
				int count = cursor.getCount();
				cursor.close();
				return count;
			}else{
				return -1;
			}
		}


		/**
		 * Builds one entry per day for the last seven days, oldest first, each holding the summed
		 * stored time of all categories for that day.
		 */
		public ArrayList<GrafData> getDayWiseWeeklyDataUsage() {

			SQLiteDatabase db = this.getReadableDatabase();
			Calendar cl = Calendar.getInstance();
			
			// Start six days back and walk forward to today
			cl.add(Calendar.DAY_OF_MONTH,-6);
			ArrayList<GrafData> arrayData = new ArrayList<GrafData>();
			
			for(int i=0;i<7;i++){
				// An aggregate with no GROUP BY yields exactly one row even when no row matches,
				// so an entry is added for each of the seven days; the SUM is NULL on a day with
				// no data.
				Cursor cursor = db.rawQuery("SELECT "+DAY+","+MONTH+","+YEAR+",SUM("+TIME_SECOND+") FROM "+EXERCISE_TIME+" where "+DAY+"="+cl.get(Calendar.DAY_OF_MONTH)+" AND "+MONTH+" = "+cl.get(Calendar.MONTH)+" AND "+YEAR+" = "+cl.get(Calendar.YEAR), null);
				
				if(cursor!=null){
					cursor.moveToFirst();
					
					if(cursor.getCount()>0){
						System.out.println("MegoPublishDatabase.getDayWiseWeeklyDataUsage check "+cursor.getInt(0)+"\t\t"+ cursor.getInt(1)+"\t\t"+ cursor.getInt(2)+"\t\t"+ cursor.getFloat(3));
						GrafData data = new GrafData();
						// The date fields come from the calendar, not the cursor, so they stay
						// correct on days without rows.
						data.day = cl.get(Calendar.DAY_OF_MONTH);
						data.month = cl.get(Calendar.MONTH);
						data.year = cl.get(Calendar.YEAR);
						data.timestamp = cursor.getFloat(3);
						
						arrayData.add(data);
					}
				}
				// Advances to the next day only after that day's query has been read.
				cl.add(Calendar.DAY_OF_MONTH,1);
				
				
				cursor.close();
			}
			
			for(GrafData data : arrayData){
				System.out.println("MegoPublishDatabase.getDayWiseWeeklyDataUsage"+data.timestamp);
			}
			return arrayData;
		}

		/**
		 * A repeated boxid overwrites the earlier download row.
		 */
		public void insertProductDownload(ProductDetail detail){

			System.out.println("megopublish.insertCube   value "+"\t\t"+detail.boxid+"\t\t"+detail.title);
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();

			cv.put(PRODUCT_BOXID, detail.boxid);
			cv.put(PRODUCT_TITLE, detail.title);
			cv.put(PRODUCT_IMAGE, detail.image_url);
			
			db.insert(PRODUCT_TABLEDOWNLOAD, null, cv);

		}
		
		
		public String getProductTitle(String product_category){
			
			System.out.println("MegoPublishDatabase.getProductTitle check value test "+product_category);
			SQLiteDatabase db = this.getReadableDatabase();
			
			// Finds the download whose stored image name is the argument plus ".mig", e.g. "abc"
			// matches "abc.mig".
			Cursor c = db.rawQuery("SELECT * FROM "+PRODUCT_TABLEDOWNLOAD+" where "+PRODUCT_IMAGE +" = ?", new String[] { product_category+".mig" });
			System.out.println("MegoPublishDatabase.getProductTitle check value temp "+c.getCount());
			if ( c != null && c.getCount() > 0){   	

			    c.moveToFirst();
			    
			    System.out.println("MegoPublishDatabase.getProductTitle check value "+c.getString(1));
			    // Column 1 of the download table is product_title; an empty string is returned
			    // when no row matches.
			    String title = c.getString(1);
			    c.close();
			    return title;
				
			}else{
				if (c != null) c.close();
				return "";
			}
		}
		
		
		public void insertUserBaseData(CustomUserData detail){

			System.out.println("megopublish.insertCube   value  for time save"+detail.duration+"\t\t"+detail.box_id+"\t\t"+detail.repeatition+"\t\t"+detail.box_id+"\t\t"+detail.restTime);
			SQLiteDatabase db = this.getWritableDatabase();
			Calendar cl = Calendar.getInstance();
			ContentValues cv = new ContentValues();

			cv.put(PRODUCT_BOXIDNEW, detail.box_id);
			cv.put(PRODUCT_TITLE, detail.title);
			cv.put(TIME_DURATION, detail.duration);
			cv.put(REPETITION, detail.repeatition);
			cv.put(RESTTIME, detail.restTime);
			// a record restored from the server keeps its own day; a new one is today's
			if (detail.year > 0)
				cl.set(detail.year, detail.month, detail.day);
			cv.put(DAY, cl.get(Calendar.DAY_OF_MONTH));
			cv.put(MONTH, cl.get(Calendar.MONTH));
			cv.put(YEAR, cl.get(Calendar.YEAR));


			long val =  db.insert(USER_CUSTOMDATA, null, cv);
			
			System.out.println("MegoPublishDatabase.insertUserBaseData check proper inser data "+val);

		}
		
		
		/**
		 * Totals duration, repetition and rest time per title for one date; bdMonth must be
		 * zero-based to match stored rows. Titles with several rows that day come back as one
		 * entry with summed values.
		 */
		public ArrayList<CustomUserData> getinsertUserBaseDataDay(int bdDay,int bdMonth,int bdYear) {

			SQLiteDatabase db = this.getReadableDatabase();
			ArrayList<CustomUserData> arrayData = new ArrayList<CustomUserData>();
			
	           Cursor cursor = db.rawQuery("SELECT "+DAY+","+MONTH+","+YEAR+","+PRODUCT_TITLE+",SUM("+TIME_DURATION+"),SUM("+REPETITION+"),SUM("+RESTTIME+") FROM "+USER_CUSTOMDATA+" where "+DAY+" = "+bdDay+" AND "+MONTH+" = "+bdMonth+" AND "+YEAR+" = "+bdYear+" GROUP BY "+PRODUCT_TITLE, null);
	           
			if ( cursor != null && cursor.getCount() > 0){   	

				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){                                   

					System.out.println("MegoPublishDatabase.getDayWiseWeeklyDataUsage check getinsertUserBaseDataDay"+cursor.getInt(0)+"\t\t"+ cursor.getInt(1)+"\t\t"+ cursor.getInt(2)+"\t\t"+cursor.getString(3)+"\t\t"+cursor.getInt(4)+"\t\t"+cursor.getInt(5)+"\t\t"+cursor.getInt(6));
					CustomUserData data = new CustomUserData();
					// Date columns are bare in a grouped query but equal the filter values, so
					// they repeat the requested date.
					data.day = cursor.getInt(0);
					data.month = cursor.getInt(1);
					data.year = cursor.getInt(2);
					data.title = cursor.getString(3);
					data.duration = cursor.getInt(4);
					data.repeatition = cursor.getInt(5);
					data.restTime = cursor.getInt(6);
					arrayData.add(data);
				}

				cursor.close();
			}

			return arrayData;
		}
		
		

		public ArrayList<CustomUserData> getinsertUserBaseData() {

			SQLiteDatabase db = this.getReadableDatabase();
			ArrayList<CustomUserData> arrayData = new ArrayList<CustomUserData>();
			
			
	           Cursor cursor = db.rawQuery("SELECT * FROM "+USER_CUSTOMDATA, null);
	           
			if ( cursor != null && cursor.getCount() > 0){   	

				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){                                   

					System.out.println("MegoPublishDatabase.getDayWiseWeeklyDataUsage check getinsertUserBaseDataDay"+cursor.getInt(0)+"\t\t"+ cursor.getInt(1)+"\t\t"+ cursor.getInt(2)+"\t\t"+cursor.getString(3)+"\t\t"+cursor.getInt(4)+"\t\t"+cursor.getInt(5)+"\t\t"+cursor.getInt(6));
					CustomUserData data = new CustomUserData();
					// Positions follow CREATE_USER_CUSTOMDATA: box id, title, duration,
					// repetition, rest time, then day, month and year.
					data.box_id = cursor.getString(0);
					data.title = cursor.getString(1);
					data.duration = cursor.getInt(2);
					data.repeatition = cursor.getInt(3);
					data.restTime = cursor.getInt(4);
					data.day = cursor.getInt(5);
					data.month = cursor.getInt(6);
					data.year = cursor.getInt(7);
					arrayData.add(data);
				}

				cursor.close();
			}

			return arrayData;
		}
		
		
		/**
		 * Each distinct date that has at least one custom record, in whatever order SQLite returns
		 * them since there is no ORDER BY.
		 */
		public ArrayList<CustomUserData> getinsertUserBaseDataDayShoe() {

			SQLiteDatabase db = this.getReadableDatabase();
			ArrayList<CustomUserData> arrayData = new ArrayList<CustomUserData>();
			
			 Cursor cursor = db.rawQuery("SELECT DISTINCT "+DAY+","+MONTH+","+YEAR+" FROM "+USER_CUSTOMDATA, null);
			           
			if ( cursor != null && cursor.getCount() > 0){   	

				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){                                   

					System.out.println("MegoPublishDatabase.getDayWiseWeeklyDataUsage check getinsertUserBaseDataDay"+cursor.getInt(0)+"\t\t"+ cursor.getInt(1)+"\t\t"+ cursor.getInt(2));
					CustomUserData data = new CustomUserData();
					data.day = cursor.getInt(0);
					data.month = cursor.getInt(1);
					data.year = cursor.getInt(2);
					arrayData.add(data);
				}

				cursor.close();
			}

			return arrayData;
		}


		public ArrayList<CustomUserData> getinsertUserBaseDataMonth(int bdMonth,int bdYear) {

			SQLiteDatabase db = this.getReadableDatabase();
			ArrayList<CustomUserData> arrayData = new ArrayList<CustomUserData>();
			
				// No GROUP BY, so the whole month is summed into one row: the list holds one entry
				// whose duration and repetition are month totals and whose day comes from one of
				// the matching rows.
				Cursor cursor = db.rawQuery("SELECT "+DAY+","+MONTH+","+YEAR+",SUM("+TIME_DURATION+"),SUM("+REPETITION+") FROM "+USER_CUSTOMDATA+" where "+MONTH+" = "+bdMonth+" AND "+YEAR+" = "+bdYear, null);
				
					if(cursor!=null){
						cursor.moveToFirst();
						
						if(cursor.getCount()>0){
							System.out.println("MegoPublishDatabase.getDayWiseWeeklyDataUsage check getinsertUserBaseDataMonth "+cursor.getInt(0)+"\t\t"+ cursor.getInt(1)+"\t\t"+ cursor.getInt(2)+"\t\t"+ cursor.getFloat(3));
							CustomUserData data = new CustomUserData();
							data.day = cursor.getInt(0);
							data.month = cursor.getInt(1);
							data.year = cursor.getInt(2);
							data.duration = cursor.getInt(3);
							data.repeatition = cursor.getInt(4);
							
							arrayData.add(data);
						}
					}
				
				cursor.close();
			

			for(CustomUserData data : arrayData){
				System.out.println("MegoPublishDatabase.getDayWiseWeeklyDataUsage"+data);
			}
			return arrayData;
		}
		
		
		/**
		 * A repeated boxid replaces its old row and gets a new product_id, putting it first in
		 * getAllSearchRecent.
		 */
		public void insertSearchData(SearchData detail){

			System.out.println("megopublish.insertCube   value "+detail.type+"\t\t"+detail.boxid+"\t\t"+detail.title);
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();

			cv.put(PRODUCT_BOXID, detail.boxid);
			cv.put(PRODUCT_TITLE, detail.title);
			cv.put(PRODUCT_TYPE, detail.type);
			
			db.insert(SEARCH_TABLE, null, cv);
			
		}
		
		/**
		 * Recent searches newest first, trimmed the same way as getAllProducts: at most one oldest
		 * row removed per call once more than ten exist.
		 */
		public ArrayList<SearchData> getAllSearchRecent(){
			
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor c = db.rawQuery("SELECT * FROM "+SEARCH_TABLE+" order by "+PRODUCT_ID+" desc", null);
			ArrayList<SearchData> arrayProduct = new ArrayList<SearchData>();
			// Past ten entries, drop the oldest one
			if(c.getCount()>10){
			db.execSQL("delete from "+ SEARCH_TABLE+" where " + PRODUCT_ID + " IN (SELECT " + PRODUCT_ID +" from " + SEARCH_TABLE + " order by " + PRODUCT_ID + " asc limit 1)");
			}
			
			if ( c != null && c.getCount() > 0){   	

				for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){                                   

					SearchData detail = new SearchData();
					// Positions follow CREATE_SEARCH_TABLE: 0 is product_id, then boxid, title and
					// type.
					detail.boxid = c.getString(1);
					detail.title = c.getString(2);
					detail.type = c.getString(3);
					arrayProduct.add(detail);

					System.out.println("Megopublishdb value in "+c.getString(0));
					System.out.println("Megopublishdb value in "+c.getString(1));
					System.out.println("Megopublishdb value in "+c.getString(2));
					System.out.println("Megopublishdb value in "+c.getString(3));
					
				}
				c.close();
			}

			return arrayProduct;
		}
		
		/**
		 * Removes every search row with this exact title; the number deleted is only printed.
		 */
		public void deleteSearchData(String product_title){
			SQLiteDatabase db = this.getReadableDatabase();
			
			int val = db.delete(SEARCH_TABLE, PRODUCT_TITLE + "=?", new String[] { product_title });
			System.out.println("MegoPublishDatabase.deleteSearchData delete data in ssssssss "+val);
			
		}
		
}
