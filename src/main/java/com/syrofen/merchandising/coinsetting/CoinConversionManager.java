package com.syrofen.merchandising.coinsetting;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.merchandising.bean.request.DeactivateAutoRenewRequest;
import com.syrofen.merchandising.bean.request.GetCoinsRequest;
import com.syrofen.merchandising.bean.request.PurchaseRequest;
import com.syrofen.merchandising.bean.request.UpdateCoinSettingRequest;
import com.syrofen.merchandising.bean.response.CoinSetPoints;
import com.syrofen.merchandising.bean.response.CoinsSettingResponce;
import com.syrofen.merchandising.bean.response.DeactivateAutoRenewResponse;
import com.syrofen.merchandising.bean.response.GetCoinsResponse;
import com.syrofen.merchandising.bean.response.PurchaseResponse;
import com.syrofen.merchandising.callback.IConvertCoinsIn;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.handler.MeShop;
import com.syrofen.merchandising.handler.ProItem;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.restapi.IServerResponse;
import com.syrofen.merchandising.restapi.RestAPIRequestController;
import com.syrofen.merchandising.service.UpdateCountIntentService;
import com.syrofen.merchandising.transaction.MevoException;
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Class is responsible to convert coins to price
 * formula for  calculating :  amount = (coins / redeem price points) * redeem currency price
 * conditions for redeem coins :
 * if (coins <= total coins)
 * 		redeem coins
 * else
 * 		error code
 */

public class CoinConversionManager implements IServerResponse
{

	// for handling configuration response
	String coinSettingJson;
	Gson gson;
	/**
	 * Stays null until a stored "coinSetting" or setdataFromAssets supplies it; most conversion
	 * methods dereference it.
	 */
	CoinsSettingResponce coinsSettingResponce;

	Context context;

	// for error listener : response will be send to respective class
	public interface MevoError
	{
		void mevoError(MevoException exception,String message);
	}

	/**
	 * Single shared listener, replaced by each registerMevoError call; null until the first
	 * registration.
	 */
	MevoError mevoError;

	// for coins in  and conversion
	IConvertCoinsIn convertCoinsIn;

	int istruecount = 0;
	int isfalsecount = 0;
	/**
	 * constructor of the class
	 * @param context
	 */
	public CoinConversionManager(Context context)
	{
		this.context = context;
		gson = new Gson();

		// The preference holds "NA" when no setting was stored; the response then stays null.
		if(!MePreference.getInstance(context).getUserObject("coinSetting").equalsIgnoreCase("NA"))
		{
			coinSettingJson = MePreference.getInstance(context).getUserObject("coinSetting");
			coinsSettingResponce = gson.fromJson(coinSettingJson, CoinsSettingResponce.class);
		}

		// The context must implement IConvertCoinsIn, otherwise this cast throws
		// ClassCastException; it is the result listener until a conversion call passes another.
		setOnSuccessListner((IConvertCoinsIn)context);
	}

	/**
	 * Strings read from the first redemption point, overwritten by every conversion call.
	 */
	String redeem_currency,redeem_pricecoins,redeem_pricepoint,redeem_currenyprice,redeem_currencytype;

	Float redemprice_coins,redeemcurrnecy_price,totalprice;

	String boxID;

	String skuid;

