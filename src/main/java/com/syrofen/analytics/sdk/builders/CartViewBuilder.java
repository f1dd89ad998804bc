/*
 * Gathers product ids and a cart total through chained setters, then build hands both to the
 * analytics event listener and empties the list.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public final class CartViewBuilder {

	private ArrayList<String> productList;
	private String totalCartPrice;
	private EventListener listener;


	protected CartViewBuilder() {

        productList=new ArrayList<>();

		if(productList!=null && productList.size()>0){
            productList.clear() ;
        }

		// The listener is read once here; if it is null, build reports nothing and keeps the
		// collected ids.
		listener = MegoAnalytics.getEventListener();
	}

	@Deprecated
	public CartViewBuilder setProductList(ArrayList<String> productList) {
		// The given list is stored as is, so build later clears it.
		this.productList = productList;
		return this;
	}

    /**
     * Each call appends one id and skips null.
     */
    public CartViewBuilder setProductList(String productId) {

        if (productId != null) {
            productList.add(productId);
        }
        return this;
    }

	public CartViewBuilder setPrice(String total_cart_price) {
		this.totalCartPrice = total_cart_price;
		return this;
	}

	public void build() {

        if(listener!=null){
            listener.viewCart(productList,totalCartPrice);

            // The price is not reset, so a later build reuses it unless set again.
            if(productList!=null && productList.size()>0){
                productList.clear() ;
            }

            }

	}

}
