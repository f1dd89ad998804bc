/*
 * Fills the cart summary screen. It binds cart items and tax rows into two RecyclerViews, switches
 * between the cart content (scroll view plus bottom bar) and an empty-cart card, and writes
 * formatted totals into text views inherited from CartSummaryFragement. Each update method returns
 * early while its root view or target view is still null, so calls made before the layout exists
 * are dropped instead of failing. Views are looked up by id on first use and cached in the
 * inherited fields.
 */
package com.syrofen.megowallet.slave.fragements.maxim;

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

public class CartSummaryMaxim extends CartSummaryFragement {
    @Override
    public void updateCartSummaryAdapter(Context context, List<CartItem> cartItemList) {

        if(rootView==null)
            return;
        if(cartItemList!=null&&cartItemList.size()>0) {
            // A new adapter is built on every call, so the list is rebound from scratch each time
            // rather than updated in place.
            adapter = new CartSummaryAdapter(context,cartItemList);
            if (recyclerView == null)
                recyclerView = rootView.findViewById(R.id.recyclerView);
            if (mLayoutManager == null)
                mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            // Only recyclerView is looked up here; scrollView, snackBar and empty_card_view are
            // used without a null check in both branches, so the parent must have bound them
            // before this runs.
            scrollView.setVisibility(View.VISIBLE);
            snackBar.setVisibility(View.VISIBLE);
            empty_card_view.setVisibility(View.GONE);
        }else {
            scrollView.setVisibility(View.GONE);
            snackBar.setVisibility(View.GONE);
            empty_card_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateSnackBar(final View view, boolean isUpdateTotalAmount, String couponCode, String amount) {
        if(rootView==null)
            return;
        // When isUpdateTotalAmount is true the caller's amount string is shown as given. Otherwise
        // the cart total is read again from MegoCartController and formatted through
        // MeCartUtill.setValue.
        if(isUpdateTotalAmount){
          txt_cart_value.setText(amount);

        }else
            txt_cart_value.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, "" + MegoCartController.getInstance(context).getTotalPriceCart()));

    }

    @Override
    public void updateTotalAmount(double amt, String couponCode){
        if(tv_totalAmount==null)
            return;
        // The amount is formatted with decimalFormat alone, without the MeCartUtill.setValue step
        // that updateSnackBar uses.
        tv_totalAmount.setText(decimalFormat.format(amt));
    }
    @Override
    public void updateEstimateAmount(boolean deductCoins, double amt, int coins,String couponCode){
        System.out.println("sam dev updateEstimateAmount=== "+tv_est_total_amount+"=="+amt+"=="+coins);
        if(tv_est_total_amount==null)
            return;
        // Coins are subtracted one-for-one from the amount. For example, 120.5 with 20 coins shows
        // 100.5, while 15 with 20 coins gives -5 and falls to the else branch, which shows 0.
        amt=amt-coins;
        if(amt>0l) {
            tv_est_total_amount.setText(decimalFormat.format(amt));
            // The total row is made visible only for a positive result; the zero branch leaves its
            // visibility as it was.
            ll_totalamount.setVisibility(View.VISIBLE);
        }
        else
            tv_est_total_amount.setText(decimalFormat.format(0l));
    }

    @Override
    public void updateTaxes(Context context, List<TaxeNew> taxeList) {
        if(rootView==null)
            return;
        // This lookup comes before the list check because both branches change the visibility of
        // ll_totalamount.
        if(ll_totalamount==null)
            ll_totalamount = rootView.findViewById(R.id.totalamt);
        if(taxeList!=null&&taxeList.size()>0) {

            if(taxAdapter==null) {
                taxAdapter = new TaxAdapter(context,false);
            }
            // The layout manager and adapter are attached only when the tax RecyclerView is first
            // looked up; later calls reuse that binding and just replace the list.
            if(recyclerViewTax==null) {
                recyclerViewTax =  rootView.findViewById(R.id.recyclerViewTax);
                recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewTax.setAdapter(taxAdapter);
            }
            // Binding the estimate view here lets updateEstimateAmount, which returns early while
            // this view is null, write to it once taxes have arrived.
            if(tv_est_total_amount==null)
            tv_est_total_amount = rootView.findViewById(R.id.est_total_amount);
            taxAdapter.setList(taxeList);
            taxAdapter.notifyDataSetChanged();
            recyclerViewTax.setVisibility(View.VISIBLE);
            ll_totalamount.setVisibility(View.VISIBLE);

        }else{
            // A null or empty tax list hides both the tax rows and the total row.
            if(recyclerViewTax!=null)
                recyclerViewTax.setVisibility(View.GONE);
            ll_totalamount.setVisibility(View.GONE);

        }

    }

    @Override
    public void updateEditTexts() {
        // Each input is cleared only if it has already been bound.
        if(et_credit_coins!=null)
            et_credit_coins.setText("");
        if(et_promo!=null)
            et_promo.setText("");
    }
}