	@Override
	public void onSuccessResponse(Object object, int requestCode)
	{
		// 14 : coins update request
		if(requestCode == 14)
		{
			// A finished coin update is reported as error code 2 with price 0; request codes other
			// than 14 and 2 are ignored.
			convertCoinsIn.convertResult(0, 2);
		}
		// 2 : get coins request
		else if(requestCode == 2)
		{
			try
			{
				// The count is written to preferences and read back, so the callback gets the
				// stored value; a parse failure skips the callback.
				GetCoinsResponse getCoinsResponse = gson.fromJson(object.toString(), GetCoinsResponse.class);
				MePreference.getInstance(context).setTotalCoins(getCoinsResponse.coins);
				int totalcoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());
				convertCoinsIn.convertResult(totalcoins, 8);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onErrorResponse(String object, int requestCode)
	{
		// 3 : purchase request
		if(requestCode == 3)
		{
			// Only purchase (3) and coin-update (14) errors are forwarded; a get-coins failure is
			// dropped. Needs a registered MevoError.
			mevoError.mevoError(new MevoException(object), object);
		}
		else if(requestCode == 14)
		{
			mevoError.mevoError(new MevoException(object), object);
		}
	}

	/**
	 * setdataFromAssets	: setting the coins setting configuration data from assets folder
	 * @param jsonData : json data from asset folder
	 */
	public void setdataFromAssets(String jsonData)
	{
		// Replaces any setting loaded from preferences in the constructor.
		coinsSettingResponce = gson.fromJson(jsonData,CoinsSettingResponce.class);
	}
	/**
	 * setUpdateCoins	: updating the coins redeemed by customer on the server
	 * @param totalUsedCoins : total coins now redeemed by customer
	 * @param boxid : purchase box id for which purchase coins are deduct
	 */
	public void setUpdateCoins(int totalUsedCoins, String boxid, String totalAvailablePointsstr, String status){
		//initiating request for updating the coins
		initiateCoinsUpdateRequest(String.valueOf(totalUsedCoins), boxid, totalAvailablePointsstr,status);
	}

	private void setOnSuccessListner(IConvertCoinsIn coinsConvert)
	{
		convertCoinsIn = coinsConvert;
	}

	/**
	 * setCoinsConvertIntoPrice: convert the coins into the price
	 * @param coins : coins to convert in price
	 * @param coinsIn
	 */
	public void setCoinsConvertIntoPrice(int coins, IConvertCoinsIn coinsIn)
	{
		convertCoinsIn = coinsIn;
		// Offline, only a toast is shown and no result callback fires.
		if(MeUtility.getInstance().isNetworkOnline(context))
		{
			setPriceByCoins(coins, coinsIn);	

		}
		else 
		{
			Toast.makeText(context, "No Internet connection", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * initiateCoinsUpdateRequest : initiate the coins update request
	 */
	public void initiateCoinsUpdateRequest(String totalUsedCoins, String boxid, String totalAvailablePointsstr, String status)
	{
		RestAPIRequestController requestController =  new RestAPIRequestController(context, this, 14, true);
		// Coin updates use request code 14 and the second TRANSACTION_MODE entry; the reply
		// arrives in onSuccessResponse or onErrorResponse above.
		requestController.updateCoinsRequest(new UpdateCoinSettingRequest(context,totalUsedCoins,MeConstants.TRANSACTION_MODE[1],boxid, totalAvailablePointsstr,status));
	}

	private boolean checkDaysLimit()
	{
		// Only status "2" enables the date window; any other value passes.
		boolean hasExpiryLimit = coinsSettingResponce.expiry_limit_status.equalsIgnoreCase("2");
		boolean isValidAmount = true;

		// if has expire limit (expiry_limit_status == 2) the current day must lie within the setting period
		if(hasExpiryLimit)
		{
			String startDate = coinsSettingResponce.setting_start_date;
			String endDate = coinsSettingResponce.setting_expiry_date;
			String currentDate = coinsSettingResponce.server_current_date;

			// A missing ("NA") date fails the check rather than skipping it.
			if(!startDate.equalsIgnoreCase("NA") && !endDate.equalsIgnoreCase("NA") && !currentDate.equalsIgnoreCase("NA"))
			{
				int day =  MeUtility.getInstance().getSignedDiffInDays(startDate, endDate);
				int currentday =  MeUtility.getInstance().getSignedDiffInDays(startDate, currentDate);

				// Valid when 0 <= currentday <= day, both ends inclusive: with 30 days from start
				// to expiry, day 30 passes and day 31 fails.
				if(!(day >= currentday && currentday >= 0))
				{
					isValidAmount = false;
				}
			}
			else
			{
				isValidAmount = false;
			}
		}

		return isValidAmount;

	}

	/**
	 * setPriceByCoins : check the coins and return the response
	 * @param coins : coins to convert in price
	 * @param coinsIn
	 */
	private void setPriceByCoins(int coins, IConvertCoinsIn coinsIn)
	{
		convertCoinsIn = coinsIn;
		// Any exception, such as a null setting or a non-numeric price string, is swallowed and no
		// callback fires.
		try 
		{
			// Only the first coins_points entry and its first redemption point are used.
			if(coinsSettingResponce.coins_points != null && coinsSettingResponce.coins_points.size()>0)
			{
				int totalcoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

				if(coinsSettingResponce.coins_points.get(0).redemption_points != null && coinsSettingResponce.coins_points.get(0).redemption_points.size()>0)
				{		
					// Equal to the balance is allowed. Example: 250 coins at 100 points per
					// currency price 2 gives 250/100*2 = 5.0, reported as 5 with code 1.
					if (coins <= totalcoins ) 
					{
						redeem_currenyprice = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).redeem_currency_price;
						redeem_pricepoint = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).redeem_price_points;
						redeemcurrnecy_price = Float.parseFloat(redeem_currenyprice);
						redemprice_coins = Float.parseFloat(redeem_pricepoint);	 

						totalprice = ((float)coins/redemprice_coins)*redeemcurrnecy_price;
						int totalAmount = getRedeemprice(totalprice);
						convertCoinsIn.convertResult(totalAmount, 1);
					}
					else
					{
						// Code 0: more coins requested than the stored balance.
						convertCoinsIn.convertResult(0, 0);
					}
				}
				else
				{
					// redemption points not available
					convertCoinsIn.convertResult(0, 3);
				}
			}
			else
			{
				// coins setting configuration missing
				convertCoinsIn.convertResult(0, 4);
			}
		}
		catch (Exception e)
		{

		}		

	}
	/**
	 * setPurchaseStatus: set the purchase status after success purchased from google
	 * @param boxids : box id list
	 */
	public void setPurchaseStatus(ArrayList<String> boxids)
	{
		// One purchase request per box; an empty list sends nothing. Only the last box id stays in
		// boxID.
		for (int index = 0; index < boxids.size(); index++)
			purchaseStatusUpdate(boxids.get(index));
	}

	/**
	 * purchaseRequest : initiate the coins purchase request
	 * @param boxid : box id of item to be purchase
	 */
	private void purchaseStatusUpdate(String boxid)
	{
		this.boxID  = boxid;
		// The request is sent before the listener is registered; each iteration replaces the
		// shared listener, so errors arriving after the loop reach the last one registered.
		initiatePurchaseRequestMeCoin(boxid,"Inapp");
		registerMevoError(new MevoError() 
		{
			@Override
			public void mevoError(MevoException exception,String message) 
			{
				// Records the outcome in preferences: "0" with a fixed message when no exception,
				// "1" with the server message otherwise.
				if(exception == null)
				{
					MePreference.getInstance(context).setException("0");
					MePreference.getInstance(context).setExceptionMsg("No Exception Raised");
				}
				else
				{
					MePreference.getInstance(context).setException("1");
					MePreference.getInstance(context).setExceptionMsg(message);
				}
			}
		});
	}
	/**
	 * initiatePurchaseRequest : initiate the coin purchase request
	 * @param boxid : box id of product
	 * @param modetype :transaction type
	 */
	public void initiatePurchaseRequestMeCoin(String boxid, String modetype)
	{
		RestAPIRequestController requestController =  new RestAPIRequestController(context, this, 3, true);
		requestController.makePurchaseRequest(new PurchaseRequest(context,boxid,modetype));
	}

	/**
	 * setPurchaseStatus: set the purchase status after success all the pro/shop items from banner & google
	 * @param boxids : box id list
	 */
	public void setPurchaseMeShopStatus(ArrayList<String> boxids,IUpdatePurchaseSuccess success)
	{
		for (int index = 0; index < boxids.size(); index++){
			purchaseStatusShopUpdate(boxids.get(index),success);
		}
	}

	/**
	 * purchaseRequest : initiate the coins purchase request
	 * @param boxid : box id of item to be purchase
	 */
	private void purchaseStatusShopUpdate(String boxid,IUpdatePurchaseSuccess success)
	{
		this.boxID   = boxid;
		initiatePurchaseRequestMeShop(boxid,"Inapp",success);
		registerMevoError(new MevoError() 
		{
			@Override
			public void mevoError(MevoException exception, String message) 
			{
				if(exception == null)
				{
					MePreference.getInstance(context).setException("0");
					MePreference.getInstance(context).setExceptionMsg("No Exception Raised");
				}
				else
				{
					MePreference.getInstance(context).setException("1");
					MePreference.getInstance(context).setExceptionMsg(message);
				}
			}
		});
	}
	/**
	 * initiatePurchaseRequest : initiate the coin purchase request
	 * @param boxid : box id of product
	 * @param modetype :transaction type
	 */
	public void initiatePurchaseRequestMeShop(final String boxid, String modetype,final IUpdatePurchaseSuccess success)
	{

		// Uses its own response handler, so these results never reach onSuccessResponse above;
		// code 3 is the only one handled.
		RestAPIRequestController requestController =  new RestAPIRequestController(context, new IServerResponse() {


			@Override
			public void onSuccessResponse(Object object, int requestCode){
				if(requestCode == 3)
				{
					PurchaseResponse purchaseResponse = gson.fromJson(object.toString(), PurchaseResponse.class);

					// The outcome is read from the message text: "successfully" unlocks, the
					// already-purchased text still counts as success, anything else is an error.
					if(purchaseResponse.msg.contains("successfully"))
					{
						// updating database with status purchase true
						MeInappUtility.getInstance().updatePurchaseStatus(context, boxid, 1);

						if(MeInappUtility.getInstance().isPurchasedIDContainsChildFeatures(context,boxid))
						{
							//  list contains child feature and unlocking it
							MeInappUtility.getInstance().unlockChildFeaturesOfPurchasedParent(context, boxid, 1);				
						}					
						// getting child list for unlocking subchild intDB
						List<String> subchildlist = MeInappUtility.getInstance().getPurchasedParentSubChildBoxIDs(context, boxid);
						if(subchildlist !=null){
							// update subchild in db for success
							MeInappUtility.getInstance().unlockAllSubChildOfPurchasedParent(context, subchildlist, "1");
						}
						success.onPurchaseSuccess("updated");
					}                   
					else if(purchaseResponse.msg.contains("Sorry ! box is already purchase"))
					{
						success.onPurchaseSuccess("Sorry ! box is already purchase");
					}
					else
					{
						// Needs a registered MevoError. The last stored request JSON is saved as
						// pending with status "1" for this box.
						mevoError.mevoError(new MevoException(object.toString()),object.toString());
						String requestJson = MePreference.getInstance(context).getRequestJson();
						MeInappUtility.getInstance().insertPendingRequestData(context, requestJson, "1",boxid);
					}

				}

			}
			@Override
			public void onErrorResponse(String object, int requestCode){	
				// Any request error reports failure without storing a pending request.
				success.onPurchaseFailure("not Update");

			}
		}, 3, true);
		PurchaseRequest purchaseRequest = new PurchaseRequest(context,boxid,modetype);
		// Marks this as an in-app box purchase; initiatePurchaseRequestMeCoin leaves the action as
		// PurchaseRequest sets it.
		purchaseRequest.action = "BoxPurchaseThroughInApp";
		requestController.makePurchaseRequestMeShop(purchaseRequest);
	}



	/**
	 * register the runtime exception even during  transaction with coins or google transaction
	 * @param error : interface for mevoError
	 */
	public void registerMevoError(MevoError error)
	{
		mevoError = error;
	}

	/**
	 *getPurchaseCartFeatureStatus: get purchase avail or not
	 * @param context
	 * @param boxID   box id to check
	 */
	public boolean getPurchaseCartFeatureStatus(Context context, String boxID)
	{
		// Runs first so parent/child unlocking is applied before the purchase status is read.
		updateCartPurchaseStatus(boxID);		
		return MeInappUtility.getInstance().isFeaturePurchased(context, boxID);
	}

	private void updateCartPurchaseStatus(String boxid)
	{
		// check if box is one of the child of respective parent box
		if(MeInappUtility.getInstance().isOneOfTheChildPurchased(context,boxid))
		{
			// set purchase status of all child with parent 
			MeInappUtility.getInstance().unlockParentWithAllChildPurchased(context, boxid,1);
		}

	}
	/**
	 * updateCartSuccessPurchaseStatus : for updating the purchase status of respective product after successful
	 *                    purchase from google play
	 * @param skuServerID : box/cloth id list which has to be purchase by user
	 */
	public void updateCartSuccessPurchaseStatus(ArrayList<String> skuServerID,IUpdatePurchaseSuccess success)
	{
		setPurchaseMeShopStatus(skuServerID,success);
	}


	/**
	 * for getting inner items of itemlist int cartlist 
	 */

	public void getMeShopItemList(MeShopItemList meShopItemList)
	{
		// getBoxid may update purchase status as a side effect before the lists are read.
		String parentId = getBoxid();
		List<MeShop> meshoplist = new ArrayList<MeShop>();
		List<ProItem> proItems = new ArrayList<ProItem>();

		meshoplist = MeInappUtility.getInstance().getMeshopSecondChildItemList(context, parentId);
		proItems = MeInappUtility.getInstance().getMeProSecondChildItemList(context,parentId);

		if(meShopItemList != null)
			meShopItemList.shoplist(meshoplist,proItems);
		else
			meShopItemList.noItemslist(MeConstants.TRANSACTION_ERROR_CODE[2]);
	}

	/**
	 * for getting the coins and currency values from the coins setting, as points#currency price#currency type
	 * @return
	 */
	public String getCurrencyEqualCoin()
	{
		// Returns null when the setting or its first redemption point is missing, or on any
		// exception.
		String coinSetting = null;
		try 
		{
			if(coinsSettingResponce.coins_points != null && coinsSettingResponce.coins_points.size()>0)
			{
				int totalcoins = Integer.parseInt(MePreference.getInstance(context).getTotalCoins());

				if(coinsSettingResponce.coins_points.get(0).redemption_points != null && coinsSettingResponce.coins_points.get(0).redemption_points.size()>0)
				{		

					redeem_currency = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).redeem_currency_price;
					redeem_pricecoins = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).redeem_price_points;
					redeem_currencytype = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).rede_currency_type;

					// Example: points "100" and price "2" give "100#2#" followed by the type.
					coinSetting = redeem_pricecoins+"#"+redeem_currency+"#"+redeem_currencytype;
				}

			}

		}
		catch (Exception e)
		{
		}
		return coinSetting;
	}

