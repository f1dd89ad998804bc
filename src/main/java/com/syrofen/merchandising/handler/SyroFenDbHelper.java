/*
 * Keeps an Android app's merchandising catalog and purchase state in one SQLite file: pro features
 * in mepro, shop items in meshop, coin packs in mecoin, single offers in mecoin_full and
 * meshop_full, and side tables for subscriptions, pending requests, usage counters and a per-id
 * dont-show flag. Server lists arrive through the insert*Data methods, which upsert by id because
 * no table declares a key. Readers and updaters then work on one row by id, or on trees where a
 * child's group_id holds its parent's id and "0" marks the top. Most methods choose their table
 * from the static MeConstants mode flags, so a flag must be set before use. The single-store modes
 * read mecoin or meshop, while IS_MESHOP_MECOIN and IS_ALL read temp, which createTempDataModel
 * fills from a join of mecoin and meshop. Every column is declared text, so numbers and flags are
 * written as strings and parsed back with Integer.parseInt.
 */
package com.syrofen.merchandising.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.syrofen.merchandising.MeFirstChild;
import com.syrofen.merchandising.MeParent;
import com.syrofen.merchandising.MeSecondChild;
import com.syrofen.merchandising.subscription.SubscribedItem;
import com.syrofen.merchandising.transaction.MevoItem;
import com.syrofen.merchandising.transaction.Mode;
import com.syrofen.merchandising.transaction.PurchaseItem;
import com.syrofen.merchandising.utility.MeConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * SQLiteOpenHelper subclass. The database file is opened the first time any method calls
 * getWritableDatabase, and created through onCreate if it does not exist yet. Later calls get the
 * same open database until something closes it.
 */
public class SyroFenDbHelper extends SQLiteOpenHelper{

	/**
	 * File name handed to SQLiteOpenHelper. Changing it makes the app open a new, empty database
	 * and leaves the old file where it was.
	 */
	private static final String DATABASE_NAME = "syrofen_mevol.db";
	/**
	 * Version handed to SQLiteOpenHelper. onUpgrade has an empty body, so raising this number
	 * would run no schema change on existing installs, and their tables would keep their current
	 * columns.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * Context given to the constructor. getConnectInfo and getCoinOrShopConnectInfo pass it to
	 * MeInappUtility.isTableBlank.
	 */
	Context context;
	private static final String COLUMN_SEASONAL_FROM_DATE = "seasonal_from";
	private static final String COLUMN_SEASONAL_TO_DATE = "seasonal_to";
	private static final String COLUMN_SEASONAL_STATUS = "seasonal_status";
	/**
	 * Columns of pendingrequest. Rows are checked for existence by id, but deletePendingRequest
	 * removes them by the pending_request text.
	 */
	private static final String COLUMN_PENDING_REQUEST = "pending_request";
	private static final String COLUMN_PENDING_FLAG = "pending_flag";
	private static final String COLUMN_INDEX = "indx";
	/**
	 * connect holds an integer as text. getConnectInfo and getCoinOrShopConnectInfo parse it with
	 * Integer.parseInt, so a stored non-numeric value makes those calls throw
	 * NumberFormatException.
	 */
	private static final String COLUMN_CONNECT = "connect";
	/**
	 * discounted_price is used by meshop, temp and both _full tables. mecoin keeps its discounted
	 * value in discounted_credit instead, and insertMeCoinData writes getDiscountedPrice() there.
	 */
	private static final String COLUMN_DISCOUNTED_PRICE = "discounted_price";
	private static final String COLUMN_REDEEM_CURRENCY_PRICE = "redeem_currency_price";
	private static final String COLUMN_REDEEM_PRICE_POINTS = "redeem_price_points";
	private static final String COLUMN_CURRENCY_NAME = "currency_name";
	/**
	 * The constant names cross over: COLUMN_CURRENCY_TYPE is the meshop column cur_type, while
	 * COLUMN_RE_CURRENCY_TYPE is currency_type in coins_setting. Go by the string, not the
	 * constant name.
	 */
	private static final String COLUMN_CURRENCY_TYPE = "cur_type";
	private static final String COLUMN_CURRENCY_PRICE = "currency_price";
	private static final String COLUMN_CURRENCY_POINTS = "price_points";
	private static final String COLUMN_RE_CURRENCY_TYPE = "currency_type";

	private static final String COLUMN_EXPIRY_LIMIT_STATUS = "expiry_limit_status";
	private static final String COLUMN_POINTS_DAYS = "points_days";

	/**
	 * Public so other classes can refer to the coins_setting table by name. Its columns are
	 * defined by CREATE_TABLE_COINSSETTING.
	 */
	public static final String TABLE_COINSSETTING = "coins_setting";

	private static final String COLUMN_DISCOUNTED_CREDIT = "discounted_credit";
	private static final String COLUMN_SUBSCRIPTION_PERIOD = "subscription_period";
	private static final String COLUMN_SUBSCRIPTION_REMAIN = "subs_remain";
	private static final String COLUMN_PARTIAL_PERIOD_REMAIN = "par_period_remain";
	private static final String COLUMN_PURCHASE_TIME = "purchase_time";
	/**
	 * pu_status "1" means purchased. Queries use pu_status='1' to find owned rows and
	 * pu_status!='1' to list rows still on offer. Any other value, including null, counts as not
	 * purchased in the second filter only if it is non-null, since SQL comparisons with null never
	 * match.
	 */
	private static final String COLUMN_PURCHASE_STATUS = "pu_status";
	private static final String COLUMN_DESCRIPTION = "desc";
	/**
	 * group_id links a child row to its parent's id. "0" marks a top-level row in the tree
	 * queries, and getParentOfPurchasedChild treats null, "NA" and "" as having no parent.
	 */
	private static final String COLUMN_FEATURE_GROUP_ID = "group_id";
	private static final String COLUMN_AUTORENEW = "auto_renew";
	private static final String COLUMN_DISCOUNT = "discount_coin_zone";
	/**
	 * The filters in this class compare inapp_type with the literals 'subscription', 'partial' and
	 * 'permanent'. A different spelling or case would match none of them.
	 */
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
	/**
	 * mepro rows with ads_unlock '1' are the ones whose pu_status unlockFeaturesWithAds rewrites.
	 */
	private static final String COLUMN_UNLOCK_WITH_ADS = "ads_unlock";
	private static final String COLUMN_DEEP_LINK_URL = "deep_link_url";
	private static final String COLUMN_OWNSHOP_STATUS = "ownshop_status";
	private static final String COLUMN_DAY_PASSED = "day_passed";
	private static final String COLUMN_DAY_PASSED_LIMIT = "day_passed_limit";
	private static final String COLUMN_RESET_FLAG = "reset_flag";
	private static final String COLUMN_RESET_FLAG_LIMIT = "reset_flag_limit";

	/**
	 * id is the lookup key in every table. No CREATE statement makes it unique, so the
	 * isboxIdexists* checks before insert are what keep one row per id.
	 */
	private static final String COLUMN_FEATURE_ID = "id";
	private static final String COLUMN_FEATURE_ICON = "icon";
	private static final String COLUMN_FEATURE_NAME = "name";
	private static final String COLUMN_FEATURE_TYPE = "type";
	private static final String COLUMN_TRIAL_TYPE = "trial_type";
	private static final String COLUMN_SUBSCRIBED_FROM = "subscribed_from";
	/**
	 * t_period and pr_left are read as text by getTrialFeatureInfo into totalDays and
	 * remainingDays. updateTrialLeft writes pr_left.
	 */
	private static final String COLUMN_TRIAL_PERIOD = "t_period";
	private static final String COLUMN_PERIOD_LEFT = "pr_left";
	private static final String COLUMN_TOTAL_COUNT = "t_count";
	private static final String COLUMN_COUNT_LAST_USED = "count_last_used";
	private static final String COLUMN_LOCK_STATUS = "lock_status";
	/**
	 * getAllProCountBoxID selects mepro rows whose ct_left is the text '0' and whose trial_type is
	 * '2' or '4'. updateCountInDB writes ct_left as String.valueOf of an int, so 0 is stored as
	 * "0" and matches.
	 */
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

	/**
	 * dont_show.is_checked is parsed to an int by getDontShowStatus, so it must hold digits.
	 */
	private static final String COLUMN_DONT_SHOW = "is_checked";

	public static final String TABLE_MEPRO = "mepro" ;
	public static final String TABLE_MESHOP = "meshop" ;
	public static final String TABLE_MECOIN = "mecoin" ;
	private static final String TABLE_DONTSHOW = "dont_show" ;

	/**
	 * Each _full table is read one row at a time. getMeCoinFullItem and getMeShopFullItem return
	 * the first row that is not yet purchased.
	 */
	private static final String TABLE_MECOIN_FULL = "mecoin_full" ;
	private static final String TABLE_MESHOP_FULL = "meshop_full" ;

	/**
	 * temp carries both coin columns (t_credit, discount_coin_zone) and shop columns (inapp_price,
	 * cur_type, inapp_id), so one row can describe an item sold either way. It is used in
	 * IS_MESHOP_MECOIN and IS_ALL modes.
	 */
	private static final String TABLE_TEMP = "temp" ;
	private static final String TABLE_INDEX_MAP = "index_map" ;
	private static final String TABLE_SUBSCRIBED = "subscribed" ;
	private static final String TABLE_PENDINGREQUEST = "pendingrequest" ;

	/**
	 * manage_count holds usage counts kept on the device. manage_count_online adds reset flags and
	 * day-passed counters, and its insert starts all four of them at "0".
	 */
	private static final String TABLE_MANAGE_COUNT = "manage_count" ;
	private static final String TABLE_MANAGE_COUNT_ONLINE = "manage_count_online" ;

