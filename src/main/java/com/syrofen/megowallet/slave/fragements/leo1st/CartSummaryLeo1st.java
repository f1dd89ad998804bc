/*
 * Fills the cart summary screen's views, which the base fragment declares, from cart data pushed
 * in by its callers: the item list, the total, the estimated total after discount, the tax rows,
 * and the promo and credit inputs. Each update method finds its views under rootView and returns
 * early while rootView is null, so calls made before the layout exists change nothing. Some views
 * are bound lazily and kept, while scrollView, snackBar and empty_card_view must already be
 * assigned before updateCartSummaryAdapter runs.
 */
package com.syrofen.megowallet.slave.fragements.leo1st;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;

public class CartSummaryLeo1st extends CartSummaryFragement {


    @Override
    public void updateCartSummaryAdapter(Context context, List<CartItem> cartItems) {
        // With no inflated layout there is nothing to update, so the call is dropped rather than
        // queued.
        if (rootView == null)
            return;
        // A null or empty list shows the empty-cart card and hides both the scrolling summary and
        // the bottom bar.
        if (cartItems != null && cartItems.size() > 0) {
            // A new adapter is built on every call instead of updating the existing one, so the
            // list always shows exactly the items passed in.
            adapter = new CartSummaryAdapter(context, cartItems);
            if (recyclerView == null)
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

            // The layout manager is created once and reused on later calls.
            if (mLayoutManager == null) {
                mLayoutManager = new LinearLayoutManager(context);
            }
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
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
    public void updateTotalAmount(double totalAmount, String symboll) {
        if (tv_totalAmount == null)
            return;
        // Appending "" turns the double into Java's default text, for example 12.5 becomes "12.5",
        // and setValue formats it using the cart preferences and decimalFormat.
        tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, totalAmount + ""));
    }

    @Override
    public void updateEstimateAmount(boolean isCustomerCallBack,double totalAmount, int discountedAmount, String symboll) {
        System.out.println("jon doe updateEstimateAmount=== "+tv_est_total_amount+"=="+totalAmount+"=="+discountedAmount);
        if (tv_est_total_amount == null)
            return;
        // The integer discount comes off the double total: 100.0 minus 30 shows 70.0, while 20.0
        // minus 30, or exactly zero, falls to the else branch and shows "0".
        double amount = totalAmount - discountedAmount;
        if(amount>0) {
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, amount + ""));
        }else{
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, "0"));
        }
    }

    @Override
    public void updateTaxes(Context context,List<TaxeNew> taxeNews) {
        if (rootView == null)
            return;

        // The estimate view, total row, tax adapter and tax list are each looked up or created
        // only once and then reused.
        if(tv_est_total_amount == null) {
            tv_est_total_amount = (TextView) rootView.findViewById(R.id.est_total_amount);
        }
        if(totalamt ==null)
        totalamt = rootView.findViewById(R.id.totalamt);
        if (taxAdapter == null)
            taxAdapter = new TaxAdapter(context, false);
        // The adapter is attached only when the tax list is first found, so later calls just
        // refresh its data.
        if (recyclerViewTax == null) {
            recyclerViewTax = (RecyclerView) rootView.findViewById(R.id.recyclerViewTax);
            recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewTax.setAdapter(taxAdapter);
        }
        // With no taxes, the tax list and total row are hidden, but the adapter keeps whatever
        // list it last held.
        if (taxeNews != null && taxeNews.size() > 0) {
            taxAdapter.setList(taxeNews);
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
        // Each input is cleared only if it has been bound.
        if(et_credit_coins!= null)
            et_credit_coins.setText("");
        if(et_promo!= null)
            et_promo.setText("");
    }
}
