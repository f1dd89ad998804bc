/*
 * Handles purchases of content boxes and of coin packs, paid either with coins through a server
 * purchase request or through the in-app store via IABController, and records the outcome locally
 * through MeInappUtility and MePreference. Each REST request is sent with a numeric code (3, 6, 13
 * or 14), and its reply comes back to this same object in onSuccessResponse or onErrorResponse,
 * which branches on that code. The boxID and purchaseInfo fields set when a purchase starts are
 * read when the reply arrives, so a second purchase started before the first reply overwrites
 * them. Preferences carry the purchase mode, the store token and the purchased coin count from the
 * store callback to the server reply. initializeIAB must run before any store purchase or
 * onActivityResult, and registerMevoError before a failed purchase reply.
 */
package com.syrofen.merchandising.transaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.request.BuyCoinsRequest;
import com.syrofen.merchandising.bean.request.PurchaseRequest;
import com.syrofen.merchandising.bean.request.SendSubscriptionOnServerRequest;
import com.syrofen.merchandising.bean.request.UpdateCoinsRequest;
import com.syrofen.merchandising.bean.response.BuyCoinsItem;
import com.syrofen.merchandising.bean.response.BuyCoinsResponse;
import com.syrofen.merchandising.bean.response.PurchaseResponse;
import com.syrofen.merchandising.bean.response.SendSubscriptionOnServerResponse;
import com.syrofen.merchandising.bean.response.UpdateCoinsResponse;
import com.syrofen.merchandising.buy.credits.BuyCreditsItem;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.subscription.SubscribedItem;
import com.syrofen.merchandising.utility.IABController;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;
import com.syrofen.merchandising.utility.ValidateOwnedProduct;

import java.util.ArrayList;
import java.util.List;

public class RecepiesManager implements IServerResponse, IABController.IPurchaseResult {

	Context context;
	String skuID;
	/**
	 * Store selector read once in the constructor; only "1" sends shop and coin-pack purchases
	 * through iabController.
	 */
	private String store;
	String boxID;
	boolean skuidTrue;
	/**
	 * Created only in initializeIAB, and used by shop-mode startPurchase, purchaseCoinsBycredit
	 * and onActivityResult.
	 */
	private IABController iabController;
    private BuyCreditsItem buyCreditsItem;
    /**
     * Stays null until a code-13 reply arrives, and getListBuyCoinsByCredit treats null as no
     * items.
     */
    private List<BuyCreditsItem> buyCreditsItemList;
    IPurchaseInfo purchaseInfo;
    IBuyCoins buycoins;

	public RecepiesManager(Context context) {
		this.context = context;
		store = MePreference.getInstance(context).getStore();

	}

	/**
	 * Looks up one MevoItem per ID in the given order and hands the list to the callback
	 * synchronously; an empty ID list gives an empty list.
	 */
	public void getRecepiesList(List<String> boxIDsList, IRecepies iRecepies){
		List<MevoItem> recepiesItemList = new ArrayList<MevoItem>();

		for(String boxID : boxIDsList){
			MevoItem recepiesItem = MeInappUtility.getInstance().getRecepiesItemList(context, boxID);
			recepiesItemList.add(recepiesItem);
		}
		iRecepies.recepies(recepiesItemList);
	}
	
