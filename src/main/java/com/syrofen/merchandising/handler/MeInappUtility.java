/*
 * Gives the SDK one shared access point to the local item database. Each public method gets the
 * single SyroFenDbHelper through db(context), then either forwards to it or walks rows from
 * getAllChildOfParent for parent and child questions. The helper and its application context are
 * static, so every caller shares them. In the tree checks, only a purchaseStatus of exactly "1"
 * counts as purchased.
 */
package com.syrofen.merchandising.handler;

import android.content.Context;

import com.syrofen.merchandising.MeParent;
import com.syrofen.merchandising.subscription.SubscribedItem;
import com.syrofen.merchandising.transaction.MevoItem;
import com.syrofen.merchandising.transaction.Mode;
import com.syrofen.merchandising.transaction.PurchaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the SDK's classes to the local catalogue: each call runs on the one SyroFenDbHelper
 * of the application.
 */
public class MeInappUtility {

	/**
	 * Created lazily by getInstance; the class keeps no per-instance state, so this object only
	 * carries the methods.
	 */
	private static MeInappUtility instance;
	/**
	 * The shared helper and the context it was built with are both set together inside the
	 * synchronized db, so they always match.
	 */
	private static SyroFenDbHelper dbHelper;
	private static Context appContext;

	private MeInappUtility() {
	}

	/**
	 * Synchronized so two threads calling at once cannot create two instances.
	 */
	public static synchronized MeInappUtility getInstance() {
		if (instance == null) {
			instance = new MeInappUtility();
		}
		return instance;
	}

	/** The helper of the application the given context belongs to. */
	static synchronized SyroFenDbHelper db(Context context) {
		// Falls back to the given context when it has no application context. Example: two
		// activities of one app map to the same application object, so the second call reuses the
		// helper.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Compared by identity: a different application context replaces the helper with a new one
		// built for it.
		if (dbHelper == null || appContext != app) {
			appContext = app;
			dbHelper = new SyroFenDbHelper(app);
		}
		return dbHelper;
	}

	public boolean isTableBlank(Context context, String tableName) {
		return db(context).isTableBlank(tableName);
	}

	public boolean isCubeIDPresent(Context context, String boxID, String tableName) {
		return db(context).isCubeIDExists(boxID, tableName);
	}

	public boolean isboxIdPresent(Context context, String boxID) {
		return db(context).isboxIdexists(boxID);
	}

	public boolean isboxIdPresentChoco(Context context, String boxID) {
		return db(context).isboxIdexistsInChoco(boxID);
	}

	public boolean isIDExistsMeCoin(Context context, String boxID) {
		return db(context).isIdExists(boxID);
	}

	public MeShopFull getMeShopFullData(Context context) {
		return db(context).getMeShopFullItem();
	}

	public MeCoinFull getMeCoinFullData(Context context) {
		return db(context).getMeCoinFullItem();
	}

	public String getCurrencySymbol(Context context, String boxID) {
		return db(context).getCurrencyType(boxID);
	}

	public String getCurrencySymbolMeShopFull(Context context, String boxID) {
		return db(context).getCurrencyTypeMeShopFull(boxID);
	}

	public ArrayList<MeParent> getMeDataWithZoneCombination(Context context) {
		return db(context).getMeDataWithZoneCombination();
	}

	public ArrayList<MeParent> getMeDataWithZoneMeShop(Context context) {
		return db(context).getMeDataWithZoneMeShop();
	}

	public ArrayList<MeParent> getMeDataWithZoneMeCoin(Context context) {
		return db(context).getMeDataWithZoneMeCoin();
	}

	public String getInappType(Context context, String boxID) {
		return db(context).getInappType(boxID);
	}

	public String getInappID(Context context, String boxID) {
		return db(context).getInappID(boxID);
	}

	public String getPrice(Context context, String boxID) {
		return db(context).getFeaturePrice(boxID);
	}

	public String getCredits(Context context, String boxID) {
		return db(context).getFeatureCredits(boxID);
	}

	public String getPurchaseFrom(Context context, String boxID) {
		return db(context).getPurchaseFrom(boxID);
	}

	public String getPurchaseStatus(Context context, String boxID, Mode mode) {
		return db(context).getPurchaseStatus(boxID, mode);
	}

	public PurchaseItem getPurchaseInfo(Context context, String boxID) {
		return db(context).getPurchaseInfo(boxID);
	}

	public boolean isFeaturePurchased(Context context, String boxID) {
		// Reads the boolean purchaseStatus of the PurchaseItem, so getPurchaseInfo must return an
		// item for this box.
		return db(context).getPurchaseInfo(boxID).purchaseStatus;
	}

	public MevoItem getRecepiesItemList(Context context, String boxID) {
		return db(context).getMevoItem(boxID);
	}

	public String getSeasonalFromDate(Context context, String boxID) {
		return db(context).getSeasonalFromDate(boxID);
	}

	public String getSeasonalToDate(Context context, String boxID) {
		return db(context).getSeasonalToDate(boxID);
	}

	public boolean isSeasonal(Context context, String boxID) {
		// The literal comes first, so a null status gives false; only the exact text "1" counts as
		// seasonal.
		return "1".equals(db(context).getSeasonalStatus(boxID));
	}

	public int getFreeTrialPeriod(Context context, String boxID) {
		return db(context).getFreeTrial(boxID);
	}

	public boolean isFreeTrialActive(Context context, String boxID) {
		// A remaining trial of 0 or less reads as inactive.
		return db(context).getFreeTrialRemain(boxID) > 0;
	}

