/*
 * Exposes shop items stored in the local database and runs their in-app purchase. Every public
 * query first requires MeConstants.PACKAGE_OWNED and a cube ID known to the database. It then
 * reads one Item from the "shop" table and returns a fixed fallback if that Item is null. A
 * purchase runs initializeIAB, then purchaseCallback, which hands the item to IABController. The
 * store result comes back through onPurchaseSuccess, which posts request code 3 to the server, and
 * onSuccessResponse or onErrorResponse then reports to the saved PurchaseCallback.
 */
package com.syrofen.merchandising.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.PurchaseRequest;
import com.syrofen.merchandising.bean.response.PurchaseResponse;
import com.syrofen.merchandising.callback.PurchaseCallback;
import com.syrofen.merchandising.exception.SyrofenException;
import com.syrofen.merchandising.handler.Item;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.SyroFenDbHelper;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;

public class ShopAdvanceAPI implements IABController.IPurchaseResult,IServerResponse{
	Context context;
	private String store;
	private IABController iabController;
	/**
	 * Static, so one helper is shared by every instance. It is built with the context of the first
	 * instance constructed, and later contexts are not used for it.
	 */
	static SyroFenDbHelper dbHelper;
	PurchaseCallback purchase;
	/**
	 * cubeID is set by purchaseCallback and read again in onSuccessResponse, so it names the item
	 * of the latest purchase started on this instance.
	 */
	String cubeID, skuID;

	public ShopAdvanceAPI(Context context) {
		this.context=context;
		// The store code decides in purchaseCallback whether a purchase starts; only "1", compared
		// ignoring case, leads to IABController.
		store=MePreference.getInstance(context).getStore();
		if (dbHelper == null) {
			dbHelper = new SyroFenDbHelper(context);
		}
	}

	/**
	 * Throws when the package is not owned or the ID is unknown to isBoxIdExist. "0.00" is
	 * returned only when the ID passes that check but getItem still yields null. The getters below
	 * follow the same pattern with their own fallback values.
	 */
	public String getPrice(String cubeId) throws SyrofenException{
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		if(!isBoxIdExist(cubeId))
			throw new SyrofenException("Invalid cubeID");
		Item item=getItem(cubeId);
		if(item!=null)
			return item.getPrice();

		return "0.00";
	}

	public String getFeatureName(String cubeId) throws SyrofenException{
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		if(!isBoxIdExist(cubeId))
			throw new SyrofenException("Invalid cubeID");
		Item item= getItem(cubeId);
		if(item!=null)
			return item.getName();
		return "Undefine Name";
	}

	public int getPartialPeriod(String cubeId) throws SyrofenException{
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		if(!isBoxIdExist(cubeId))
			throw new SyrofenException("Invalid cubeID");
		Item item= getItem(cubeId);
		if(item!=null)
			return item.getPartialPeriod();
		return 0;
	}

	public int getPartialPeriodLeft(String cubeId) throws SyrofenException{
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		if(!isBoxIdExist(cubeId))
			throw new SyrofenException("Invalid cubeID");
		Item item= getItem(cubeId);
		if(item!=null)
			return item.getPartialLeft();
		return 0;
	}

	public int getSubscriptionPeriod(String cubeId) throws SyrofenException{
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		if(!isBoxIdExist(cubeId))
			throw new SyrofenException("Invalid cubeID");
		Item item= getItem(cubeId);
		if(item!=null)
			return item.getSubscriptionPeriod();
		return 0;
	}

	public int getSubscriptionLeft(String cubeId) throws SyrofenException{
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		if(!isBoxIdExist(cubeId))
			throw new SyrofenException("Invalid cubeID");
		Item item= getItem(cubeId);
		if(item!=null)
			return item.getSubscriptionLeft();
		return 0;
	}

	public int getGracePeriod(String cubeId) throws SyrofenException{
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		if(!isBoxIdExist(cubeId))
			throw new SyrofenException("Invalid cubeID");
		Item item= getItem(cubeId);
		if(item!=null)
			return item.getGracePeriod();
		return 0;
	}

	public int getGracePeriodLeft(String cubeId) throws SyrofenException{
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		if(!isBoxIdExist(cubeId))
			throw new SyrofenException("Invalid cubeID");
		Item item= getItem(cubeId);
		if(item!=null)
			return item.getGraceLeft();
		return 0;
	}

	/**
	 * Only a stored status of exactly 1 counts as bought; any other value, such as 0 or 2, gives
	 * "NOT_PURCHASED".
	 */
	public String getPurchaseStatus(String cubeId) throws SyrofenException{
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		if(!isBoxIdExist(cubeId))
			throw new SyrofenException("Invalid cubeID");
		Item item= getItem(cubeId);
		if(item!=null && item.getPurchaseStatus()==1)
			return "PURCHASED";

		return "NOT_PURCHASED";
	}

