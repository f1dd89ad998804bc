/*
 * Keeps a shopping cart, its item icons and pending PayU payment requests in a local SQLite
 * database of three tables. Identifiers and payment data go through MeCartUtill.encrypt before
 * storage and through decrypt on read. Writers such as updateRows fall back to insertItemValues,
 * and a quantity of zero turns an insert or update into a delete. Readers walk the cart table to
 * build item lists, counts, totals and comma-joined name lists for checks before checkout. Every
 * public method is synchronized on the instance, so calls through one CartDB object run one at a
 * time.
 */
package com.syrofen.megowallet.slave.cart_database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoeventbuilder.bean.Products;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.ArrayList;

public class CartDB extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "cartdb.db";
	/**
	 * Raising this number makes existing installs run onUpgrade, which discards every stored row.
	 */
	private static final int DATABASE_VERSION = 6;

	private static final String CART_TABLE = "carttable";
	/**
	 * Every column is text, so SQLite stores the numbers put by the insert methods as text, and
	 * readers convert them back with getInt, getFloat or parseFloat. The unique cube_id with ON
	 * CONFLICT replace makes a second insert for the same id replace the old row, so an insert
	 * acts as an upsert.
	 */
	private static final String CREATE_CART_TABLE = "create table " + CART_TABLE
			+ "(cube_id" + " text unique ON CONFLICT replace, quantity"
			+ " text, price text, currency text, item_name text, total_price"
			+ " text, custom text, store_id text, quantityLeft text);";

	private static final String CART_ICON_TABLE = "cart_icon_table";
	private static final String CREATE_CART_ICON_TABLE = "create table " + CART_ICON_TABLE
			+ "(cube_id" + " text unique ON CONFLICT replace, image_url text);";

	private static final String PAU_PAY_TABLE = "payu_pay";
	/**
	 * Keyed on transaction id with the same replace rule, so saving a request again for one
	 * transaction keeps only the newest.
	 */
	private static final String CREATE_CART_PAY_PAY = "create table " + PAU_PAY_TABLE
			+ "(transaction_id" + " text unique ON CONFLICT replace, req text);";

	private static final String COLUMN_CUBE_ID = "cube_id";
	private static final String COLUMN_QUANTITY = "quantity";
	private static final String COLUMN_PRICE = "price";
	private static final String COLUMN_CURRENCY = "currency";
	private static final String COLUMN_ITEM_NAME = "item_name";
	private static final String COLUMN_TOTAL_PRICE = "total_price";
	private static final String COLUMN_CUSTOM = "custom";
	private static final String COLUMN_STORE = "store_id";
	private static final String COLUMN_QUANTITY_LEFT = "quantityLeft";

	private static final String COLUMN_CUBE_ID_ICON = "cube_id";
	private static final String COLUMN_IMAGE_URL = "image_url";

	private static final String COLUMN_TXN_ID = "transaction_id";
	private static final String COLOUMN_REQ = "req";
	private static final String COLUMN_CUSTOM_ITEM2 = "customItem2";
	private static final String COLUMN_CUSTOM_ITEM3 = "customItem3";
	
	/**
	 * Passed to MeCartUtill on each encrypt and decrypt call.
	 */
	private Context context;
	public CartDB(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context=context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each create is guarded by a lookup in sqlite_master, so running onCreate on a database
		// that already holds a table skips that table instead of failing.
		if (!isTableExists(db, CART_TABLE))
			db.execSQL(CREATE_CART_TABLE);
		if (!isTableExists(db, CART_ICON_TABLE))
			db.execSQL(CREATE_CART_ICON_TABLE);
		if (!isTableExists(db, PAU_PAY_TABLE))
			db.execSQL(CREATE_CART_PAY_PAY);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change that reaches onUpgrade drops all three tables and rebuilds them, so
		// stored cart rows, icons and payment requests are lost.
		db.execSQL("DROP TABLE IF EXISTS " + CART_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + CART_ICON_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + PAU_PAY_TABLE);
		onCreate(db);
	}

	// Inserting values in table
	synchronized public void insertItemValues(CartItem citem) {
		// Items whose id MeCartUtill.isNotNull rejects are not stored.
		if (!MeCartUtill.isNotNull(citem.cube_id)) {
			return;
		}

		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		if (citem.cube_id == null)
			return;
		// The stored key is the encrypted id, and every lookup below encrypts its argument the
		// same way, so a match needs encrypt to give the same text for the same id.
		values.put(COLUMN_CUBE_ID, MeCartUtill.encrypt(context, citem.cube_id));
		values.put(COLUMN_PRICE, citem.price);
		values.put(COLUMN_QUANTITY, citem.quantity);
		values.put(COLUMN_CURRENCY, citem.currencyType);
		values.put(COLUMN_CUSTOM, citem.custom);
		if (citem.itemName == null)
			citem.itemName="NA";
		values.put(COLUMN_ITEM_NAME, citem.itemName);
		// The total is derived here rather than taken from the caller: quantity 3 at price 2.5
		// stores 7.5, which getTotalPrice later sums.
		values.put(COLUMN_TOTAL_PRICE, citem.quantity * citem.price);
		values.put(COLUMN_STORE, citem.storeid);
		values.put(COLUMN_QUANTITY_LEFT, citem.quantityLeft);
		// A quantity of zero removes the item and its icon row instead of storing it.
		if (citem.quantity == 0) {
			deleteCartItem(citem);
			deleteCartIcon(citem);
		} else {
			// insert returns the new row id, or -1 on failure; the value is only printed, not
			// returned.
			long vakue=database.insert(CART_TABLE, null, values);
			System.out.println("value is insterted in db "+vakue);
		}
		
	}

	synchronized public void insertItemUrl(CartItem citem) {
		if (!MeCartUtill.isNotNull(citem.cube_id)) {
			return;
		}

		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		if (citem.cube_id == null)
			return;
		// Icon rows use the same encrypted cube_id as key, and a repeat insert replaces the
		// earlier URL.
		values.put(COLUMN_CUBE_ID_ICON, MeCartUtill.encrypt(context, citem.cube_id));
		if (citem.vage_nonvage_url == null)
			citem.vage_nonvage_url = "NA";
		values.put(COLUMN_IMAGE_URL, citem.vage_nonvage_url);
		database.insert(CART_ICON_TABLE, null, values);
	}

	synchronized public void updateRows(CartItem citem) {
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			if (citem.cube_id == null)
				return;
			values.put(COLUMN_CUBE_ID, MeCartUtill.encrypt(context, citem.cube_id));
			values.put(COLUMN_PRICE, citem.price);
			values.put(COLUMN_QUANTITY, citem.quantity);
			values.put(COLUMN_CURRENCY, citem.currencyType);
			if (citem.itemName == null)
				citem.itemName="NA";
			values.put(COLUMN_ITEM_NAME, citem.itemName);
			values.put(COLUMN_TOTAL_PRICE, citem.quantity * citem.price);

			// Here a zero quantity deletes only the cart row; the icon row stays.
			if (citem.quantity == 0) {
				deleteCartItem(citem);
			} else {

				// The update writes price, quantity, currency, name and total but leaves store,
				// custom and quantityLeft as stored; when no row matched, insertItemValues adds
				// the full item instead.
				if (database.update(CART_TABLE, values, COLUMN_CUBE_ID + "=?",
						new String[] {MeCartUtill.encrypt(context,citem.cube_id)}) < 1) {
					insertItemValues(citem);
				}
			}
		} catch (Exception e) {
			// Exceptions are logged and not rethrown.
			AuthLogger.logException(new Exception(""+e.getMessage()));
			e.printStackTrace();
		}
	}

	synchronized public void updateItemPrice(CartItem citem) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		// Reprices an existing row only: quantity is not rewritten, but the total is recomputed
		// from the caller's quantity, and when no row matches the update changes nothing.
		values.put(COLUMN_CUBE_ID, MeCartUtill.encrypt(context,citem.cube_id));
		values.put(COLUMN_PRICE, citem.price);
		values.put(COLUMN_CURRENCY, citem.currencyType);
		values.put(COLUMN_ITEM_NAME, citem.itemName);
		values.put(COLUMN_TOTAL_PRICE, citem.quantity * citem.price);
		database.update(CART_TABLE, values, COLUMN_CUBE_ID + "=?",
				new String[] { MeCartUtill.encrypt(context,citem.cube_id) });
	}

	/**
	 * Returns the number of rows deleted, 0 or 1 given the unique key.
	 */
	synchronized public int deleteCartItem(CartItem citem) {
		return this.getWritableDatabase().delete(CART_TABLE,
				COLUMN_CUBE_ID + "=?", new String[] {  MeCartUtill.encrypt(context,citem.cube_id )});
	}

	/**
	 * The same delete, keyed by a raw id string rather than a CartItem.
	 */
	synchronized public int deleteCartItemForBooking(String  cubeValue) {
		return this.getWritableDatabase().delete(CART_TABLE,
				COLUMN_CUBE_ID + "=?", new String[] { MeCartUtill.encrypt(context,cubeValue) });
	}

	/**
	 * Any exception is swallowed and reported as zero rows deleted.
	 */
	synchronized public int deleteCartIcon(CartItem citem) {
		try {
			return this.getWritableDatabase().delete(CART_ICON_TABLE,
					COLUMN_CUBE_ID + "=?", new String[] { MeCartUtill.encrypt(context,citem.cube_id) });
		} catch (Exception s) {
			return 0;
		}
	}

	synchronized public ArrayList<CartItem> fetchWholeCart() {
		ArrayList<CartItem> resultedItems = new ArrayList<CartItem>();
		SQLiteDatabase database = this.getWritableDatabase();
		// Reads every cart row in cursor order and decrypts each id; total_price is not read, and
		// the list is empty when the table is.
		Cursor eventCursor = database.query(CART_TABLE, new String[] {
				COLUMN_CUBE_ID, COLUMN_QUANTITY, COLUMN_PRICE, COLUMN_CURRENCY,
				COLUMN_ITEM_NAME, COLUMN_STORE,COLUMN_QUANTITY_LEFT, COLUMN_CUSTOM }, null, null, null, null, null);
		if (eventCursor != null && eventCursor.getCount() > 0) {
			eventCursor.moveToFirst();
			while (!eventCursor.isAfterLast()) {

				CartItem citem = new CartItem();
				citem.cube_id = MeCartUtill.decrypt(context,eventCursor.getString(0));
				citem.quantity = eventCursor.getInt(1);
				citem.price = eventCursor.getFloat(2);
				citem.currencyType = eventCursor.getString(3);
				citem.itemName = eventCursor.getString(4);
				citem.storeid=eventCursor.getString(5);
				citem.quantityLeft=eventCursor.getInt(6);
				citem.custom=eventCursor.getString(7);
				
				
				resultedItems.add(citem);
				eventCursor.moveToNext();
			}
		}
		if (eventCursor != null)
			eventCursor.close();
		return resultedItems;
	}
	synchronized public ArrayList<Products> preareCouponList() {
		ArrayList<Products> resultedItems = new ArrayList<Products>();
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			Cursor eventCursor = database.query(CART_TABLE, new String[] {
					COLUMN_CUBE_ID, COLUMN_QUANTITY, COLUMN_PRICE}, null, null, null, null, null);
			if (eventCursor != null && eventCursor.getCount() > 0) {
				eventCursor.moveToFirst();
				while (!eventCursor.isAfterLast()) {

					Products citem = new Products();
					citem.cubeid = MeCartUtill.decrypt(context,eventCursor.getString(0));
					// Builds a line total as a string: quantity 2 at price 1.5 gives "3.0".
					double cnt=eventCursor.getInt(1);
					float prc=eventCursor.getFloat(2);
					
					double res=cnt*prc;
					
					
					citem.price = String.valueOf(res);
					
					
					resultedItems.add(citem);
					eventCursor.moveToNext();
				}
			}
			if (eventCursor != null)
				eventCursor.close();
		} catch (Exception e) {
			// Items read so far are still returned
		}
		return resultedItems;
	}

	synchronized public ArrayList<String> fetchPaymentCubes() {
		ArrayList<String> resultedItems = new ArrayList<String>();
		SQLiteDatabase database = this.getWritableDatabase();
		// Returns the decrypted ids of all cart rows, in cursor order.
		Cursor eventCursor = database.query(CART_TABLE, new String[] {
				COLUMN_CUBE_ID, }, null, null, null, null, null);
		if (eventCursor != null && eventCursor.getCount() > 0) {
			eventCursor.moveToFirst();
			while (!eventCursor.isAfterLast()) {
				String citemCubeID = MeCartUtill.decrypt(context,eventCursor.getString(0));
				resultedItems.add(citemCubeID);
				eventCursor.moveToNext();
			}
		}
		if (eventCursor != null)
			eventCursor.close();
		return resultedItems;
	}

	synchronized public String fetchNonDeliverableItems(String storeId) {
		String value = "";

		String arry[] = new String[] { COLUMN_ITEM_NAME, COLUMN_STORE };
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor eventCursor = database.query(CART_TABLE, arry, null, null, null,
				null, null);
		if (eventCursor != null && eventCursor.getCount() > 0) {
			eventCursor.moveToFirst();
			while (!eventCursor.isAfterLast()) {

				// storeId must be non-null. A row whose store is null, or differs from storeId
				// ignoring case, counts as not deliverable. Names are joined with a comma and
				// newline, for example "Tea,\nRice", and an empty cart yields an empty string.
				if (!storeId.equalsIgnoreCase(eventCursor.getString(1))) {
					String storeItem = eventCursor.getString(0);
					if (MeCartUtill.isNotNull(value)) {
						value = value + ",\n" + storeItem;
					} else {
						value = storeItem;
					}
				}

				eventCursor.moveToNext();
			}
		}
		if (eventCursor != null)
			eventCursor.close();
		return value;
	}

	synchronized public String checkOutOfStock() {
		String value = "";

		String arry[] = new String[] { COLUMN_ITEM_NAME, COLUMN_QUANTITY,
				COLUMN_QUANTITY_LEFT };
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor eventCursor = database.query(CART_TABLE, arry, null, null, null,
				null, null);
		if (eventCursor != null && eventCursor.getCount() > 0) {
			eventCursor.moveToFirst();
			while (!eventCursor.isAfterLast()) {

				// An item counts as out of stock when its stored quantityLeft reads as 0; names
				// are joined in the same comma-and-newline form.
				if (eventCursor.getInt(2) == 0) {
					String storeItem = eventCursor.getString(0);
					if (MeCartUtill.isNotNull(value)) {
						value = value + ",\n" + storeItem;
					} else {
						value = storeItem;
					}
				}

				eventCursor.moveToNext();
			}
		}
		if (eventCursor != null)
			eventCursor.close();
		return value;
	}

	synchronized public int getCartItemQuantity(String cubeId) {
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor eventCursor = database.query(CART_TABLE, new String[] {
				COLUMN_CUBE_ID, COLUMN_QUANTITY }, COLUMN_CUBE_ID + "=?",
				new String[] { MeCartUtill.encrypt(context,cubeId) }, null, null,
				null);
		// Stays 0 when no row has the encrypted id, so a missing item and a zero quantity look the
		// same to the caller.
		int quantity = 0;
		if (eventCursor != null && eventCursor.getCount() > 0) {
			eventCursor.moveToFirst();
			quantity = eventCursor.getInt(1);
		}
		if (eventCursor != null)
			eventCursor.close();
		return quantity;
	}

	synchronized public int fetchTotalItemCount() {
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor eventCursor = database.query(CART_TABLE, new String[] {
				 COLUMN_QUANTITY }, null, null, null,
				null, null);
		int quantity = 0;
		if (eventCursor != null && eventCursor.getCount() > 0) {
			eventCursor.moveToFirst();
			while (!eventCursor.isAfterLast()) {

				// Sums units, not rows: quantities 2 and 3 give 5.
				quantity = quantity + eventCursor.getInt(0);

				eventCursor.moveToNext();
			}
		}
		if (eventCursor != null)
			eventCursor.close();
		return quantity;
	}

	synchronized public float getTotalPrice() {
		float totalPrice = 0.0f;
		SQLiteDatabase database = this.getWritableDatabase();
		// SUM works on the text totals because SQLite converts them to numbers, so stored totals
		// 7.5 and 2.0 give 9.5.
		Cursor eventCursor = database.rawQuery(
				"SELECT SUM(total_price) FROM " + CART_TABLE, null);
		if (eventCursor.moveToFirst()) {
			totalPrice = eventCursor.getFloat(0);
			eventCursor.close();
		}
		return totalPrice;
	}

	synchronized private boolean isTableExists(SQLiteDatabase db, String tableName) {
		if (tableName == null || db == null || !db.isOpen()) {
			return false;
		}
		// Counts sqlite_master entries of type table with this name; any count above zero means
		// the table is present.
		Cursor cursor = db
				.rawQuery(
						"SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
						new String[] { "table", tableName });
		if (!cursor.moveToFirst()) {
			return false;
		}
		int count = cursor.getInt(0);
		cursor.close();
		return count > 0;
	}

	synchronized public void clear_CART_TABLE() {
		// Empties the cart but leaves the icon and payment rows.
		this.getWritableDatabase().delete(CART_TABLE, null, null);
	}

	synchronized public void clear_CART_ICON_TABLE() {
		// Empties only the icon table.
		this.getWritableDatabase().delete(CART_ICON_TABLE, null, null);
	}

	synchronized public CartItem fetchItem(String cubeId) {

		// When no row matches or a read fails, the caller gets this CartItem with its default
		// fields rather than null.
		CartItem citem = new CartItem();
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			Cursor eventCursor = database.query(CART_TABLE, new String[] {
					COLUMN_CUBE_ID, COLUMN_QUANTITY, COLUMN_PRICE,
					COLUMN_CURRENCY, COLUMN_ITEM_NAME }, COLUMN_CUBE_ID + "=?",
					new String[] { MeCartUtill.encrypt(context,cubeId) }, null, null, null, null);
			if (eventCursor != null && eventCursor.getCount() > 0) {
				eventCursor.moveToFirst();

				citem.cube_id = MeCartUtill.encrypt(context,cubeId);
				citem.quantity = eventCursor.getInt(1);
				// Price is read as text and parsed; a value that does not parse jumps to the catch
				// and leaves the later fields unset.
				citem.price = Float.parseFloat(eventCursor.getString(2));
				citem.currencyType = eventCursor.getString(3);
				citem.itemName = eventCursor.getString(4);
			}
			if (eventCursor != null)
				eventCursor.close();
		} catch (Exception e) {

		}
		return citem;
	}

	synchronized public String fetchItemUrl(String cubeId) {

		// "NA" is returned when no row matches or the query fails.
		String url = "NA";
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			Cursor eventCursor = database.query(CART_ICON_TABLE, new String[] {
					COLUMN_CUBE_ID_ICON, COLUMN_IMAGE_URL },
					COLUMN_CUBE_ID_ICON + "=?", new String[] { cubeId }, null,
					null, null, null);
			if (eventCursor != null && eventCursor.getCount() > 0) {
				eventCursor.moveToFirst();

				url = eventCursor.getString(1);
			}
			if (eventCursor != null)
				eventCursor.close();
		} catch (Exception r) {

		}
		return url;
	}

	synchronized public void insertPayUReq(String req, String txnid) {

		// Nothing is saved unless both the transaction id and the request pass
		// MeCartUtill.isNotNull. Both are encrypted, and a repeat transaction id replaces the
		// earlier request.
		if (!MeCartUtill.isNotNull(txnid) || !MeCartUtill.isNotNull(req)) {
			return;
		}

		ContentValues values = new ContentValues();
		values.put(COLUMN_TXN_ID, MeCartUtill.encrypt(context,txnid));
		values.put(COLOUMN_REQ, MeCartUtill.encrypt(context,req));
		this.getWritableDatabase().insert(PAU_PAY_TABLE, null, values);
	}

	synchronized public ArrayList<String> fetchPayURow(){
		ArrayList<String> data = new ArrayList<String>();
		try {
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor eventCursor = database.query(PAU_PAY_TABLE, null, null, null,
				null, null, null, null);
		
		if (eventCursor != null && eventCursor.getCount() > 0) {
			eventCursor.moveToFirst();
			while(!eventCursor.isAfterLast()){
			// With all columns selected, index 1 is req in table order, so only the decrypted
			// request texts are returned, without their transaction ids.
			String val = MeCartUtill.decrypt(context,eventCursor.getString(1));
			data.add(val);
			eventCursor.moveToNext();
			}
		}
		if (eventCursor != null)
			eventCursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return data;
	}

	synchronized public int deletePayURow(String txnid) {
		try {
		// The id is encrypted to match the stored key; the method returns the number of rows
		// deleted, or 0 after an exception.
		return this.getWritableDatabase().delete(PAU_PAY_TABLE,
				COLUMN_TXN_ID + "=?",
				new String[] { MeCartUtill.encrypt(context,txnid) });
	}catch(Exception r){
		r.printStackTrace();
	}
		return 0;
}
}