	private String getBoxid()
	{
		String boxId ; 
		skuid = MeInappUtility.getInstance().getSkuIdParentId(context);
		updateCartPurchaseStatus(skuid);
		// The parent id is read again after the status update, and that second read is returned.
		boxId = MeInappUtility.getInstance().getSkuIdParentId(context);
		return boxId;
	}

	/**
	 * setUnsubscription: for turning auto renewal OFF for a subscription
	 * @param context      : Application context
	 * @param boxId    :  box id of subscription
	 * @param unSubSuccess : interface
	 */

	public void setUnsubscription(Context context, String boxId, IUpdatePurchaseSuccess unSubSuccess)
	{
		unsubscribeProduct(context,boxId,unSubSuccess);

	}

	/**
	 * unsubscribeProduct: unSubscribeProduct : for initiating the request for making auto renewal OFF
	 * @param context
	 * @param boxId
	 * @param unSubSuccess
	 */
	private void unsubscribeProduct(Context context, String boxId,final IUpdatePurchaseSuccess unSubSuccess)
	{
		RestAPIRequestController  unsubscribe = new  RestAPIRequestController(context, new IServerResponse() {

			@Override
			public void onSuccessResponse(Object object, int requestCode) {
				// 7 : auto renew deactivation request
				if(requestCode == 7){
					try 
					{
						DeactivateAutoRenewResponse autoRenewResponse= gson.fromJson(object.toString(), DeactivateAutoRenewResponse.class);

						if(autoRenewResponse != null )
						{
							// Success needs both this message text and status 0; any other reply
							// fires no callback at all.
							if(autoRenewResponse.msg.contains("Thank you. Status updated successfully") && autoRenewResponse.status == 0){
								unSubSuccess.onPurchaseSuccess("unsubscribe success");
							}
						}
					} catch (Exception e) {
						// Parse errors are only logged; the caller gets neither success nor
						// failure.
						e.printStackTrace();
					}      
				}
			}

			@Override
			public void onErrorResponse(String error, int requestCode)
			{
				// Any request error reports failure.
				unSubSuccess.onPurchaseFailure("unsubscribe fail");
			}

		} ,7 , true);

		unsubscribe.unsubscribeProduct(new DeactivateAutoRenewRequest(context, boxId));
	}


