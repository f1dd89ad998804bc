package com.syrofen.merchandising.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.List;

/**
 * Local cache for the mepro, meshop and mecoin item lists and their related tables, kept in one
 * SQLite file. Every column is text and no table declares a key or unique constraint, so one row
 * per id holds only because the insert methods here check for an id before writing.
 */
public class SyroFenDbHelper extends SQLiteOpenHelper{

	/**
	 * Changing the file name makes a fresh, empty database on next open; the old file stays on the
	 * device.
	 */
	private static final String DATABASE_NAME = "syrofen_mevol.db";
	/**
	 * onCreate runs only when the file does not exist yet, so edits to the CREATE_TABLE strings
	 * reach existing installs only if this number is raised.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * Kept from the constructor; the helper itself needs it only for the super call.
	 */
	Context context;
	private static final String COLUMN_SEASONAL_FROM_DATE = "seasonal_from";
	private static final String COLUMN_SEASONAL_TO_DATE = "seasonal_to";
	private static final String COLUMN_SEASONAL_STATUS = "seasonal_status";
	private static final String COLUMN_PENDING_REQUEST = "pending_request";
	private static final String COLUMN_PENDING_FLAG = "pending_flag";
	private static final String COLUMN_INDEX = "indx";
	private static final String COLUMN_CONNECT = "connect";
	private static final String COLUMN_DISCOUNTED_PRICE = "discounted_price";
	private static final String COLUMN_REDEEM_CURRENCY_PRICE = "redeem_currency_price";
	private static final String COLUMN_REDEEM_PRICE_POINTS = "redeem_price_points";
	private static final String COLUMN_CURRENCY_NAME = "currency_name";
	/**
	 * Maps to cur_type, used by meshop, meshop_full and temp. The similarly named
	 * COLUMN_RE_CURRENCY_TYPE below maps to currency_type, which exists only in coins_setting, so
	 * the two are not interchangeable.
	 */
	private static final String COLUMN_CURRENCY_TYPE = "cur_type";
	private static final String COLUMN_CURRENCY_PRICE = "currency_price";
	private static final String COLUMN_CURRENCY_POINTS = "price_points";
	private static final String COLUMN_RE_CURRENCY_TYPE = "currency_type";

	private static final String COLUMN_EXPIRY_LIMIT_STATUS = "expiry_limit_status";
	private static final String COLUMN_POINTS_DAYS = "points_days";

	public static final String TABLE_COINSSETTING = "coins_setting";

	private static final String COLUMN_DISCOUNTED_CREDIT = "discounted_credit";
	private static final String COLUMN_SUBSCRIPTION_PERIOD = "subscription_period";
	private static final String COLUMN_SUBSCRIPTION_REMAIN = "subs_remain";
	private static final String COLUMN_PARTIAL_PERIOD_REMAIN = "par_period_remain";
	private static final String COLUMN_PURCHASE_TIME = "purchase_time";
	private static final String COLUMN_PURCHASE_STATUS = "pu_status";
	private static final String COLUMN_DESCRIPTION = "desc";
	private static final String COLUMN_FEATURE_GROUP_ID = "group_id";
	private static final String COLUMN_AUTORENEW = "auto_renew";
	/**
	 * Coin-side discount column; the shop-side one is COLUMN_DISCOUNT_PRICE. meshop_full carries
	 * discount_coin_zone, not discount_shop_zone.
	 */
	private static final String COLUMN_DISCOUNT = "discount_coin_zone";
	private static final String COLUMN_INAPP_TYPE = "inapp_type";
	private static final String COLUMN_GRACE_STATUS = "grace_status";
	private static final String COLUMN_GRACE_PERIOD = "grace_period";
	private static final String COLUMN_GRACE_PERIOD_LEFT = "grace_period_left";
	private static final String COLUMN_PARTIAL_PERIOD = "partial_period";
	private static final String COLUMN_DISCOUNT_TYPE_COIN =  "discount_type_coin";
	private static final String COLUMN_DISCOUNT_TYPE_PRICE = "discount_type_price";
	private static final String COLUMN_DISCOUNT_PRICE = "discount_shop_zone";
	private static final String COLUMN_FREE_TRIAL = "free_trial";
	private static final String COLUMN_FREE_TRIAL_LEFT = "free_trial_left";
	private static final String COLUMN_UNLOCK_WITH_ADS = "ads_unlock";
	private static final String COLUMN_DEEP_LINK_URL = "deep_link_url";
	private static final String COLUMN_OWNSHOP_STATUS = "ownshop_status";
	private static final String COLUMN_DAY_PASSED = "day_passed";
	private static final String COLUMN_DAY_PASSED_LIMIT = "day_passed_limit";
	private static final String COLUMN_RESET_FLAG = "reset_flag";
	private static final String COLUMN_RESET_FLAG_LIMIT = "reset_flag_limit";