	/**
	 * The CREATE strings must list every column that the ContentValues and column arrays below
	 * name. SQLiteDatabase.insert returns -1 for an unknown column, while query and update throw.
	 */
	public static final String CREATE_TABLE_MECOIN_FULL = "create table mecoin_full(id text, group_id text, icon text, name text, "
			+ "t_credit text, auto_renew text, pu_status text, purchase_time text, inapp_type text, partial_period text, subscription_period text, "
			+ "discount_type_coin text, discount_coin_zone text, discounted_price text, desc text);";

	public static final String CREATE_TABLE_MESHOP_FULL = "create table meshop_full(id text, group_id text, desc text, icon text, auto_renew text, "
			+ "inapp_price text, cur_type text, pu_status text, purchase_time text, name text, "
			+ "inapp_type text, inapp_id text, partial_period text, discount_type_price text, discount_coin_zone text, discounted_price text, subscription_period text);";

	/**
	 * mepro has no inapp_id column.
	 */
	public static final String CREATE_TABLE_ME_PRO = "create table mepro(id text, icon text, group_id text, name text, "
			+ "desc text, pu_status text, subscribed_from text, type text, trial_type text, t_period text, pr_left text, "
			+ "t_count text, ct_left text, st_days text, maxtype text, max_count text, max_count_left text, reset text, "
			+ "max_unit text, purchase_time text, ads_unlock text, limit_status text, limit_period text, limit_period_left text, "
			+ "limit_unit text, limit_value text, limit_value_left text, deep_link_url text, ownshop_status text, count_last_used text, connect text, lock_status text);";
	/**
	 * meshop has discount_shop_zone but no discount_coin_zone. mecoin has the reverse.
	 */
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

	/**
	 * subscribed keeps one row per active subscription. It is filled from server data or from
	 * mecoin/meshop by getSubscribedProductFromServer, and getSubscribedProductList reads rows
	 * with pu_status '1'.
	 */
	public static final String CREATE_TABLE_SUBSCRIBED = "create table subscribed(id text, name text, subscription_period text, "
			+ "t_credit text, inapp_price text, purchase_time text, pu_status text, subscribed_from text);";

	public static final String CREATE_TABLE_PENDING_REQUEST = "create table pendingrequest(id text, pending_request text, "
			+ "pending_flag text);";

	public static final String CREATE_TABLE_DONTSHOW = "create table dont_show(id text, is_checked text);";
	public static final String CREATE_TABLE_INDEX_MAP = "create table index_map(id text, indx text);";
	/**
	 * Column order in temp does not matter to readers, because every read names its columns. The
	 * positional indexes used in createTempDataModel come from getQuery's select list, not from
	 * this table.
	 */
	public static final String CREATE_TABLE_TEMP = "create table temp(id text, group_id text, icon text, name text, t_credit text, inapp_price text, "
			+ "auto_renew text, cur_type text, pu_status text, purchase_time text,"
			+ " inapp_type text, inapp_id text, partial_period text, par_period_remain text, "
			+ "subscription_period text, subs_remain text, free_trial text, free_trial_left text, "
			+ "grace_period text, grace_period_left text, discount_coin_zone text, discount_shop_zone text,"
			+ " discount_type_coin text, discount_type_price text, seasonal_from text, seasonal_to text, "
			+ "seasonal_status text, discounted_price text, discounted_credit text, subscribed_from text);";

	public static final String CREATE_TABLE_COUNT = "create table manage_count(id text, limit_used text, max_used text, count_used text);";
	public static final String CREATE_TABLE_COUNT_ONLINE = "create table manage_count_online(id text, limit_used text, max_used text, reset_flag text, reset_flag_limit text, day_passed text, day_passed_limit text, count_used text);";
	public static final String CREATE_TABLE_COINSSETTING = "create table coins_setting(expiry_limit_status text, points_days text, currency_name text, "
			+ "currency_type_set text, currency_price text, price_points text, currency_type text, redeem_price_points text, redeem_currency_price text);";

	/**
	 * No database is opened here. SQLiteOpenHelper defers that to the first getWritableDatabase
	 * call, so constructing the helper is cheap.
	 */
	public SyroFenDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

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
	 * Upserts server pro features one at a time, with no transaction. If a row fails midway, the
	 * earlier rows stay written. Duplicate ids in one list collapse: for ids [5, 5], the first
	 * pass inserts and the second finds the row and updates it, so the later values win.
	 */
	public void insertMeProData(List<MePro> mepro){
		SQLiteDatabase db = this.getWritableDatabase();

		for(int i=0; i<mepro.size(); i++){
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
			values.put(COLUMN_CONNECT, mepro.get(i).getConnect());
	
			// The existence check runs before each write so that a repeated sync updates rows in
			// place instead of adding a second row with the same id.
			if(isboxIdexistsMePro(mepro.get(i).getId())== false){
				db.insert(TABLE_MEPRO, null, values);
			}else{
				// update only touches the columns put above. Columns left out, such as icon, desc
				// and reset, keep whatever value they already held.
				db.update(TABLE_MEPRO, values, COLUMN_FEATURE_ID+"=?", new String[]{String.valueOf(mepro.get(i).getId())});
			}
		}
	}

	/**
	 * Same upsert flow as insertMeProData, for meshop rows. The item's purchase source goes into
	 * subscribed_from, which the subscription queries later test against 'NA'.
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
			values.put(COLUMN_DISCOUNT_PRICE, meshop.get(i).getDiscount());
			values.put(COLUMN_DISCOUNT_TYPE_PRICE, meshop.get(i).getDiscountType());
			values.put(COLUMN_SEASONAL_FROM_DATE, meshop.get(i).getSeasonalFromDate());
			values.put(COLUMN_SEASONAL_TO_DATE, meshop.get(i).getSeasonalToDate());
			values.put(COLUMN_SEASONAL_STATUS, meshop.get(i).getSeasonalStatus());
			values.put(COLUMN_SUBSCRIBED_FROM, meshop.get(i).getPurchaseFrom());
			values.put(COLUMN_DISCOUNTED_PRICE, meshop.get(i).getDiscountedPrice());
			values.put(COLUMN_CONNECT, meshop.get(i).getConnect());
	

			// isboxIdexistsMeShop runs its own query per item, so a list of n items costs n
			// lookups plus n writes.
			if(isboxIdexistsMeShop(meshop.get(i).getId())== false){
				db.insert(TABLE_MESHOP, null, values);
			}else{
				db.update(TABLE_MESHOP, values, COLUMN_FEATURE_ID+"=?", new String[]{String.valueOf(meshop.get(i).getId())});
			}
		}
	}

	/**
	 * Same upsert flow for mecoin rows. getDiscountedPrice() is stored in discounted_credit, the
	 * column the coin zone queries and getQuery read as the discounted coin value.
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
	 * Upserts mecoin_full rows by id. Only the columns put here are set; the table has no
	 * subscription-remaining or trial columns.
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
			values.put(COLUMN_DISCOUNTED_PRICE, mecoins.get(i).getDiscountedPrice());

			if(isboxIdexistsMeCoinFull(mecoins.get(i).getId())== false){
				db.insert(TABLE_MECOIN_FULL, null, values);
			}else{
				db.update(TABLE_MECOIN_FULL, values, COLUMN_FEATURE_ID+"=?", new String[]{String.valueOf(mecoins.get(i).getId())});
			}
		}
	}



	/**
	 * Stores the remaining limit value as text on the mepro row with this id. If no row has the
	 * id, nothing changes.
	 */
	public void updateLimitValueLeft(String boxId, String limitValueleft) {

		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("limit_value_left", limitValueleft);

		sql.update("mepro", contentValues, "id=?", new String[] { String.valueOf(boxId) });

	}

	/**
	 * An update matches no row when no dont_show row exists for the id. The insert method below
	 * must have run first for this to take effect.
	 */
	public void updateDontShowStatusInDB(String boxId, String dontShowStatus) {

		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("is_checked", dontShowStatus);

		sql.update("dont_show", contentValues, "id=?", new String[] { String.valueOf(boxId) });

	}

	/**
	 * Plain insert with no existence check, so calling it twice for an id gives two rows.
	 * getDontShowStatus then reads only the first one.
	 */
	public void insertDontShowStatusInDB(String boxId, String dontShowStatus) {

		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("id", boxId);

		contentValues.put("is_checked", dontShowStatus);

		sql.insert("dont_show", null, contentValues);

	}

	/**
	 * Sets mepro.reset for one id. No method in this class reads reset back except getMeProItem
	 * and getSecondMeProItem.
	 */
	public void updateResetValue(String boxId, String resetValue) {

		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();


		contentValues.put("reset", resetValue);

		sql.update("mepro", contentValues, "id=?", new String[] { String.valueOf(boxId) });

	}

	/**
	 * Returns is_checked of the first matching row as an int. For example, a stored "1" gives 1,
	 * and an absent id gives 0, so "not set" and "0" look the same to callers.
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
	 * Inserts without checking for an existing row. Call isUsedCountBoxIDExists first and use
	 * updateUsedCountInDB when it returns true, or the id gets a second row.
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
	
	/**
	 * Rewrites all three counters of the matching manage_count rows in one update.
	 */
	public void updateUsedCountInDB(String boxId, String countUsed, String limitUsed, String maxUsed) {
		
		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("count_used", countUsed);

		contentValues.put("limit_used", limitUsed);

		contentValues.put("max_used", maxUsed);

		sql.update("manage_count", contentValues, "id=?", new String[] { String.valueOf(boxId) });
		
	}
	
	/**
	 * Starts a manage_count_online row with reset_flag, reset_flag_limit, day_passed and
	 * day_passed_limit at "0". The getters that parse these fields get 0 until the update methods
	 * below change them. There is no existence check, so pair it with
	 * isUsedCountBoxIDExistsOnline.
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
	 * Only max_used is rewritten. limit_used has its own updater, updateLimitCountInDBOnline.
	 */
	public void updateUsedCountInDBOnline(String boxID, String maxUsed) {
		
		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("max_used", maxUsed);

		sql.update("manage_count_online", contentValues, "id=?", new String[] { String.valueOf(boxID) });
		
	}
	
