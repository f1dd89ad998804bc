/*
 * Fills the shared cart summary screen by overriding the base fragment's update hooks for the item
 * list, snack bar totals, order total, estimated total after discount, tax list and input fields.
 * Every hook works on views held by the base fragment, several of them looked up lazily from
 * rootView. Each hook returns early while rootView or the view it needs is still null, so calls
 * made before the layout exists are dropped instead of failing. Amounts are formatted through
 * MeCartUtill.setValue with the fragment's cart preference and decimal format.
 */
package com.syrofen.megowallet.slave.fragements.zomaato;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;

public class CartSummaryZomaato extends CartSummaryFragement{

	@Override
	public void updateCartSummaryAdapter(Context  context,List<CartItem> listItems ) {
		// Without an inflated layout there is nothing to bind, so the call is ignored.
		if(rootView == null){
			return;
		}
		if(listItems != null &&  listItems.size() > 0){
			System.out.println("zomato cart summary if");
			// A fresh adapter is built on every call, so the list shows exactly the items passed
			// in this time.
			adapter = new CartSummaryAdapter(context, listItems);
			// The RecyclerView and its layout manager are looked up or created once and then
			// reused on later calls.
			if(recyclerView == null){
				recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);
			}
			if(mLayoutManager == null){
				mLayoutManager = new LinearLayoutManager(context);
			}
			recyclerView.setLayoutManager(mLayoutManager);
			recyclerView.setAdapter(adapter);
			scrollView.setVisibility(View.VISIBLE);
			snackBar.setVisibility(View.VISIBLE);
			empty_card_view.setVisibility(View.GONE);
		}else{
			// A null or empty list hides the summary and snack bar and shows the empty-cart card
			// instead.
			System.out.println("zomato cart summary else");
			scrollView.setVisibility(View.GONE);
			snackBar.setVisibility(View.GONE);
			empty_card_view.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void updateSnackBar(View view , boolean isCartPriceGiven ,String numberOfitems,String amount) {
		if(rootView == null){
			return;
		}
		txt_cart_item.setText(numberOfitems);
		// When the caller gives no amount, the total comes from the cart controller singleton and
		// is formatted like the other amounts.
		if(isCartPriceGiven){
			txt_cart_value.setText(amount);
		}else{
			txt_cart_value.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, ""+MegoCartController.getInstance(context).getTotalPriceCart()));
		}
		
	}
	
	@Override
	public void updateTotalAmount(double total, String currency) {
		// Unlike the other hooks, this checks the total view itself rather than rootView, and
		// returns until that view is available.
		if(tv_totalAmount == null){
			System.out.println("zomato cart summary total amount null ");
			return;
		}
		tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat,""+total));
	}
	
	@Override
	public void updateEstimateAmount(boolean rewardApplied , double totalamountWithTax , int discount , String currency) {
		if(tv_est_total_amount == null){
			return;
		}
		// The discount is subtracted whole, and a zero or negative result is shown as 0: 250.0 -
		// 30 gives 220.0, while 20.0 - 30 gives -10.0 and shows 0.
		double total  = totalamountWithTax - ((double)discount);
		if(total > 0){
			tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, ""+total));
		}else{
			tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, "0"));
		}
	}
	
	@Override
	public void updateTaxes(Context context , List<TaxeNew> taxes) {
		if(rootView == null){
			return;
		}
		// The tax card, estimate total and total row are looked up on first use, so
		// updateEstimateAmount can write its value once this has run.
		if(cardTax == null){
			cardTax = rootView.findViewById(R.id.cardTax);
		}
		if(tv_est_total_amount == null){
			tv_est_total_amount = (TextView)rootView.findViewById(R.id.est_total_amount);
		}
		
		if(totalamt == null){
			totalamt = rootView.findViewById(R.id.totalamt);
		}
		
		if(taxes != null && taxes.size() > 0){
			
			if(taxAdapter == null){
				taxAdapter = new TaxAdapter(context , false);
			}
			// The layout manager and adapter are attached only when the list view is first found;
			// later calls just replace the adapter's data.
			if(recyclerViewTax == null){
				recyclerViewTax	= ((RecyclerView)rootView.findViewById(R.id.recyclerViewTax));
				recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
				recyclerViewTax.setAdapter(taxAdapter);		
			}
			taxAdapter.setList(taxes);
			taxAdapter.notifyDataSetChanged();
			// The tax card and total row are visible only while there is at least one tax.
			cardTax.setVisibility(View.VISIBLE);
			totalamt.setVisibility(View.VISIBLE);
		}else{
			cardTax.setVisibility(View.GONE);
			totalamt.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void updateEditTexts() {
		// Clears the coin and promo inputs, skipping either one while it is null.
		if(et_credit_coins != null){
			et_credit_coins.setText("");
		}
		if(et_promo != null ){
			et_promo.setText("");
		}
	}

}