	private static final String COLUMN_FEATURE_ID = "id";
	private static final String COLUMN_FEATURE_ICON = "icon";
	private static final String COLUMN_FEATURE_NAME = "name";
	private static final String COLUMN_FEATURE_TYPE = "type";
	private static final String COLUMN_TRIAL_TYPE = "trial_type";
	private static final String COLUMN_SUBSCRIBED_FROM = "subscribed_from";
	private static final String COLUMN_TRIAL_PERIOD = "t_period";
	private static final String COLUMN_PERIOD_LEFT = "pr_left";
	private static final String COLUMN_TOTAL_COUNT = "t_count";
	private static final String COLUMN_COUNT_LAST_USED = "count_last_used";
	private static final String COLUMN_LOCK_STATUS = "lock_status";
	private static final String COLUMN_COUNT_LEFT= "ct_left";
	private static final String COLUMN_START_DAYS= "st_days";
	private static final String COLUMN_MAXTYPE= "maxtype";
	private static final String COLUMN_MAXITEM = "max_count";
	private static final String COLUMN_MAXITEM_LEFT = "max_count_left";
	private static final String COLUMN_RESET = "reset";
	private static final String COLUMN_MAX_UNIT = "max_unit";
	private static final String COLUMN_LIMIT_STATUS= "limit_status";
	private static final String COLUMN_LIMIT_PERIOD = "limit_period";
	private static final String COLUMN_LIMIT_PERIOD_LEFT = "limit_period_left";
	private static final String COLUMN_LIMIT_UNIT = "limit_unit";
	private static final String COLUMN_LIMIT_VALUE = "limit_value";
	private static final String COLUMN_LIMIT_VALUE_LEFT = "limit_value_left";
	private static final String COLUMN_LIMIT_VALUE_USED = "limit_used";
	private static final String COLUMN_MAX_VALUE_USED = "max_used";
	private static final String COLUMN_COUNT_USED = "count_used";
	
	private static final String COLUMN_FEATURE_INAPP_ID= "inapp_id";
	private static final String COLUMN_FEATURE_INAPP_PRICE = "inapp_price";
	private static final String COLUMN_CURRENCY_TYPE_SET = "currency_type_set";
	private static final String COLUMN_TOTAL_CREDIT = "t_credit";

	private static final String COLUMN_DONT_SHOW = "is_checked";

	public static final String TABLE_MEPRO = "mepro" ;
	public static final String TABLE_MESHOP = "meshop" ;
	public static final String TABLE_MECOIN = "mecoin" ;
	private static final String TABLE_DONTSHOW = "dont_show" ;

	private static final String TABLE_MECOIN_FULL = "mecoin_full" ;
	private static final String TABLE_MESHOP_FULL = "meshop_full" ;

	private static final String TABLE_TEMP = "temp" ;
	private static final String TABLE_INDEX_MAP = "index_map" ;
	private static final String TABLE_SUBSCRIBED = "subscribed" ;
	private static final String TABLE_PENDINGREQUEST = "pendingrequest" ;

	private static final String TABLE_MANAGE_COUNT = "manage_count" ;
	private static final String TABLE_MANAGE_COUNT_ONLINE = "manage_count_online" ;