	/**
	 * reset_flag belongs to the max counter and reset_flag_limit to the limit counter. Each has
	 * its own setter and getter, so the two resets can be tracked separately.
	 */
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
	
	public void updateLimitCountInDBOnline(String boxID, String limitUsed) {
		
		SQLiteDatabase sql = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put("limit_used", limitUsed);

		sql.update("manage_count_online", contentValues, "id=?", new String[] { String.valueOf(boxID) });
		
	}
	
	/**
	 * day_passed pairs with max_used and day_passed_limit with limit_used. Values are stored as
	 * the caller's text and read back by Integer.parseInt.
	 */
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
	 * Returns reset_flag of the first row for the id, or 0 when none exists. A null or non-numeric
	 * value makes parseInt throw NumberFormatException.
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
	
	/**
	 * Reads max_used the same way. For example, after insertUsedCountDataInDBOnline(id, "1", "2",
	 * "3") this returns 3.
	 */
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
	
	/**
	 * Reads limit_used. With the same insert example it returns 2.
	 */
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
	 * Removes every manage_count row with this id, including duplicates left by repeated inserts.
	 */
	public void deleteUsedCountInDB(String boxId) {
		
		SQLiteDatabase sql = this.getWritableDatabase();
		
		sql.delete("manage_count", "id=?", new String[] { String.valueOf(boxId) });
		
	}

	/**
	 * Reads all local counters in the order SQLite returns them, since there is no ORDER BY.
	 * Returns null, not an empty list, when the table has no rows, so callers must check for null.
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

	/**
	 * Plain insert into subscribed. Unlike insertSubscribedProductDataFromServer it does not check
	 * the id, so a second call with the same id leaves two rows, and both come back from
	 * getSubscribedProductList.
	 */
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
	 * Wipes subscribed by dropping it and creating it again with the same columns as
	 * CREATE_TABLE_SUBSCRIBED. If the table is missing, DROP TABLE throws before the create runs.
	 */
	public void dropRecreateSubscribedTable() {
		
		SQLiteDatabase sql = this.getWritableDatabase();
		
		sql.execSQL("DROP TABLE subscribed");
		
		sql.execSQL(
				"create table subscribed(id text, name text, subscription_period text, t_credit text, inapp_price text, purchase_time text, pu_status text, subscribed_from text);");
		
	}
	
	/**
	 * Empties manage_count the same way. The column list must match CREATE_TABLE_COUNT.
	 */
	public void dropRecreateManageCountTable() {
		
		SQLiteDatabase sql = this.getWritableDatabase();
		
		sql.execSQL("DROP TABLE manage_count");
		
		sql.execSQL(
				"create table manage_count(id text, limit_used text, max_used text, count_used text);");
		
	}
	
	public void dropRecreateDontShowTable() {

        SQLiteDatabase sql = this.getWritableDatabase();

        sql.execSQL("DROP TABLE dont_show");

        sql.execSQL("create table dont_show(id text, is_checked text);");

    }

	/**
	 * Drops and recreates twelve tables, all except coins_setting, which keeps its rows. DROP
	 * TABLE has no IF EXISTS, so a missing table throws SQLiteException. With no transaction
	 * around the sequence, drops that ran before the failure stay done.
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

		// These inline schemas repeat the CREATE_* constants. A column added to a constant must
		// also be added here, or the recreated table lacks it.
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

		sql.execSQL("create table pendingrequest(id text, pending_request text, pending_flag text);");

		sql.execSQL("create table manage_count(id text, limit_used text, max_used text, count_used text);");

		sql.execSQL(
				"create table manage_count_online(id text, limit_used text, max_used text, reset_flag text, reset_flag_limit text, day_passed text, day_passed_limit text, count_used text);");
		
		sql.execSQL("create table dont_show(id text, is_checked text);");

	}
	
	/**
	 * Upserts server subscriptions by id. For each item, isboxIdexistsSubscribed decides between
	 * insert and update, so syncing the same list twice leaves one row per id.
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
	 * Adds a request only if no row with this id exists yet. A second call with the same id and
	 * new text is dropped rather than updating the stored request.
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
	 * Deletes by the request text, not by id. Every row whose pending_request equals the text is
	 * removed.
	 */
	public void deletePendingRequest(String pendingRequest) {

		SQLiteDatabase sql = this.getWritableDatabase();

		sql.delete("pendingrequest", "pending_request=?", new String[] { String.valueOf(pendingRequest) });

	}

	/**
	 * Returns the stored request texts, or null when the table is empty. There is no ORDER BY, so
	 * the order is whatever SQLite returns.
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
	 * Lists every mepro id, or null when mepro is empty.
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

	/**
	 * Selects ids of mepro rows with trial_type '2' or '4' and ct_left exactly '0'. A value stored
	 * as "00" or " 0" would not match, because the comparison is on text.
	 */
	public List<String> getAllProCountBoxID() {
		
		SQLiteDatabase db = this.getWritableDatabase();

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
	 * Upserts meshop_full rows. The item's getDiscount() goes into the discount_coin_zone column,
	 * which is the discount column meshop_full declares, and getMeShopFullItem reads it from
	 * there.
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



	// subscribed products
	
	public void getSubscribedProductFromServer(){
		
		// Copies active auto-renewing subscriptions from the mode's store table into subscribed.
		// When IS_MECOIN or IS_MESHOP_MECOIN is set, mecoin is read; when only IS_MESHOP is set,
		// meshop is read.
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		List<SubscribedItem> list = null;
		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MESHOP_MECOIN){
			// The filter keeps rows that are subscriptions, auto-renew '1', purchased '1', and
			// have a purchase source other than 'NA'. A row with subscribed_from null fails !=
			// 'NA' in SQL and is left out too.
			cursor = db.query("mecoin", 
					new String[]{"id", "name", "subscription_period", "subscribed_from", "t_credit", 
					"purchase_time", "pu_status"}, "inapp_type='subscription' AND auto_renew='1' AND pu_status='1' AND subscribed_from!='NA'",
					null, null, null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				list = new ArrayList<SubscribedItem>();
				cursor.moveToFirst();
			}
			
			while (!cursor.isAfterLast()) {
				SubscribedItem item = new SubscribedItem();
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setDuration(cursor.getString(2));
				item.setSubscribedFrom(cursor.getString(3));
				item.setCoins(cursor.getString(4));
				item.setPurchaseTime(cursor.getString(5));
				item.setPurchaseStatus(cursor.getString(6));
				list.add(item);
				cursor.moveToNext();
			}
			cursor.close();
			
			// list stays null when no row matched, so nothing is written to subscribed in that
			// case.
			if(list != null)
				insertSubscribedProductDataFromServer(list);
			
		}else if(MeConstants.IS_MESHOP){
			// Shop rows carry inapp_price instead of t_credit, so the item gets setPrice and its
			// coins stay unset.
			cursor = db.query("meshop", 
					new String[]{"id", "name", "subscription_period", "subscribed_from", "inapp_price",
					"purchase_time", "pu_status"}, "inapp_type='subscription' AND auto_renew='1' AND pu_status='1' AND subscribed_from!='NA'",
					null, null, null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				list = new ArrayList<SubscribedItem>();
				cursor.moveToFirst();
			}
			
			while (!cursor.isAfterLast()) {
				SubscribedItem item = new SubscribedItem();
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setDuration(cursor.getString(2));
				item.setSubscribedFrom(cursor.getString(3));
				item.setPrice(cursor.getString(4));
				item.setPurchaseTime(cursor.getString(5));
				item.setPurchaseStatus(cursor.getString(6));
				list.add(item);
				cursor.moveToNext();
			}
			
			if(list != null)
				insertSubscribedProductDataFromServer(list);
			
			cursor.close();
			
		}else if(MeConstants.IS_MESHOP_MECOIN){
			
			cursor = db.query("temp", 
					new String[]{"id", "name", "subscription_period", "subscribed_from"}, 
					"inapp_type='subscription' AND auto_renew='1' AND pu_status='1' AND subscribed_from!='NA'",
					null, null, null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				list = new ArrayList<SubscribedItem>();
				cursor.moveToFirst();
			}
			
			while (!cursor.isAfterLast()) {
				SubscribedItem item = new SubscribedItem();
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setDuration(cursor.getString(2));
				item.setSubscribedFrom(cursor.getString(3));
				list.add(item);
				cursor.moveToNext();
			}
			cursor.close();
			
			if(list != null)
				insertSubscribedProductDataFromServer(list);
			
		}
		
	}
	
	public void updateSubscribedFromColumn(String id, String subscribedFrom) {
		
		// Picks the table from the mode flags in order: mecoin for IS_MECOIN or IS_MEPRO_MECOIN,
		// meshop for IS_MESHOP, and temp for IS_MESHOP_MECOIN or IS_ALL. The first flag that is
		// true wins.
		String TABLE_NAME = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			TABLE_NAME = "mecoin";
		else if(MeConstants.IS_MESHOP)
			TABLE_NAME = "meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			TABLE_NAME = "temp";
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("subscribed_from", subscribedFrom);
		db.update(TABLE_NAME, values, "id=?", new String[]{String.valueOf(id)});
	}
	