	public String getPurchaseTime(String cubeId) throws SyrofenException{
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		if(!isBoxIdExist(cubeId))
			throw new SyrofenException("Invalid cubeID");
		Item item= getItem(cubeId);
		if(item!=null)
			return item.getPurchaseTime();

		return "0000-00-00 00:00:00";
	}

	/**
	 * Unlike the public getters, these two private lookups skip isBoxIdExist; purchaseCallback
	 * checks the ID before it calls them.
	 */
	private String getInappType(String cubeId) throws SyrofenException {
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		Item item= getItem(cubeId);
		if(item!=null)
			return item.getInappType();
		return "Unknown Type";
	}

	private String getInappID(String cubeId) throws SyrofenException {
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		Item item= getItem(cubeId);
		if(item!=null)
			return item.getInappID();
		return "Unknown ID";
	}

	/**
	 * The parameter context shadows the field, so the toast and setPurchasedFrom use the caller's
	 * context, while onSuccessResponse later uses the constructor's context.
	 */
	public void purchaseCallback(Context context, String cubeID, PurchaseCallback purchase) throws SyrofenException {
		if (!MeConstants.PACKAGE_OWNED) {
			throw new SyrofenException("Unauthorized access to the API");
		}
		if(!isBoxIdExist(cubeID))
			throw new SyrofenException("Invalid cubeID");
		// The ID and callback are kept in fields so the asynchronous server reply can report back.
		// A second call before the first reply arrives replaces both.
		this.cubeID=cubeID;
		this.purchase=purchase;
		// Records "inapp" as the purchase source before the store and network checks. It is
		// therefore set even when one of those checks stops the purchase.
		ProUtility.getInstance(context).setPurchasedFrom(cubeID, "inapp");
		// For any store other than "1" nothing further happens, and the callback is never invoked.
		// iabController is assigned only in initializeIAB, which has to run before this point.
		if( store.equalsIgnoreCase("1")){
			// When offline, only a toast is shown; the PurchaseCallback receives neither onSuccess
			// nor onError.
			if (MeUtility.getInstance().isNetworkOnline(context))
				iabController.onBuyClicked(cubeID, getInappID(cubeID),getInappType(cubeID));
			else
				Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
		}
	}

	private Item getItem(String cubeId) {
		return dbHelper.getItem(cubeId, "shop");
	}
	
	private void initiatePurchaseRequestMeShop(final String googleId,String cubeId) {

		skuID=cubeId;
		// Request code 3 tags this request, and onSuccessResponse and onErrorResponse act only on
		// that code.
		RestAPIRequestController apiRequestController = new RestAPIRequestController(context,this,3,true);
		PurchaseRequest purchaseRequest = new PurchaseRequest(context,googleId,cubeId);
		purchaseRequest.action="BoxPurchaseThroughInApp";
		apiRequestController.makePurchaseRequestMeShop(purchaseRequest);
	}

	@Override
	public void onPurchaseSuccess(String orderId, String sku,String googleId, String token) {
		// A completed store purchase is confirmed with the server before anything is unlocked
		// locally.
		initiatePurchaseRequestMeShop(sku, googleId);
	}
	
	@Override
	public void onPurchaseError(String error) {
		
	}
	
	@Override
	public void onSuccessResponse(Object response, int requestCode) {
		Gson gson=new Gson();
		if(requestCode==3){
			// The reply's string form is parsed with Gson. Success depends only on msg containing
			// "successfully"; any other text goes to onError with the message appended.
			PurchaseResponse pResponse=gson.fromJson(response.toString(),PurchaseResponse.class);
			if(pResponse.msg.contains("successfully")) {
				// Marks the item with status 1 using the cubeID saved by purchaseCallback. Child
				// features are then unlocked with the same status when the item has any.
				MeInappUtility.getInstance().updatePurchaseStatus(context, cubeID,1);
				if(MeInappUtility.getInstance().isPurchasedIDContainsChildFeatures(context,cubeID))
					MeInappUtility.getInstance().unlockChildFeaturesOfPurchasedParent(context,cubeID,1);
				purchase.onSuccess("SUCCESS");
			}
			else
			{
				purchase.onError("ERROR_IN_PURCHASE: " + pResponse.msg);
			}
		}

	}

	@Override
	public void onErrorResponse(String errorMsg, int requestCode) {
		if (requestCode == 3) {
			purchase.onError("ERROR_IN_PURCHASE: " + errorMsg);
		}
	}

	/**
	 * The constructor's context must be an Activity, or this cast throws ClassCastException.
	 * Registering this object as the purchase result listener is what routes onPurchaseSuccess
	 * back here.
	 */
	public void initializeIAB() {
		iabController=new IABController((Activity)context);
		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(this);
	}
	
	/**
	 * Requires initializeIAB first. The host Activity calls this from its own onActivityResult so
	 * that IABController receives the store's result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		iabController.onActivityResult(requestCode, resultCode, data);
	}

	private boolean isBoxIdExist(String cubeID) {
		return dbHelper.isboxIdexists(cubeID);
	}
}
