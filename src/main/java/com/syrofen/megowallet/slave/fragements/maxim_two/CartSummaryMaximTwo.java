/*
 * Fills a maxim-two cart summary screen with the cart items, the tax rows, the total and the
 * estimated payable amount, and sets the bottom bar's message. All methods work on views under
 * rootView and stop early while rootView is null. Some views are looked up lazily and cached in
 * inherited fields, so later calls reuse them. This class looks up tv_est_total_amount only in
 * updateTaxes, so updateTaxes normally has to run before updateEstimateAmount can show a value.
 */
package com.syrofen.megowallet.slave.fragements.maxim_two;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;

public class CartSummaryMaximTwo  extends CartSummaryFragement {

    /**
     * Container around the tax list, found on the first updateTaxes call and shown or hidden
     * together with recyclerViewTax.
     */
    View tat_recycler_layout;
    @Override
    public void updateCartSummaryAdapter(Context context, java.util.List<com.syrofen.megowallet.slave.cart_database.CartItem> data) {
        // Updates that arrive before the fragment's view is set are dropped rather than failing on
        // findViewById.
        if (rootView == null) {
            return;
        }
        if(data!=null && data.size()>0) {
            // A fresh adapter is built from the given items on every call, so the list always
            // shows exactly this snapshot of the cart.
            adapter = new CartSummaryAdapter(context,data);
            // The RecyclerView and its layout manager are created once and reused, so only the
            // adapter changes between calls.
            if(recyclerView==null) {
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            }
            if(mLayoutManager==null) {
                mLayoutManager = new LinearLayoutManager(context);
            }
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            // scrollView, snackBar and empty_card_view are not null-checked here, so they must
            // already be bound before any call.
            scrollView.setVisibility(View.VISIBLE);
            snackBar.setVisibility(View.VISIBLE);
            empty_card_view.setVisibility(View.GONE);
        }else {
            // A null or empty item list is treated like an empty cart: the summary and bottom bar
            // are hidden and the empty-cart card is shown.
            scrollView.setVisibility(View.GONE);
            snackBar.setVisibility(View.GONE);
            empty_card_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateTotalAmount(double totalPrice, String symbol) {
        // The symbol argument is not used here; the text is formatted through MeCartUtill.setValue
        // with the shared preference and decimal format.
        if(tv_totalAmount==null)
            return;
        tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat, totalPrice + ""));
    }

    @Override
    public void updateEstimateAmount(boolean isVisible,double totalPrice, int deductionPrice, String symbol) {
        System.out.println("tom updateEstimateAmount=== "+tv_est_total_amount + "==" + totalPrice+ "=="+deductionPrice);
        if (rootView == null) {
            return;
        }
        // The visibility of the total row is applied before the check on the amount view, so it
        // takes effect even when that view is not yet bound.
        if(totalamt==null)
            totalamt = rootView.findViewById(R.id.totalamt);
        if(isVisible){
            totalamt.setVisibility(View.VISIBLE);
        }else{
            totalamt.setVisibility(View.GONE);
        }
        // Without a bound amount view the value is not written; updateTaxes is what binds it in
        // this class.
        if(tv_est_total_amount==null)
            return;
        // The estimate is clamped at zero, so a deduction larger than the total shows 0. For
        // example, 120.5 - 20 gives 100.5, but 120.5 - 150 gives -29.5, which is shown as 0.
        double estimated = totalPrice - deductionPrice;
        if (estimated > 0) {
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat, estimated + ""));
        }else {
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat, 0 + ""));
        }
    }

    @Override
    public void updateTaxes(Context context, List<TaxeNew> list) {
        if (rootView == null) {
            return;
        }
        // Each view is looked up only while its cached field is still null.
        if(tv_est_total_amount==null)
            tv_est_total_amount = (TextView)rootView.findViewById(R.id.est_total_amount);
        if(tat_recycler_layout==null)
            tat_recycler_layout = rootView.findViewById(R.id.tat_recycler_layout);
        if(totalamt==null)
            totalamt = rootView.findViewById(R.id.totalamt);
        // The tax adapter and its RecyclerView are wired up only once; later calls only swap the
        // adapter's list.
        if(taxAdapter == null){
            taxAdapter = new TaxAdapter(context,false);
        }
        if(recyclerViewTax==null) {
            recyclerViewTax = (RecyclerView) rootView.findViewById(R.id.recyclerViewTax);
            recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewTax.setAdapter(taxAdapter);
        }
        // An empty or null tax list hides the tax rows but leaves totalamt as it is.
        if(!(list != null && list.size() > 0)){
            recyclerViewTax.setVisibility(View.GONE);
            tat_recycler_layout.setVisibility(View.GONE);
        }else{
            // notifyDataSetChanged is needed after setList so that the already attached
            // RecyclerView redraws the new rows.
            taxAdapter.setList(list);
            taxAdapter.notifyDataSetChanged();
            recyclerViewTax.setVisibility(View.VISIBLE);
            totalamt.setVisibility(View.VISIBLE);
            tat_recycler_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateEditTexts() {
        if(et_credit_coins!=null) {
            et_credit_coins.setText("");
        }
        if (et_promo != null) {
            et_promo.setText("");
        }
    }

    @Override
    public void updateSnackBar(View view, boolean isSuccess, String message, String title) {
        if (rootView == null) {
            return;
        }
        // The message is always shown; the second text depends on whether the operation succeeded.
        txt_cart_item.setText(message);
        if(isSuccess) {
            txt_cart_value.setText(title);
        }
        else {
            // On failure the value shown is the current cart total from MegoCartController,
            // formatted the same way as the other amounts, instead of the title.
            double value = MegoCartController.getInstance(context).getTotalPriceCart();

            txt_cart_value.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat,value+""));
        }

    }

}
