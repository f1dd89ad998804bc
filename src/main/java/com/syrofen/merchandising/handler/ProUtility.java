/*
 * Forwards box ids to the database helper returned by MeInappUtility.db and keeps no feature state
 * of its own. getInstance keeps one process-wide instance and replaces its context with the newest
 * application context on each call. The count readers convert stored text to ints, and
 * setPurchasedFrom fans a single write out over four tables.
 */
package com.syrofen.merchandising.handler;

import android.content.Context;

/**
 * Pro feature state kept in table mepro: where a feature was bought from, its trial count and the
 * "don't show again" choice of its dialogs.
 */
public class ProUtility {

	private static ProUtility instance;
	private Context context;

	private ProUtility(Context context) {
		this.context = context;
	}

	public static synchronized ProUtility getInstance(Context context) {
		if (instance == null) {
			// Keeping the application context means the singleton never holds an Activity.
			// synchronized stops two threads from creating separate instances.
			instance = new ProUtility(context.getApplicationContext());
		} else {
			instance.context = context.getApplicationContext();
		}
		return instance;
	}

	public String getPurchasedFrom(String boxID) {
		// The one-argument form always reads from the mepro table.
		return getPurchasedFrom(boxID, SyroFenDbHelper.TABLE_MEPRO);
	}

	public String getPurchasedFrom(String boxID, String tableName) {
		return MeInappUtility.db(context).getPurchasedFrom(boxID, tableName);
	}

	/** Records "coins" or "inapp" on every table that holds the box. */
	public void setPurchasedFrom(String boxID, String purchasedFrom) {
		SyroFenDbHelper helper = MeInappUtility.db(context);
		// Each table is checked on its own, so a box found in several tables is updated in all of
		// them, and a box found in none causes no write.
		for (String table : new String[]{SyroFenDbHelper.TABLE_MEPRO, SyroFenDbHelper.TABLE_MECOIN, SyroFenDbHelper.TABLE_MESHOP, "temp"}) {
			if (helper.isCubeIDExists(boxID, table)) {
				helper.updatePurchasedFrom(boxID, purchasedFrom, table);
			}
		}
	}

	public void insertDontShowStatusInDB(String boxID, String status) {
		MeInappUtility.db(context).insertDontShowStatusInDB(boxID, status);
	}

	public void updateDontShowStatusInDB(String boxID, String status) {
		MeInappUtility.db(context).updateDontShowStatusInDB(boxID, status);
	}

	public int getCountTotal(String boxID) {
		ProItem item = MeInappUtility.db(context).getMeProItem(boxID);
		// A missing row returns 0, but a row whose totalCount is null or non-numeric throws
		// NumberFormatException.
		return item == null ? 0 : Integer.parseInt(item.getTotalCount());
	}

	public int getCountLeft(String boxID) {
		ProItem item = MeInappUtility.db(context).getMeProItem(boxID);
		return item == null ? 0 : Integer.parseInt(item.getCountLeft());
	}

	public void updateCountInDB(String boxID, int countLeft) {
		MeInappUtility.db(context).updateCountInDB(boxID, countLeft);
	}
}
