package com.syrofen.merchandising.utility;

/**
 * Mode flags of the in-app SDK. IABManager.initializeSdk sets exactly one IS_ flag from the modules that
 * the host lookup reports active for this app (megopro, megoshopsdk, megocoin); PACKAGE_OWNED is true
 * only while at least one of them is active.
 */
public class MeConstants {

	public static boolean IS_MEPRO = false;
	public static boolean IS_MESHOP = false;
	public static boolean IS_MECOIN = false;
	public static boolean IS_MEPRO_MESHOP = false;
	public static boolean IS_MEPRO_MECOIN = false;
	public static boolean IS_MESHOP_MECOIN = false;
	public static boolean IS_ALL = false;
	/** The rewards module (megorewardsinapp) is active: coins can also be earned. */
	public static boolean IS_MEWARD = false;

	public static boolean PACKAGE_OWNED = false;

	/** Coin transaction modes: [0] coins credited (coin pack bought), [1] coins redeemed. */
	public static final String[] TRANSACTION_MODE = {"credit", "debit"};

	public static final String[] TRANSACTION_ERROR_CODE = {"NO_NETWORK", "SERVER_ERROR", "NO_ITEMS"};

	/**
	 * Sets the flags for the active modules.
	 */
	public static void setModes(boolean pro, boolean shop, boolean coin, boolean meward) {
		IS_MEPRO = pro && !shop && !coin;
		IS_MESHOP = shop && !pro && !coin;
		IS_MECOIN = coin && !pro && !shop;
		IS_MEPRO_MESHOP = pro && shop && !coin;
		IS_MEPRO_MECOIN = pro && coin && !shop;
		IS_MESHOP_MECOIN = shop && coin && !pro;
		IS_ALL = pro && shop && coin;
		IS_MEWARD = meward;
		PACKAGE_OWNED = pro || shop || coin;
	}
}