	public void setPurchaseTime(Context context, long purchaseTime, String boxID) {
		db(context).setPurchaseTime(purchaseTime, boxID);
	}

	public void updatePurchaseStatus(Context context, String boxID, int status) {
		db(context).updateFeaturePurchaseStatus(boxID, status);
	}

	public void updateFullPurchaseStatus(Context context, String boxID, int status) {
		db(context).updateFullFeaturePurchaseStatus(boxID, status);
	}

	public void updateAllPurchaseStatus(Context context, int status) {
		db(context).updateAllFeaturePurchaseStatus(status);
	}

	public void changeAllFeatureTypeToPermanent(Context context) {
		db(context).changeAllFeatureTypeToPermanent();
	}

	public boolean isPurchasedIDContainsChildFeatures(Context context, String boxID) {
		// True only for a box with at least one direct child row.
		return !db(context).getAllChildOfParent(boxID).isEmpty();
	}

	public void unlockChildFeaturesOfPurchasedParent(Context context, String boxID, int status) {
		db(context).unlockChildFeaturesOfPurchasedParent(boxID, status);
	}

	/** Ids of the children's children of the box, or null when it has none. */
	public List<String> getPurchasedParentSubChildBoxIDs(Context context, String boxID) {
		SyroFenDbHelper helper = db(context);
		List<String> ids = new ArrayList<String>();
		// Example: parent P with children C1 (children A and B) and C2 (none) yields [A, B]; the
		// direct children C1 and C2 are not included.
		for (MeItem child : helper.getAllChildOfParent(boxID)) {
			for (MeItem subChild : helper.getAllChildOfParent(child.getId())) {
				ids.add(subChild.getId());
			}
		}
		// Callers must handle null rather than an empty list.
		return ids.isEmpty() ? null : ids;
	}

	public void unlockAllSubChildOfPurchasedParent(Context context, List<String> subChildIDs, String status) {
		db(context).unlockSubChildFeatuesOfPurchasedParent(subChildIDs, status);
	}

	public MeItem getParentOfPurchasedChild(Context context, String boxID) {
		return db(context).getParentOfPurchasedChild(boxID);
	}

	/** True when the box has a parent and every child of that parent is purchased. */
	public boolean isAllChildPurchased(Context context, String boxID) {
		// Checks the siblings of the box, the box included; a box with no parent gives false.
		// Example: if parent P has C1 at "1" and C2 at "0", the result stays false until C2 is
		// "1".
		MeItem parent = db(context).getParentOfPurchasedChild(boxID);
		return parent != null && allPurchased(db(context).getAllChildOfParent(parent.getId()));
	}

	/** True when the box has a parent and every item under that parent, on both levels, is purchased. */
	public boolean isAllSubChildPurchased(Context context, String boxID) {
		MeItem parent = db(context).getParentOfPurchasedChild(boxID);
		if (parent == null) {
			return false;
		}
		ArrayList<MeItem> children = db(context).getAllChildOfParent(parent.getId());
		// Each child's own children are checked first; one unpurchased grandchild ends the scan
		// with false before the direct children are looked at.
		for (MeItem child : children) {
			if (!allPurchased(db(context).getAllChildOfParent(child.getId()))) {
				return false;
			}
		}
		// A parent with no children gives true here, since allPurchased of an empty list is true.
		return allPurchased(children);
	}

	/** True when the box has children and at least one of them is purchased. */
	public boolean isOneOfTheChildPurchased(Context context, String boxID) {
		// Unlike isAllChildPurchased, boxID is the parent here, not the child; a box with no
		// children gives false.
		for (MeItem child : db(context).getAllChildOfParent(boxID)) {
			if ("1".equals(child.getPurchaseStatus())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An empty list gives true; null or any text other than "1" counts as not purchased.
	 */
	private boolean allPurchased(List<MeItem> items) {
		for (MeItem item : items) {
			if (!"1".equals(item.getPurchaseStatus())) {
				return false;
			}
		}
		return true;
	}

	public void unlockParentWithAllChildPurchased(Context context, String boxID, int status) {
		db(context).unlockParentWithAllChildPurchased(boxID, status);
	}

	public void updateSubscribedFromColumn(Context context, String boxID, String subscribedFrom) {
		db(context).updateSubscribedFromColumn(boxID, subscribedFrom);
	}

	public SubscribedItem getSubscribedProduct(Context context, String boxID) {
		return db(context).getSubscribedProduct(boxID);
	}

	public void insertSubscribedProductInDb(Context context, String boxID, String name, String duration, String subscribedFrom,
			String coins, String purchaseTime, String price, String purchaseStatus) {
		db(context).insertSubscribedProductData(boxID, name, duration, subscribedFrom, coins, purchaseTime, price, purchaseStatus);
	}

	public void insertPendingRequestData(Context context, String requestJson, String flag, String boxID) {
		db(context).insertPendingRequest(requestJson, flag, boxID);
	}

	public String getSkuIdParentId(Context context) {
		return db(context).getItemParentId();
	}

	public String getSkuIdProId(Context context) {
		return db(context).getProParentId();
	}

	public ProItem getMeProItemList(Context context, String boxID) {
		return db(context).getMeProItem(boxID);
	}

	public List<MeShop> getMeshopSecondChildItemList(Context context, String parentID) {
		return db(context).getSecondChildMeShopItem(parentID);
	}

	public List<ProItem> getMeProSecondChildItemList(Context context, String parentID) {
		return db(context).getSecondMeProItem(parentID);
	}
}