	/**
	 * Column names in these strings must match the COLUMN_ constants exactly, since ContentValues
	 * keys are used as column names and an unknown one fails the whole insert or update.
	 */
	public static final String CREATE_TABLE_MECOIN_FULL = "create table mecoin_full(id text, group_id text, icon text, name text, "
			+ "t_credit text, auto_renew text, pu_status text, purchase_time text, inapp_type text, partial_period text, subscription_period text, "
			+ "discount_type_coin text, discount_coin_zone text, discounted_price text, desc text);";

	public static final String CREATE_TABLE_MESHOP_FULL = "create table meshop_full(id text, group_id text, desc text, icon text, auto_renew text, "
			+ "inapp_price text, cur_type text, pu_status text, purchase_time text, name text, "
			+ "inapp_type text, inapp_id text, partial_period text, discount_type_price text, discount_coin_zone text, discounted_price text, subscription_period text);";

	public static final String CREATE_TABLE_ME_PRO = "create table mepro(id text, icon text, group_id text, name text, "
			+ "desc text, pu_status text, subscribed_from text, type text, trial_type text, t_period text, pr_left text, "
			+ "t_count text, ct_left text, st_days text, maxtype text, max_count text, max_count_left text, reset text, "
			+ "max_unit text, purchase_time text, ads_unlock text, limit_status text, limit_period text, limit_period_left text, "
			+ "limit_unit text, limit_value text, limit_value_left text, deep_link_url text, ownshop_status text, count_last_used text, connect text, lock_status text);";
	public static final String CREATE_TABLE_ME_SHOP = "create table meshop(id text, group_id text, desc text, icon text, auto_renew text, "
			+ "inapp_price text, cur_type text, pu_status text, purchase_time text, name text, "
			+ "inapp_type text, inapp_id text, partial_period text, subscription_period text, subs_remain text, par_period_remain text, "
			+ "free_trial text, free_trial_left text, grace_period text, grace_period_left text, discount_shop_zone text, discount_type_price text, "
			+ "seasonal_from text, seasonal_to text, seasonal_status text, discounted_price text, connect text, subscribed_from text);";
	public static final String CREATE_TABLE_ME_COIN = "create table mecoin(id text, group_id text, "
			+ "icon text, name text, t_credit text, auto_renew text, pu_status text, purchase_time text, "
			+ "inapp_type text, partial_period text, subscription_period text, subs_remain text, par_period_remain text, "
			+ "free_trial text, free_trial_left text, grace_status text, grace_period text, grace_period_left text, "
			+ "discount_coin_zone text, discount_type_coin text, desc text, seasonal_from text, seasonal_to text,"
			+ " seasonal_status text, discounted_credit text, connect text, subscribed_from text);";

	public static final String CREATE_TABLE_SUBSCRIBED = "create table subscribed(id text, name text, subscription_period text, "
			+ "t_credit text, inapp_price text, purchase_time text, pu_status text, subscribed_from text);";

	public static final String CREATE_TABLE_PENDING_REQUEST = "create table pendingrequest(pending_request text, "
			+ "pending_flag text);";

	public static final String CREATE_TABLE_DONTSHOW = "create table dont_show(id text, is_checked text);";
	public static final String CREATE_TABLE_INDEX_MAP = "create table index_map(id text, indx text);";
	public static final String CREATE_TABLE_TEMP = "create table temp(id text, group_id text, icon text, name text, t_credit text, inapp_price text, "
			+ "auto_renew text, cur_type text, pu_status text, purchase_time text,"
			+ " inapp_type text, inapp_id text, partial_period text, par_period_remain text, "
			+ "subscription_period text, subs_remain text, free_trial text, free_trial_left text, "
			+ "grace_period text, grace_period_left text, discount_coin_zone text, discount_shop_zone text,"
			+ " discount_type_coin text, discount_type_price text, seasonal_from text, seasonal_to text, "
			+ "seasonal_status text, discounted_price text, discounted_credit text, subscribed_from text);";