	public void startPurchase(String boxID, Mode mode, IPurchaseInfo purchaseInfo){
		this.boxID = boxID;
		this.purchaseInfo = purchaseInfo;

		if(mode == Mode.COIN){
			String purchasedCoinStatus  = MeInappUtility.getInstance().getPurchaseStatus(context, boxID, mode);

			// Status "1" means the box is already owned, so nothing is sent and purchaseInfo gets
			// no result at all.
			if(purchasedCoinStatus.equalsIgnoreCase("1")){
				Toast.makeText(context, "You have already purchased this plan", Toast.LENGTH_SHORT).show();
				
			}else{
				// The mode saved here is read back in the code-3 success handler to decide how the
				// subscription is recorded.
				MePreference.getInstance(context).setMeVoPurchaseMode("COIN");
				ProUtility.getInstance(context).setPurchasedFrom(boxID, "coins");
				// Coin purchases have no store SKU, so "NA" is sent, and the reply arrives as
				// request code 3.
				initiatePurchaseRequestMeCoin(boxID,"NA");
				
			}
			
			
		}else if(mode == Mode.SHOP){
			String purchasedShopStatus  = MeInappUtility.getInstance().getPurchaseStatus(context, boxID, mode);
			
			if(purchasedShopStatus.equalsIgnoreCase("1")){
				Toast.makeText(context, "You have already purchased this plan", Toast.LENGTH_SHORT).show();
				
			}else{
		 ProUtility.getInstance(context).setPurchasedFrom(boxID, "inapp");
		 MePreference.getInstance(context).setMeVoPurchaseMode("SHOP");
		 if (store.equalsIgnoreCase("1")) {
				// Resetting the coin count to "0" marks this store purchase as a box purchase, so
				// onPurchaseSuccess takes the shop branch instead of the coin-pack branch.
				MePreference.getInstance(context).setPurchasedCoins("0");
	        	
		        if (MeUtility.getInstance().isNetworkOnline(context)) {
		        	// The store result comes back through onPurchaseSuccess, because initializeIAB
		        	// registered this object as the listener.
		        	iabController.onBuyClicked(boxID, MeInappUtility.getInstance().getInappID(context, boxID),
	                        MeInappUtility.getInstance().getInappType(context, boxID));
		        } else {
		            Toast.makeText(context, "No Internet connection, Purchase request can not be initiated.", Toast.LENGTH_SHORT).show();
		        }
				 
				
			}
			else if (store.equalsIgnoreCase("2")) {
				
			}
			else if (store.equalsIgnoreCase("3")) {
				
			}

			}
		}
	}
	

	/**
	 * Runs owned-product validation first and builds the per-box PurchaseItem list only in its
	 * callback; the validity flag is printed but does not filter the list.
	 */
	public void getPurchaseStatus(final List<String> boxIDsList, final IPurchase iPurchase){

		getInAppValidId(new IBillingProcessorStatus() {
			
			@Override
			public void purchaseSkuIdStstus(boolean isValid) {
				System.out.println("check<<<<<<<RequestIntentService.onHandleIntent1"+isValid);
				List<PurchaseItem> purchaseList = new ArrayList<PurchaseItem>();

				for(String boxID : boxIDsList){
					PurchaseItem purchaseItem = MeInappUtility.getInstance().getPurchaseInfo(context, boxID);
					purchaseList.add(purchaseItem);
				}
				iPurchase.purchaseStatus(purchaseList);

			}
		});
	}
	
	
	public  void initiatePurchaseRequestMeCoin(String boxID,String skuID){
		new RestAPIRequestController(context, this, 3, true).makePurchaseRequest(new PurchaseRequest(context, boxID, skuID));
	}
	
	
	public  void initiatePurchaseRequestMeShop(String boxID, String skuID){
		// Kept in a field before the request goes out; the reply is handled under the same code 3
		// as the coin path.
		this.skuID = skuID;
		RestAPIRequestController controller = new RestAPIRequestController(context, this, 3, true);
		PurchaseRequest request = new PurchaseRequest(context, boxID, skuID);
		// This action is the only difference from the coin request, which keeps the request's own
		// action.
		request.action = "BoxPurchaseThroughInApp";
		controller.makePurchaseRequestMeShop(request);
	}
	

	public  void sendSubscriptionRequestOnServer(Context context,String boxID,String  inappId,String purchaseToken) {
		
		// Reached from the code-3 success handler in SHOP mode, with the store token saved earlier
		// by onPurchaseSuccess.
		new RestAPIRequestController(context, this, 6, false)
				.sendSubscriptionRequestOnServer(new SendSubscriptionOnServerRequest(context,boxID,inappId,purchaseToken));
	}
	
