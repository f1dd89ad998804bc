/*
 * Drives a cart summary screen through fields inherited from a shared cart fragment base class,
 * filling the item list, tax list, totals and a snack bar. Each update method exits early while
 * the needed root or target view is null. Views are looked up lazily and cached, so repeated
 * updates reuse them. The snack bar shows a cart value and an item count, both read from the
 * controller returned by MegoCartController.getInstance.
 */
package com.syrofen.megowallet.slave.fragements.houzz;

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

public class CartSummaryHouzz extends CartSummaryFragement {

    /**
     * Item count cached by updateSnackBar from the cart controller; only that method writes or
     * reads it.
     */
    private  int totalitem;

    @Override
    public void updateCartSummaryAdapter(Context context, List<CartItem> cartItems) {
        if(rootView == null) return;
        // A non-empty list shows the scroll area and snack bar and hides the empty-cart card. A
        // null or empty list does the reverse.
        if (cartItems != null && cartItems.size() > 0) {
            // A fresh adapter is built on each call, while the layout manager is created once and
            // reused.
            adapter = new CartSummaryAdapter(context, cartItems);
            if (recyclerView == null)
                recyclerView = rootView.findViewById(R.id.recyclerView);
            if (mLayoutManager == null)
                mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            scrollView.setVisibility(View.VISIBLE);
            snackBar.setVisibility(View.VISIBLE);
            empty_card_view.setVisibility(View.GONE);
        }
        else {
            scrollView.setVisibility(View.GONE);
            snackBar.setVisibility(View.GONE);
            empty_card_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateSnackBar(View snackBar,boolean snackBarVisibility, String title, String value) {
        if(rootView == null) return;
        // Here the amount goes into the item text view: the caller's value when snackBarVisibility
        // is true, otherwise the controller's formatted cart total. The title argument is not
        // shown.
        if(snackBarVisibility)
            txt_cart_item.setText(value);
        else
            txt_cart_item.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat,""+MegoCartController.getInstance(context).getTotalPriceCart()));
        totalitem=MegoCartController.getInstance(context).getTotalCartItem();
        // Picks singular or plural wording: 3 items gives "Total 3 items in cart" and 1 gives
        // "Total 1 item in cart". At 0 the count text keeps whatever it showed before.
        if (totalitem > 1) {
            txt_cart_value.setText("Total " + MegoCartController.getInstance(context).getTotalCartItem() + " items in cart");
        } else if (totalitem == 1) {
            txt_cart_value.setText("Total " + MegoCartController.getInstance(context).getTotalCartItem() + " item in cart");
        }
    }
    @Override
    public void updateTotalAmount(double totalAmount,String discountValue) {
        if(tv_totalAmount == null)
            return;
        tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, "" + totalAmount));
    }
    @Override
    public void updateEstimateAmount(boolean flag,double totalAmount, int creditCoins,String promo) {
        System.out.println("dev user updateEstimateAmount=== "+tv_est_total_amount+"=="+totalAmount+"=="+creditCoins);
        if(tv_est_total_amount == null)
            return;
        // Coins come off the total one for one, floored at zero: 250 with 50 coins shows 200, and
        // 30 with 50 coins shows 0. The flag and promo arguments are ignored.
        double result = totalAmount - creditCoins;
        if(result > 0)
        tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, "" + (result)));
        else
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, "" + (0)));
    }

    @Override
    public void updateTaxes(Context context, List<TaxeNew> taxes) {
        if(rootView == null) return;
        if(cardTax == null)
            cardTax = rootView.findViewById(R.id.cardTax);

        // Also found here, so updateEstimateAmount has a view to write to after taxes arrive.
        if(tv_est_total_amount == null)
            tv_est_total_amount = (TextView)rootView.findViewById(R.id.est_total_amount);

        if(taxes != null && taxes.size() > 0) {
            // Adapter and RecyclerView are built once. Later calls only replace the list and
            // refresh it.
            if (taxAdapter == null) {
                taxAdapter = new TaxAdapter(context,false);
            }
            if(recyclerViewTax == null) {
                recyclerViewTax = (RecyclerView) rootView.findViewById(R.id.recyclerViewTax);
                recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewTax.setAdapter(taxAdapter);
            }
            taxAdapter.setList(taxes);
            taxAdapter.notifyDataSetChanged();
            cardTax.setVisibility(View.VISIBLE);
        }else
            cardTax.setVisibility(View.GONE);
    }
    @Override
    public void updateEditTexts() {
        // Clears each input only if it has been bound.
        if(et_credit_coins != null )
            et_credit_coins.setText("");
        if(et_promo != null )
            et_promo.setText("");
    }
}
