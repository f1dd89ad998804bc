/*
 * Fills a cart summary screen through fields inherited from a shared cart fragment base class:
 * item list, tax list, snack bar text and totals. Each update method returns early while its root
 * view or target view is still null, so calls made before the layout exists are ignored. Views not
 * yet found are looked up lazily and cached in the inherited fields, so updateTaxes and
 * updateCartSummaryAdapter can be called repeatedly without looking the views up again.
 */
package com.syrofen.megowallet.slave.fragements.google;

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

public class CartSummaryGoogle extends CartSummaryFragement {


    @Override
    public void updateCartSummaryAdapter(Context context, List<CartItem> cartItems) {
        if(rootView == null) return;
        // A non-empty list shows the scroll area and snack bar and hides the empty-cart card. A
        // null or empty list does the reverse.
        if (cartItems != null && cartItems.size() > 0) {
            // A new adapter is built on every call, while the layout manager is created once and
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
        txt_cart_item.setText(title);
        // When snackBarVisibility is true the caller's value is shown. Otherwise the text falls
        // back to the cart total from the controller, formatted by MeCartUtill.setValue.
        if(snackBarVisibility)
            txt_cart_value.setText(value);
        else
            txt_cart_value.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat,""+MegoCartController.getInstance(context).getTotalPriceCart()));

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
        // Credit coins are subtracted one for one from the total, and the result is floored at
        // zero. A total of 120.5 with 20 coins shows 100.5, while a total of 15 with 20 coins
        // shows 0. The flag and promo arguments do not affect the result.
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

        // Also looked up here, so after this call updateEstimateAmount no longer returns early.
        if(tv_est_total_amount == null)
            tv_est_total_amount = (TextView)rootView.findViewById(R.id.est_total_amount);

        if(taxes != null && taxes.size() > 0) {
            // The tax adapter and its RecyclerView are set up only once. Later calls just swap the
            // list and notify the adapter.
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
        // Clears each input that is bound; either may still be null if its view was never found.
        if(et_credit_coins != null )
            et_credit_coins.setText("");
        if(et_promo != null )
            et_promo.setText("");
    }

}