	/**
	 * getFreeCountProList: getting the pro item for the pro features id
	 */

	String boxfnId ; // for pro features Id

	public ProItem getFreeCountProList(){

		boxfnId = MeInappUtility.getInstance().getSkuIdProId(context);
		return MeInappUtility.getInstance().getMeProItemList(context, boxfnId);

	}


	public void setUpdateTrialCount()
	{
		ProItem meproifeatures = getFreeCountProList();

		String boxid = meproifeatures.getId();

		int countTotal = ProUtility.getInstance(context).getCountTotal(boxid); // for total number of count

		// getting the Right Count Left
		int countleft = ProUtility.getInstance(context).getCountLeft(boxid);     
		// One trial is consumed per call; the new count is stored locally before the server
		// update.
		countleft = countleft-1; // updating count after sucessufulltrial

		// updating the counts data in the DB
		ProUtility.getInstance(context).updateCountInDB(boxid, countleft);	
		// for storing box id in shared preference for box for updating the count after successfully synced

		// updating the count  in the merchant server
		MePreference.getInstance(context).setUpdateCountBoxID(boxid);
		// Sends the used count: total 5 with 3 left becomes 2 left, so 5-2 = 3 is sent. Limit and
		// max are always 0 here.
		updateCount(boxid,countTotal-countleft,0, 0);	

	}