	public static final String CREATE_TABLE_COUNT = "create table manage_count(id text, limit_used text, max_used text, count_used text);";
	public static final String CREATE_TABLE_COUNT_ONLINE = "create table manage_count_online(id text, limit_used text, max_used text, reset_flag text, reset_flag_limit text, day_passed text, day_passed_limit text, count_used text);";
	/**
	 * Has no id column, so it cannot use the by-id insert-or-update pattern of the item tables.
	 */
	public static final String CREATE_TABLE_COINSSETTING = "create table coins_setting(expiry_limit_status text, points_days text, currency_name text, "
			+ "currency_type_set text, currency_price text, price_points text, currency_type text, redeem_price_points text, redeem_currency_price text);";

	public SyroFenDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * SQLiteOpenHelper runs this inside a transaction; if any statement throws, every table
	 * created so far is rolled back and the next open tries again. No table references another, so
	 * the order here carries no constraint.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(CREATE_TABLE_ME_PRO);
		db.execSQL(CREATE_TABLE_ME_SHOP);
		db.execSQL(CREATE_TABLE_ME_COIN); 
		db.execSQL(CREATE_TABLE_MECOIN_FULL); 
		db.execSQL(CREATE_TABLE_MESHOP_FULL); 
		db.execSQL(CREATE_TABLE_INDEX_MAP); 
		db.execSQL(CREATE_TABLE_TEMP);
		db.execSQL(CREATE_TABLE_SUBSCRIBED);
		db.execSQL(CREATE_TABLE_PENDING_REQUEST);
		db.execSQL(CREATE_TABLE_COUNT);
		db.execSQL(CREATE_TABLE_COUNT_ONLINE);
		db.execSQL(CREATE_TABLE_DONTSHOW);
		db.execSQL(CREATE_TABLE_COINSSETTING);
	}
	/**
	 * Writes each MePro as one mepro row, inserting when its id is not found and updating every
	 * row with that id otherwise. There is no surrounding transaction, so each row commits on its
	 * own and a throw partway leaves the earlier items written.
	 */
	public void insertMeProData(List<MePro> mepro){
		// Opens, and on first use creates, the database even when the list is empty; an empty list
		// then writes nothing.
		SQLiteDatabase db = this.getWritableDatabase();

		for(int i=0; i<mepro.size(); i++){
			// A fresh ContentValues per item, so no value from one item leaks into the next.
			ContentValues values = new ContentValues();
			values.put(COLUMN_FEATURE_ID, mepro.get(i).getId());
			values.put(COLUMN_FEATURE_GROUP_ID, mepro.get(i).getGroupId());
			values.put(COLUMN_FEATURE_NAME, mepro.get(i).getName());
			values.put(COLUMN_PURCHASE_STATUS, mepro.get(i).getPurchaseStatus());
			values.put(COLUMN_FEATURE_TYPE, mepro.get(i).getFeatureType());
			values.put(COLUMN_TRIAL_TYPE, mepro.get(i).getTrialType());
			values.put(COLUMN_TRIAL_PERIOD, mepro.get(i).getTrialPeriod());
			values.put(COLUMN_PERIOD_LEFT, mepro.get(i).getPeriodLeft());
			values.put(COLUMN_TOTAL_COUNT, mepro.get(i).getTotalCount());
			values.put(COLUMN_COUNT_LEFT, mepro.get(i).getCountLeft());
			values.put(COLUMN_START_DAYS, mepro.get(i).getStartDays());
			values.put(COLUMN_MAXTYPE, mepro.get(i).getMaxType());
			values.put(COLUMN_MAXITEM, mepro.get(i).getMaxCount());
			values.put(COLUMN_MAXITEM_LEFT, mepro.get(i).getMaxCountLeft());
			values.put(COLUMN_MAX_UNIT, mepro.get(i).getMaxUnit());
			values.put(COLUMN_PURCHASE_TIME, mepro.get(i).getPurchaseTime());
			values.put(COLUMN_UNLOCK_WITH_ADS, mepro.get(i).getUnlockWithAds());
			values.put(COLUMN_LIMIT_STATUS, mepro.get(i).getLimitStatus());
			values.put(COLUMN_LIMIT_PERIOD, mepro.get(i).getLimitPeriod());
			values.put(COLUMN_LIMIT_PERIOD_LEFT, mepro.get(i).getLimitPeriodLeft());
			values.put(COLUMN_LIMIT_UNIT, mepro.get(i).getLimitUnit());
			values.put(COLUMN_LIMIT_VALUE, mepro.get(i).getLimitValue());
			values.put(COLUMN_DEEP_LINK_URL, mepro.get(i).getDeepLinkUrl());
			values.put(COLUMN_OWNSHOP_STATUS, mepro.get(i).getOwnShopStatus());
			values.put(COLUMN_LOCK_STATUS, mepro.get(i).getLockStatus());			
			values.put(COLUMN_LIMIT_VALUE_LEFT, mepro.get(i).getLimitValueLeft());
			values.put(COLUMN_COUNT_LAST_USED, mepro.get(i).getCountLastUsedTime());
			values.put(COLUMN_SUBSCRIBED_FROM, mepro.get(i).getSubscribedFrom());
			// icon, desc and reset are never put here, so a new row has NULL there and an updated
			// row keeps what it had.
			values.put(COLUMN_CONNECT, mepro.get(i).getConnect());
	
			// The existence check and the write are separate steps with no lock between them, so
			// two writers with the same id at once can both insert.
			if(isboxIdexistsMePro(mepro.get(i).getId())== false){
				// SQLiteDatabase.insert returns -1 instead of throwing on a failed insert, and the
				// loop goes on with the next item.
				db.insert(TABLE_MEPRO, null, values);
			}else{
				// Matches on the id as text; with several rows sharing that id, all of them get
				// the same values.
				db.update(TABLE_MEPRO, values, COLUMN_FEATURE_ID+"=?", new String[]{String.valueOf(mepro.get(i).getId())});
			}
		}
	}

	/**
	 * Same insert-or-update by id as insertMeProData, into meshop. Rows go in list order, each
	 * committed on its own.
	 */
	public void insertMeShopData(List<MeShop> meshop){
		SQLiteDatabase db = this.getWritableDatabase();

		for(int i=0; i<meshop.size(); i++){
			ContentValues values = new ContentValues();
			values.put(COLUMN_FEATURE_ID, meshop.get(i).getId());
			values.put(COLUMN_FEATURE_GROUP_ID, meshop.get(i).getGroupId());
			values.put(COLUMN_DESCRIPTION, meshop.get(i).getDescription());
			values.put(COLUMN_FEATURE_ICON, meshop.get(i).getIcon());
			values.put(COLUMN_AUTORENEW, meshop.get(i).getAutoRenew());
			values.put(COLUMN_FEATURE_INAPP_PRICE, meshop.get(i).getInappPrice());
			values.put(COLUMN_CURRENCY_TYPE, meshop.get(i).getCurrencyType());
			values.put(COLUMN_PURCHASE_STATUS, meshop.get(i).getPurchaseStatus());
			values.put(COLUMN_PURCHASE_TIME, meshop.get(i).getPurchaseTime());
			values.put(COLUMN_FEATURE_NAME, meshop.get(i).getName());
			values.put(COLUMN_INAPP_TYPE, meshop.get(i).getInappType());
			values.put(COLUMN_FEATURE_INAPP_ID, meshop.get(i).getInappID());
			values.put(COLUMN_PARTIAL_PERIOD, meshop.get(i).getPartialPeriod());
			values.put(COLUMN_SUBSCRIPTION_PERIOD, meshop.get(i).getSubscriptionPeriod());
			values.put(COLUMN_SUBSCRIPTION_REMAIN, meshop.get(i).getSubscriptionRemain());
			values.put(COLUMN_PARTIAL_PERIOD_REMAIN, meshop.get(i).getPartialRemain());
			values.put(COLUMN_FREE_TRIAL, meshop.get(i).getFreeTrial());
			values.put(COLUMN_FREE_TRIAL_LEFT, meshop.get(i).getFreeTrialRemain());
			values.put(COLUMN_GRACE_PERIOD, meshop.get(i).getGracePeriod());
			values.put(COLUMN_GRACE_PERIOD_LEFT, meshop.get(i).getGracePeriodRemain());
			// Shop discount is written to discount_shop_zone, with its type in
			// discount_type_price.
			values.put(COLUMN_DISCOUNT_PRICE, meshop.get(i).getDiscount());
			values.put(COLUMN_DISCOUNT_TYPE_PRICE, meshop.get(i).getDiscountType());
			values.put(COLUMN_SEASONAL_FROM_DATE, meshop.get(i).getSeasonalFromDate());
			values.put(COLUMN_SEASONAL_TO_DATE, meshop.get(i).getSeasonalToDate());
			values.put(COLUMN_SEASONAL_STATUS, meshop.get(i).getSeasonalStatus());
			// subscribed_from is filled from getPurchaseFrom(), not from a getSubscribedFrom() as
			// in mepro.
			values.put(COLUMN_SUBSCRIBED_FROM, meshop.get(i).getPurchaseFrom());
			// In meshop the discounted value lands in discounted_price; mecoin stores the same
			// getter's value in discounted_credit.
			values.put(COLUMN_DISCOUNTED_PRICE, meshop.get(i).getDiscountedPrice());
			values.put(COLUMN_CONNECT, meshop.get(i).getConnect());
	

			if(isboxIdexistsMeShop(meshop.get(i).getId())== false){
				db.insert(TABLE_MESHOP, null, values);
			}else{
				db.update(TABLE_MESHOP, values, COLUMN_FEATURE_ID+"=?", new String[]{String.valueOf(meshop.get(i).getId())});
			}
		}
	}

	/**
	 * Same insert-or-update by id, into mecoin. Unlike meshop this writes grace_status and
	 * t_credit, and has no inapp_price, cur_type or inapp_id.
	 */
	public void insertMeCoinData(List<MeCoin> mecoin){
		SQLiteDatabase db = this.getWritableDatabase();

		for(int i=0; i<mecoin.size(); i++){
			ContentValues values = new ContentValues();
			values.put(COLUMN_FEATURE_ID, mecoin.get(i).getId());
			values.put(COLUMN_FEATURE_GROUP_ID, mecoin.get(i).getGroupId());
			values.put(COLUMN_DESCRIPTION, mecoin.get(i).getDescription());
			values.put(COLUMN_FEATURE_ICON, mecoin.get(i).getIcon());
			values.put(COLUMN_AUTORENEW, mecoin.get(i).getAutoRenew());
			values.put(COLUMN_TOTAL_CREDIT, mecoin.get(i).getTotalCredits());
			values.put(COLUMN_PURCHASE_STATUS, mecoin.get(i).getPurchaseStatus());
			values.put(COLUMN_PURCHASE_TIME, mecoin.get(i).getPurchaseTime());
			values.put(COLUMN_FEATURE_NAME, mecoin.get(i).getName());
			values.put(COLUMN_INAPP_TYPE, mecoin.get(i).getInappType());
			values.put(COLUMN_PARTIAL_PERIOD, mecoin.get(i).getPartialPeriod());
			values.put(COLUMN_SUBSCRIPTION_PERIOD, mecoin.get(i).getSubscriptionPeriod());
			values.put(COLUMN_SUBSCRIPTION_REMAIN, mecoin.get(i).getSubscriptionRemain());
			values.put(COLUMN_PARTIAL_PERIOD_REMAIN, mecoin.get(i).getPartialRemain());
			values.put(COLUMN_FREE_TRIAL, mecoin.get(i).getFreeTrial());
			values.put(COLUMN_FREE_TRIAL_LEFT, mecoin.get(i).getFreeTrialRemain());
			values.put(COLUMN_GRACE_STATUS, mecoin.get(i).getGraceStatus());
			values.put(COLUMN_GRACE_PERIOD, mecoin.get(i).getGracePeriod());
			values.put(COLUMN_GRACE_PERIOD_LEFT, mecoin.get(i).getGracePeriodRemain());
			values.put(COLUMN_DISCOUNT, mecoin.get(i).getDiscount());
			values.put(COLUMN_DISCOUNT_TYPE_COIN, mecoin.get(i).getDiscountType());
			values.put(COLUMN_SEASONAL_FROM_DATE, mecoin.get(i).getSeasonalFromDate());
			values.put(COLUMN_SEASONAL_TO_DATE, mecoin.get(i).getSeasonalToDate());
			values.put(COLUMN_SEASONAL_STATUS, mecoin.get(i).getSeasonalStatus());
			values.put(COLUMN_SUBSCRIBED_FROM, mecoin.get(i).getPurchaseFrom());
			// mecoin has discounted_credit and no discounted_price column, so the value from
			// getDiscountedPrice() must go here.
			values.put(COLUMN_DISCOUNTED_CREDIT, mecoin.get(i).getDiscountedPrice());
			values.put(COLUMN_CONNECT, mecoin.get(i).getConnect());
			
			if(isboxIdexistsMeCoin(mecoin.get(i).getId())== false){
				db.insert(TABLE_MECOIN, null, values);
			}else{
				db.update(TABLE_MECOIN, values, COLUMN_FEATURE_ID+"=?", new String[]{String.valueOf(mecoin.get(i).getId())});
			}
		}
	}

	/**
	 * Insert-or-update by id into mecoin_full, which holds only the catalogue fields: none of the
	 * remaining-period, trial, grace, seasonal or connect columns exist in that table.
	 */
	public void insertMeCoinFullData(List<MeCoinFull> mecoins){
		SQLiteDatabase db = this.getWritableDatabase();
		for(int i=0; i<mecoins.size(); i++){
			ContentValues values = new ContentValues();
			values.put(COLUMN_FEATURE_ID, mecoins.get(i).getId());
			values.put(COLUMN_FEATURE_GROUP_ID, mecoins.get(i).getGroupId());
			values.put(COLUMN_DESCRIPTION, mecoins.get(i).getDescription());
			values.put(COLUMN_FEATURE_ICON, mecoins.get(i).getIcon());
			values.put(COLUMN_AUTORENEW, mecoins.get(i).getAutorenew());
			values.put(COLUMN_TOTAL_CREDIT, mecoins.get(i).getTotalCredit());
			values.put(COLUMN_PURCHASE_STATUS, mecoins.get(i).getPurchaseStatus());
			values.put(COLUMN_PURCHASE_TIME, mecoins.get(i).getPurchaseTime());
			values.put(COLUMN_FEATURE_NAME, mecoins.get(i).getName());
			values.put(COLUMN_INAPP_TYPE, mecoins.get(i).getInapptype());
			values.put(COLUMN_PARTIAL_PERIOD, mecoins.get(i).getParitalPeriod());
			values.put(COLUMN_SUBSCRIPTION_PERIOD, mecoins.get(i).getSubscriptionPeriod());
			values.put(COLUMN_DISCOUNT_TYPE_COIN, mecoins.get(i).getDiscountType());
			values.put(COLUMN_DISCOUNT, mecoins.get(i).getDiscount());
			// mecoin_full, unlike mecoin, has discounted_price rather than discounted_credit.
			values.put(COLUMN_DISCOUNTED_PRICE, mecoins.get(i).getDiscountedPrice());

			if(isboxIdexistsMeCoinFull(mecoins.get(i).getId())== false){
				db.insert(TABLE_MECOIN_FULL, null, values);
			}else{
				db.update(TABLE_MECOIN_FULL, values, COLUMN_FEATURE_ID+"=?", new String[]{String.valueOf(mecoins.get(i).getId())});
			}
		}
	}

}
