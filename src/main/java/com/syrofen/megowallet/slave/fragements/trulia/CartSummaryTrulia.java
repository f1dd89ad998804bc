/*
 * Fills the Trulia-themed cart summary through the same hooks as the base fragment, with lazily
 * looked-up views and early returns on null. Unlike the blue variant, updateTaxes also shows or
 * hides totalamt together with the tax list. updateSnackBar writes "total" text whose amount comes
 * either from the caller or from the controller's cart total. updateSnackBar uses txt_cart_item
 * and txt_cart_value without looking them up, so those fields must already be set when it is
 * called.
 */
package com.syrofen.megowallet.slave.fragements.trulia;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;

public class CartSummaryTrulia extends CartSummaryFragement {


    @Override
    public void updateCartSummaryAdapter(Context context, List<CartItem> list) {
        if( rootView == null )
            return;
        if (list != null && list.size() > 0) {

            // The adapter is rebuilt on each call, replacing the one previously attached to the
            // list.
            adapter = new CartSummaryAdapter(context,list);

            if( recyclerView == null ){
                recyclerView = rootView.findViewById(R.id.recyclerView);
            }
            if( mLayoutManager == null ) {
                mLayoutManager = new LinearLayoutManager(context);
            }
            recyclerView.setLayoutManager(mLayoutManager);

            recyclerView.setAdapter(adapter);

            // A non-empty cart shows the content and snack bar. A null or empty cart shows only
            // the empty-cart card.
            scrollView.setVisibility(View.VISIBLE);
            snackBar.setVisibility(View.VISIBLE);
            empty_card_view.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            snackBar.setVisibility(View.GONE);
            empty_card_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateTotalAmount(double total_amount, String key) {
        if( tv_totalAmount == null )
            return;
        // The double becomes a string by concatenation before it is formatted with decimalFormat.
        tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, total_amount + ""));
    }

    @Override
    public void updateEstimateAmount(boolean b, double total_amount, int etdCoinsAmount, String key) {
        System.out.println("ravi bhia updateEstimateAmount=== "+tv_est_total_amount+"=="+total_amount+"=="+etdCoinsAmount);
        if( tv_est_total_amount == null )
            return;
        // The estimate never goes below zero. For example, a total of 50 with 80 coins gives -30,
        // so "0" is shown, while 50 with 10 coins shows 40.
        double vv = (total_amount-etdCoinsAmount);
        if(vv>0)
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat,total_amount -etdCoinsAmount+""));
        else tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat,"0"));
    }

    @Override
    public void updateTaxes(Context context, List<TaxeNew> taxList) {
        if( rootView == null )
            return;
        if( tv_est_total_amount == null )
            tv_est_total_amount = rootView.findViewById(R.id.est_total_amount);
        if( totalamt == null )
            totalamt = rootView.findViewById(R.id.totalamt);
        if( taxAdapter == null )
            taxAdapter = new TaxAdapter(context,false);
        // The tax adapter is attached only when the list view is first found, and later calls
        // reuse it.
        if( recyclerViewTax == null ){
            recyclerViewTax = rootView.findViewById(R.id.recyclerViewTax);
            recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewTax.setAdapter(taxAdapter);
        }
        // totalamt follows the tax list, shown when taxes exist and hidden otherwise. The adapter
        // keeps its old data when the list is empty.
        if ( taxList != null && taxList.size() > 0 ){
            taxAdapter.setList(taxList);
            taxAdapter.notifyDataSetChanged();
            recyclerViewTax.setVisibility(View.VISIBLE);
            totalamt.setVisibility(View.VISIBLE);
        } else {
            recyclerViewTax.setVisibility(View.GONE);
            totalamt.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSnackBar(View view, boolean b, String s, String s1) {
        if( rootView == null )
            return;
        // Only rootView is checked here, so the two text views must already be set or this line
        // throws.
        txt_cart_item.setText(s);
        // When b is true, the caller's s1 follows the total label. When false, s1 is ignored and
        // the controller's current cart price is formatted instead. For example, a total of 250.0
        // shows the label followed by the formatted "250.0".
        if (b)
            txt_cart_value.setText(getResources().getString(R.string.total_text) + " " + s1);
        else
            txt_cart_value.setText(getResources().getString(R.string.total_text) + " " + MeCartUtill.setValue(cartPrefrence, decimalFormat, MegoCartController.getInstance(context).getTotalPriceCart() + ""));
    }

    @Override
    public void updateEditTexts() {
        // Each input is cleared only when it exists.
        if( et_credit_coins != null )
            et_credit_coins.setText("");
        if( et_promo != null )
            et_promo.setText("");
    }
}
