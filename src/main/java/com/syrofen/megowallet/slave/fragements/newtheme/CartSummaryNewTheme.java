/*
 * Fills the new-theme cart summary with the cart items, the tax rows, the total and the estimated
 * payable amount. All views hang off rootView, and most of the methods return early while it is
 * null. The tax card and its adapter are built lazily, and the adapter only once a non-empty tax
 * list arrives. The estimate is shown only after updateTaxes has bound est_total_amount in this
 * class.
 */
package com.syrofen.megowallet.slave.fragements.newtheme;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;

public class CartSummaryNewTheme extends CartSummaryFragement {
    @Override
    public void updateCartSummaryAdapter(Context context, java.util.List<com.syrofen.megowallet.slave.cart_database.CartItem> data) {
        if (rootView == null) {
            return;
        }
        // On a non-empty list a new adapter is built from the items, while the RecyclerView and
        // layout manager are cached and reused; an empty or null list swaps the summary for the
        // empty-cart card.
        if(data!=null && data.size()>0) {
            adapter = new CartSummaryAdapter(context,data);
            if(recyclerView==null) {
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            }if(mLayoutManager==null) {
                mLayoutManager = new LinearLayoutManager(context);
            }
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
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
    public void updateTotalAmount(double totalPrice, String symbol) {
        if(tv_totalAmount==null)
            return;
        tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat, totalPrice + ""));
    }

    @Override
    public void updateEstimateAmount(boolean isVisible, double totalPrice, int deductionPrice, String symbol) {
        System.out.println("tom updateEstimateAmount=== "+tv_est_total_amount + "==" + totalPrice+ "=="+deductionPrice);
        // This method has no rootView check; it relies on tv_est_total_amount, which stays null
        // until updateTaxes has looked it up.
        if(tv_est_total_amount==null)
            return;
        // The result is clamped at zero. For example, a total of 80.0 with a deduction of 100
        // gives -20.0, which is shown as 0, while 80.0 - 30 shows 50.0.
        double estimated = totalPrice - deductionPrice;
        if (estimated > 0) {
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, estimated + ""));
        }else {
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat, 0 + ""));
        }
    }

    @Override
    public void updateTaxes(Context context, List<TaxeNew> list) {
        if (rootView == null) {
            return;
        }
        // The tax card, amount view and total row are each looked up once and then cached.
        if(cardTax == null)
            cardTax = rootView.findViewById(R.id.cardTax);
        if(tv_est_total_amount==null)
            tv_est_total_amount = (TextView) rootView.findViewById(R.id.est_total_amount);
        if(totalamt==null)
            totalamt = rootView.findViewById(R.id.totalamt);
        // When there are no taxes, both the tax card and the total row are hidden, unlike the
        // maxim-two layout, which leaves the total row alone.
        if(!(list != null && list.size() > 0)){
            cardTax.setVisibility(View.GONE);
            totalamt.setVisibility(View.GONE);
        }else{
            // The adapter and RecyclerView are created only on the first non-empty tax list; later
            // lists reuse them through setList and notifyDataSetChanged.
            if(taxAdapter == null){
                taxAdapter = new TaxAdapter(context,false);
            }
            if(recyclerViewTax==null) {
                recyclerViewTax = (RecyclerView) rootView.findViewById(R.id.recyclerViewTax);
                recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewTax.setAdapter(taxAdapter);
            }
            taxAdapter.setList(list);
            taxAdapter.notifyDataSetChanged();
            cardTax.setVisibility(View.VISIBLE);
            totalamt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateEditTexts() {
        if (et_credit_coins != null) {
            et_credit_coins.setText("");
        }
        if (et_promo != null) {
            et_promo.setText("");
        }
    }

    /**
     * The body is empty, so in this theme calls from the shared flow leave the bottom bar text
     * unchanged.
     */
    @Override
    public void updateSnackBar(View rootView, boolean isSuccess, String message, String title) {

    }
}