	public SubscribedItem getSubscribedProduct(String id) {

		// Returns the row only when it is purchased (pu_status '1'), so an unpurchased or unknown
		// id gives null. Coin rows fill coins, shop rows fill price, and temp rows fill both.
		SubscribedItem item = null;
		Cursor cursor = null;
		SQLiteDatabase db = getWritableDatabase();
		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
			cursor = db.query("mecoin", new String[] { "id",
					"name", "subscription_period", "t_credit",
					"subscribed_from", "purchase_time",
					"pu_status" }, "id=? AND pu_status='1'",
					new String[] { String.valueOf(id) }, null, null, null, null);

			if (cursor != null && cursor.getCount() > 0) {
				item = new SubscribedItem();
				cursor.moveToFirst();

				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setDuration(cursor.getString(2));
				item.setCoins(cursor.getString(3));
				item.setSubscribedFrom(cursor.getString(4));
				item.setPurchaseTime(cursor.getString(5));
				item.setPurchaseStatus(cursor.getString(6));
			}
			
		}else if(MeConstants.IS_MESHOP){
			cursor = db.query("meshop", new String[] { "id",
					"name", "subscription_period", "inapp_price",
					"subscribed_from", "purchase_time",
					"pu_status" }, "id=? AND pu_status='1'", new String[] { String.valueOf(id) }, null,
					null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				item = new SubscribedItem();
				cursor.moveToFirst();
	
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setDuration(cursor.getString(2));
				item.setPrice(cursor.getString(3));
				item.setSubscribedFrom(cursor.getString(4));
				item.setPurchaseTime(cursor.getString(5));
				item.setPurchaseStatus(cursor.getString(6));
			}
	
		}else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
			// temp has both t_credit and inapp_price, so this branch reads eight columns and the
			// indexes shift by one from inapp_price onward compared to the other branches.
			cursor = db.query("temp", new String[] { "id",
					"name", "subscription_period", "t_credit",
					"inapp_price", "subscribed_from",
					"purchase_time", "pu_status" }, "id=? AND pu_status='1'",
					new String[] { String.valueOf(id) }, null, null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				item = new SubscribedItem();
				cursor.moveToFirst();
	
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setDuration(cursor.getString(2));
				item.setCoins(cursor.getString(3));
				item.setPrice(cursor.getString(4));
				item.setSubscribedFrom(cursor.getString(5));
				item.setPurchaseTime(cursor.getString(6));
				item.setPurchaseStatus(cursor.getString(7));
			}
			
		}
		
		if (cursor != null)
			cursor.close();
		return item;
	}
	
	
	
	public List<SubscribedItem> getSubscribedProductList() {
	
		// Reads purchased rows from subscribed. Column 4 is t_credit and 5 is inapp_price, so coin
		// and shop subscriptions both come back with one of the two possibly null.
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query("subscribed", new String[] {
				"id", "name", "subscription_period",
				"subscribed_from", "t_credit", "inapp_price",
				"purchase_time" }, "pu_status='1'",
				null, null, null, null, null);
		
		List<SubscribedItem> list = null;
		if (cursor != null && cursor.getCount() > 0) {
			list = new ArrayList<SubscribedItem>();
			cursor.moveToFirst();
		}
		
		while (!cursor.isAfterLast()) {
			SubscribedItem item = new SubscribedItem();
			item.setId(cursor.getString(0));
			item.setName(cursor.getString(1));
			item.setDuration(cursor.getString(2));
			item.setSubscribedFrom(cursor.getString(3));
			item.setCoins(cursor.getString(4));
			item.setPrice(cursor.getString(5));
			item.setPurchaseTime(cursor.getString(6));
			list.add(item);
			cursor.moveToNext();
		}
		
		cursor.close();
		
		return list;
	}
	
	public List<String> getSubscribedProductBoxID() {
		
		// Lists all ids in subscribed regardless of pu_status.
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query("subscribed", new String[] { "id" }, null,
				null, null, null, null, null);
		
		List<String> list = null;
		if (cursor != null && cursor.getCount() > 0) {
			list = new ArrayList<String>();
			cursor.moveToFirst();
		}
		
		while (!cursor.isAfterLast()) {
			list.add(cursor.getString(0));
			cursor.moveToNext();
		}
		
		cursor.close();
		
		return list;
	}
	

	public List<String> getPartialPurchasedBoxIDs() {
		
		// The mode list here includes IS_MEPRO_MESHOP but not IS_ALL, which sets it apart from the
		// table choice in updateSubscribedFromColumn.
		String TABLE_NAME = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			TABLE_NAME = "mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			TABLE_NAME = "meshop";
		else if(MeConstants.IS_MESHOP_MECOIN)
			TABLE_NAME = "temp";
		
		SQLiteDatabase db = getWritableDatabase();
		// Selects purchased partial items, meaning inapp_type 'partial' and pu_status '1'.
		Cursor cursor = db.query(TABLE_NAME, new String[] { "id" },
				"inapp_type='partial' AND pu_status='1'",
				null, null, null, null, null);
		
		List<String> list = null;
		if (cursor != null && cursor.getCount() > 0) {
			list = new ArrayList<String>();
			cursor.moveToFirst();
		}
		while (!cursor.isAfterLast()) {
			list.add(cursor.getString(0));
			cursor.moveToNext();
		}
		
		cursor.close();
		return list;
	}

	public void deleteSubscribedProduct(String id) {
	
		SQLiteDatabase db = getWritableDatabase();
		// Deletes by id and then closes the database. The next getWritableDatabase call on this
		// helper opens it again, so later methods still work, at the cost of a reopen.
		db.delete("subscribed", "id=?", new String[] { String.valueOf(id) });
		db.close();
	}
	

	// common method
	
	public ProItem getMeProItem(String id) {
		
		// Reads one mepro row into a ProItem. The 30 names in the column array and the 30 cursor
		// indexes must stay in the same order; inserting a column shifts every index after it.
		// Returns null when the id is absent.
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query("mepro", new String[] { "id",
				"group_id", "name", "pu_status",
				"type", "trial_type", "t_period",
				"pr_left", "t_count", "ct_left",
				"st_days", "maxtype", "max_count",
				"max_unit", "purchase_time",
				"ads_unlock", "limit_status",
				"limit_period", "limit_unit",
				"limit_value", "deep_link_url",
				"ownshop_status", "lock_status",
				"limit_value_left", "count_last_used",
				"limit_period_left", "max_count_left",
				"reset", "subscribed_from", "connect" }, "id=?", new String[] { String.valueOf(id) },
				null, null, null, null);
		
		if (cursor != null && cursor.getCount() > 0) {
			ProItem item = new ProItem();
			cursor.moveToFirst();
			item.setId(cursor.getString(0));
			item.setGroupId(cursor.getString(1));
			item.setName(cursor.getString(2));
			item.setPurchaseStatus(cursor.getString(3));
			item.setFeatureType(cursor.getString(4));
			item.setTrialType(cursor.getString(5));
			item.setTrialPeriod(cursor.getString(6));
			item.setPeriodLeft(cursor.getString(7));
			item.setTotalCount(cursor.getString(8));
			item.setCountLeft(cursor.getString(9));
			item.setStartDays(cursor.getString(10));
			item.setMaxType(cursor.getString(11));
			item.setMaxCount(cursor.getString(12));
			item.setMaxUnit(cursor.getString(13));
			item.setPurchaseTime(cursor.getString(14));
			item.setUnlockWithAds(cursor.getString(15));
			item.setLimitStatus(cursor.getString(16));
			item.setLimitPeriod(cursor.getString(17));
			item.setLimitUnit(cursor.getString(18));
			item.setLimitValue(cursor.getString(19));
			item.setDeeepLinkUrl(cursor.getString(20));
			item.setOwnShopStatus(cursor.getString(21));
			item.setLockStatus(cursor.getString(22));
			item.setLimitValueLeft(cursor.getString(23));
			item.setLastCountUsedDateTime(cursor.getString(24));
			item.setLimitPeriodLeft(cursor.getString(25));
			item.setMaxCountLeft(cursor.getString(26));
			item.setReset(cursor.getString(27));
			item.setPurhcasedFrom(cursor.getString(28));
			item.setConnect(cursor.getString(29));
			
			cursor.close();
			
			return item;
		}
		
		return null;
	}

	public Item getItem(String id, String type) {
	
		// Reads a coin or shop row into an Item. The type is matched case-insensitively, so "Coin"
		// and "COIN" both select mecoin, and any other type gives null. type must not be null.
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		Item item = null;
		
		if (type.equalsIgnoreCase("coin")) {
			
			cursor = db.query("mecoin", new String[] { "name",
					"t_credit", "partial_period",
					"par_period_remain", "subscription_period",
					"subs_remain", "grace_period",
					"grace_period_left", "purchase_time",
					"pu_status" }, "id=?", new String[] { String.valueOf(id) }, null,
					null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				item = new Item();
				cursor.moveToFirst();
			}else
				return null;
	
			item.setName(cursor.getString(0));
			// Each numeric field is parsed with Integer.parseInt. A null or non-integer text in
			// t_credit, the period columns or pu_status throws NumberFormatException, so coin rows
			// must carry integers there.
			item.setCoins(Integer.parseInt(cursor.getString(1)));
			item.setPartialPeriod(Integer.parseInt(cursor.getString(2)));
			item.setPartialLeft(Integer.parseInt(cursor.getString(3)));
			item.setSubscriptionPeriod(Integer.parseInt(cursor.getString(4)));
			item.setSubscriptionLeft(Integer.parseInt(cursor.getString(5)));
			item.setGracePeriod(Integer.parseInt(cursor.getString(6)));
			item.setGraceLeft(Integer.parseInt(cursor.getString(7)));
			item.setPurchaseTime(cursor.getString(8));
			item.setPurchaseStatus(Integer.parseInt(cursor.getString(9)));
			cursor.close();
			return item;
	
		}else if (type.equalsIgnoreCase("shop")) {
			cursor = db.query("meshop", new String[] { "name",
					"inapp_price", "partial_period",
					"par_period_remain", "subscription_period",
					"subs_remain", "grace_period",
					"grace_period_left", "purchase_time",
					"pu_status", "inapp_type", "inapp_id" }, "id=?", new String[] { String.valueOf(id) }, null,
					null, null, null);
	
			if (cursor != null && cursor.getCount() > 0) {
				item = new Item();
				cursor.moveToFirst();
			}else
				return null;
	
			item.setName(cursor.getString(0));
			// Price stays text, since it may carry a currency format, while periods and pu_status
			// are parsed as they are for coins.
			item.setPrice(cursor.getString(1));
			item.setPartialPeriod(Integer.parseInt(cursor.getString(2)));
			item.setPartialLeft(Integer.parseInt(cursor.getString(3)));
			item.setSubscriptionPeriod(Integer.parseInt(cursor.getString(4)));
			item.setSubscriptionLeft(Integer.parseInt(cursor.getString(5)));
			item.setGracePeriod(Integer.parseInt(cursor.getString(6)));
			item.setGraceLeft(Integer.parseInt(cursor.getString(7)));
			item.setPurchaseTime(cursor.getString(8));
			item.setPurchaseStatus(Integer.parseInt(cursor.getString(9)));
			item.setInappType(cursor.getString(10));
			item.setInappID(cursor.getString(11));
			
			cursor.close();
			return item;
		} else{
			return null;
		}
		
	}

	
	
	// MeCoin Full
	
	public MeCoinFull getMeCoinFullItem() {

		// Returns the first mecoin_full row not yet purchased, or null when every row has
		// pu_status '1' or the table is empty. There is no ORDER BY, so "first" is whatever SQLite
		// returns.
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query("mecoin_full", new String[] { "id",
				"group_id", "icon", "name", "t_credit",
				"inapp_type", "desc",
				"pu_status", "discount_type_coin", "discount_coin_zone",
				"discounted_price"}, "pu_status!='1'",
				null, null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			MeCoinFull item = new MeCoinFull();
			
			cursor.moveToFirst();
			item.setId(cursor.getString(0));
			item.setGroupId(cursor.getString(1));
			item.setIcon(cursor.getString(2));
			item.setName(cursor.getString(3));
			item.setTotalCredit(cursor.getString(4));
			item.setInapptype(cursor.getString(5));
			item.setDescription(cursor.getString(6));
			item.setPurchaseStatus(cursor.getString(7));
			item.setDiscountType(cursor.getString(8));
			item.setDiscount(cursor.getString(9));
			item.setDiscountedPrice(cursor.getString(10));

			cursor.close();
			
			return item;
		}

		return null;
		
	}

	
	
	// MeShop Full
	
	public MeShopFull getMeShopFullItem() {

		// Same as getMeShopFullItem's coin counterpart: the first unpurchased meshop_full row,
		// with inapp_id and price instead of credits.
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query("meshop_full", new String[] { "id",
				"group_id", "icon", "name", "inapp_price",
				"inapp_type", "desc", "inapp_id",
				"pu_status", "discount_type_price", "discount_coin_zone",
				"discounted_price" }, "pu_status!='1'",
				null, null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			MeShopFull item = new MeShopFull();
			cursor.moveToFirst();
			item.setId(cursor.getString(0));
			item.setGroupId(cursor.getString(1));
			item.setIcon(cursor.getString(2));
			item.setName(cursor.getString(3));
			item.setInappPrice(cursor.getString(4));
			item.setInappType(cursor.getString(5));
			item.setDescription(cursor.getString(6));
			item.setInappID(cursor.getString(7));
			item.setPurchaseStatus(cursor.getString(8));
			item.setDiscountType(cursor.getString(9));
			item.setDiscount(cursor.getString(10));
			item.setDiscountedPrice(cursor.getString(11));
			
			cursor.close();
			
			return item;
		}

		return null;
	}

	
	// dependent features
	
	private MeItem getParent(String id){
		
		// Looks up the row whose id equals the given value and returns only its id and group_id.
		// getParentOfPurchasedChild calls it with a child's group_id to reach the parent.
		String TABLE_NAME = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			TABLE_NAME = "mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			TABLE_NAME = "meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			TABLE_NAME = "temp";

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME, new String[] { "id", "group_id"},
				"id=?", new String[] { String.valueOf(id) }, null, null, null);
		
		MeItem item = null;
		if(cursor != null && cursor.getCount() > 0){
			cursor.moveToFirst();
			item = new MeItem();
			item.setId(cursor.getString(0));
			item.setGroupId(cursor.getString(1));
			
			cursor.close();
		}
		
		return item;
	}
	
	
	/**
	 * Provides the parent item of the given child, if the child belongs to a group
	 * 
	 * @param id of the child
	 * @return MeItem
	 */
	public MeItem getParentOfPurchasedChild(String id) {
		
		// Two lookups in the mode's table. The first reads the child's group_id; the second,
		// through getParent, reads the row with that id. For example, child 12 with group_id "4"
		// returns the MeItem for id 4.
		String TABLE_NAME = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			TABLE_NAME = "mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			TABLE_NAME = "meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			TABLE_NAME = "temp";

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME, new String[] { "group_id"},
				"id=?", new String[] { String.valueOf(id) }, null, null, null, null);
		
		MeItem item = null;
		if(cursor != null && cursor.getCount() > 0){
			cursor.moveToFirst();
			String group_id = cursor.getString(0);
			cursor.close();
			
			// null, "NA" and "" mean the child has no parent, so null is returned without a second
			// query. A group_id of "0" still goes to getParent, which finds no row with id "0"
			// unless one exists.
			if(group_id != null && !group_id.equalsIgnoreCase("NA") && !group_id.equalsIgnoreCase("")){
				item = getParent(group_id);
			}
		}
		
		return item;
	}
	
	
	/**
	 * This function gets the list of all the children of a feature 
	 * 
	 * @param group_id of the parent
	 * @return list
	 */
	public ArrayList<MeItem> getAllChildOfParent(String group_id){
		
		// Returns every row whose group_id equals the given id, with purchase status and inapp
		// type.
		String TABLE_NAME = "";
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN)
			TABLE_NAME = "mecoin";
		else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP)
			TABLE_NAME = "meshop";
		else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)
			TABLE_NAME = "temp";

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME, new String[] { "id", "group_id", "pu_status", "inapp_type"},
				"group_id=?", new String[] { String.valueOf(group_id) }, null, null, null);
		
		ArrayList<MeItem> list = null; 
		
		// getCount() is never negative, so this branch runs whenever the cursor is non-null. A
		// parent with no children yields an empty list rather than null.
		if(cursor != null && cursor.getCount() >= 0){
			cursor.moveToFirst();
			list = new ArrayList<MeItem>();
		}

		while (!cursor.isAfterLast()) {
			MeItem item = new MeItem();
			item.setId(cursor.getString(0));
			item.setGroupId(cursor.getString(1));
			item.setPurchaseStatus(cursor.getString(2));
			item.setInappType(cursor.getString(3));
			list.add(item);
			cursor.moveToNext();
		}

		cursor.close();

		return list;

	}
	
	
	/**
	 * Sets the purchase status of all features of the given group
	 * 
	 * @param group_id
	 * @param status
	 */
	public void unlockChildFeaturesOfPurchasedParent(String group_id, int status) {

		// Sets pu_status on direct children only, meaning rows whose group_id equals the given id.
		// Grandchildren keep their status unless the caller passes each child's id in turn.
		List<String> list_tables = new ArrayList<String>();
		
		// Combined modes update temp and the source tables together, so the merged copy and
		// mecoin/meshop/mepro agree on the new status.
		if(MeConstants.IS_MECOIN){
			list_tables.add("mecoin");
		}else if(MeConstants.IS_MESHOP){
			list_tables.add("meshop");
		}else if(MeConstants.IS_MESHOP_MECOIN){
			list_tables.add("temp");
			list_tables.add("mecoin");
			list_tables.add("meshop");
		}else if(MeConstants.IS_ALL){
			list_tables.add("temp");
			list_tables.add("mepro");
			list_tables.add("mecoin");
			list_tables.add("meshop");
		}else if(MeConstants.IS_MEPRO_MECOIN){
			list_tables.add("mepro");
			list_tables.add("mecoin");
		}else if(MeConstants.IS_MEPRO_MESHOP){
			list_tables.add("mepro");
			list_tables.add("meshop");
		}
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("pu_status", String.valueOf(status));
		for(String TABLE_NAME : list_tables){
			db.update(TABLE_NAME, values, "group_id=?", new String[] { String.valueOf(group_id) });
		}

	}
	
	
	


	public void unlockSubChildFeatuesOfPurchasedParent(List<String> subChildFeatures, String puStatus)
	{
		// Sets one status on each listed id in every table of the current mode. The same
		// ContentValues is reused; putting the same key again just overwrites the value with the
		// same text.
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
	 * Stores the remaining count as text; for example, count 3 becomes "3". getAllProCountBoxID
	 * later compares ct_left with '0'.
	 */
	public void updateCountInDB(String id, int count)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ct_left", String.valueOf(count));	

		db.update("mepro", values, "id" + "=?", new String[] { String.valueOf(id) });
	}
	
	/**
	 * Writes max_count_left as text for the mepro row.
	 */
	public void updateMaxLimitInDB(String id, int maxlimit)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("max_count_left", String.valueOf(maxlimit));	

		db.update("mepro", values, "id" + "=?", new String[] { String.valueOf(id) });	
	}
	
	/**
	 * Same write as updateLimitValueLeft, but taking an int, which is turned into text here.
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
	
	/**
	 * The table name goes into the SQL as an identifier, not as a bound argument. Pass one of the
	 * table names defined here; a name with no subscribed_from column makes the update throw.
	 */
	public void updatePurchasedFrom(String iD, String purchasedFrom, String tableName)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("subscribed_from", purchasedFrom);	

		db.update(tableName, values, "id" + "=?", new String[] { String.valueOf(iD) });	
	}
	
	/**
	 * Returns subscribed_from of the first matching row, "" when no row matches, and null when the
	 * column itself is null.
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
	
	/**
	 * Despite its parameter name, the value goes into count_last_used, the column getMeProItem
	 * exposes through setLastCountUsedDateTime.
	 */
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
	
	/**
	 * Writes pr_left, which getTrialFeatureInfo reads back as remainingDays.
	 */
	public void updateTrialLeft(String id, String trialLeft)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("pr_left", trialLeft);	

		db.update("mepro", values, "id" + "=?", new String[] { String.valueOf(id) });	
	}
	
	public boolean isTableEmpty(){
		// Builds the list of tables to count from the mode flags. IS_ALL checks mepro and temp,
		// and the two mixed pro modes check mepro and their store table.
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
			// Example: in IS_MEPRO_MESHOP with mepro at 0 rows and meshop at 3, isEmptyMePro is
			// true but isEmptyMeCoin is false, so the method returns false. Here isEmptyMeCoin
			// stands for whichever second table was listed.
			Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM "+classes.get(0), null);

			if (cursor != null){
				cursor.moveToFirst();
				if(cursor.getInt(0) == 0){
					isEmptyMePro = true;
				}
				cursor.close();
			}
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
			// Single-table modes return true exactly when COUNT(*) is 0. With no matching flag,
			// the method returns false.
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
	
	/**
	 * Counts mepro rows and returns true when there are none. getSecondMeProItem relies on this to
	 * return null for an empty mepro.
	 */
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
	 * Chooses which _full tables to count from the mode. IS_MESHOP_MECOIN and IS_ALL count both.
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
			// Example: in IS_MESHOP_MECOIN with mecoin_full at 0 rows and meshop_full at 2, the
			// second branch below is taken and the result is true. It is false only when both
			// tables have rows.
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
			// Single-mode path: true only when the one _full table has zero rows.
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
	
	public void updateFreePeriod(String id, int freePeriod) 
	{
		// The table choice here stops at IS_MESHOP_MECOIN; IS_ALL is not listed.
		String className = "";

		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN) {
			className = "temp";
		}

            // Limits the write to a purchased subscription row that has a recorded purchase_time.
            // For example, updateFreePeriod(id, 3) stores "3" in free_trial_left only if that row
            // has pu_status '1', inapp_type 'subscription' and purchase_time not equal to '0'.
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

            // Adds free_trial_left <= '0'. Both sides are text, so SQLite compares them as
            // strings: "0" and "-2" match because '-' sorts before '0', while "5" and "10" do not.
            // Grace time is only written once the stored trial counter reads zero or negative.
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
	
	public void updateSubscriptionRemain(String id, int subsRemain) {
		String className = "";

		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN) {
			className = "temp";
		}

		// Same purchased-subscription guard as updateFreePeriod, writing subs_remain.
		// getPurchaseInfo later treats subs_remain "0" as not enabled.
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

	public void updatePartialRemain(String id, int subsRemain) {
		String className = "";

		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN) {
			className = "temp";
		}

		// The guard requires inapp_type 'partial', so subscription rows are never touched by this
		// method.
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
	 * Sets pu_status on a subscription row only while its free_trial_left is not exactly '0'. A
	 * row whose stored counter is "0" keeps its status. The table choice has no IS_ALL case.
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
	
	public void unlockParentWithAllChildPurchased(String boxId, int puStatus)
	{
		// Sets the status on the row with this id in the mode's tables. Combined modes write temp,
		// mecoin and meshop, so an id that lives in only one source table updates that one, and
		// the other updates match nothing.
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
	 * In IS_MESHOP_MECOIN and IS_ALL modes this targets temp rather than a _full table.
	 */
	public void updateFullFeaturePurchaseStatus(String boxId, int puStatus)
	{
		// Unlike updateAllFeaturePurchaseStatus, this writes only the row with the given id. The
		// println goes to standard output, which Android routes to logcat.
		String className = "";
		
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin_full";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop_full";
		} else if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
			className = "temp";
		}
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("pu_status", String.valueOf(puStatus));
		
		db.update(className, values, "id"+"=?", new String[] { String.valueOf(boxId) });
		System.out.println("Hello SyroFenDbHelper.updateFullFeaturePurchaseStatus() unlocked with boxID>>>>"+boxId);	
	}
	
	public void updateAllFeaturePurchaseStatus(int puStatus)
	{
		// No where clause, so every row in the chosen table gets the same pu_status, for example
		// all "1" to unlock everything.
		String className = "";
		
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
			className = "temp";
		}
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("pu_status", String.valueOf(puStatus));
		
		db.update(className, values, null, null);
		
	}
	
	public void changeAllFeatureTypeToPermanent()
	{
		// Rewrites inapp_type to 'permanent' on every row of the mode's table. After this, the
		// subscription and partial filters in updateFreePeriod, updatePartialRemain and
		// getPartialPurchasedBoxIDs match no row there.
		String className = "";

		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			className = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			className = "meshop";
		} else if (MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL) {
			className = "temp";
		}
		
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("inapp_type", "permanent");
		
		db.update(className, values, null, null);
		System.out.println("Hello SyroFenDbHelper.changeFeatureTypeToPermanent() called successfully >>>>");
	}
	
	
	public String getSeasonalFromDate(String id){
		// Returns seasonal_from for the id: "" when the id is absent, and null when the column is
		// null.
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

	public String getSeasonalToDate(String id){
		// Same lookup as getSeasonalFromDate, reading seasonal_to.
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
	
	public String getSeasonalStatus(String id){
		// Same lookup, reading seasonal_status as raw text.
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
	
	public int getPartialRemain(String id)
	{
		// Parses par_period_remain to an int, with 0 for an absent id. updatePartialRemain is the
		// writer.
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
	
	public int getConnectInfo(String boxId)
	{
		// Picks a table and returns connect for the id. In the mixed modes, the first table that
		// MeInappUtility does not report as blank is used, in the order mepro, then mecoin, then
		// meshop. For example, in IS_ALL with mepro blank and mecoin filled, mecoin is read.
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
		// An id absent from the chosen table leaves info at 0, so "no row" and connect "0" look
		// the same.
		if(cursor != null && cursor.getCount() > 0){		    
		    cursor.moveToFirst();
		    info = Integer.parseInt(cursor.getString(0));
		    cursor.close();
		}
		return info;
	}
	
	public int getCoinOrShopConnectInfo(String boxId, String className)
	{
		int info = 0;
		// Queries only when MeInappUtility reports the given table as not blank; otherwise it
		// returns 0. The caller chooses the table, so this works across modes.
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
	

	
	public int  getPartialPeriod(String itemid){	
		
		// Reads partial_period as an int from the mode's table, with 0 for an absent id.
		String table="";		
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
	
	public  int getFreeTrial(String itemid){
		
		// Reads the configured free_trial length as an int. getFreeTrialRemain reads the counter
		// that updateFreePeriod writes.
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
	 * Reads grace_status, a column that exists in mecoin but not in meshop or temp.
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
	 * Reads the configured grace_period as an int. The remaining amount is in grace_period_left.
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
	 * Reads grace_period_left, the value updateGracePeriod writes.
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
	
	public  String getDiscountType(String itemid){

		// Coin modes read discount_type_coin and shop modes read discount_type_price. In
		// IS_MESHOP_MECOIN and IS_ALL the method returns null, and callers use getDiscountTypeCoin
		// or getDiscountTypeShop on temp instead.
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
	
	public String getDiscountTypeCoin( String itemid){
		// Always reads temp, whatever the mode, so it only finds rows after createTempDataModel
		// has run.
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
	
	public String getDiscountTypeShop( String itemid){
		// The shop-side counterpart, reading discount_type_price from temp.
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
	
	public  int getDiscount(String itemid){
		
		// Reads discount_coin_zone as an int, with 0 for an absent id. In temp,
		// createTempDataModel stores "0" there when the join gave null, so parseInt has a number
		// to read.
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
	
	
	public String getFeatureName( String itemid){
		
		// Returns the name text, or "" when the id is absent.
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
	
	
	public String getFeatureCredits( String itemid){
		
		// Credits exist only in mecoin and temp, so the mode list has no shop case.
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
	
public String getFeaturePrice( String itemid){
		
		// Prices exist only in meshop and temp, so coin-only modes are not listed.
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
	
public       int     getSubscriptionPeriod(String itemid) {
		
		// trim() lets a value stored with surrounding spaces, such as " 30 ", parse as 30.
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
	
	
public   int     getSubscriptionRemain(String itemid) {
		String table="";		
		// Reads subs_remain without trim, so padded text throws here even though
		// getSubscriptionPeriod accepts it.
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
	
	public long     getPurchaseTime(String itemid) {
		
		// Reads purchase_time text and turns it into epoch milliseconds through changeDateFormat.
		// An absent id gives 0.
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
	
	private long changeDateFormat(String dbDate) {
	    
			// Parses "yyyy-MM-dd HH:mm:ss" text with Locale.US. No time zone is set on the
			// formatter, so the text is read in the JVM default zone. On ParseException the stack
			// trace is printed and 0 is returned.
			SimpleDateFormat dfEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			long purchaseTime=0;
			try {
				purchaseTime=dfEnd.parse(dbDate).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return purchaseTime;
				
	}
	
	
	public  void     setPurchaseTime(long purchaseTime,String itemid) {
	   
		// Stores the given millisecond time as formatted text, so getPurchaseTime can parse it
		// back.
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
	
	private String changeMilistoString(long purchaseTime) {
	    String val="";
			// Formats the instant in GMT with the same "yyyy-MM-dd HH:mm:ss" pattern that
			// changeDateFormat parses. A new formatter is built per call, which matters because
			// SimpleDateFormat is not thread-safe.
			SimpleDateFormat dfEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			dfEnd.setTimeZone(TimeZone.getTimeZone("GMT"));
			val=dfEnd.format(purchaseTime);
				
		return val;
				
	} 
	
	
	public void     updatePurchaseTime(long currentTIme,String inappId) {
	    
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put("purchase_time", String.valueOf(currentTIme));
		db.update("mepro", cv, "inapp_id=?", new String[]{String.valueOf(inappId)});
	    
	}
	
public void updatePurchaseFrom(String id,String from) {
	    
		// Always writes temp, independent of the mode flags.
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put("subscribed_from",from);
		db.update("temp", cv, "id=?", new String[]{String.valueOf(id)});
	    
	}
	
public 	String  getPurchaseFrom(String id) {
	    
		// Reads subscribed_from from temp, returning "" for an absent id.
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
	
	
	public  boolean isboxIdexists(String boxId){
		boolean isExists = false;
		// Answers whether the id exists in the table set of the current mode. Single-store modes
		// check one table; the pro and combined modes check mepro and temp.
		SQLiteDatabase db=this.getWritableDatabase();

		List<String> boxIdList =new ArrayList<String>();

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

			boxIdList.add("mepro");
			boxIdList.add("temp");

			boolean flag1= false;
			boolean flag2= false;

			String query="SELECT * FROM "+boxIdList.get(0)+" WHERE id=?";
			// Bound parameters keep the id out of the SQL text; only the fixed table name is
			// concatenated.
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

			// These four branches reduce to flag1 || flag2. For example, an id found in temp but
			// not in mepro gives true.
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
	
	public boolean isPendingBoxIDExists(String boxId){
		// Existence check for pendingrequest by id. insertPendingRequest uses it to drop repeated
		// ids.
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


	public boolean isFullBoxIDExists(String boxId){
		boolean isExists = false;
		// Checks the _full tables for the mode. The combined modes check mecoin_full and
		// meshop_full, and a match in either gives true.
		SQLiteDatabase db=this.getWritableDatabase();

		List<String> boxIdList =new ArrayList<String>();
		
		if(MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN){
			boxIdList.add("mecoin_full");
		}else if(MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP){
			boxIdList.add("meshop_full");
		}else if(MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL){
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

	public void unlockFeaturesWithAds(int status) {

		// Sets pu_status on every mepro row flagged ads_unlock '1', whatever its id. For example,
		// status 1 unlocks all ad-unlockable features at once.
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("pu_status", String.valueOf(status));
		db.update("mepro", cv, "ads_unlock='1'", null);

	}
	
	public  int getUnlockWithAdsStatus(String itemId){
		
		// Reads ads_unlock as an int, with 0 for an absent id.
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
	
	
	public int getLockStatus(String itemId) {
		
// Reads mepro.lock_status as an int, with 0 when the id is absent.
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
	public  boolean isboxIdexistsMeShop(String boxId){
		// Existence check used by insertMeShopData to choose between insert and update.
		SQLiteDatabase db=this.getWritableDatabase();
		Cursor cursor=db.query("meshop", null, "id=?", new String[]{String.valueOf(boxId)}, null, null, null);
		if(cursor != null && cursor.getCount() > 0) {
			cursor.close();
			return true;
		}
		else
			return false;
	}
	
	


	public boolean isCubeIDExists(String iDValue, String tableName) {

		// Generic existence check. The table name is concatenated into the SQL, so pass only one
		// of the table names defined here.
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.query(tableName, null, "id=?",
					new String[] { String.valueOf(iDValue) }, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
				cursor.close();
			return true;
		}
		return false;
	}

	public boolean isboxIdexistsMeShopFull(String iDValue) {

		// Used by insertMeShopFullData to keep one meshop_full row per id.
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

		// Used by insertMeProData for the same upsert decision on mepro.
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

		// Used by insertMeCoinData for mecoin.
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

		// Used by insertMeCoinFullData for mecoin_full.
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

		// Used by insertTempData, so rebuilding temp updates existing rows instead of adding
		// copies.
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
	 * Rebuilds temp from mecoin and meshop by running getQuery. It is synchronized, so two threads
	 * calling it on one helper do not interleave their upserts. The query runs only in
	 * IS_MESHOP_MECOIN or IS_ALL mode. Rows already in temp are updated or kept, never deleted, so
	 * an id removed from both sources stays in temp.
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
		
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			tempModelList = new ArrayList<TempModel>();
		}
		
		while (!cursor.isAfterLast()) {
			TempModel tempModel = new TempModel();
			// The cursor indexes follow getQuery's select list: id 0, gid 1, icon 2, name 3, coins
			// 4, price 5, iid 6, and so on up to dis_type_price at 28. Reordering that list means
			// renumbering every getString here.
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
			// A coin discount that is null, as for an item that exists only in meshop after the
			// join, is stored as "0" so getDiscount can parse it.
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
	 * Writes each TempModel into temp, updating by id when the row already exists. Each row is a
	 * separate write with no transaction.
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
			cv.put("subscribed_from", tempModelList.get(i).getPurchaseFrom());

			if (!isboxIdexistsTemp(tempModelList.get(i).getId())) {
				long row = database.insert("temp", null, cv);
				System.out.println("Hello SyroFenDbHelper.insertTempData() data inserted: "+ row);

			} else {
				database.update("temp", cv,
						"id=?", new String[] { String.valueOf(tempModelList.get(i).getId()) });
			}

		}
	}

	private ArrayList<MeParent> getTop() {

		// Top level of the combined zone tree: temp rows with group_id '0' that are not purchased.
		// Null discount fields are replaced with "NA" for types and "0.00" for amounts, so the
		// caller does not see nulls there.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = null;

		ArrayList<MeParent> parentMeShops = null;

		String columns[] = new String[] { "id", "group_id", "icon", "name",
				"inapp_price", "inapp_id", "cur_type", "inapp_type", "t_credit",
				"discount_type_coin", "discount_coin_zone",
				"discounted_price", "discounted_credit","discount_shop_zone","discount_type_price"};

		if(MeConstants.IS_MESHOP_MECOIN  || MeConstants.IS_ALL){

			// There is no ORDER BY, so parents come back in SQLite's row order, unlike the shop
			// and coin zone queries, which sort by name.
			cursor = db.query("temp", columns, "group_id='0' AND pu_status!='1'",
					null, null, null, null);		
		}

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

	private ArrayList<MeFirstChild> firstChild(String id) {

		// Second level: unpurchased temp rows whose group_id is the given parent id, with the same
		// null defaults as getTop.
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
		// getCount() >= 0 holds for any non-null cursor, so a parent with no children gets an
		// empty list.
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
			// The finally block closes the cursor even if a getter throws while reading a row.
			cursor.close();
		}
		return meShopFirstChilds;
	}

	private synchronized  ArrayList<MeSecondChild> secondChild(String id) {

		// Third level, built exactly like firstChild but into MeSecondChild objects. It is
		// synchronized on the helper.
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

	public ArrayList<MeParent> getMeDataWithZoneCombination() {

		// Builds a three-level tree with one query for the parents, one per parent for its
		// children, and one per child for its grandchildren. For example, 2 parents with 3
		// children each cost 1 + 2 + 6 = 9 queries.
		ArrayList<MeParent> listDataHeader = getTop();

		for (int i = 0; i < listDataHeader.size(); i++) {

			listDataHeader.get(i).setMeShopFirstChilds(
					firstChild(listDataHeader.get(i).getId()));

			for (int j = 0; j < listDataHeader.get(i).getMeShopFirstChilds()
					.size(); j++) {

				listDataHeader
						.get(i)
						.getMeShopFirstChilds()
						.get(j)
						.setMeShopSecondChilds(
								secondChild(listDataHeader.get(i)
										.getMeShopFirstChilds().get(j).getId()));
			}
		}

		return listDataHeader;
	}

	private ArrayList<MeParent> getTopMeShopZone() {

		// Top level of the shop zone tree: unpurchased meshop rows with group_id '0', sorted by
		// name. Discount fields are passed through as read, including nulls.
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
			parentMeShop.setDiscountTypePrice(cursor.getString(8));
			parentMeShop.setDiscountPrice(cursor.getString(9));
			parentMeShop.setDiscountedPrice(cursor.getString(10));

			parentMeShops.add(parentMeShop);
			cursor.moveToNext();
		}
		cursor.close();
		return parentMeShops;
	}

	private ArrayList<MeFirstChild> firstChildMeShop(String id) {

		// Shop children of one parent, sorted by name.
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

	private synchronized ArrayList<MeSecondChild> secondChildMeShop(String id) {

		// Shop grandchildren, read the same way as firstChildMeShop into MeSecondChild objects.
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

	public ArrayList<MeParent> getMeDataWithZoneMeShop() {

		// Same three-level walk as getMeDataWithZoneCombination, over meshop only.
		ArrayList<MeParent> listDataHeader = getTopMeShopZone();

		for (int i = 0; i < listDataHeader.size(); i++) {

			listDataHeader.get(i).setMeShopFirstChilds(
					firstChildMeShop(listDataHeader.get(i).getId()));

			for (int j = 0; j < listDataHeader.get(i).getMeShopFirstChilds()
					.size(); j++) {
				listDataHeader
						.get(i)
						.getMeShopFirstChilds()
						.get(j)
						.setMeShopSecondChilds(
								secondChildMeShop(listDataHeader.get(i)
										.getMeShopFirstChilds().get(j).getId()));
			}
		}
		return listDataHeader;
	}
	
	

	private ArrayList<MeParent> getTopMeCoinZone() {

		// Top level of the coin zone tree: unpurchased mecoin rows with group_id '0', sorted by
		// name, with credits instead of prices.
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




	/**
	 * 
	 * getFirstChildMeCoin is used to get the First Child of Me-Coin objects
	 * @param String parentId
	 * @return ArrayList<MeFirstChild>
	 */
	private ArrayList<MeFirstChild> getFirstChildMeCoin(String parentId) {
		// Coin children of one parent, sorted by name, excluding purchased rows. An unknown parent
		// id gives an empty list.
		ArrayList<MeFirstChild> meFirstChildList = null;
		MeFirstChild meFirstChild = null;
		SQLiteDatabase db = this.getWritableDatabase();
		
		
		String columns[] = {"id", "group_id",
				"icon", "name","t_credit","inapp_type",
				"discount_type_coin","discount_coin_zone","discounted_credit"};
		String selection = "group_id = ? AND pu_status!='1'";
		Cursor cursor = db.query("mecoin", columns, selection, new String[]{String.valueOf(parentId)}, null, null, "name ASC");

		try{
			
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
		// Same query as getFirstChildMeCoin; the two differ only in the object type they fill.
		ArrayList<MeSecondChild> meSecondChildList = null;
		MeSecondChild meSecondChild = null;
		SQLiteDatabase db = this.getWritableDatabase();
		
		String columns[] = {"id", "group_id",
				"icon", "name","t_credit",
				"inapp_type",
				"discount_type_coin",
				"discount_coin_zone",
				"discounted_credit"};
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
		// Three-level walk over mecoin, using the same query pattern as the shop and combined
		// trees.
		ArrayList<MeParent> meParentList = getTopMeCoinZone();
		for(int i = 0; i < meParentList.size(); i++){
			meParentList.get(i).setMeShopFirstChilds(getFirstChildMeCoin(meParentList.get(i).getId()));
			for(int j = 0; j < meParentList.get(i).getMeShopFirstChilds().size(); j++){
				meParentList.get(i).getMeShopFirstChilds().get(j).setMeShopSecondChilds(getSecondChildMeCoin(meParentList.get(i).getMeShopFirstChilds().get(j).getId()));				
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
		// Despite the name, the table follows the mode flags like the other getters, so in shop
		// modes it reads meshop. The value is trimmed before parsing.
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
	 * getSubscriptionPeriodMeTempData is used to get the subscription period of the MeTempRecipe item
	 * @param String boxId
	 * @return int
	 */
	public int getSubscriptionPeriodMeTempData(String boxId)
	{
		// Same table choice and query as getSubscriptionPeriodMeCoin.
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
		// Reads partial_period with trim before parsing, with 0 for an absent id.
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
		// Same as getPartialPeriodMeCoin.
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

		// Reads eight columns of one row in the mode's table into a MeItem, keeping every value as
		// text. Returns null when the id is absent.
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
	 * getMeItemDetails is used to get the full detail of MeCoin/MeShop/MeTempRecepies item
	 * @param String boxId
	 * @return MeItem
	 */
	public MeItem getMeItemDetails(String boxId) {

		// Same query and mapping as getMeCoinItem.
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
		

		// Scans every id in the mode's table and compares ignoring case, so "ABC" matches a stored
		// "abc". The id=? lookups elsewhere compare exactly, so the two kinds of check can
		// disagree.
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
		
		// Sets pu_status for the id in each table of the mode. In IS_ALL that is temp, mepro,
		// mecoin and meshop, so a change is visible whichever table a later read uses.
		List<String> tableList = new ArrayList<String>();
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("pu_status",String.valueOf(value));
		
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
		// Lists direct children of the parent id from the mode's table, or an empty list when
		// there are none.
		String tableName = "";
		if (MeConstants.IS_MECOIN || MeConstants.IS_MEPRO_MECOIN) {
			tableName = "mecoin";
		} else if (MeConstants.IS_MESHOP || MeConstants.IS_MEPRO_MESHOP) {
			tableName = "meshop";
		} else if ((MeConstants.IS_MESHOP_MECOIN || MeConstants.IS_ALL)) {
			tableName  = "temp";
		}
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
		// Returns inapp_type for the id, or null when the id is absent.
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
		// Returns inapp_id for the id from the mode's table, or null when the id is absent.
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
		// The table comes from the Mode argument: COIN reads mecoin and SHOP reads meshop. Returns
		// the raw pu_status text, or null when no row matches.
		String tableName = "";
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
		// Currency type exists only in meshop and temp, so coin-only modes are not listed.
		String tableName = "";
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
		// Reads cur_type from meshop_full regardless of mode.
		SQLiteDatabase db = this.getWritableDatabase();
		String columns[] = { "cur_type"};
		String selection = "id= ?";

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
		// Maps a store in-app id to the meshop box id, returning the first match or null.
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
		// Writes pu_status on mecoin only, whatever the mode flags. updateFeaturePurchaseStatus is
		// the mode-wide version.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("pu_status",
				String.valueOf(value));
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
		// Writes pu_status on mepro only.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("pu_status",
				String.valueOf(value));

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
		
		// Returns the group_id stored on the row with this id, meaning the id of its parent, or
		// "ID_NOT_FOUND" when the id is absent. A top-level row gives "0".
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
		// Reads unpurchased temp rows under one group. It returns null, not an empty list, when no
		// row matches, unlike the zone tree methods.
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
		// Returns one temp row as a MevoItem, or null. The return inside try still runs the
		// finally block, so the cursor is closed after the fields are copied.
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
			// This assignment changes the global mode that every later table choice in this class
			// reads, not just this call.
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
		// pu_status "1" gives purchaseStatus true. subs_remain "0" gives isEnabled false and any
		// other text gives true. An unknown id gives boxID "INVALID_BOXID" with both flags false.
		PurchaseItem item = new PurchaseItem();

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			item.boxID = cursor.getString(0);
			if (cursor.getString(1).equalsIgnoreCase("1")) {
				item.purchaseStatus = true;
			} else {
				item.purchaseStatus = false;
			}
			if (cursor.getString(2).equalsIgnoreCase("0")) {
				item.isEnabled = false;
			} else {
				item.isEnabled = true;
			}
		} else {
			item.boxID = "INVALID_BOXID";
			item.purchaseStatus = false;
			item.isEnabled = false;
		}
		cursor.close();

		return item;
	}




	/**
	 * query MePro or (MeMarket Common Methods)
	 */

	// reads trial period and period left of a pro box into the item
	public void getTrialFeatureInfo(String boxID, PurchaseItem item) {
		// When any mode flag is set the table is mepro. Absent rows fill both fields with "0", so
		// callers always get non-null text for an unknown id.
		String query = "";

		if (MeConstants.IS_MEPRO || MeConstants.IS_MECOIN
				|| MeConstants.IS_MEPRO_MECOIN || MeConstants.IS_MESHOP
				|| MeConstants.IS_MEPRO_MESHOP || MeConstants.IS_MESHOP_MECOIN
				|| MeConstants.IS_ALL)
			query = "mepro";

		SQLiteDatabase database = this.getWritableDatabase();

		Cursor cursor = database.query(query, new String[] { "id",
				"t_period", "pr_left" }, "id=?",
				new String[] { String.valueOf(boxID) }, null, null, null, null);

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
		// True when the row's group_id is exactly "0", meaning a top-level item. Both an unknown
		// id and a child row give false.
		boolean status = false;
		String query = "";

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

		// Existence check on mepro alone, independent of mode.
		SQLiteDatabase database = this.getWritableDatabase();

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

		// Existence check on mecoin alone.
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

		// Existence check on meshop alone.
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

		// Looks up meshop by inapp_id. With several rows for one in-app id, only the first is
		// checked.
		SQLiteDatabase database = this.getWritableDatabase();

		Cursor cursor = database.query(
				"meshop",
				new String[] { "pu_status" },
				"inapp_id=?", new String[] { String.valueOf(inappId) },
				null, null, null);

		if (cursor != null && cursor.getCount() > 0) {

			cursor.moveToFirst();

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

	public void updatePurchaseStatusShop(String inappID, int status) {
		// status 1 for purchased

		String query = "";
		// Writes the status by inapp_id. Shop modes write meshop; IS_ALL and IS_MESHOP_MECOIN also
		// write temp, so the merged row stays in step.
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

	private List<String> getProChildIDList(String groupID) {
		// Returns ids of mepro rows whose group_id equals the given id, or null when there are
		// none.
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
		// Collects grandchildren only. For example, if A has children B and C, B has D and E, and
		// C has none, the result for A is [D, E]. The result is empty, not null, when there are
		// none.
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
		// Top-level unpurchased mepro features, used by getComparisonList. Type, ct_left and
		// pr_left go into type, count and trial.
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

	private ArrayList<Feature> childFeature(String id) {

		// Unpurchased mepro children of one feature, mapped the same way as parentFeature.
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

	public List<Feature> getComparisonList() {
		// Builds a three-level mepro tree by calling childFeature for each parent and again for
		// each child. Purchased rows are left out at every level, so a purchased child hides its
		// own children too.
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
	 * Empty body: existing databases keep their tables as they are when DATABASE_VERSION changes.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// to check table is blank

	public boolean isTableBlank(String tablename) {
		// Returns true only when COUNT(*) on the table is 0. A table with rows gives false.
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

	public ArrayList<String> getSubscriptionInappIDS() {
		// Lists inapp_id of every meshop subscription, or null when there are none. Purchase
		// status is not filtered.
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

	public ArrayList<String> getAllInappIDS() {
		// Every meshop inapp_id, or null when meshop is empty.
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

	public MeShop getMeShopItem(String itemId) {

		// Reads one meshop row into a MeShop with 27 columns in fixed index order. subscribed_from
		// is not among them, so the purchase source is not loaded. Returns null when the id is
		// absent.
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

	private String getQuery() {
		// Unions mecoin LEFT JOIN meshop with meshop LEFT JOIN mecoin, then groups by id so each
		// id appears once. An id in only one table comes through the branch led by that table,
		// with the other table's columns null. An id in both yields two rows, and SQLite keeps the
		// bare column values from one of them.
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
		// The select list order is what createTempDataModel reads by index, so the two must be
		// changed together.
		return query;
	}

	public String getProParentId() {

		// Walks top-level mepro rows and returns the first one for which getProChildParentId gives
		// "NA". For example, with top-level A, which has a child, and B, which has none, it
		// returns B; if every top-level row has a child, it returns null.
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

	public String getProChildParentId(String parentId) {

		// Returns the id of the first mepro row whose group_id is the given id, or "NA" when the
		// feature has no child.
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

	public String getItemParentId() {

		// Returns the id of the first unpurchased top-level meshop row, or null when there is
		// none.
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

	public List<MeShop> getSecondChildMeShopItem(String groupId) {
		// Reads every meshop row under one group, purchased or not, into MeShop objects with the
		// same 27-column order as getMeShopItem.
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

	public List<ProItem> getSecondMeProItem(String groupId) {

		// Same 30-column order as getMeProItem. The index mapping below depends on it.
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

		// An empty mepro returns null before querying. A non-empty mepro with no children for this
		// group returns an empty list.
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

	public boolean isboxIdexistsInChoco(String boxId) {
		boolean status = false;
		// Existence check on meshop by id, the same as isShopBoxIDExists.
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
