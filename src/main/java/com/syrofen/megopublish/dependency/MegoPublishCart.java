/*
 * Turns product views into CartItem records and hands them to the shared MegoCartController, which
 * stores quantities and prices by cube id. Each add method builds a fresh CartItem with the store
 * id from MainApplication. Its price is the current in-app price when valid, else the previous
 * price, normalised by Utility.getPricewithDecimal and then parsed. addtoCart derives the new
 * quantity from the stored one, while the detail variants take the count from the caller.
 * updateData re-prices items already in the cart from a fragment's product list.
 */
package com.syrofen.megopublish.dependency;

import android.content.Context;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.customfield.bean.ResPrice;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;
import java.util.List;

public class MegoPublishCart {
	public MegoCartController megoCartController;
	
	public static int getWalletRequestCode(){
		return 188;
	}
	
	public static String getWalletRefresh(){
		return "ifRefreshed";
	}
	
	public MegoPublishCart(Context context){
		// The controller comes from getInstance, so all MegoPublishCart objects share its cart.
		megoCartController = MegoCartController.getInstance(context);
	}
	
	public MegoCartController getCartInstance(){
		return megoCartController;
	}
	
	public int addtoCart(MecomMainView data,boolean isGit,String CurrencyType){
		// Example: stored quantity 2 gives 3 when isGit is true and 1 when false; a stored 0 with
		// isGit false gives -1, passed on as is.
		int count = getCount(data);
		CartItem walletItem = new CartItem();
		walletItem.currencyType=CurrencyType;
		if (isGit)
			count++;
		else
			count--;
		walletItem.quantity = count;
		walletItem.cube_id = data.boxId;
		walletItem.itemName = data.tittle;
		walletItem.storeid = MainApplication.getStoreId();
		if (data.custom_icon!=null && data.custom_icon.size()>0) {
			walletItem.vage_nonvage_url = data.custom_icon.get(0);
		}
		if(data.imageUrl != null)
			walletItem.item_icon_url=data.imageUrl;
		
		// When neither price is valid, price keeps the CartItem default.
		if (Utility.isValid(data.currentinappprice))
			walletItem.price = Float.parseFloat(Utility.getPricewithDecimal(data.currentinappprice));
		else if (Utility.isValid(data.prevprice))
			walletItem.price = Float.parseFloat(Utility.getPricewithDecimal(data.prevprice));
		
		getCartInstance().setItemQuantity(walletItem);
		return count;
	}
	
	public int addtoCartDetailRes(MecomMainView data,boolean isGit,String CurrencyType,ResPrice price,MecomMainView detailData,int count){
		// Nothing is written when price is null, yet count is still returned. The cube id and
		// currency come from the ResPrice, and the icons from detailData.
		if (price != null) {
			CartItem walletItem = new CartItem();
			walletItem.currencyType = price.pricecurrency;
			walletItem.quantity = count;
			walletItem.cube_id = price.cubeid;
			walletItem.itemName = data.tittle;
			walletItem.storeid = MainApplication.getStoreId();
			if (detailData.custom_icon!=null && detailData.custom_icon.size() > 0) {
				walletItem.vage_nonvage_url = detailData.custom_icon.get(0);
			}
			if(detailData.imageUrl!=null)
				walletItem.item_icon_url=detailData.imageUrl;
			if (Utility.isValid(price.discounted_price))
				walletItem.price = Float.parseFloat(Utility.getPricewithDecimal(price.discounted_price));
			else if (Utility.isValid(price.price))
				walletItem.price = Float.parseFloat(Utility.getPricewithDecimal(price.price));
			
			getCartInstance().setItemQuantity(walletItem);
		}
		return count;
	}
	
	/**
	 * Unlike addtoCart, no icon URLs are set and the count is taken as given.
	 */
	public int addtoCartDetail(MecomMainView data,boolean isGit,String CurrencyType,MecomMainView detailData,int count){
		CartItem walletItem = new CartItem();
		walletItem.currencyType=CurrencyType;
		walletItem.quantity = count;
		walletItem.cube_id = data.boxId;
		walletItem.itemName = data.tittle;
		walletItem.storeid = MainApplication.getStoreId();
		if (Utility.isValid(data.currentinappprice))
			walletItem.price = Float.parseFloat(Utility.getPricewithDecimal(data.currentinappprice));
		else if (Utility.isValid(data.prevprice))
			walletItem.price = Float.parseFloat(Utility.getPricewithDecimal(data.prevprice));
		getCartInstance().setItemQuantity(walletItem);
		return count;
	}
	
	public boolean updateDataDetail(MecomMainView detailData,int count,String CurrencyType){
		boolean isUpdate=false;
		// Writes only when the previous price is valid and returns true just in that case; the
		// current in-app price still wins when also valid.
		if (Utility.isValid(detailData.prevprice)) {
			CartItem walletItem = new CartItem();
			walletItem.currencyType = CurrencyType;
			walletItem.quantity = count;
			walletItem.cube_id = detailData.boxId;
			walletItem.itemName = detailData.tittle;
			walletItem.storeid = MainApplication.getStoreId();

			System.out.println("ItemDetailActivity.addtoCartMore check value for test" + Utility.isValid(detailData.currentinappprice));
			if (Utility.isValid(detailData.currentinappprice)) {
				System.out.println("ItemDetailActivity.addtoCartMore check value for test check d" + Float.parseFloat(Utility.getPricewithDecimal(detailData.currentinappprice)));
				// Parsed as double, then narrowed to float for the cart.
				walletItem.price = (float) Double.parseDouble(Utility.getPricewithDecimal(detailData.currentinappprice));
				System.out.println("ItemDetailActivity.addtoCartMore check value for test check d after" + walletItem.price);
			} else if (Utility.isValid(detailData.prevprice)) {
				walletItem.price = (float) Double.parseDouble(Utility.getPricewithDecimal(detailData.prevprice));
			}

			getCartInstance().updateItemPrice(walletItem);
			isUpdate = true;
		}
		return isUpdate;
	}
	
	public int getCount(MecomMainView data){
		// Quantity is looked up by boxId.
		return getCartInstance().getCartItemQuantity(data.boxId);
	}
	
	public void updateData(PackFragmentAdvance fragment){
		// The class is checked by name before the cart is touched.
		if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
			
			if (fragment instanceof PackFragmentAdvance) {
				List<MecomMainView> list = fragment.list;
				ArrayList<CartItem> cartlist = getCartInstance().getWholeCartItems();
				for (MecomMainView data : list) {
					for (CartItem walletItem : cartlist) {
						// The match key is boxId when non-empty, else product_cubeid; e.g. boxId
						// "" with product_cubeid "p7" matches cart item "p7".
						String cube_id = data.product_cubeid;
						if (data.boxId!=null && !data.boxId.equalsIgnoreCase(""))
							cube_id = data.boxId;
							
						if (cube_id != null && cube_id.equals(walletItem.cube_id)) {
							
							if (Utility.isValid(data.currentinappprice))
								walletItem.price = Float.parseFloat(Utility.getPricewithDecimal(data.currentinappprice));
							else if (Utility.isValid(data.prevprice))
								walletItem.price = Float.parseFloat(Utility.getPricewithDecimal(data.prevprice));
							
							getCartInstance().updateItemPrice(walletItem);
							// Only the first matching cart item per product is re-priced.
							break ;
						}
					}
				}
			}
		}
	}
}
