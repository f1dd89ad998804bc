/*
 * Another cart summary layout with the same item, tax and empty-cart handling as the first. It
 * differs in three ways: total and estimate amounts go through MeCartUtill.setValue with the cart
 * preferences, the tax list views are bound whether or not there are taxes, and the totalamt row
 * is shown or hidden together with the tax rows. Every method returns early until its root or
 * target view exists.
 */
package com.syrofen.megowallet.slave.fragements.maxim_one;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;

public class CartSummaryMaximOne extends CartSummaryFragement {

    @Override
    public void updateCartSummaryAdapter(Context context, List<CartItem> cartItemList) {

        if (rootView == null)
            return;
        if (cartItemList != null && cartItemList.size() > 0) {
            // A new adapter is built on every call, so the cart items are rebound from scratch
            // each time.
            adapter = new CartSummaryAdapter(context, cartItemList);
            if (recyclerView == null)
                recyclerView = rootView.findViewById(R.id.recyclerView);
            if (mLayoutManager == null)
                mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            // scrollView, snackBar and empty_card_view are not null-checked, so the parent must
            // have bound them first.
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
    public void updateTotalAmount(double amt, String couponCode){
        if(tv_totalAmount==null)
            return;
        // The amount is passed as a string made by concatenation (99.5 becomes "99.5") and
        // formatted according to the cart preferences.
        tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, "" + amt));
    }
    @Override
    public void updateEstimateAmount(boolean deductCoins, double amt, int coins,String couponCode){
        System.out.println("sam dev updateEstimateAmount=== "+tv_est_total_amount+"=="+amt+"=="+coins);
        if(tv_est_total_amount==null)
            return;
        // Coins are subtracted from the amount. For example, 50 with 60 coins gives -10, which
        // takes the else branch and shows a formatted "0". No row visibility is changed here.
        amt=amt-coins;
        if(amt>0l) {
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, "" + amt));
        }
        else {
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, "0"));
        }
    }


    @Override
    public void updateTaxes(Context context, List<TaxeNew> taxeList) {
        if (rootView == null)
            return;
        if (cardTax == null)
            cardTax = rootView.findViewById(R.id.cardTax);
        if (tv_est_total_amount == null)
            tv_est_total_amount = (rootView.findViewById(R.id.est_total_amount));
        if (totalamt == null)
            totalamt = (rootView.findViewById(R.id.totalamt));

            // The adapter and the tax RecyclerView are set up before the list check, so the else
            // branch can hide recyclerViewTax without a null check.
            if (taxAdapter == null) {
                taxAdapter = new TaxAdapter(context,false);
            }
            if (recyclerViewTax == null) {
                recyclerViewTax = rootView.findViewById(R.id.recyclerViewTax);
                recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewTax.setAdapter(taxAdapter);
            }

        // The total row is visible only while there are tax rows to show above it.
        if (taxeList != null && taxeList.size() > 0) {

            taxAdapter.setList(taxeList);
            taxAdapter.notifyDataSetChanged();
            recyclerViewTax.setVisibility(View.VISIBLE);
            totalamt.setVisibility(View.VISIBLE);
        } else {
            recyclerViewTax.setVisibility(View.GONE);
            totalamt.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateEditTexts() {
        // Each input is cleared only if it has already been bound.
        if (et_credit_coins != null)
            et_credit_coins.setText("");
        if (et_promo != null)
            et_promo.setText("");
    }
}