	private void updateCount(String boxid, int countvalue, int limitvalue,  int maxcountvalue)
	{
		Intent Intentupdatedcount = new Intent(context,UpdateCountIntentService.class);
		Intentupdatedcount.putExtra("boxid", boxid);
		Intentupdatedcount.putExtra("countvalue", String.valueOf(countvalue));
		Intentupdatedcount.putExtra("limitvalue", String.valueOf(limitvalue));
		Intentupdatedcount.putExtra("maxcountvalue", String.valueOf(maxcountvalue));
		// All values go as string extras; the update runs in UpdateCountIntentService.
		context.startService(Intentupdatedcount);
	}

	/**
	 * isPresenttShop : for checking item /box present or not in the sqllite database
	 * @param boxid  :  box id for checking present or not in the database
	 * @return true /false
	 */
	public boolean isPresenttShop(String boxid)
	{
		return MeInappUtility.getInstance().isboxIdPresentChoco(context, boxid);
	}  

	/**
	 * getCoinsTotal:for getting coins from server
	 * @param context
	 */

	public void getCoinsTotal(Context context)
	{
		// The reply comes back to onSuccessResponse as code 2, which stores the balance and
		// reports it with code 8.
		RestAPIRequestController requestController =  new RestAPIRequestController(context, this, 2, false);
		requestController.getCoinsRequest(new GetCoinsRequest(context));
	}