	@Override
	public void onSuccessResponse(Object response, int requestCode) {
if(requestCode == 3){
	Gson gson =new Gson();
	PurchaseResponse purchaseResponse = gson.fromJson(response.toString(), PurchaseResponse.class);
	
	// Success is recognised only by the word "successfully" in the server message; any other text
	// takes the failure branch.
	if(purchaseResponse.msg.contains("successfully")){
		
		// Marks the box owned with status 1 and today's date, then unlocks its child features and
		// any sub-child boxes.
		MeInappUtility.getInstance().setPurchaseTime(context,MeUtility.getInstance().getCurrentDate(),boxID);
		MeInappUtility.getInstance().updatePurchaseStatus(context, boxID, 1);
	   if(MeInappUtility.getInstance().isPurchasedIDContainsChildFeatures(context, boxID)){
		   MeInappUtility.getInstance().unlockChildFeaturesOfPurchasedParent(context, boxID, 1);
	   }
	   List<String> subChildIDsList = MeInappUtility.getInstance().getPurchasedParentSubChildBoxIDs(context, boxID);
		
		if(subChildIDsList!=null){
		MeInappUtility.getInstance().unlockAllSubChildOfPurchasedParent(context, subChildIDsList, "1");
		}
		
		// In COIN mode the subscription row is re-inserted with source "coins", its coin value and
		// "NA" as price.
		if(MePreference.getInstance(context).getMeVoPurchaseMode().equalsIgnoreCase("COIN")){
			
			MeInappUtility.getInstance().updateSubscribedFromColumn(context,boxID,"coins");
			SubscribedItem subscribedItem = MeInappUtility.getInstance().getSubscribedProduct(context,boxID);
			if(subscribedItem!=null){
			MeInappUtility.getInstance().insertSubscribedProductInDb(context, boxID, subscribedItem.getName(), subscribedItem.getDuration(), "coins", subscribedItem.getCoins(), subscribedItem.getPurchaseTime(), "NA", subscribedItem.getPurchaseStatus() );
			}
		}
		// The caller is told of success here; the SHOP follow-up and its code-6 reply happen after
		// this call.
		purchaseInfo.purchaseResult(1);

      if(MePreference.getInstance(context).getMeVoPurchaseMode().equalsIgnoreCase("SHOP")
		  && !MePreference.getInstance(context).getMeVoPurchaseMode().equalsIgnoreCase("Undefine_Mode")){

          // In SHOP mode the row is instead tagged "inapp" with the store price and "NA" coins,
          // after the server is notified.
          sendSubscriptionRequestOnServer(context,boxID,MeInappUtility.getInstance().getInappID(context, boxID),MePreference.getInstance(context).getPurchaseToken());
          MeInappUtility.getInstance().updateSubscribedFromColumn(context,boxID,"inapp");

          SubscribedItem subscribedItem = MeInappUtility.getInstance().getSubscribedProduct(context,boxID);
          if(subscribedItem!=null)

          MeInappUtility.getInstance().insertSubscribedProductInDb(context, boxID, subscribedItem.getName(), subscribedItem.getDuration(), "inapp", "NA",subscribedItem.getPurchaseTime(), subscribedItem.getPrice(), subscribedItem.getPurchaseStatus());

      }
	}else{
		// Failure reports 0, then passes the raw response text to the registered MevoError as both
		// the exception message and the transaction ID.
		purchaseInfo.purchaseResult(0);
		mevoError.mevoError(new MevoException(response
				.toString()),
				response.toString());
	}
	
}
else if(requestCode == 6){
    // A code-6 reply only shows the server message whatever it says; parse errors are printed and
    // swallowed.
    try {
        Gson json = new Gson();
        SendSubscriptionOnServerResponse subscriptionResponce = json.fromJson(response.toString(), SendSubscriptionOnServerResponse.class);
        if (subscriptionResponce.msg.contains("successfully")) {

            Toast.makeText(context, subscriptionResponce.msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, subscriptionResponce.msg, Toast.LENGTH_SHORT).show();
        }
    } catch (Exception ex) {
        ex.printStackTrace();
    }
}else if(requestCode == 13) {
    // The list is replaced before parsing, so a failed parse leaves it empty (not null), or
    // holding only the items added before the error.
    buyCreditsItemList = new ArrayList<BuyCreditsItem>();
    try {
        Gson gson = new Gson();
        BuyCoinsResponse buyCoinsResponse = gson.fromJson(response.toString(), BuyCoinsResponse.class);
        for (BuyCoinsItem buyCoinsItem : buyCoinsResponse.coinsItemList) {
            buyCreditsItem = new BuyCreditsItem();
            buyCreditsItem.setCurrencySymbol(buyCoinsResponse.currencyType);
            buyCreditsItem.setBuyPrice(buyCoinsItem.itemPrice);
            buyCreditsItem.setCredits(buyCoinsItem.itemCoins);
            buyCreditsItem.setBoxID(buyCoinsItem.itemID);
            buyCreditsItem.setInappType(buyCoinsItem.itemInappType);
            buyCreditsItem.setInappID(buyCoinsItem.itemInappID);
            buyCreditsItemList.add(buyCreditsItem);
        }
    } catch (Exception ex) {
        ex.printStackTrace();
    }
}else if(requestCode == 14) {
    try {
        // The coin count is cleared before the reply is parsed, so a later store purchase is not
        // taken for a coin pack whatever the server answers.
        MePreference.getInstance(context).setPurchasedCoins("0");
        Gson j = new Gson();
        UpdateCoinsResponse updateCoinsResponse = j.fromJson(response.toString(), UpdateCoinsResponse.class);
        if (updateCoinsResponse.msg.contains("successfully")) {
        }
    } catch (Exception ex) {
        ex.printStackTrace();
    }
}
	}