	private int getRedeemprice(float price)
	{	
		String priceVal = Float.toString(price);

		Double dprice = new Double(priceVal);
		// The integer part is the text before the dot: "12.5" gives 12.
		int firstpart = Integer.parseInt(dprice.toString().substring(0, priceVal.indexOf('.')));

		int dot = priceVal.indexOf(".");
		String val = priceVal.substring(dot);	
		// first decimal digit decides the rounding
		int endpart = Integer.parseInt(val.substring(1, 2));

		// Rounds on the first decimal digit only: 12.5 becomes 13, 12.49 stays 12. Any value below
		// 1, negative ones included, returns 0.
		if(firstpart > 0){
			if(endpart > 4){
				firstpart = firstpart+1;
			}
		}
		else{
			firstpart =0;
		}
		return firstpart;
	}

	public  int getCoinsByPriceValue(float price)
	{
		int coins = 0;
		// This check runs outside the try, so a null setting throws.
		if(coinsSettingResponce.coins_points != null && coinsSettingResponce.coins_points.size()>0)
		{
			if(coinsSettingResponce.coins_points.get(0).redemption_points != null && coinsSettingResponce.coins_points.get(0).redemption_points.size()>0)
			{
				redeem_currenyprice = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).redeem_currency_price;
				redeem_pricepoint = coinsSettingResponce.coins_points.get(0).redemption_points.get(0).redeem_price_points;
				try 
				{
					// Multiplied before the division: price 7.0 at currency price 2 and 100
					// points gives 7*100/2 = 350. A decimal setting string fails parseInt and
					// leaves 0.
					coins = (getRedeemprice(price)*Integer.parseInt(redeem_pricepoint))/Integer.parseInt(redeem_currenyprice);
				} 
				catch (Exception e) 
				{

				}

			}
		}
		return coins;
	}	

}