	MevoError mevoError;

	@Override
	public void onErrorResponse(String arg0, int requestCode) {

		// Only codes 3 and 6 are reported; errors for codes 13 and 14 are ignored here.
		if(	requestCode == 3){
			
			mevoError.mevoError(new MevoException(arg0), arg0);			
			purchaseInfo.purchaseResult(0);

		}
else if(requestCode == 6){
            mevoError.mevoError(new MevoException(arg0), arg0);
        }
	}

	public interface MevoError {
		public void mevoError(MevoException exception, String transactionID);
	}


	@Override
	public void onPurchaseSuccess(String productID,String boxID, String skuID, String purchaseToken) {
		// Saved first because the SHOP success handler reads the token from preferences when it
		// notifies the server.
		MePreference.getInstance(this.context).setPurchaseToken(purchaseToken);

		// a non-zero coin count means this was a coin pack purchase
		if(!MePreference.getInstance(this.context).getPurchasedCoins().equalsIgnoreCase("0")) {
              purchaseInfo.purchaseResult(1);
			// Coin-pack path: result 1 is reported at once, then the server is told the coin count
			// under request code 14.
			updateCoinsRequest(this.context,MePreference.getInstance(this.context).getPurchasedCoins());

		}else{
		// Box path: the server purchase goes out as code 3, and the result is reported only when
		// that reply arrives.
		initiatePurchaseRequestMeShop(boxID,skuID);
		}
	}

	@Override
	public void onPurchaseError(String purchaseToken) {

	}


	public void initializeIAB() {
		// The context must be an Activity, or this cast throws ClassCastException.
		iabController = new IABController((Activity) context);
		iabController.initiateInAppStore(store);
		iabController.setPurchaseResult(this);

		

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data){
		
		
		// Needs initializeIAB first, since iabController is created only there.
		iabController.onActivityResult(requestCode,resultCode,data);
	}

	public void registerMevoError(MevoError mevoError){
		
		this.mevoError = mevoError;
	}
	public void getInAppValidId(IBillingProcessorStatus status) {

		// The licence key comes from preferences; the status callback is handed to the validator,
		// which reports validity through it.
		new ValidateOwnedProduct(context,MePreference.getInstance(context).getGoogleLicenceKey()).setISkuIdStatus(status);
	}

	

	public void getBuyCoinList(){

		// Only starts the fetch; the parsed list becomes available through getListBuyCoinsByCredit
		// after the code-13 reply.
		new RestAPIRequestController(this.context, this, 13, true)
				.buyCreditsRequest(new BuyCoinsRequest(context));

	}

	public void getListBuyCoinsByCredit(IBuyCoins iBuyCoins){

		// Returns whatever the last code-13 reply produced; called before any reply, it reports
		// "NO_Get_Item".
		if(buyCreditsItemList !=null){
			iBuyCoins.buyCoinList(buyCreditsItemList);
		}else{
			iBuyCoins.noItemsList("NO_Get_Item");
		}
	}
	public void purchaseCoinsBycredit(String noOfCredits,String boxID,String inappID,IPurchaseInfo purchaseInfo){
		this.purchaseInfo = purchaseInfo;
		// Only store "1" is handled; for example noOfCredits "50" is saved, so onPurchaseSuccess
		// sees a non-zero count and calls updateCoinsRequest with "50".
		if (store.equalsIgnoreCase("1")) {
MePreference.getInstance(this.context).setPurchasedCoins(noOfCredits);
			if (MeUtility.getInstance().isNetworkOnline(context)) {
				// The fixed type "partial" is passed here, where shop purchases look up the box's
				// type.
				iabController.onBuyClicked(boxID, inappID, "partial");

			} else {
				Toast.makeText(context, context.getString(R.string.megopro_no_connection), Toast.LENGTH_SHORT).show();
			}
		}
	}

	public  void updateCoinsRequest(Context context,String noOfCoins) {

		// Sent as code 14 with the first entry of MeConstants.TRANSACTION_MODE as the transaction
		// mode.
		new RestAPIRequestController(context, this, 14,true)
				.updateCoinsRequestForMevo(new UpdateCoinsRequest(context,noOfCoins,MeConstants.TRANSACTION_MODE[0]));
		

	}
}
